/*
 * Request model for the connect-mic callback endpoint, whose response carries only errorNo. Input
 * is made through buildInput: liveId becomes its decimal string, while type and status pass
 * through unchanged. The init block registers the response class, path and method code. getParams
 * sends the three values under keys of the same names.
 */
package com.baidu.homework.common.net.model.v1

import com.baidu.homework.common.net.model.v1.common.InputBase
import com.baidu.homework.livecommon.LiveCommon
import java.io.Serializable
import java.util.HashMap
import kotlin.reflect.KClass

/**
 * 麦克风状态
 */

 class FlippedClassInReqConnectMic : Serializable {

    var errorNo = 0

    class Input : InputBase {
        private constructor(liveId:Int,type:String,status:String) {
            this.liveId = liveId.toString()
            this.type=type
            this.status=status
        }

        val URL = "/flipped-classin/room/connectmicback"
        // set on InputBase's fields, which NetRequestHelper reads
        init {
            __aClass = FlippedClassInReqConnectMic::class.java
            __url = URL
            __method = 1
        }
        /**
         * These defaults are set first and then overwritten by the constructor body, so all three
         * always hold buildInput's arguments.
         */
        var liveId = ""
        var type = ""
        var status = ""

        override fun getParams(): HashMap<String, String?> {
            val params = HashMap<String, String?>()
            params["liveId"] = liveId
            params["type"] = type
            params["status"] = status
            return params
        }

        companion object {
            fun buildInput(liveId:Int,type:String,status:String): Input {
                return Input(liveId,type,status)
            }
        }

        /**
         * For liveId 7, type "a" and status "b" this yields the app name, the path, then
         * "?&liveId=7&type=a&status=b".
         */
        override fun toString(): String {
            val sb = StringBuilder()
            sb.append(LiveCommon.getAppName())
            sb.append(URL).append("?")
            sb.append("&liveId=").append(liveId).append("&type=").append(type).append("&status=").append(status)
            return sb.toString()
        }
    }
}
