/*
 * Event carrying only an integer code, as posted by EventBus.postCode.
 */
package com.baidu.homework.eventbus.events;

public class BusEvent<T> {

    int code;

    public BusEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
