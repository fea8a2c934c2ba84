/*
 * Builds the request for /course/exercise/addexercisenote from lesson, exam, course and type ids
 * plus tId. buildInput is the only way to create it, since the constructor is private. The
 * constructor links the request to the ExerciseNoteAdd response model. getParams and toString then
 * expose the same six values.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class ExerciseNoteAdd$Input extends InputBase
{
    public static final String URL = "/course/exercise/addexercisenote";
    public int lessonId;
    public long examId;
    public int exerciseType;
    public int courseId;
    public long tId;
    public int type;
    
    @Override
    public Map<String, Object> getParams() {
        // Puts six entries into the map. tId and examId are boxed as Long and the other four as
        // Integer. A HashMap does not keep insertion order, so readers of the map must look up
        // keys by name.
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("lessonId", this.lessonId);
        hashMap.put("tId", this.tId);
        hashMap.put("type", this.type);
        hashMap.put("examId", this.examId);
        hashMap.put("exerciseType", this.exerciseType);
        hashMap.put("courseId", this.courseId);
        return hashMap;
    }
    
    /**
     * The parameter order (lessonId, tId, type, examId, exerciseType, courseId) is not the field
     * order. Callers must follow this signature: swapping the two long or the four int arguments
     * still compiles.
     */
    private ExerciseNoteAdd$Input(final int lessonId, final long tId, final int type, final long examId, final int exerciseType, final int courseId) {
        this.__aClass = ExerciseNoteAdd.class;
        this.__url = "/course/exercise/addexercisenote";
        this.__method = 1;
        this.lessonId = lessonId;
        this.tId = tId;
        this.type = type;
        this.examId = examId;
        this.exerciseType = exerciseType;
        this.courseId = courseId;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append("/course/exercise/addexercisenote");
        sb.append("?");
        // Appends the values in constructor order, with no encoding, because all six are numbers.
        // For example, lessonId 3 and tId 40 start the query as "?&lessonId=3&tId=40".
        sb.append("&lessonId=").append(this.lessonId);
        sb.append("&tId=").append(this.tId);
        sb.append("&type=").append(this.type);
        sb.append("&examId=").append(this.examId);
        sb.append("&exerciseType=").append(this.exerciseType);
        sb.append("&courseId=").append(this.courseId);
        return sb.toString();
    }
    
    public static ExerciseNoteAdd$Input buildInput(final int lessonId, final long tId, final int type, final long examId, final int exerciseType, final int courseId) {
        return new ExerciseNoteAdd$Input(lessonId, tId, type, examId, exerciseType, courseId);
    }
}
