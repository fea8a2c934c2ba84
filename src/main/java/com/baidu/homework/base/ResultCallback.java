package com.baidu.homework.base;

/**
 * Receives the result of an asynchronous step.
 */
public interface ResultCallback<T> {
    void callback(T result);
}
