/*
 * Builds the request that changes the grade at /napi/user/gradeupdate. A single int gradeId, set
 * through either builder, is exposed unchanged by getParams and appended after the host and path
 * by toString. The constructor links the request to UserGradeUpdate and its endpoint.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class UserGradeUpdate$Input extends InputBase {
	//eg: /course/user/userinfo
	public static final String URL = "/napi/user/gradeupdate";
    
    /**
     * Sent as given; nothing here checks it against any range.
     */
    public int gradeId;
    
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> keyValueMap = new HashMap<String, Object>();
    	keyValueMap.put("gradeId", gradeId);
    	return keyValueMap;
    }

    private UserGradeUpdate$Input(int gradeId) {
        super();
        this.__aClass = UserGradeUpdate.class;
        this.__url = URL;
        this.__method = 1;
    																																										this.gradeId = gradeId;
								    }

    @Override
    public String toString() {
	     StringBuilder sb = new StringBuilder();
         sb.append(Config.getHost()).append(URL).append("?");
         StringBuilder paramSB = new StringBuilder();
         
        // gradeId 3 produces host + "/napi/user/gradeupdate?&gradeId=3".
        paramSB.append("&gradeId=").append(gradeId);
        return sb.append(paramSB).toString();
    }

    /**
     * Http请求
     * @param gradeId
     */
    public static UserGradeUpdate$Input buildInput(int gradeId) {
        // Both builders call the private constructor with the same argument, so the objects they
        // return do not differ.
        return new UserGradeUpdate$Input(gradeId);
    }

    /**
     * Socket请求
     * @param gradeId
     */
    public static UserGradeUpdate$Input buildWebSocketInput(int gradeId) {
        return new UserGradeUpdate$Input(gradeId);
    }
	
}
