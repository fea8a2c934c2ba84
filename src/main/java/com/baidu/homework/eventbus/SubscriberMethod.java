package com.baidu.homework.eventbus;

import java.lang.reflect.Method;

/**
 * One handler method of a subscriber class, with what its annotation asks for.
 */
public class SubscriberMethod {
    final Method method;
    final ThreadMode threadMode;
    final Class<?> eventType;
    final int priority;
    final int code;
    /**
     * Declaring class, name and event type, e.g. "a.B#onEvent(c.D)".
     */
    final String key;

    public SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, int code) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.code = code;
        this.key = method.getDeclaringClass().getName() + "#" + method.getName() + "(" + eventType.getName() + ")";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SubscriberMethod && key.equals(((SubscriberMethod) other).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
