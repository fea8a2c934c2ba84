/*
 * Builds the request for /pluto/app/antispam, sending one string, data, and linking the request to
 * the PlutoAntispam model. Only buildInput is offered, with no buildWebSocketInput. It goes
 * through the private constructor, which also sets the path and method code 1.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.TaskRunner;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 向pluto请求反作弊数据
 */
public class PlutoAntispam$Input extends InputBase {

        /** 请求路径 */
        public static final String URL = "/pluto/app/antispam";

        /** data参数 */
        public    String data;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<>();
            map.put("data", data);
            return map;
        }

        private PlutoAntispam$Input(String data) {
            this.__aClass = PlutoAntispam.class;
            this.__url =  URL;
            this.__method = 1;
        this.data = data;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // The host comes from TaskRunner.getServerHost() rather than Config.getHost().
            sb.append(TaskRunner.getServerHost());
            sb.append(URL).append("?");
            // data is URL-encoded before it joins the query.
            sb.append("&data=").append(StringUtils.urlEncode(data));
            return sb.toString();
        }

        /*
        * 对外建造输入类
        */
        public static PlutoAntispam$Input buildInput(String data) {
            return new PlutoAntispam$Input(data);
        }
    }
