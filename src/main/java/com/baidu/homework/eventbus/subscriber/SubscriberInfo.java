/*
 * Describes one subscriber class's handler methods and can return another SubscriberInfo through
 * getSuperSubscriberInfo.
 */
package com.baidu.homework.eventbus.subscriber;

import com.baidu.homework.eventbus.SubscriberMethod;

public interface SubscriberInfo {
    Class<?> getSubscriberClass();
    SubscriberMethod[] getSubscriberMethods();

    SubscriberInfo getSuperSubscriberInfo();
}
