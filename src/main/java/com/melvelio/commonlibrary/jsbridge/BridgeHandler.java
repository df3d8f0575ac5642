/*
 * Takes a string payload and a CallBackFunction through which a string result is sent back.
 */
package com.melvelio.commonlibrary.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
