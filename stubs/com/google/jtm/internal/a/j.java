package com.google.jtm.internal.a;

/**
 * Stand-in for the gson fork's hook registry: a(m) installs the field-value interceptor. Stock Gson
 * (which the app uses) has no such hook, so the interceptor is only kept; the app's one changes
 * fields marked @EncodeParam, which no model carries.
 */
public class j {
    private static m interceptor;

    public static void a(m hook) {
        interceptor = hook;
    }
}
