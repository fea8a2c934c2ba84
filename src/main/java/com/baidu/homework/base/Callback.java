package com.baidu.homework.base;

/**
 * Receives one value when a step ends.
 */
public interface Callback<T> {
    void callback(T result);
}
