/*
 * Submits one spoken-exercise result. It wraps the exercise id and record id in a one-element JSON
 * array and sends that through NetRequestHelper, together with course id, phase id and score. The
 * response or error is passed straight to the caller's NetCallback, so the caller learns the
 * outcome only through that callback.
 */
package com.baidu.homework.activity.live.lesson.detail.afterclass.model;

import android.content.Context;

import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.Exercise_submitenglishexercise;
import com.baidu.homework.common.net.model.v1.Exercise_submitenglishexercise$Input;
import com.baidu.homework.livecommon.base.NetCallback;
import com.baidu.homework.livecommon.log.LiveLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExerciseSubmitter {
    Context context;

    public ExerciseSubmitter(Context context) {
        this.context = context;
    }

    public void submitExercise(int courseId, int phaseId, int score, int exerciseId, String recordId,
                               final NetCallback<Exercise_submitenglishexercise> callback) {

        // For exercise 7 and record id "r1" the array becomes [{"exerciseId":7,"result":"r1"}],
        // sent as a string.
        JSONArray array = new JSONArray();
        JSONObject result = new JSONObject();
        try {
            result.put("exerciseId", exerciseId);
            result.put("result", recordId);
            array.put(result);
        } catch (JSONException e) {
            // A JSON failure is only logged; the request below is still sent with whatever the
            // array holds.
            e.printStackTrace();
            LiveLogger.error("VoiceCard:paramsError");
        }

        NetRequestHelper.request(context,
                Exercise_submitenglishexercise$Input.buildInput(courseId, phaseId, array.toString(),
                        score, 1, 1),
                new NetResponseListener<Exercise_submitenglishexercise>() {
                    @Override
                    public void onResponse(Exercise_submitenglishexercise s) {
                        callback.onSuccess(s);
                    }

                }, new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError netError) {
                        callback.onError(netError);
                    }
                });
    }
}
