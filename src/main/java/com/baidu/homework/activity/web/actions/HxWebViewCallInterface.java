package com.baidu.homework.activity.web.actions;

import com.telvonia.flip.lib.plugin.videoui.ppt.PPTPlugin;

import org.json.JSONObject;

/**
 * The live room's page messages ("webCallNative") handed to native code; HxWebViewCallImpl routes
 * them to the video or PPT plugin.
 */
public interface HxWebViewCallInterface {
    void setPPTPlugin(PPTPlugin pptPlugin);

    void webCallNative(JSONObject message);
}
