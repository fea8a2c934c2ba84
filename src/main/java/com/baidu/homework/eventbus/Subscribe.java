package com.baidu.homework.eventbus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public one-argument method as an event handler. threadMode and mode name the same
 * thing, as do code, value and eventType: the code a BusEvent must carry to reach the method
 * (-1: any). Handlers with a higher priority run first.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Subscribe {
    ThreadMode threadMode() default ThreadMode.POSTING;

    ThreadMode mode() default ThreadMode.POSTING;

    int code() default -1;

    int value() default -1;

    int eventType() default -1;

    int priority() default 0;
}
