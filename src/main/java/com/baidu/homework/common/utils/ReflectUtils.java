package com.baidu.homework.common.utils;

import java.lang.reflect.Method;

/**
 * Members looked up by name, for APIs that older systems lack.
 */
public class ReflectUtils {

    public static Object getStaticFieldValue(String className, String fieldName) throws Exception {
        return Class.forName(className).getField(fieldName).get(null);
    }

    /**
     * The method's result, or null when the object has no such method or it fails.
     */
    public static Object invokeMethod(Object target, String methodName, Class[] parameterTypes, Object[] args) {
        try {
            Method method = target.getClass().getMethod(methodName, parameterTypes);
            return method.invoke(target, args);
        } catch (Exception e) {
            return null;
        }
    }
}
