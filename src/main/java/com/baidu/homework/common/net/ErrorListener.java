package com.baidu.homework.common.net;

/**
 * The error listener under the name Net.request's callers use; see NetErrorListener.
 */
public abstract class ErrorListener extends NetErrorListener {
}
