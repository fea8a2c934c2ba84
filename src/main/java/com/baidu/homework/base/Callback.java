package com.baidu.homework.base;

/**
 * Receives one value when a step ends; a ResultCallback under the name some callers use.
 */
public interface Callback<T> extends ResultCallback<T> {
}
