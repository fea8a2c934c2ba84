/*
 * Gathers a subscriber's event-handling methods while walking from its class up its superclasses,
 * dropping methods a subclass already overrides. initForSubscriber points both class fields at the
 * subscriber. moveToSuperclass steps currentClass upward and sets it to null when the walk ends.
 * recycle empties every field so the object can serve another subscriber. Both maps hold filter
 * state for the whole walk.
 */
package com.baidu.homework.eventbus;

import com.baidu.homework.eventbus.subscriber.SubscriberInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FindState {
    final List<SubscriberMethod> subscriberMethods = new ArrayList<>();
    /**
     * Holds a Method for the first handler of an event type. Once a second handler appears it
     * holds this FindState as a marker, and checks move to the signature map.
     */
    final Map<Class, Object> anyMethodByEventType = new HashMap<>();
    final Map<String, Class> methodKeyToClass = new HashMap<>();
    final StringBuilder methodKeyBuilder = new StringBuilder(128);

    Class<?> subscriberClass;
    Class<?> currentClass;
    boolean skipSuperClasses;
    SubscriberInfo subscriberInfo;

    void initForSubscriber(Class<?> subscriberClass) {
        this.currentClass = subscriberClass;
        this.subscriberClass = subscriberClass;
        skipSuperClasses = false;
        subscriberInfo = null;
    }

    void recycle() {
        subscriberMethods.clear();
        anyMethodByEventType.clear();
        methodKeyToClass.clear();
        methodKeyBuilder.setLength(0);
        subscriberClass = null;
        currentClass = null;
        skipSuperClasses = false;
        subscriberInfo = null;
    }

    /**
     * Returns true if the method should be kept. The first method for an event type is accepted
     * without building a key. On the second, the stored method is registered by signature first,
     * so overrides of it can be detected; an IllegalStateException follows if that is rejected.
     */
    boolean checkAdd(Method method, Class<?> eventType) {
        // 2 level check: 1st level with event type only (fast), 2nd level with complete signature when required.
        // 两级检查: 1 级用事件类型检查(快), 2 级用完整的名称检查(必须)
        Object existing = anyMethodByEventType.put(eventType, method);
        if (existing == null) {// 之前没有
            return true;
        } else {
            //有之前事件的处理方法，就换成Map
            if (existing instanceof Method) {
                // 检查的到方法，则成功
                if (!checkAddWithMethodSignature((Method) existing, eventType)) {
                    throw new IllegalStateException();
                }
                // 把当前事件的处理方法换成map
                anyMethodByEventType.put(eventType, this);
            }
            // 再用完整签名检查当前方法
            return checkAddWithMethodSignature(method, eventType);
        }
    }

    private boolean checkAddWithMethodSignature(Method method, Class<?> eventType) {
        methodKeyBuilder.setLength(0);
        //方法名称>事件名称
        methodKeyBuilder.append(method.getName());
        methodKeyBuilder.append('>').append(eventType.getName());

        String methodKey = methodKeyBuilder.toString();
        Class<?> methodClass = method.getDeclaringClass();
        //注意put的时候 返回已有的值
        Class<?> methodClassOld = methodKeyToClass.put(methodKey, methodClass);
        // Accepted when the key is new or the earlier class is the same class or a superclass.
        // With Child overriding Parent.onEvent(Foo), Child is scanned first; Parent's method then
        // finds old class Child, which is not assignable from Parent, so it is rejected.
        if (methodClassOld == null || methodClassOld.isAssignableFrom(methodClass)) {
            // Only add if not already found in a sub class
            // 判断已经put成功
            return true;
        } else {
            // Revert the put, old class is further down the class hierarchy
            // put失败，还原之前的类，old class is further down the class hierarchy
            methodKeyToClass.put(methodKey, methodClassOld);
            return false;
        }
    }

    void moveToSuperclass() {
        // With skipSuperClasses set, the walk ends after the current class.
        if (skipSuperClasses) {
            currentClass = null;
        } else {
            currentClass = currentClass.getSuperclass();
            String className = currentClass.getName();
            // Names starting with java., javax. or android. end the walk instead of scanning
            // library classes.
            if (className.startsWith("java.") || className.startsWith("javax.") ||
                    className.startsWith("android.")) {
                // Skip system classes
                // 已经是最上层 退出
                currentClass = null;
            }
        }
    }
}
