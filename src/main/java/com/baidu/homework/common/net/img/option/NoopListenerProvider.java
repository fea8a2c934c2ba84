/*
 * Returns the one shared NoopRequestListener for any type argument through an unchecked cast.
 */
package com.baidu.homework.common.net.img.option;

public class NoopListenerProvider<R> implements ListenerProvider<R> {

    @Override
    @SuppressWarnings("unchecked")
    public RequestListener<R> getRequestListener() {
        return (RequestListener<R>) NoopRequestListener.INSTANCE;
    }
}
