/*
 * Builds the request for the /pay/api/zybcoinpay path, which carries one parameter, p. Instances
 * come only from the static builders, which reach the private constructor. The constructor fills
 * the inherited request fields and ties the request to the PayApiZybcoinpay model. getParams
 * exposes p as a map, and toString renders it as a host-prefixed query string.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 学币支付接口
 */
public class PayApiZybcoinpay$Input extends InputBase {

        /** 请求路径 */
        public static final String URL = "/pay/api/zybcoinpay";

        /** p参数 */
        public    String p;

        @Override
        public Map<String, Object> getParams() {
            // A fresh map is made on every call, so edits a caller makes to it never change p.
            Map<String, Object> map = new HashMap<>();
            map.put("p", p);
            return map;
        }

        private PayApiZybcoinpay$Input(String p) {
            this.__aClass = PayApiZybcoinpay.class;
            this.__url =  URL;
            this.__method = 1;
        this.p = p;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(Config.getHost());
            sb.append(URL).append("?");
            // p goes through StringUtils.urlEncode first, so the text is host +
            // "/pay/api/zybcoinpay?&p=" + encoded p.
            sb.append("&p=").append(StringUtils.urlEncode(p));
            return sb.toString();
        }

        /*
        * 对外建造输入类
        */
        public static PayApiZybcoinpay$Input buildInput(String p) {
            return new PayApiZybcoinpay$Input(p);
        }

        /*
        * 对外建造输入类
        */
        public static PayApiZybcoinpay$Input buildWebSocketInput(String p) {
            return PayApiZybcoinpay$Input.buildInput(p);
        }
    }
