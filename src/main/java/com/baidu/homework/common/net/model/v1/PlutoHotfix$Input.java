/*
 * Builds the request for /pluto/app/hotfix, sending one string, codeMD5, and linking the request
 * to the PlutoHotfix model. buildInput is the only builder; it passes codeMD5 to the private
 * constructor, which also sets the path and method code 1.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * hotfix补丁更新
 */
public class PlutoHotfix$Input extends InputBase {

        /** 请求路径 */
        public static final String URL = "/pluto/app/hotfix";

        /** codeMD5参数 */
        public    String codeMD5;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<>();
            map.put("codeMD5", codeMD5);
            return map;
        }

        private PlutoHotfix$Input(String codeMD5) {
            this.__aClass = PlutoHotfix.class;
            this.__url =  URL;
            this.__method = 1;
        this.codeMD5 = codeMD5;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // The host is a fixed string literal rather than one read from configuration, so
            // pointing at another server means editing this line.
            sb.append("http://www.api-host.example");
            sb.append(URL).append("?");
            sb.append("&codeMD5=").append(StringUtils.urlEncode(codeMD5));
            return sb.toString();
        }

        /*
        * 对外建造输入类
        */
        public static PlutoHotfix$Input buildInput(String codeMD5) {
            return new PlutoHotfix$Input(codeMD5);
        }
    }
