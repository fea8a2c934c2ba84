/*
 * Builds the request for /course/api/pullcoupon, sending one string, codeName. Both builders reach
 * the private constructor, which links the request to the Pullcoupon model, a class with no
 * fields, and sets the path and method code 1. getParams and toString read the same public
 * codeName field.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 拉取指定券码
 */
public class Pullcoupon$Input extends InputBase {

        /** 请求路径 */
        public static final String URL = "/course/api/pullcoupon";

        /** codeName参数 */
        public    String codeName;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<>();
            // codeName is stored as is; only toString encodes it.
            map.put("codeName", codeName);
            return map;
        }

        private Pullcoupon$Input(String codeName) {
            this.__aClass = Pullcoupon.class;
            this.__url =  URL;
            this.__method = 1;
        this.codeName = codeName;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(Config.getHost());
            sb.append(URL).append("?");
            // codeName is URL-encoded, so the text is host + "/course/api/pullcoupon?&codeName=" +
            // encoded value.
            sb.append("&codeName=").append(StringUtils.urlEncode(codeName));
            return sb.toString();
        }

        /*
        * 对外建造输入类
        */
        public static Pullcoupon$Input buildInput(String codeName) {
            return new Pullcoupon$Input(codeName);
        }

        /*
        * 对外建造输入类
        */
        public static Pullcoupon$Input buildWebSocketInput(String codeName) {
            return Pullcoupon$Input.buildInput(codeName);
        }
    }
