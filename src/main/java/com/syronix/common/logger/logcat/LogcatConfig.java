/*
 * Holds logging settings copied from a LogcatConfigBuilder, plus an extras map that mergeParams
 * rebuilds from default and caller parameters.
 */
package com.syronix.common.logger.logcat;

import com.syronix.common.logger.upload.LogUploader;

import java.util.HashMap;

public class LogcatConfig {

    public LogUploader store;

    public LogcatFilter filter;

    public LogcatParams params;

    public String name;

    public boolean plainText = true;

    private HashMap<String, String> extras;

    LogcatConfig(LogcatConfigBuilder builder) {
        this.store = builder.store;
        this.filter = builder.filter;
        this.params = builder.params;
        this.name = builder.name;
        this.plainText = builder.plainText;
        this.extras = builder.extras;
    }

    /**
     * 合并额外参数
     */
    public void mergeParams(HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (extras == null) {
            extras = new HashMap<>();
        }

        // Each call starts from an empty map, then adds uid (from getUid, or "0" with no params)
        // and type "live" unless the caller supplied them; caller entries go in last. Example:
        // {"room":"7"} with uid 42 gives uid=42, type=live, room=7.
        extras.clear();

        //默认参数添加uid
        if (!params.containsKey("uid")) {
            extras.put("uid", this.params == null ?  "0" : "" + this.params.getUid());
        }

        //默认参数添加type
        if (!params.containsKey("type")) {
            extras.put("type", "live");
        }

        //合并
        extras.putAll(params);
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }
}
