package com.melvelio.commonlibrary.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvelio.commonlibrary.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * WebView whose pages call native handlers registered with registerHandler.
 * <p>
 * Protocol: after each page load the bridge script below is injected. Page script calls
 * {@code WebViewJavascriptBridge.callHandler(name, data, callback)}; the message is queued and a
 * hidden frame navigates to {@link #QUEUE_HAS_MESSAGE}. The view then asks the page for its queue
 * ({@code _fetchQueue()}), which comes back as {@link #RETURN_DATA} followed by the URL-encoded JSON
 * array of messages {handlerName, data, callbackId}. Each message goes to its handler; a handler's
 * answer returns to the page as {responseId, responseData} through
 * {@code _handleMessageFromNative}, which calls the page's callback.
 */
public class BridgeWebView extends WebView {
    static final String SCHEME = "yy://";
    static final String QUEUE_HAS_MESSAGE = SCHEME + "__QUEUE_MESSAGE__/";
    static final String RETURN_DATA = SCHEME + "return/_fetchQueue/";

    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var queue=[],callbacks={},seq=0,frame=document.createElement('iframe');"
            + "frame.style.display='none';document.documentElement.appendChild(frame);"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,callback){var m={handlerName:name,data:data};"
            + "if(callback){m.callbackId='cb_'+(++seq);callbacks[m.callbackId]=callback;}"
            + "queue.push(m);frame.src='" + QUEUE_HAS_MESSAGE + "';},"
            + "_fetchQueue:function(){var s=JSON.stringify(queue);queue=[];"
            + "frame.src='" + RETURN_DATA + "'+encodeURIComponent(s);},"
            + "_handleMessageFromNative:function(m){var c=callbacks[m.responseId];"
            + "if(c){delete callbacks[m.responseId];c(m.responseData);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * Page script reaches the handler as callHandler(name, ...); a later registration under the same
     * name replaces the earlier one.
     */
    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    void fetchQueue() {
        evaluateJavascript("WebViewJavascriptBridge._fetchQueue();", null);
    }

    /**
     * Hands each message of a {@link #RETURN_DATA} URL to its handler; messages for unknown
     * handlers are dropped.
     */
    void handleReturnData(String url) {
        JSONArray messages;
        try {
            messages = JSON.parseArray(URLDecoder.decode(url.substring(RETURN_DATA.length()), "UTF-8"));
        } catch (UnsupportedEncodingException | RuntimeException e) {
            LogUtil.e("bridge: bad message queue " + url);
            return;
        }
        if (messages == null) {
            return;
        }
        for (int i = 0; i < messages.size(); i++) {
            JSONObject message = messages.getJSONObject(i);
            BridgeHandler handler = handlers.get(message.getString("handlerName"));
            if (handler == null) {
                LogUtil.w("bridge: no handler " + message.getString("handlerName"));
                continue;
            }
            final String callbackId = message.getString("callbackId");
            handler.handler(message.getString("data"), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    if (callbackId != null) {
                        respond(callbackId, data);
                    }
                }
            });
        }
    }

    private void respond(String callbackId, String data) {
        JSONObject response = new JSONObject();
        response.put("responseId", callbackId);
        response.put("responseData", data);
        final String js = "WebViewJavascriptBridge._handleMessageFromNative(" + response.toJSONString() + ");";
        post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(js, null);
            }
        });
    }
}
