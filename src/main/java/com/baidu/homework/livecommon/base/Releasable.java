/*
 * Single-method interface for objects that free their resources when release() is called.
 */
package com.baidu.homework.livecommon.base;

public interface Releasable {

    void release();
}
