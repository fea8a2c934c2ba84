/*
 * Describes one request for the exercise list and is reached only through its static factories,
 * because the constructor is private. Each factory fills in the three integer fields and the
 * InputBase routing fields. Callers then read the fields back either as a parameter map through
 * getParams or as a readable query string through toString. The response type it names is
 * Courseexercisegetengexerciselist.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveConfig;

import java.util.HashMap;
import java.util.Map;

public class Courseexercisegetengexerciselist$Input extends InputBase {

    
    /**
     * Path only, without host; the constructor copies it into __url and toString places it after
     * LiveConfig.getHost().
     */
    public final static String URL = "/course/exercise/getengexerciselist";

    
    // params
    public int courseId = 0;
    public int lessonId = 0;
    public int purpose = 0;

    /**
     * Builds a fresh HashMap on every call, so a caller can change the map without touching this
     * object's fields; the int values are autoboxed to Integer.
     */
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("courseId", courseId);
        params.put("lessonId", lessonId);
        params.put("purpose", purpose);
        return params;
    }

    /**
     * Besides copying the arguments, this binds the request to its response class and path through
     * the inherited __aClass, __url and __method fields.
     */
    private Courseexercisegetengexerciselist$Input(int courseId, int lessonId, int purpose) {
        this.__aClass = Courseexercisegetengexerciselist.class;
        this.__url = URL;
        this.__method = 1;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.purpose = purpose;
    }

    /**
     * Every parameter gets a leading "&", so courseId 5, lessonId 7 and purpose 0 give host +
     * "/course/exercise/getengexerciselist?&courseId=5&lessonId=7&purpose=0".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveConfig.getHost());
        sb.append(URL).append("?");
        sb.append("&courseId=").append(courseId);
        sb.append("&lessonId=").append(lessonId);
        sb.append("&purpose=").append(purpose);
        return sb.toString();
    }

    
    /**
     * Public entry point; the arguments pass unchanged to the private constructor.
     */
    public static Courseexercisegetengexerciselist$Input buildInput(int courseId, int lessonId, int purpose) {
        
        return new Courseexercisegetengexerciselist$Input(courseId, lessonId, purpose);
    }
    
    /**
     * Builds exactly the same object as buildInput with the same arguments.
     */
    public static Courseexercisegetengexerciselist$Input buildWebSocketInput(int courseId, int lessonId, int purpose) {
        
        return new Courseexercisegetengexerciselist$Input(courseId, lessonId, purpose);
    }

}
