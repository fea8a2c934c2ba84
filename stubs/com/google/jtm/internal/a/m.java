package com.google.jtm.internal.a;

import java.lang.reflect.Field;

/**
 * Stand-in for the gson fork's field-value interceptor: given a field and its value, the value to
 * serialize.
 */
public interface m {
    Object a(Field field, Object fieldValue);
}
