/*
 * Passes a paper question's answer or favorite state from H5 to a PaperDetailActivity host. With
 * tid plus choice, rightAnswer and isRight, it builds a PaperAnswer and calls saveAnswer; with tid
 * alone it calls updateCollectState with collected and favId. Either path then answers the
 * callback with an empty object. A JSONException from a required field is printed, and the
 * callback is not called.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.papers.PaperAnswer;
import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeWebAction extends WebAction {
    /*0 ：没有收藏
    1 ：已经收藏*/
    private static final String ACTION_SHARE_PARAM_COLLECTED = "collected";

    private static final String ACTION_SHARE_PARAM_FAVID = "favId";
    private static final String ACTION_SHARE_PARAM_TID = "tid";

    // 用户的答案是对错
    private static final String ACTION_SHARE_PARAM_ISR = "isRight";
    // 用户的答案
    private static final String ACTION_SHARE_PARAM_BYU = "byUser";
    // 正确答案
    private static final String ACTION_SHARE_PARAM_RIG = "rightAnswer";
    // 选择的答案
    private static final String ACTION_SHARE_PARAM_CHO = "choice";
    // 花费时间
    private static final String ACTION_SHARE_PARAM_DURATION = "duration";

    @Override
    public void onAction(Activity activity, JSONObject args, JsCallback callback) {
        try {
            // Hosts other than PaperDetailActivity, or args without tid, are ignored silently and
            // get no callback.
            if (activity !=null && activity instanceof PaperDetailActivity && args.has(ACTION_SHARE_PARAM_TID))
            {
                String tid = args.getString(ACTION_SHARE_PARAM_TID);
                if (args.has(ACTION_SHARE_PARAM_CHO)
                        && args.has(ACTION_SHARE_PARAM_RIG)
                        && args.has(ACTION_SHARE_PARAM_ISR)) {


                    String choose = args.getString(ACTION_SHARE_PARAM_CHO);
                    String right = args.getString(ACTION_SHARE_PARAM_RIG);
                    String byuser = args.getString(ACTION_SHARE_PARAM_ISR);
                    // duration is read with getInt. When the three answer fields exist but
                    // duration is missing, getInt throws, and the catch skips both saving and the
                    // callback.
                    int duration = args.getInt(ACTION_SHARE_PARAM_DURATION);
                    // collected defaults to 0 and favId to an empty string when either is absent.
                    int collected = args.optInt(ACTION_SHARE_PARAM_COLLECTED, 0);
                    String favId = args.optString(ACTION_SHARE_PARAM_FAVID, "");
                    boolean isright = false;
                    if (args.has(ACTION_SHARE_PARAM_ISR)) {
                        String isr = args.getString(ACTION_SHARE_PARAM_ISR);
                        // Only the exact string "1" marks the answer correct; "0", "true" and ""
                        // all give false.
                        isright = "1".equals(isr);
                    }
                    PaperAnswer paperAnswer = new PaperAnswer(tid, choose, right, byuser, duration, isright, collected, favId);
                    ((PaperDetailActivity)activity).saveAnswer(paperAnswer);
                } else {
                    int collected = args.optInt(ACTION_SHARE_PARAM_COLLECTED, 0);
                    String favId = args.optString(ACTION_SHARE_PARAM_FAVID, "");
                    ((PaperDetailActivity)activity).updateCollectState(tid,collected, favId);
                }
                if (callback != null)
                {
                    callback.call(new JSONObject());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
