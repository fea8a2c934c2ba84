package com.baidu.homework.common.net.img.option;

/**
 * Supplies a {@link RequestListener}.
 */
public interface ListenerProvider<R> {

    /**
     * RequestBuilder starts with the no-op provider, so a builder given no listener still yields
     * one here.
     */
    RequestListener<R> getRequestListener();
}
