package com.baidu.homework.common.net;

/**
 * The response listener under the name Net.request's callers use; see NetResponseListener.
 */
public abstract class SuccessListener<T> extends NetResponseListener<T> {
}
