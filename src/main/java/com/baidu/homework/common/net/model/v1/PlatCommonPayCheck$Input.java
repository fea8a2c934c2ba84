/*
 * Builds the request for /napi/pay/commonpaycheck, keyed by one numeric orderId. The builders pass
 * orderId to the private constructor, which links the request to the PlatCommonPayCheck model, the
 * path and method code 1. getParams and toString both read the public orderId field, so a change
 * to it after building shows up in both.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付结果查询接口
 */
public class PlatCommonPayCheck$Input extends InputBase {

        /** 请求路径 */
        public static final String URL = "/napi/pay/commonpaycheck";

        /** orderId参数 */
        public    long orderId;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<>();
            // orderId is autoboxed to a Long in the map.
            map.put("orderId", orderId);
            return map;
        }

        private PlatCommonPayCheck$Input(long orderId) {
            this.__aClass = PlatCommonPayCheck.class;
            this.__url =  URL;
            this.__method = 1;
        this.orderId = orderId;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(Config.getHost());
            sb.append(URL).append("?");
            // A long needs no URL encoding; orderId 42 yields "?&orderId=42".
            sb.append("&orderId=").append(orderId);
            return sb.toString();
        }

        /*
        * 对外建造输入类
        */
        public static PlatCommonPayCheck$Input buildInput(long orderId) {
            return new PlatCommonPayCheck$Input(orderId);
        }

        /*
        * 对外建造输入类
        */
        public static PlatCommonPayCheck$Input buildWebSocketInput(long orderId) {
            return PlatCommonPayCheck$Input.buildInput(orderId);
        }
    }
