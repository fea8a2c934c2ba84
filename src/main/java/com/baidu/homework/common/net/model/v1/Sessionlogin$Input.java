/*
 * Describes the phone-and-password login request, whose reply, Sessionlogin, holds a zybuss
 * string. buildInput stores both values, getParams sends them under "phone" and "password", and
 * toString renders them URL-encoded after the host from TaskRunner and the path. The constructor
 * binds the path and the reply type.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.TaskRunner;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Sessionlogin$Input extends InputBase{

    /**
     * 手机号 
     */
    public String phone;
    /**
     * 密码 
     */
    public String password;

    public static final String URL = "/session/submit/login";

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        params.put("password", password);
        return params;
    }


    private Sessionlogin$Input(String phone, String password) {
        this.__aClass = Sessionlogin.class;
        this.__url = URL;
        this.__method = 1;

        this.phone = phone;
        this.password = password;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(TaskRunner.getServerHost())
            .append(URL)
            .append("?");  

        sb.append("&phone=").append(StringUtils.urlEncode(phone));
        // The password appears, URL-encoded, in the string this method returns, and not only in
        // the map from getParams.
        sb.append("&password=").append(StringUtils.urlEncode(password));

        return sb.toString();
    }

    /**
     * @param phone 手机号
     * @param password 密码
     */
    public static Sessionlogin$Input  buildInput(String phone, String password) {
        return new Sessionlogin$Input(phone, password);
    }

    public static Sessionlogin$Input  buildWebSocketInput(String phone, String password) {
        return new Sessionlogin$Input(phone, password);
    }
}
