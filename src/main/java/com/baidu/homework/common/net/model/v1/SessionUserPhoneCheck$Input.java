/*
 * Describes the phone check request that is keyed by a randToken. buildInput stores the token,
 * getParams sends it under the key "randToken", and toString shows it URL-encoded after the host
 * from TaskRunner and the path. The constructor binds SessionUserPhoneCheck as the reply type.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.TaskRunner;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SessionUserPhoneCheck$Input extends InputBase{

    /**
     * 互踢返回的randToken 
     */
    public String randToken;

    public static final String URL = "/session/user/phonecheck";

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // getParams and toString spell the key the same way, with a capital T, so changing one
        // without the other would send different names in the map and in the URL.
        params.put("randToken", randToken);
        return params;
    }


    private SessionUserPhoneCheck$Input(String randToken) {
        this.__aClass = SessionUserPhoneCheck.class;
        this.__url = URL;
        this.__method = 1;

        this.randToken = randToken;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(TaskRunner.getServerHost())
            .append(URL)
            .append("?");  

        sb.append("&randToken=").append(StringUtils.urlEncode(randToken));

        return sb.toString();
    }

    /**
     * @param randToken 互踢返回的randToken
     */
    public static SessionUserPhoneCheck$Input  buildInput(String randToken) {
        return new SessionUserPhoneCheck$Input(randToken);
    }

    public static SessionUserPhoneCheck$Input  buildWebSocketInput(String randToken) {
        return new SessionUserPhoneCheck$Input(randToken);
    }
}
