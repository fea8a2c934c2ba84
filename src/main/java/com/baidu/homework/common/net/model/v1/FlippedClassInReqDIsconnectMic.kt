/*
 * Request model for the connect-mic endpoint that ends a link. The outer response class declares
 * no fields, so a reply carries nothing this model reads. Input is made through buildInput from
 * liveId, type and uid. The init block registers the response class, path and method code.
 * getParams sends all three values as strings.
 */
package com.baidu.homework.common.net.model.v1

import com.baidu.homework.common.net.model.v1.common.InputBase
import com.baidu.homework.livecommon.LiveCommon
import java.io.Serializable
import java.util.HashMap
import kotlin.reflect.KClass

/**
 * 断开麦克风链接
 */

 class FlippedClassInReqDIsconnectMic : Serializable {

    class Input : InputBase {
        private constructor(liveId:Int,type:String,uid:Long) {
            this.liveId = liveId.toString()
            this.type=type
            this.uid=uid
        }

        val URL = "/flipped-classin/room/connectmic"
        // set on InputBase's fields, which NetRequestHelper reads
        init {
            __aClass = FlippedClassInReqDIsconnectMic::class.java
            __url = URL
            __method = 1
        }
        var liveId = ""
        var type = ""
        /**
         * Starts at 0, but the constructor body runs after this initializer, so the value passed
         * to buildInput replaces it.
         */
        var uid:Long =0

        /**
         * The uid is sent as its decimal string under the "uid" key, as toString labels it.
         */
        override fun getParams(): HashMap<String, String?> {
            val params = HashMap<String, String?>()
            params["liveId"] = liveId
            params["type"] = type
            params["uid"] = uid.toString()
            return params
        }

        companion object {
            fun buildInput(liveId:Int,type:String,uid:Long): Input {
                return Input(liveId,type,uid)
            }
        }

        /**
         * For liveId 7, type "a" and uid 1001 this yields the app name, the path, then
         * "?&liveId=7&type=a&uid=1001".
         */
        override fun toString(): String {
            val sb = StringBuilder()
            sb.append(LiveCommon.getAppName())
            sb.append(URL).append("?")
            sb.append("&liveId=").append(liveId).append("&type=").append(type).append("&uid=").append(uid)
            return sb.toString()
        }
    }
}
