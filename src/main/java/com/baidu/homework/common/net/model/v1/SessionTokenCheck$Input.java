/*
 * Describes the token check request for one phone number: buildInput stores it, getParams sends it
 * as "phone", and toString shows it URL-encoded after the host from TaskRunner and the path. The
 * constructor binds SessionTokenCheck as the reply type.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.TaskRunner;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SessionTokenCheck$Input extends InputBase{

    /**
     * 要操作的手机号 
     */
    public String phone;

    public static final String URL = "/session/submit/tokencheck";

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        return params;
    }


    /**
     * Private, so the static factories are the only way to create the request, and every instance
     * gets the InputBase fields set here.
     */
    private SessionTokenCheck$Input(String phone) {
        this.__aClass = SessionTokenCheck.class;
        this.__url = URL;
        this.__method = 1;

        this.phone = phone;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(TaskRunner.getServerHost())
            .append(URL)
            .append("?");  

        sb.append("&phone=").append(StringUtils.urlEncode(phone));

        return sb.toString();
    }

    /**
     * @param phone 要操作的手机号
     */
    public static SessionTokenCheck$Input  buildInput(String phone) {
        return new SessionTokenCheck$Input(phone);
    }

    public static SessionTokenCheck$Input  buildWebSocketInput(String phone) {
        return new SessionTokenCheck$Input(phone);
    }
}
