/*
 * Event holding a single boolean flag, fixed at construction.
 */
package com.baidu.homework.eventbus.events.payloads;

public class LoginStatusEvent {
    private boolean flag;

    public LoginStatusEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
