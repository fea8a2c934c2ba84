/*
 * Request and response model for the connect-mic info endpoint. Input can only be made through
 * buildInput, which turns the int liveId into a string. Its init block registers the response
 * class, path and method code. getParams then supplies the single liveId parameter. The response
 * fills data, whose fields describe a mic seat and reuse the window and user types of
 * FlippedClassInGetImage.
 */
package com.baidu.homework.common.net.model.v1

import com.baidu.homework.common.net.model.v1.common.InputBase
import com.baidu.homework.livecommon.LiveCommon
import java.io.Serializable
import java.util.HashMap
import kotlin.reflect.KClass

/**
 * 获取麦位信息
 */

 class FlippedClassInGetConnectMicStatus : Serializable {

    var data: Data? = null

    class Data : Serializable {
        var uid = 0L
        var connectMicType = 0
        var channelKey = ""
        var subChannelKey = ""
        var smallStreamId = ""
        var hashcode = ""
        var connectMicId = 0L
        var wndRect: FlippedClassInGetImage.WndRect? = null
        var userInfo: FlippedClassInGetImage.UserInfo? = null
    }

    class Input : InputBase {
        private constructor(liveId:Int) {
            this.liveId = liveId.toString()
        }

        val URL = "/flipped-classin/room/connectmicinfo"
        // set on InputBase's fields, which NetRequestHelper reads
        init {
            __aClass = FlippedClassInGetConnectMicStatus::class.java
            __url = URL
            __method = 1
        }
        /**
         * Property initializers run before the constructor body, so buildInput(42) leaves liveId
         * as "42", not "".
         */
        var liveId = ""

        override fun getParams(): HashMap<String, String?> {
            val params = HashMap<String, String?>()
            params["liveId"] = liveId
            return params
        }

        companion object {
            fun buildInput(liveId:Int): Input {
                return Input(liveId)
            }
        }

        /**
         * For liveId 42 this gives the app name followed by
         * "/flipped-classin/room/connectmicinfo?&liveId=42".
         */
        override fun toString(): String {
            val sb = StringBuilder()
            sb.append(LiveCommon.getAppName())
            sb.append(URL).append("?")
            sb.append("&liveId=").append(liveId)
            return sb.toString()
        }
    }
}
