/*
 * Holds the one LcsManager that getInstance returns, created when this class loads.
 */
package com.baidu.homework.imsdk;

class LcsManagerHolder {
    static final LcsManager instance = new LcsManager();
}
