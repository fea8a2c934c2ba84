/*
 * Builds the request for /napi/ajax/picture, which sends no parameters. The private constructor,
 * reached through buildInput or buildWebSocketInput, links the request to the Picture model, the
 * path and method code 1.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片接口
 */
public class Picture$Input extends InputBase {

        /** 请求路径 */
        public static final String URL = "/napi/ajax/picture";

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<>();
            // Always empty, since the request has no fields to send.
            return map;
        }

        private Picture$Input() {
            this.__aClass = Picture.class;
            this.__url =  URL;
            this.__method = 1;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // The prefix is LiveCommon.getAppName() rather than a configured host, so the text is
            // that value + "/napi/ajax/picture?".
            sb.append(LiveCommon.getAppName());
            sb.append(URL).append("?");
            return sb.toString();
        }

        /*
        * 对外建造输入类
        */
        public static Picture$Input buildInput() {
            return new Picture$Input();
        }

        /*
        * 对外建造输入类
        */
        public static Picture$Input buildWebSocketInput() {
            return Picture$Input.buildInput();
        }
    }
