/*
 * Answers the script's request for the saved answer and favourite state of one question in a
 * PaperDetailActivity. It looks up the answer by the tid parameter through findAnswer and sends
 * one JSONObject to the callback. That is a full record when the answer has a non-empty choice or
 * a non-zero collected value, and otherwise a minimal record marked as not collected. Both shapes
 * carry the encoded cuid, the lookup-mode flag and an sdkint flag. Calls without tid, from other
 * activities or without a callback send nothing, and any exception is only logged.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.homework.activity.papers.PaperAnswer;
import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.StringUtils;

import org.json.JSONObject;

//用户在试题解析内添加用户答题信息和收藏状态的接口
public class GetUserAnswerWebAction extends WebAction {

    private static final String ACTION_SHARE_PARAM_TID = "tid";
    private static final String ACTION_SHARE_PARAM_CHO = "choice";
    private static final String ACTION_SHARE_PARAM_RIG = "rightAnswer";
    private static final String ACTION_SHARE_PARAM_ISR = "isRight";
    private static final String ACTION_QTYPE = "qType";
    private static final String ACTION_IDDIFFICULTY = "difficulty";
    private static final String ACTION_SHARE_PARAM_DURATION = "duration";
    private static final String ACTION_SHARE_PARAM_COLLECTED = "collected";
    private static final String ACTION_SHARE_PARAM_FAVID = "favId";

    public GetUserAnswerWebAction() {
    }

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback callback) {
        try {
            if (activity instanceof PaperDetailActivity && params.has(ACTION_SHARE_PARAM_TID)) {
                Log.v("params", params.toString());
                String tidValue = params.getString(ACTION_SHARE_PARAM_TID);
                //根据 tid 的值 获取当前的对应值,否则不设定
                PaperAnswer answer = ((PaperDetailActivity) activity).findAnswer(tidValue);
                //也有可能只有收藏没有答题
                if (callback != null) {
                    // An answer with an empty choice but collected 1 still takes this full branch,
                    // so a favourited question the user never answered keeps its favId.
                    if (answer != null && (!TextUtils.isEmpty(answer.choice) || answer.collected != 0)) {
                        JSONObject result = new JSONObject();
                        //这里的不需要鉴别选择题还是问答题
                        //只需要传 answer 给它即可
                        //把值都设置进入
                        result.put("tid", answer.tid);
                        result.put("choice", answer.choice);
                        result.put("rightAnswer", answer.rightAnswer);
                        result.put("isRight", answer.isRight);
                        result.put("duration", answer.duration);
                        //传入收藏结果
                        result.put("collected", answer.collected);
                        result.put("favId", answer.favId);
                        result.put("cuid", StringUtils.encode(BaseApplication.getCuid()));
                        result.put("isLookup", ((PaperDetailActivity) activity).isLookupMode() ? "1" : "0");
                        // sdkint is "0" when the device API level is above 10, and "1" on API 10
                        // or lower.
                        result.put("sdkint", Build.VERSION.SDK_INT > 10 ? "0" : "1");
                        callback.call(result);
                    }else {
                        // Reached when no answer was found, or when the answer has neither a
                        // choice nor a favourite. tid and isRight are added only when an answer
                        // object exists.
                        JSONObject result = new JSONObject();
                        if (answer != null) {
                            result.put("tid", answer.tid);
                            result.put("isRight", answer.isRight);
                        }
                        result.put("isLookup", ((PaperDetailActivity) activity).isLookupMode() ? "1" : "0");
                        result.put("collected", 0); // 表示未收藏
                        result.put("favId", "");
                        result.put("cuid", StringUtils.encode(BaseApplication.getCuid()));
                        result.put("sdkint", Build.VERSION.SDK_INT > 10 ? "0" : "1");
                        callback.call(result);
                    }
                }
            }
        } catch (Exception e) {
            // Catches JSONException from put as well as any exception thrown during the lookup; in
            // that case the script gets no reply.
            e.printStackTrace();
        }
    }
}
