package com.baidu.homework.common.utils;

/**
 * Declares no methods, and T is not used in its body.
 */
public interface TypedMarker<T> {
}
