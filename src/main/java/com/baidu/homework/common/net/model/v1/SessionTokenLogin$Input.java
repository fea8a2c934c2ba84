/*
 * Describes the phone login request, which carries a phone number, a random token, an integer
 * division flag and an fr value. buildInput is its one factory; it passes all four to the
 * constructor, which also binds the path and SessionTokenLogin as the reply type. getParams and
 * toString read the same four fields, so the map and the URL list the same values.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.TaskRunner;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SessionTokenLogin$Input extends InputBase{

    /**
     * 手机号 
     */
    public String phone;
    /**
     * 手机号登录随机串 
     */
    public String randtoken;
    /**
     * 分流标志 
     */
    public int division;
    /**
     * 人工投放标
     */
    public String fr;

    public static final String URL = "/session/submit/tokenlogin";

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        params.put("randtoken", randtoken);
        // division goes in as a boxed Integer; nothing here checks the three string fields for
        // null.
        params.put("division", division);
        params.put("fr", fr);
        return params;
    }


    private SessionTokenLogin$Input(String phone, String randtoken, int division, String fr) {
        this.__aClass = SessionTokenLogin.class;
        this.__url = URL;
        this.__method = 1;

        this.phone = phone;
        this.randtoken = randtoken;
        this.division = division;
        this.fr = fr;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(TaskRunner.getServerHost())
            .append(URL)
            .append("?");  

        sb.append("&phone=").append(StringUtils.urlEncode(phone));
        sb.append("&randtoken=").append(StringUtils.urlEncode(randtoken));
        // The integer is appended as plain digits, while the three string fields go through
        // StringUtils.urlEncode; with division 1 this adds "&division=1".
        sb.append("&division=").append(division);
        sb.append("&fr=").append(StringUtils.urlEncode(fr));

        return sb.toString();
    }

    /**
     * @param phone 手机号
     * @param randtoken 手机号登录随机串
     * @param division 分流标志
     * @param fr 人工投放标
     */
    public static SessionTokenLogin$Input  buildInput(String phone, String randtoken, int division, String fr) {
        return new SessionTokenLogin$Input(phone, randtoken, division, fr);
    }
}
