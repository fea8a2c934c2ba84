/*
 * Requests the collect list page by page using two ints, pn and rn. getParams returns both as a
 * map, and toString renders them after Config.getHost.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class StudentCollectList$Input extends InputBase {
    public int pn;
    public int rn;
    
    public static final String URL = "/airclass/student/collectlist";
    
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        
        
        // Both values are boxed to Integer and sent as given; nothing checks them for negatives or
        // zero.
        params.put("pn", this.pn);
        
        
        
        params.put("rn", this.rn);
        return params;
    }
    
    private StudentCollectList$Input(int pn,int rn) {
        super();
        this.__aClass = StudentCollectList.class;
        this.__url = URL;
        this.__method = 1;
        
        this.pn = pn;
        
        this.rn = rn;
    }

    @Override
    public String toString() {
        StringBuilder buff = new StringBuilder();
        buff.append(Config.getHost());
        buff.append(URL).append("?");
        buff.append("&pn=").append(pn);
        // With host H, pn 2 and rn 20, the text is H/airclass/student/collectlist?&pn=2&rn=20.
        buff.append("&rn=").append(rn);
        return buff.toString();
    }
    
    public static StudentCollectList$Input buildInput(int pn,int rn) {
        return new StudentCollectList$Input(pn,rn);
    }
    
    /**
     * Produces the same object as buildInput.
     */
    public static StudentCollectList$Input buildWebSocketInput(int pn,int rn) {
        return new StudentCollectList$Input(pn,rn);
    }
}
