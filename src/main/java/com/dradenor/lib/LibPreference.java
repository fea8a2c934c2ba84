/*
 * Preference keys with typed defaults for the network and voice libraries.
 */
package com.dradenor.lib;

import com.baidu.homework.common.utils.PreferenceItem;
import com.baidu.homework.common.utils.TypeFieldMarker;

/**
 * Switches of the network and voice libraries, kept in PreferenceStore.
 */
@TypeFieldMarker
public enum LibPreference implements PreferenceItem {
    // 调试时使用https
    HTTPS(true),
    // 启用HttpDns
    HTTP_DNS(false),
    // 服务端下发的关闭HttpDns开关
    DISABLE_HTTP_DNS(false),
    // HttpDns解析结果缓存(json)
    HTTP_DNS_CACHE(""),
    // 测试推送/请求提示开关
    TIPS(false),
    // 使用旧版语音评测引擎
    VOICE(false);

    /**
     * Typed per constant: Boolean for the switches, a String for the DNS cache.
     */
    private Object defaultValue;
    /**
     * Static and package-visible, so it is shared by all the constants and code in this package
     * can set it before the first lookup.
     */
    static String namespace;

    LibPreference(Object df) {
        defaultValue = df;
    }

    @Override
    public String getNameSpace() {
        // Filled once with the enum's simple name, "LibPreference", on the first call, then
        // reused.
        return namespace = namespace == null ? this.getClass().getSimpleName() : namespace;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }
}
