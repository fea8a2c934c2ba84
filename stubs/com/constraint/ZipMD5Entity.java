/*
 * Stand-in for the SingSound speech-evaluation SDK (not served by any registry): only the members
 * that com/xs/BaseSingEngine.java and com/xs/ZipMD5Manager.java call.
 */
package com.constraint;

import android.content.SharedPreferences;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The MD5 record that ZipMD5Manager keeps in its preferences under one key, as JSON:
 * {"zipMD5": "...", "files": {"name": "MD5", ...}}.
 */
public class ZipMD5Entity {
    public static final String SP_KEY = "ssound_sdk";

    public boolean isSaveSuccess;
    public String zipMD5;

    public ZipMD5Entity(String json) {
        try {
            JSONObject object = new JSONObject(json);
            this.zipMD5 = object.optString("zipMD5", null);
            this.isSaveSuccess = object.optJSONObject("files") != null;
        } catch (Exception e) {
            this.isSaveSuccess = false;
        }
    }

    /** Every regular file under the unpacked resource folder (for SOURCE_CH/SOURCE_EN the
     *  folders whose name holds "cn"/"en", for SOURCE_BOTN all of them). */
    public static List<String> addResourcePathList(File dir, OffLineSourceEnum source) {
        List<String> list = new ArrayList<String>();
        collect(dir, source, list);
        return list;
    }

    private static void collect(File dir, OffLineSourceEnum source, List<String> list) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                if (source == OffLineSourceEnum.SOURCE_BOTN || f.getName().contains(source.getValue())) {
                    collect(f, OffLineSourceEnum.SOURCE_BOTN, list);
                }
            } else {
                list.add(f.getPath());
            }
        }
    }

    public int getJSONLength(String json) {
        try {
            JSONObject files = new JSONObject(json).optJSONObject("files");
            return files == null ? 0 : files.length();
        } catch (Exception e) {
            return 0;
        }
    }

    public String loadMD5(String json, String name) {
        try {
            JSONObject files = new JSONObject(json).optJSONObject("files");
            return files == null ? "" : files.optString(name, "");
        } catch (Exception e) {
            return "";
        }
    }

    /** Adds one file's MD5 to store and writes store with the zip's MD5 to the preferences. */
    public void saveMD5(JSONObject store, SharedPreferences preferences, String name, String md5, String zipMD5) {
        try {
            store.put(name, md5);
            JSONObject object = new JSONObject();
            object.put("zipMD5", zipMD5);
            object.put("files", store);
            preferences.edit().putString(SP_KEY, object.toString()).apply();
            this.zipMD5 = zipMD5;
            this.isSaveSuccess = true;
        } catch (Exception e) {
            this.isSaveSuccess = false;
        }
    }
}
