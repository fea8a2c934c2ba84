/*
 * Describes the request that asks for a phone token: the phone and an integer tokenType pass from
 * buildInput into fields that getParams and toString both read. The constructor binds the path and
 * SessionSendPhoneToken as the reply type, and the host in toString comes from TaskRunner.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.TaskRunner;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SessionSendPhoneToken$Input extends InputBase{

    /**
     * 要操作的手机号 
     */
    public String phone;
    /**
     * 获取token的用途 
     */
    public int tokenType;

    public static final String URL = "/session/user/sendphonetoken";

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        // tokenType is boxed to an Integer here, while toString appends its decimal text without
        // encoding, so a tokenType of 2 gives "&tokenType=2".
        params.put("tokenType", tokenType);
        return params;
    }


    private SessionSendPhoneToken$Input(String phone, int tokenType) {
        this.__aClass = SessionSendPhoneToken.class;
        this.__url = URL;
        this.__method = 1;

        this.phone = phone;
        this.tokenType = tokenType;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(TaskRunner.getServerHost())
            .append(URL)
            .append("?");  

        sb.append("&phone=").append(StringUtils.urlEncode(phone));
        sb.append("&tokenType=").append(tokenType);

        return sb.toString();
    }

    /**
     * @param phone 要操作的手机号
     * @param tokenType 获取token的用途
     */
    public static SessionSendPhoneToken$Input  buildInput(String phone, int tokenType) {
        return new SessionSendPhoneToken$Input(phone, tokenType);
    }

    /**
     * Same object as buildInput; both factories call the one private constructor.
     */
    public static SessionSendPhoneToken$Input  buildWebSocketInput(String phone, int tokenType) {
        return new SessionSendPhoneToken$Input(phone, tokenType);
    }
}
