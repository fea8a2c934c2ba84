package com.baidu.homework.common.net.core;

/**
 * A callback handed with an input to the network delegate (TaskRunner.prepareRequest); the code
 * names the type only.
 */
public interface ResponseCallback<T> {
}
