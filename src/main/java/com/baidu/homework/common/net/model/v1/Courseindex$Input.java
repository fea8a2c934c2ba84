/*
 * Builds the course-index request from a single grade value. The private constructor ties it to
 * the response class Courseindex. Callers use getParams for the request map and toString for a
 * readable URL.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class Courseindex$Input extends InputBase {

    
    public final static String URL = "/airclass/course/index";

    
    // params
    public int grade = 0;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("grade", grade);
        return params;
    }

    /**
     * Sets the inherited routing fields __aClass, __url and __method, then stores grade; the
     * static factories are the only way to get here.
     */
    private Courseindex$Input(int grade) {
        this.__aClass = Courseindex.class;
        this.__url = URL;
        this.__method = 1;
        this.grade = grade;
    }

    /**
     * Prefixes Config.getHost(), not LiveConfig as the other Inputs here do; with grade 3 the
     * result is host + "/airclass/course/index?&grade=3".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");
        sb.append("&grade=").append(grade);
        return sb.toString();
    }

    
    /**
     * Both factories pass grade straight through and build identical objects.
     */
    public static Courseindex$Input buildInput(int grade) {
        
        return new Courseindex$Input(grade);
    }
    
    public static Courseindex$Input buildWebSocketInput(int grade) {
        
        return new Courseindex$Input(grade);
    }

}
