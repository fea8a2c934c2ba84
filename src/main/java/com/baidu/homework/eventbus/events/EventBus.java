/*
 * Static wrapper over the default EventBusCore. register and unregisterIfRegistered check
 * isRegistered first, so repeated calls do nothing, and postCode wraps an int in a BusEvent.
 */
package com.baidu.homework.eventbus.events;

import com.baidu.homework.eventbus.EventBusCore;

public class EventBus {
    public static void register(Object o) {
        if (!EventBusCore.getDefault().isRegistered(o)) {
            EventBusCore.getDefault().register(o);
        }
    }

    public static void unregisterIfRegistered(Object o){
        if(EventBusCore.getDefault().isRegistered(o)){
            EventBusCore.getDefault().unregister(o);
        }
    }

    public static void post(Object emptyPayload){
        EventBusCore.getDefault().post(emptyPayload);
    }

    public static void postCode(int code) {
        EventBusCore.getDefault().post(new BusEvent<>(code));
    }
}
