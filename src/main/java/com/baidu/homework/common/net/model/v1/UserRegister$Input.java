/*
 * Collects sex, grade and invitation code for /napi/user/register and pairs them with
 * UserRegister. The builders pass all three to the private constructor. getParams exposes them as
 * a map, and toString renders them as a query in the order sex, gradeId, invitationCode.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.sapi2.social.config.Sex;

import java.util.HashMap;
import java.util.Map;

public class UserRegister$Input extends InputBase {
	//eg: /course/user/userinfo
	public static final String URL = "/napi/user/register";
    
    /**
     * Unlike in UserSexUpdate$Input, sex here is the Sex enum rather than an int.
     */
    public Sex sex;
    public int gradeId;
    public int invitationCode;
    
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> keyValueMap = new HashMap<String, Object>();
    	// The map holds the enum constant itself, while toString sends its ordinal, so the two
    	// forms differ.
    	keyValueMap.put("sex", sex);
    	keyValueMap.put("gradeId", gradeId);
    	keyValueMap.put("invitationCode", invitationCode);
    	return keyValueMap;
    }

    private UserRegister$Input(Sex sex, int gradeId, int invitationCode) {
        super();
        this.__aClass = UserRegister.class;
        this.__url = URL;
        this.__method = 1;
    																																										this.sex = sex;
    																					this.gradeId = gradeId;
    																					this.invitationCode = invitationCode;
								    }

    @Override
    public String toString() {
	     StringBuilder sb = new StringBuilder();
         sb.append(Config.getHost()).append(URL).append("?");
         StringBuilder paramSB = new StringBuilder();
         
         // sex must be non-null here because ordinal() is called on it. The number sent is its
         // declaration position in Sex, so reordering Sex's constants changes what is sent.
         paramSB.append("&sex=").append(sex.ordinal());
	paramSB.append("&gradeId=").append(gradeId);
	paramSB.append("&invitationCode=").append(invitationCode);
        return sb.append(paramSB).toString();
    }

    /**
     * Http请求
     * @param sex
     * @param gradeId
     * @param invitationCode
     */
    public static UserRegister$Input buildInput(Sex sex, int gradeId, int invitationCode) {
        return new UserRegister$Input(sex, gradeId, invitationCode);
    }

    /**
     * Socket请求
     * @param sex
     * @param gradeId
     * @param invitationCode
     */
    public static UserRegister$Input buildWebSocketInput(Sex sex, int gradeId, int invitationCode) {
        return new UserRegister$Input(sex, gradeId, invitationCode);
    }
	
}
