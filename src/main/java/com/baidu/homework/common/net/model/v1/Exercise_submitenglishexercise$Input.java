/*
 * Builds the request for /course/exercise/submitenglishexercise. It carries a lesson id, a
 * purpose, an answerList string, a score and two int switches. The private constructor, reached
 * through buildInput, sets the InputBase fields that link it to the Exercise_submitenglishexercise
 * response. getParams exposes the six values as a map, and toString renders them as a query-style
 * string.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Exercise_submitenglishexercise$Input extends InputBase
{
    public static final String URL = "/course/exercise/submitenglishexercise";
    public int lessonId;
    public int purpose;
    public String answerList;
    public int score;
    public int isRecord;
    public int isDownLoad;
    
    @Override
    public Map<String, Object> getParams() {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("lessonId", this.lessonId);
        hashMap.put("purpose", this.purpose);
        // answerList goes into the map as the raw String. A null value is stored as null, which
        // HashMap accepts.
        hashMap.put("answerList", this.answerList);
        hashMap.put("score", this.score);
        hashMap.put("isRecord", this.isRecord);
        hashMap.put("isDownLoad", this.isDownLoad);
        return hashMap;
    }
    
    /**
     * The arguments are stored as given; no range or null check is made.
     */
    private Exercise_submitenglishexercise$Input(final int lessonId, final int purpose, final String answerList, final int score, final int isRecord, final int isDownLoad) {
        this.__aClass = Exercise_submitenglishexercise.class;
        this.__url = "/course/exercise/submitenglishexercise";
        this.__method = 1;
        this.lessonId = lessonId;
        this.purpose = purpose;
        this.answerList = answerList;
        this.score = score;
        this.isRecord = isRecord;
        this.isDownLoad = isDownLoad;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append("/course/exercise/submitenglishexercise");
        sb.append("?");
        sb.append("&lessonId=").append(this.lessonId);
        sb.append("&purpose=").append(this.purpose);
        // Only answerList goes through StringUtils.encode; the five int fields are appended
        // directly. With score 80, for example, the query contains "&score=80".
        sb.append("&answerList=").append(StringUtils.encode(this.answerList));
        sb.append("&score=").append(this.score);
        sb.append("&isRecord=").append(this.isRecord);
        sb.append("&isDownLoad=").append(this.isDownLoad);
        return sb.toString();
    }
    
    public static Exercise_submitenglishexercise$Input buildInput(final int lessonId, final int purpose, final String answerList, final int score, final int isRecord, final int isDownLoad) {
        return new Exercise_submitenglishexercise$Input(lessonId, purpose, answerList, score, isRecord, isDownLoad);
    }
}
