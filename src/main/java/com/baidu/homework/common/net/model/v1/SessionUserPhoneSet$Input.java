/*
 * Describes the request that sets a new phone number, carrying the new number, a randToken
 * credential and an appeal id, all as strings. buildInput and buildWebSocketInput pass them to one
 * private constructor, which also binds the path and SessionUserPhoneSet as the reply type.
 * getParams and toString read the three fields at call time, so both views match whatever the
 * fields hold then.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.TaskRunner;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SessionUserPhoneSet$Input extends InputBase{

    /**
     * 待设置的新手机号 
     */
    public String newPhone;
    /**
     * 手机号设置凭证randToken 
     */
    public String randToken;
    /**
     * 申诉id 
     */
    public String appealId;

    public static final String URL = "/session/user/phoneset";

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("newPhone", newPhone);
        params.put("randToken", randToken);
        params.put("appealId", appealId);
        return params;
    }


    /**
     * Arguments are stored as given with no checks, so a null or empty appealId goes into the map
     * unchanged.
     */
    private SessionUserPhoneSet$Input(String newPhone, String randToken, String appealId) {
        this.__aClass = SessionUserPhoneSet.class;
        this.__url = URL;
        this.__method = 1;

        this.newPhone = newPhone;
        this.randToken = randToken;
        this.appealId = appealId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(TaskRunner.getServerHost())
            .append(URL)
            .append("?");  

        // Each value is URL-encoded in turn, in the same order that getParams puts them, giving
        // "&newPhone=…&randToken=…&appealId=…".
        sb.append("&newPhone=").append(StringUtils.urlEncode(newPhone));
        sb.append("&randToken=").append(StringUtils.urlEncode(randToken));
        sb.append("&appealId=").append(StringUtils.urlEncode(appealId));

        return sb.toString();
    }

    /**
     * @param newPhone 待设置的新手机号
     * @param randToken 手机号设置凭证randToken
     * @param appealId 申诉id
     */
    public static SessionUserPhoneSet$Input  buildInput(String newPhone, String randToken, String appealId) {
        return new SessionUserPhoneSet$Input(newPhone, randToken, appealId);
    }

    public static SessionUserPhoneSet$Input  buildWebSocketInput(String newPhone, String randToken, String appealId) {
        return new SessionUserPhoneSet$Input(newPhone, randToken, appealId);
    }
}
