/*
 * Keeps a registry from event classes to subscriptions, built by scanning a subscriber's class and
 * its superclasses for @Subscribe methods and cached per class. register and unregister change the
 * registry under the instance lock. post copies the matching subscriptions under that lock, then
 * sorts and delivers them outside it, so handlers may register or unregister during a post. A
 * subscription matches when the event is an instance of its type and, if the method carries a code
 * of zero or more, when the event is a BusEvent with that code. MAIN handlers posted from another
 * thread run later through a main-looper Handler.
 */
package com.baidu.homework.eventbus;

import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.eventbus.events.BusEvent;
import com.baidu.homework.eventbus.logging.AndroidLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

/**
 * Event bus: register finds a subscriber's @Subscribe methods (its own and its superclasses'),
 * post hands an event to every live subscription whose event type the event is an instance of,
 * in priority order, on the thread the method asks for.
 */
public class EventBusCore {

    /**
     * volatile so the double-checked lock in getDefault never hands out a half-built instance.
     */
    private static volatile EventBusCore defaultInstance;

    /**
     * Each list stays in descending priority order, with equal priorities in registration order;
     * copy-on-write lets unregister remove entries while iterating and lets post copy a list
     * without it changing underneath.
     */
    private final Map<Class<?>, CopyOnWriteArrayList<Subscription>> subscriptionsByEventType = new HashMap<>();
    /**
     * Keyed by the subscriber's equals and hashCode; the key's presence alone is what isRegistered
     * reports, even when its type list is empty.
     */
    private final Map<Object, List<Class<?>>> typesBySubscriber = new HashMap<>();
    /**
     * Never evicted, so each class is scanned once for the life of the bus.
     */
    private final Map<Class<?>, List<SubscriberMethod>> methodCache = new HashMap<>();
    /**
     * One reusable scan state, used only from findSubscriberMethods, which runs inside the
     * synchronized register, so scans never overlap.
     */
    private final FindState findState = new FindState();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Logger logger = new AndroidLogger("EventBus");

    public static EventBusCore getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBusCore.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBusCore();
                }
            }
        }
        return defaultInstance;
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return typesBySubscriber.containsKey(subscriber);
    }

    public synchronized void register(Object subscriber) {
        List<SubscriberMethod> methods = findSubscriberMethods(subscriber.getClass());
        List<Class<?>> types = typesBySubscriber.get(subscriber);
        // The entry is created even when the class has no handlers, so such a subscriber still
        // counts as registered.
        if (types == null) {
            types = new ArrayList<>();
            typesBySubscriber.put(subscriber, types);
        }
        for (SubscriberMethod method : methods) {
            CopyOnWriteArrayList<Subscription> subscriptions = subscriptionsByEventType.get(method.eventType);
            if (subscriptions == null) {
                subscriptions = new CopyOnWriteArrayList<>();
                subscriptionsByEventType.put(method.eventType, subscriptions);
            }
            Subscription subscription = new Subscription(subscriber, method);
            // Registering the same subscriber again skips subscriptions the list already holds, as
            // judged by Subscription.equals.
            if (subscriptions.contains(subscription)) {
                continue;
            }
            int i = 0;
            // Walks past every entry whose priority is at least the new one. With priorities 5, 0,
            // 0, a new 0 goes at index 3 and a new 3 goes at index 1.
            while (i < subscriptions.size() && subscriptions.get(i).subscriberMethod.priority >= method.priority) {
                i++;
            }
            subscriptions.add(i, subscription);
            if (!types.contains(method.eventType)) {
                types.add(method.eventType);
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        // Removing the entry first makes a second unregister return at once.
        List<Class<?>> types = typesBySubscriber.remove(subscriber);
        if (types == null) {
            return;
        }
        for (Class<?> type : types) {
            CopyOnWriteArrayList<Subscription> subscriptions = subscriptionsByEventType.get(type);
            if (subscriptions == null) {
                continue;
            }
            for (Subscription subscription : subscriptions) {
                Object s = subscription.getSubscriber();
                // Also drops subscriptions whose subscriber reads as null; matching here is by
                // identity, while typesBySubscriber matches by equals.
                if (s == subscriber || s == null) {
                    // Cleared before removal so that a MAIN delivery already queued for this
                    // subscription is skipped in invoke.
                    subscription.active = false;
                    subscriptions.remove(subscription);
                }
            }
        }
    }

    public void post(Object event) {
        // A null event is dropped without error.
        if (event == null) {
            return;
        }
        List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Class<?>, CopyOnWriteArrayList<Subscription>> entry : subscriptionsByEventType.entrySet()) {
                // isInstance lets an event reach handlers of its supertypes and interfaces too, so
                // one event may gather several lists.
                if (entry.getKey().isInstance(event)) {
                    targets.addAll(entry.getValue());
                }
            }
        }
        // Each gathered list is sorted, but they are concatenated in map order, so the combined
        // list is re-sorted here by priority.
        sortByPriority(targets);
        for (final Subscription subscription : targets) {
            int code = subscription.subscriberMethod.code;
            // A code of -1 accepts any event. For example, code 3 accepts only a BusEvent whose
            // getCode() is 3 and skips a plain object.
            if (code >= 0 && (!(event instanceof BusEvent) || ((BusEvent) event).getCode() != code)) {
                continue;
            }
            deliver(subscription, event);
        }
    }

    private void sortByPriority(List<Subscription> list) {
        // Insertion sort, descending by priority; the strict < keeps equal priorities in gathered
        // order, so A(0), B(5), C(0) becomes B, A, C.
        for (int i = 1; i < list.size(); i++) {
            Subscription s = list.get(i);
            int j = i - 1;
            while (j >= 0 && list.get(j).subscriberMethod.priority < s.subscriberMethod.priority) {
                list.set(j + 1, list.get(j));
                j--;
            }
            list.set(j + 1, s);
        }
    }

    private void deliver(final Subscription subscription, final Object event) {
        // POSTING always runs inline on the caller's thread; MAIN runs inline only when the caller
        // is already on the main looper.
        if (subscription.subscriberMethod.threadMode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    invoke(subscription, event);
                }
            });
        } else {
            invoke(subscription, event);
        }
    }

    private void invoke(Subscription subscription, Object event) {
        // Re-checked at run time because a queued MAIN delivery may run after unregister.
        Object subscriber = subscription.getSubscriber();
        if (!subscription.active || subscriber == null) {
            return;
        }
        try {
            subscription.subscriberMethod.method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            // A throwing handler is logged with its own exception and does not stop delivery to
            // the remaining targets.
            logger.log(Level.SEVERE, "Could not dispatch event " + event.getClass() + " to " + subscription.subscriberMethod.key, e.getCause());
        } catch (IllegalAccessException e) {
            // Handlers were checked to be public when found, so an access failure is not expected
            // here.
            throw new IllegalStateException("Unexpected exception", e);
        }
    }

    private List<SubscriberMethod> findSubscriberMethods(Class<?> subscriberClass) {
        List<SubscriberMethod> cached = methodCache.get(subscriberClass);
        if (cached != null) {
            return cached;
        }
        // The loop runs until moveToSuperclass leaves currentClass null.
        findState.initForSubscriber(subscriberClass);
        while (findState.currentClass != null) {
            findInClass(findState);
            findState.moveToSuperclass();
        }
        // Copied into a separate list before recycle(), so the cached list is not tied to
        // findState.
        List<SubscriberMethod> methods = new ArrayList<>(findState.subscriberMethods);
        findState.recycle();
        methodCache.put(subscriberClass, methods);
        return methods;
    }

    private void findInClass(FindState state) {
        Method[] methods;
        try {
            // getDeclaredMethods may throw, for example when a signature refers to a class that
            // can't be loaded. getMethods then yields the public methods including inherited ones,
            // so the superclass walk is stopped to avoid scanning them twice.
            methods = state.currentClass.getDeclaredMethods();
        } catch (Throwable th) {
            methods = state.currentClass.getMethods();
            state.skipSuperClasses = true;
        }
        for (Method method : methods) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe == null) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            // A misdeclared handler makes register fail with an IllegalStateException rather than
            // being skipped.
            if ((method.getModifiers() & Modifier.PUBLIC) == 0 || (method.getModifiers() & Modifier.STATIC) != 0 || params.length != 1) {
                throw new IllegalStateException("@Subscribe method " + method + " must be public, non-static and take one argument");
            }
            Class<?> eventType = params[0];
            // checkAdd decides whether this method and event type pair is added to the list.
            if (state.checkAdd(method, eventType)) {
                // threadMode wins unless it is left at POSTING, in which case mode is used.
                ThreadMode mode = subscribe.threadMode() != ThreadMode.POSTING ? subscribe.threadMode() : subscribe.mode();
                // Takes the first non-negative of code, value, then eventType. For example,
                // @Subscribe(value = 7) gives 7, and with none set the -1 default means any event.
                int code = subscribe.code() >= 0 ? subscribe.code()
                        : subscribe.value() >= 0 ? subscribe.value() : subscribe.eventType();
                state.subscriberMethods.add(new SubscriberMethod(method, eventType, mode, subscribe.priority(), code));
            }
        }
    }
}
