package com.baidu.homework.common.utils;

/**
 * The exception behind a wrapped one.
 */
public class ThrowableUtils {

    public static Throwable getRootCause(Throwable throwable) {
        Throwable root = throwable;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        return root;
    }

    /**
     * The cause one level down, or the exception itself when it has none.
     */
    public static Throwable unwrap(Throwable throwable) {
        return throwable.getCause() != null ? throwable.getCause() : throwable;
    }
}
