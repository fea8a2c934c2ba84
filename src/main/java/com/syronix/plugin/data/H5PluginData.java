/*
 * Plain holder for plugin data, with a readable toString for logging.
 */
package com.syronix.plugin.data;

public class H5PluginData {

    /**
     * Defaults: opType 1, pid 0, and empty strings, so toString prints no null.
     */
    public int opType = 1;
    public String url = "";
    public int pid;
    public String h5Data = "";

    @Override
    public String toString() {
        return "H5PluginData{" +
                "opType=" + opType +
                ", url='" + url + '\'' +
                ", pid=" + pid +
                ", h5Data='" + h5Data + '\'' +
                '}';
    }
}
