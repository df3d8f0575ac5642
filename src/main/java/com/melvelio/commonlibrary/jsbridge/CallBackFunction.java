/*
 * Single-method callback that receives one string; BridgeHandler implementations get one to reply
 * through.
 */
package com.melvelio.commonlibrary.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
