/*
 * Builds the third-party login registration request from a code, a token, a login type, a phone,
 * an avatar, a user name, a division and a Sex value. buildInput and buildWebSocketInput both
 * reach the private constructor, which sets the response type Oauthregister, the path and method
 * code 1. getParams hands over the raw values. toString encodes the strings and turns sex into its
 * ordinal after the TaskRunner.getServerHost prefix.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.TaskRunner;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.sapi2.social.config.Sex;

import java.util.HashMap;
import java.util.Map;

public class Oauthregister$Input extends InputBase {

    public static final String URL = "/session/oauth/oauthregister";
    public String code;
    //randToken参数
    public String randToken;
    //第三方登录类型
    public String type;
    //手机号码
    public String phone;
    //头像
    public String avatar;
    //用户名称
    public String uname;
    //学部
    public int division;
    //性别，按序号上传
    public Sex sex;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("code", code);
        map.put("randToken", randToken);
        map.put("type", type);
        map.put("phone", phone);
        map.put("avatar", avatar);
        map.put("uname", uname);
        map.put("division", division);
        // The map holds the Sex enum constant itself, whereas toString sends its ordinal, so the
        // two forms differ for this field.
        map.put("sex", sex);
        return map;
    }

    private Oauthregister$Input(String code,String randToken,String type,String phone,String avatar,String uname,int division,Sex sex) {
        __aClass = Oauthregister.class;
        __url = URL;
        __method = 1;

        this.code = code;
        this.randToken = randToken;
        this.type = type;
        this.phone = phone;
        this.avatar = avatar;
        this.uname = uname;
        this.division = division;
        this.sex = sex;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(TaskRunner.getServerHost());
        sb.append(URL).append("?");

        // The six string fields pass through StringUtils.encode, and division is appended as plain
        // digits.
        sb.append("&").append("code=").append(StringUtils.encode(this.code));
        sb.append("&").append("randToken=").append(StringUtils.encode(this.randToken));
        sb.append("&").append("type=").append(StringUtils.encode(this.type));
        sb.append("&").append("phone=").append(StringUtils.encode(this.phone));
        sb.append("&").append("avatar=").append(StringUtils.encode(this.avatar));
        sb.append("&").append("uname=").append(StringUtils.encode(this.uname));
        sb.append("&").append("division=").append(this.division);
        // The number sent follows the declaration order of the Sex constants, so reordering them
        // changes the value. A null sex makes toString throw a NullPointerException at ordinal().
        sb.append("&").append("sex=").append(this.sex.ordinal());
        return sb.toString();
    }

    public static Oauthregister$Input buildInput(String code,String randToken,String type,String phone,String avatar,String uname,int division,Sex sex) {
        return new Oauthregister$Input(code,randToken,type,phone,avatar,uname,division,sex);
    }

    public static Oauthregister$Input buildWebSocketInput(String code,String randToken,String type,String phone,String avatar,String uname,int division,Sex sex) {
    	Oauthregister$Input httpInput = buildInput(code,randToken,type,phone,avatar,uname,division,sex);
        return httpInput;
    }
    
}
