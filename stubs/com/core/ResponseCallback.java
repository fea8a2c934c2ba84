/*
 * Stand-in for the SingSound speech-evaluation SDK (not served by any registry): only the members
 * that com/xs/BaseSingEngine.java and com/xs/dynvisit/HttpDNS*.java call.
 */
package com.core;

public interface ResponseCallback {
    void responseSuccess(String result);

    void responseFail();
}
