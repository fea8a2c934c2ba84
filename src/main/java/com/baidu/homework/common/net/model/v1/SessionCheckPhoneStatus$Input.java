/*
 * Describes the phone status check request: the single phone number given to buildInput is the
 * only entry in getParams and the only query value in toString. The constructor binds the request
 * to its path and to SessionCheckPhoneStatus as the reply type. Unlike the search requests,
 * toString takes its host from TaskRunner.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.TaskRunner;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SessionCheckPhoneStatus$Input extends InputBase{

    /**
     * 手机号 
     */
    public String phone;

    public static final String URL = "/session/submit/checkphonestatus";

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        return params;
    }


    private SessionCheckPhoneStatus$Input(String phone) {
        this.__aClass = SessionCheckPhoneStatus.class;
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
     * @param phone 手机号
     */
    public static SessionCheckPhoneStatus$Input  buildInput(String phone) {
        return new SessionCheckPhoneStatus$Input(phone);
    }

    /**
     * Builds exactly what buildInput builds; the two factories differ only in name.
     */
    public static SessionCheckPhoneStatus$Input  buildWebSocketInput(String phone) {
        return new SessionCheckPhoneStatus$Input(phone);
    }
}
