package com.baidu.homework.common.net;

/**
 * A callback an image request carries in its options; the code names the type only.
 */
public interface ResponseCallback<T> {
}
