package com.syronix.common;

/**
 * The signed-in user as the host app knows it.
 */
public interface UserProvider {
    boolean isLogin();

    long getUid();
}
