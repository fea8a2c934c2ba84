package com.baidu.homework.base;

/**
 * The server environments that DebugActivity lists. ONLINE takes its host from the stored
 * CommonPreference.HTTP_HOST setting.
 */
public enum Config$Env {
    ONLINE
}
