/*
 * Stand-in for the SingSound speech-evaluation SDK (not served by any registry): only the members
 * that com/xs/BaseSingEngine.java and com/xs/dynvisit/HttpDNS*.java call.
 */
package com.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The evaluation addresses the SDK remembers between runs, in its own preferences file. */
public class UrlConfig {
    private static UrlConfig instance;
    private final SharedPreferences preferences;

    private UrlConfig(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences("ssound_url_config", Context.MODE_PRIVATE);
    }

    public static synchronized UrlConfig getInstance(Context context) {
        if (instance == null) {
            instance = new UrlConfig(context);
        }
        return instance;
    }

    public String getBasicUrls() {
        return this.preferences.getString("basic_urls", "");
    }

    public void setBasicUrls(String urls) {
        this.preferences.edit().putString("basic_urls", urls).apply();
    }

    public String getUsableIp() {
        return this.preferences.getString("usable_ip", "");
    }

    public void setUsableIp(String ip) {
        this.preferences.edit().putString("usable_ip", ip).apply();
    }

    public void clearUsableIp() {
        this.preferences.edit().remove("usable_ip").apply();
    }
}
