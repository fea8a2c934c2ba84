/*
 * Builds the request for /napi/pay/commonpay, carrying a single string parameter, items. The
 * builders reach the private constructor, which ties the request to the PlatCommonPayInfo model
 * and sets the path and method code 1. getParams and toString read the same public items field, so
 * a later change to it shows up in both.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共支付信息
 */
public class PlatCommonPayInfo$Input extends InputBase {

        /** 请求路径 */
        public static final String URL = "/napi/pay/commonpay";

        /** items参数 */
        public    String items;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<>();
            // A new map is made on each call, so callers may change it without affecting items.
            map.put("items", items);
            return map;
        }

        private PlatCommonPayInfo$Input(String items) {
            this.__aClass = PlatCommonPayInfo.class;
            this.__url =  URL;
            this.__method = 1;
        this.items = items;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(Config.getHost());
            sb.append(URL).append("?");
            // items is URL-encoded, giving host + "/napi/pay/commonpay?&items=" + encoded items.
            sb.append("&items=").append(StringUtils.urlEncode(items));
            return sb.toString();
        }

        /*
        * 对外建造输入类
        */
        public static PlatCommonPayInfo$Input buildInput(String items) {
            return new PlatCommonPayInfo$Input(items);
        }

        /*
        * 对外建造输入类
        */
        public static PlatCommonPayInfo$Input buildWebSocketInput(String items) {
            return PlatCommonPayInfo$Input.buildInput(items);
        }
    }
