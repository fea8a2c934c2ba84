/*
 * Builds the request for /course/exercise/deleteexercisenote from a lesson id, a course id and two
 * strings, tIds and noteId. buildInput calls the private constructor, which links the request to
 * the Exercisenotedelete response model. getParams and toString then present the same four values.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Exercisenotedelete$Input extends InputBase
{
    public static final String URL = "/course/exercise/deleteexercisenote";
    public int lessonId;
    public String tIds;
    public String noteId;
    public int courseId;
    
    @Override
    public Map<String, Object> getParams() {
        // The two String values enter the map unencoded, unlike in toString.
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("lessonId", this.lessonId);
        hashMap.put("tIds", this.tIds);
        hashMap.put("noteId", this.noteId);
        hashMap.put("courseId", this.courseId);
        return hashMap;
    }
    
    private Exercisenotedelete$Input(final int lessonId, final String tIds, final String noteId, final int courseId) {
        this.__aClass = Exercisenotedelete.class;
        this.__url = "/course/exercise/deleteexercisenote";
        this.__method = 1;
        this.lessonId = lessonId;
        this.tIds = tIds;
        this.noteId = noteId;
        this.courseId = courseId;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append("/course/exercise/deleteexercisenote");
        sb.append("?");
        sb.append("&lessonId=").append(this.lessonId);
        // tIds and noteId go through StringUtils.encode. lessonId and courseId are appended as
        // plain numbers, for example "&lessonId=12".
        sb.append("&tIds=").append(StringUtils.encode(this.tIds));
        sb.append("&noteId=").append(StringUtils.encode(this.noteId));
        sb.append("&courseId=").append(this.courseId);
        return sb.toString();
    }
    
    public static Exercisenotedelete$Input buildInput(final int lessonId, final String tIds, final String noteId, final int courseId) {
        return new Exercisenotedelete$Input(lessonId, tIds, noteId, courseId);
    }
}
