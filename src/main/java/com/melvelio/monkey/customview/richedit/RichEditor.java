/*
 * Wraps the editor page in a WebView and talks to it both ways: Java calls go out as script
 * snippets through exec, and the page's RE.changed reports the editor's innerHTML back through the
 * Bridge object registered as "Android". mContents is the Java copy of that HTML, read by getHtml
 * and passed to the text change listener. Inserts update it locally at once, and the page's later
 * report replaces it.
 */
package com.melvelio.monkey.customview.richedit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rich text editor: a WebView holding one contenteditable block, driven by the small script in
 * EDITOR_HTML. The HTML is kept on this side too: setHtml and inserts change it at once, and the
 * page sends its content back after every edit. Script calls made before the page has loaded wait
 * and run in order once it has.
 */
public class RichEditor extends WebView {

    /**
     * Each RE function changes only the editor div; the placeholder is drawn by the :empty:before
     * rule, and insertHTML first moves the caret to the end of the editor when the selection lies
     * outside it, so inserts always land inside the editor.
     */
    private static final String EDITOR_HTML = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width,user-scalable=no\">"
            + "<style>html,body{margin:0;padding:0}"
            + "#editor{outline:0;word-wrap:break-word}"
            + "#editor:empty:before{content:attr(placeholder);color:#999999}"
            + "img{max-width:100%}</style></head><body>"
            + "<div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var RE={editor:document.getElementById('editor')};"
            + "RE.changed=function(){Android.onChange(RE.editor.innerHTML);};"
            + "RE.editor.addEventListener('input',RE.changed);"
            + "RE.setHtml=function(h){RE.editor.innerHTML=h;};"
            + "RE.setPlaceholder=function(t){RE.editor.setAttribute('placeholder',t);};"
            + "RE.setFontSize=function(s){RE.editor.style.fontSize=s+'px';};"
            + "RE.setTextColor=function(c){RE.editor.style.color=c;};"
            + "RE.setHeight=function(h){RE.editor.style.minHeight=h;};"
            + "RE.setPadding=function(l,t,r,b){RE.editor.style.padding=t+' '+r+' '+b+' '+l;};"
            + "RE.insertHTML=function(h){var s=window.getSelection();"
            + "if(!s.rangeCount||!RE.editor.contains(s.anchorNode)){RE.editor.focus();var r=document.createRange();"
            + "r.selectNodeContents(RE.editor);r.collapse(false);s.removeAllRanges();s.addRange(r);}"
            + "document.execCommand('insertHTML',false,h);RE.changed();};"
            + "RE.removeFormat=function(){document.execCommand('removeFormat',false,null);};"
            + "RE.blur=function(){RE.editor.blur();};"
            + "</script></body></html>";

    private String mContents = "";
    private boolean isReady;
    /**
     * Created on the first call made before the page loads; holds scripts in call order.
     */
    private List<String> pending;
    private OnTextChangeListener mTextChangeListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "Android");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Set before flushing, so a call made from here on runs at once instead of joining
                // the queue.
                isReady = true;
                if (pending != null) {
                    for (String script : pending) {
                        evaluateJavascript(script, null);
                    }
                    pending.clear();
                }
            }
        });
        // The base URL makes relative paths in the HTML resolve against the app's assets folder.
        loadDataWithBaseURL("file:///android_asset/", EDITOR_HTML, "text/html", "utf-8", null);
    }

    private void exec(String script) {
        if (isReady) {
            evaluateJavascript(script, null);
        } else {
            if (pending == null) {
                pending = new ArrayList<>();
            }
            pending.add(script);
        }
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public void setHtml(String contents) {
        mContents = contents == null ? "" : contents;
        // quote turns the text into a quoted, escaped string literal, so markup with quotes or
        // line breaks cannot break the script.
        exec("RE.setHtml(" + JSONObject.quote(mContents) + ");");
    }

    public String getHtml() {
        return mContents;
    }

    public void setPlaceholder(String placeholder) {
        exec("RE.setPlaceholder(" + JSONObject.quote(placeholder) + ");");
    }

    public void setEditorFontSize(int px) {
        exec("RE.setFontSize(" + px + ");");
    }

    public void setEditorFontColor(int color) {
        // Drops alpha: color 0xFF336699 becomes '#336699'.
        exec("RE.setTextColor('" + String.format(Locale.US, "#%06X", 0xFFFFFF & color) + "');");
    }

    public void setEditorHeight(int px) {
        exec("RE.setHeight('" + px + "px');");
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        exec("RE.setPadding('" + left + "px','" + top + "px','" + right + "px','" + bottom + "px');");
    }

    public void insertImage(String url, String alt) {
        insertHtml("<img src=\"" + attr(url) + "\" alt=\"" + attr(alt) + "\"><br>");
    }

    /**
     * Width and height are CSS pixels, as from Utils.getImageSize; a size of 0 or less is left to
     * the image itself.
     */
    public void insertImage(String url, float width, float height, String alt) {
        // Example: width 345.6 and height 0 give width="346" and no height attribute.
        insertHtml("<img src=\"" + attr(url) + "\" alt=\"" + attr(alt) + "\""
                + (width > 0 ? " width=\"" + Math.round(width) + "\"" : "")
                + (height > 0 ? " height=\"" + Math.round(height) + "\"" : "") + "><br>");
    }

    private void insertHtml(String html) {
        // The local copy appends at the end while the page inserts at the caret; RE.insertHTML
        // then calls RE.changed, whose report replaces mContents with the page's real HTML.
        mContents = mContents + html;
        exec("RE.insertHTML(" + JSONObject.quote(html) + ");");
        if (mTextChangeListener != null) {
            mTextChangeListener.onTextChange(mContents);
        }
    }

    private static String attr(String value) {
        // & is replaced first so the entities added by the later replacements are not escaped
        // twice.
        return value == null ? "" : value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    public void removeFormat() {
        exec("RE.removeFormat();");
    }

    public void clearFocusEditor() {
        exec("RE.blur();");
        clearFocus();
    }

    /**
     * Height of the content in screen pixels.
     */
    public int height() {
        // getContentHeight is in CSS pixels; density converts, e.g. 400 at density 2.75 gives
        // 1100.
        return (int) (getContentHeight() * getResources().getDisplayMetrics().density);
    }

    private class Bridge {
        @JavascriptInterface
        public void onChange(final String html) {
            // JavascriptInterface methods run on a WebView background thread, so the update is
            // posted to the UI thread where mContents and the listener are used.
            post(new Runnable() {
                @Override
                public void run() {
                    // An editor left holding only a lone <br> counts as empty.
                    mContents = "<br>".equals(html) ? "" : html;
                    if (mTextChangeListener != null) {
                        mTextChangeListener.onTextChange(mContents);
                    }
                }
            });
        }
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }
}
