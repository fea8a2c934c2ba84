/*
 * Stand-in for a part of the SingSound speech-evaluation SDK that the tree does not hold (not served
 * by any registry): only the members that com/xs/*.java call.
 */
package com.xs.utils;

import com.core.entity.BasicUrlsEntity;
import com.core.entity.GingerEndpointsEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class JsonUtils {
    /** Reads {"gingerEndpoints": {"wssUrls": ["host", ...]}}; null when it does not parse. */
    public static BasicUrlsEntity parseBasicJson(String json) {
        try {
            JSONObject endpoints = new JSONObject(json).optJSONObject("gingerEndpoints");
            if (endpoints == null) {
                return new BasicUrlsEntity(null);
            }
            ArrayList<String> urls = new ArrayList<String>();
            JSONArray array = endpoints.optJSONArray("wssUrls");
            for (int i = 0; array != null && i < array.length(); i++) {
                urls.add(array.getString(i));
            }
            return new BasicUrlsEntity(new GingerEndpointsEntity(urls));
        } catch (Exception e) {
            return null;
        }
    }
}
