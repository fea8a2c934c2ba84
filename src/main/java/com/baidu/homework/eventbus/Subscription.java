/*
 * Pairs a subscriber with one handler method, holding the subscriber through a weak reference so
 * the bus does not keep it alive. Equality and hashing use the subscriber's identity and the
 * method.
 */
package com.baidu.homework.eventbus;

import java.lang.ref.WeakReference;

final class Subscription {
    final WeakReference<Object> subscriberRef;
    final SubscriberMethod subscriberMethod;
    /**
     * Volatile so a write on one thread is visible to reads on others.
     */
    volatile boolean active;

    Subscription(Object subscriber, SubscriberMethod subscriberMethod) {
        this.subscriberRef = new WeakReference<Object>(subscriber);
        this.subscriberMethod = subscriberMethod;
        active = true;
    }

    public Object getSubscriber() {
        return subscriberRef.get();
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Subscription) {
            Subscription otherSubscription = (Subscription) other;
            // Using == for performance reasons
            return getSubscriber() == otherSubscription.getSubscriber()
                    && subscriberMethod.equals(otherSubscription.subscriberMethod);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        Object subscriber = getSubscriber();
        // Once the subscriber has been collected the hash is 0.
        return subscriber == null ? 0 :  subscriber.hashCode() + subscriberMethod.key.hashCode();
    }
}
