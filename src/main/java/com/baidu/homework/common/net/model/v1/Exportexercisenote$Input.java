/*
 * Builds the request for /course/exercise/exportexercisenote, which takes two strings: noteIds and
 * courseIds. The private constructor, reached through buildInput, links the request to the
 * Exportexercisenote response class. getParams and toString expose the two values.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Exportexercisenote$Input extends InputBase
{
    public static final String URL = "/course/exercise/exportexercisenote";
    public String noteIds;
    public String courseIds;
    
    @Override
    public Map<String, Object> getParams() {
        // Both values go into the map as the raw Strings passed to buildInput.
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("noteIds", this.noteIds);
        hashMap.put("courseIds", this.courseIds);
        return hashMap;
    }
    
    private Exportexercisenote$Input(final String noteIds, final String courseIds) {
        this.__aClass = Exportexercisenote.class;
        this.__url = "/course/exercise/exportexercisenote";
        this.__method = 1;
        this.noteIds = noteIds;
        this.courseIds = courseIds;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append("/course/exercise/exportexercisenote");
        sb.append("?");
        // Both values pass through StringUtils.encode, so the result is "?&noteIds=" and
        // "&courseIds=" each followed by an encoded value.
        sb.append("&noteIds=").append(StringUtils.encode(this.noteIds));
        sb.append("&courseIds=").append(StringUtils.encode(this.courseIds));
        return sb.toString();
    }
    
    public static Exportexercisenote$Input buildInput(final String noteIds, final String courseIds) {
        return new Exportexercisenote$Input(noteIds, courseIds);
    }
}
