/*
 * Builds the request for /course/exercise/getrecordexerciselist from three ints: a course id, a
 * lesson id and a purpose. Callers get an instance only through buildInput or buildWebSocketInput,
 * because the constructor is private. Both factories call that same constructor, so their results
 * are identical. The constructor fills the InputBase fields that pair this request with the
 * ExerciseGetRecordExerciseList response model. getParams then returns the three values as a map,
 * and toString renders them as a query-style string.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class ExerciseGetRecordExerciseList$Input extends InputBase
{
    public static final String URL = "/course/exercise/getrecordexerciselist";
    public int courseId;
    public int lessonId;
    public int purpose;
    
    @Override
    public Map<String, Object> getParams() {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("courseId", this.courseId);
        hashMap.put("lessonId", this.lessonId);
        hashMap.put("purpose", this.purpose);
        return hashMap;
    }
    
    private ExerciseGetRecordExerciseList$Input(final int courseId, final int lessonId, final int purpose) {
        // Pairs the request with its response model. __method is 1 here, as in every request class
        // alongside except Fanslist$Input, which sets 0.
        this.__aClass = ExerciseGetRecordExerciseList.class;
        this.__url = "/course/exercise/getrecordexerciselist";
        this.__method = 1;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.purpose = purpose;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append("/course/exercise/getrecordexerciselist");
        sb.append("?");
        // Example: courseId 5, lessonId 7 and purpose 2 give the app name, then the path, then
        // "?&courseId=5&lessonId=7&purpose=2".
        sb.append("&courseId=").append(this.courseId);
        sb.append("&lessonId=").append(this.lessonId);
        sb.append("&purpose=").append(this.purpose);
        return sb.toString();
    }
    
    public static ExerciseGetRecordExerciseList$Input buildInput(final int courseId, final int lessonId, final int purpose) {
        return new ExerciseGetRecordExerciseList$Input(courseId, lessonId, purpose);
    }
    
    public static ExerciseGetRecordExerciseList$Input buildWebSocketInput(final int courseId, final int lessonId, final int purpose) {
        return new ExerciseGetRecordExerciseList$Input(courseId, lessonId, purpose);
    }
}
