/*
 * Holds the single receiver, created once when this class loads.
 */
package com.baidu.homework.imsdk;

class ReceiverHolder {
    static final LcsMessageReceiver instance = new LcsMessageReceiver();
}
