/*
 * Describes a call to the oauth setaccesstoken endpoint with six fields: code, accessToken, ouid,
 * state and type as strings, plus expireTime as a long. Values are fixed once through a factory
 * and read back by getParams, which returns them as a map. toString reads the same values and
 * renders them after TaskRunner.getServerHost. The constructor points InputBase at
 * SetAccessToken.class, the model defined alongside this class.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.TaskRunner;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SetAccessToken$Input extends InputBase {
    public String code;
    public String accessToken;
    public String ouid;
    public String state;
    public long expireTime;
    public String type;
    
    public static final String URL = "/session/oauth/setaccesstoken";
    
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        
        
        params.put("code", this.code);
        
        
        
        params.put("accessToken", this.accessToken);
        
        
        
        params.put("ouid", this.ouid);
        
        
        
        params.put("state", this.state);
        
        
        
        // expireTime is boxed to a Long, not an Integer, so consumers of the map must read it as a
        // long value; zero is stored like any other value.
        params.put("expireTime", this.expireTime);
        
        
        
        params.put("type", this.type);
        return params;
    }
    
    private SetAccessToken$Input(String code,String accessToken,String ouid,String state,long expireTime,String type) {
        super();
        this.__aClass = SetAccessToken.class;
        this.__url = URL;
        this.__method = 1;
        
        this.code = code;
        
        this.accessToken = accessToken;
        
        this.ouid = ouid;
        
        this.state = state;
        
        this.expireTime = expireTime;
        
        this.type = type;
    }

    @Override
    public String toString() {
        StringBuilder buff = new StringBuilder();
        buff.append(TaskRunner.getServerHost());
        buff.append(URL).append("?");
        buff.append("&code=").append(StringUtils.encodeParam(code));
        buff.append("&accessToken=").append(StringUtils.encodeParam(accessToken));
        buff.append("&ouid=").append(StringUtils.encodeParam(ouid));
        buff.append("&state=").append(StringUtils.encodeParam(state));
        // The long is appended unencoded, while type on the next line goes through encodeParam
        // like the other strings.
        buff.append("&expireTime=").append(expireTime);
        buff.append("&type=").append(StringUtils.encodeParam(type));
        return buff.toString();
    }
    
    public static SetAccessToken$Input buildInput(String code,String accessToken,String ouid,String state,long expireTime,String type) {
        return new SetAccessToken$Input(code,accessToken,ouid,state,expireTime,type);
    }
    
    /**
     * Identical to buildInput; both return a new instance from the same private constructor.
     */
    public static SetAccessToken$Input buildWebSocketInput(String code,String accessToken,String ouid,String state,long expireTime,String type) {
        return new SetAccessToken$Input(code,accessToken,ouid,state,expireTime,type);
    }
}
