/*
 * Carries six values for the passwordset endpoint, four strings and two ints, which are fixed at
 * build time through one of two identical factories. getParams copies every field into a new map
 * on each call. toString joins the same fields after the host returned by TaskRunner.getServerHost
 * to form a readable URL. Both views read the public fields when they are called, so a field
 * changed after building shows up in both.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.TaskRunner;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Sessionpasswordset$Input extends InputBase {
    public String phone;
    public String password;
    public String randtoken;
    public String oldpassword;
    public int register;
    public int division;
    
    public static final String URL = "/session/submit/passwordset";
    
    @Override
    public Map<String, Object> getParams() {
        // A new HashMap is built on each call, so callers may change it freely, and its iteration
        // order need not match the put order. register and division are boxed to Integer, and null
        // strings stay as null values because HashMap accepts them.
        Map<String, Object> params = new HashMap<>();
        
        
        params.put("phone", this.phone);
        
        
        
        params.put("password", this.password);
        
        
        
        params.put("randtoken", this.randtoken);
        
        
        
        params.put("oldpassword", this.oldpassword);
        
        
        
        params.put("register", this.register);
        
        
        
        params.put("division", this.division);
        return params;
    }
    
    private Sessionpasswordset$Input(String phone,String password,String randtoken,String oldpassword,int register,int division) {
        super();
        this.__aClass = Sessionpasswordset.class;
        this.__url = URL;
        this.__method = 1;
        
        this.phone = phone;
        
        this.password = password;
        
        this.randtoken = randtoken;
        
        this.oldpassword = oldpassword;
        
        this.register = register;
        
        this.division = division;
    }

    @Override
    public String toString() {
        StringBuilder buff = new StringBuilder();
        buff.append(TaskRunner.getServerHost());
        buff.append(URL).append("?");
        buff.append("&phone=").append(StringUtils.encodeParam(phone));
        buff.append("&password=").append(StringUtils.encodeParam(password));
        buff.append("&randtoken=").append(StringUtils.encodeParam(randtoken));
        buff.append("&oldpassword=").append(StringUtils.encodeParam(oldpassword));
        // The two int fields are appended as plain numbers without encoding; for example, register
        // 0 and division 2 give &register=0&division=2.
        buff.append("&register=").append(register);
        buff.append("&division=").append(division);
        return buff.toString();
    }
    
    public static Sessionpasswordset$Input buildInput(String phone,String password,String randtoken,String oldpassword,int register,int division) {
        return new Sessionpasswordset$Input(phone,password,randtoken,oldpassword,register,division);
    }
    
    /**
     * Builds the same object as buildInput; the two factories do not differ.
     */
    public static Sessionpasswordset$Input buildWebSocketInput(String phone,String password,String randtoken,String oldpassword,int register,int division) {
        return new Sessionpasswordset$Input(phone,password,randtoken,oldpassword,register,division);
    }
}
