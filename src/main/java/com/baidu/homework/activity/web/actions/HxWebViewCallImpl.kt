/*
 * Routes JSON messages from a web page to native live-class components, choosing the action by the
 * message's "handler" string. The video presenter comes in at construction, and the PPT plugin is
 * attached later through setPPTPlugin. Until that call, barrage-state requests produce no reply.
 * Voice-recording starts go to the video presenter. Volume-watch updates write a shared interval
 * in LiveConstants. Barrage-state queries answer the page through the PPT plugin's callWeb. Null
 * messages, unknown handlers and any exception raised while handling are logged and dropped.
 */
package com.baidu.homework.activity.web.actions

import com.telvonia.flip.lib.plugin.video.VideoPresenter
import com.telvonia.flip.lib.plugin.videoui.ppt.PPTPlugin
import com.telvonia.flip.lib.util.LiveConstants
import com.telvonia.flip.lib.util.LiveJsonBuilder
import com.telvonia.flip.lib.util.LiveLogger
import com.syronix.common.datastorage.DataStorage
import org.json.JSONObject

class HxWebViewCallImpl(videoPlugin: VideoPresenter) : HxWebViewCallInterface {

    /**
     * Null until setPPTPlugin runs; while it is null, onHXBarrageState reads the callback but
     * sends nothing back.
     */
    private var mpptPlugin: PPTPlugin? = null
    private var mVideoPlugin: VideoPresenter? = videoPlugin

    override fun setPPTPlugin(pptPlugin: PPTPlugin) {
        mpptPlugin = pptPlugin
    }

    override fun webCallNative(message: JSONObject?) {
        if (null == message) {
            LiveLogger.logInfo("webCallNative message is null")
            return
        }
        LiveLogger.logInfo("webCallNative_interface : " + message)
        try {
            // A missing handler becomes the empty string, which reaches the else branch and is
            // only logged.
            val handler = message.optString("handler", "")
            val data = message.optJSONObject("data")
            when (handler) {
                "onHXRecordBarrage" -> {
                    if (data != null) {
                        // optInt yields 0 when recordType is absent, so the presenter still gets a
                        // value.
                        val recordType = data.optInt("recordType")
                        mVideoPlugin?.onVoiceRecognitionStart(recordType)
                    }
                    return
                }

                "setVolumeWatchState" -> {
                    if (data != null) {
                        // State 1 turns reporting on; any other value, including a missing state
                        // (-1), sets the interval to 0.
                        val state = data.optInt("state", -1)
                        if (state == 1) {
                            val timeInterval = data.optInt("timeInterval", -1)
                            // With state 1, a missing or non-positive timeInterval keeps the
                            // previous interval, e.g. timeInterval 0 changes nothing.
                            if (timeInterval > 0) {
                                LiveConstants.volumeReportInterval.set(timeInterval)
                            }
                        } else {
                            LiveConstants.volumeReportInterval.set(0)
                        }
                    }
                    return
                }

                "onHXBarrageState" -> {
                    val callback = data.optString("hxCallback")
                    if (callback.isNullOrEmpty()) {
                        LiveLogger.logInfo("callback is empty")
                        return
                    }
                    // 1 while the stored value is at most 1, otherwise 2
                    val state = if (DataStorage.getInt(LiveConstants.getBarrageKey()) > 1) 2 else 1
                    mpptPlugin?.let {
                        // The reply carries "1" or "2" together with the showTime held in the
                        // plugin's input.
                        val callbackData = LiveJsonBuilder.buildShowTimeJson(state.toString(), it.getInput().showTime)
                        it.callWeb(callback, callbackData)
                    }
                    return
                }

                else -> LiveLogger.logInfo("webCallNative handler not run $handler")
            }

        } catch (e: Exception) {
            // The catch keeps malformed web messages from escaping into the caller.
            LiveLogger.logInfo("webCallNative excepton:$e")
        }
    }
}
