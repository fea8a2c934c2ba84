package com.baidu.homework.common.utils;

public interface LocationCallback {

    /**
     * Called with success true, or with success false after ten misses or an exception.
     */
    public void onLocationResult(LocationInfo info);

}
