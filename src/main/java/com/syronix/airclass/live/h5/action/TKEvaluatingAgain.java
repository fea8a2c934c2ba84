/*
 * Handles the page's request to score the previous recording again without recording anew. It
 * takes the path of the last recording from the shared VoiceEvaluator. With no path it answers at
 * once with an errCode 0 resultCallback. Otherwise it starts evaluation on that file with the text
 * and parameters from the request, and EvaluatingAgainCallback delivers the outcome through a
 * NATIVE_CALLBACK JsCallback on the same WebView.
 */
package com.syronix.airclass.live.h5.action;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.syronix.airclass.live.h5.voicebridge.VoiceEvaluator;

import org.json.JSONException;
import org.json.JSONObject;

public class TKEvaluatingAgain extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject data, JsCallback callback) throws JSONException {

        VoiceEvaluator voiceEvaluator = VoiceEvaluator.getInstance(activity);

        EvaluatingAgainCallback evaluatorCallback = new EvaluatingAgainCallback();
        JsCallback nativeCallback = new JsCallback("NATIVE_CALLBACK", callback.getWebView());
        evaluatorCallback.bind(nativeCallback, voiceEvaluator);
        //用上次的录音重新评测
        String localPath = voiceEvaluator.getLocalPath();
        // Also empty when the evaluator has no engine, because getLocalPath then returns an empty
        // string.
        if (TextUtils.isEmpty(localPath)) {
            JSONObject backJson = new JSONObject();
            backJson.put("action_type", "resultCallback");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("errCode", 0);
            jsonObject.put("errMsg", "没有上次录音的地址");
            backJson.put("data", jsonObject);
            nativeCallback.call(backJson.toString());
        } else {
            // A missing wordType reads as 0 and missing string parameters read as empty strings.
            int wordType = data.optInt("wordType");
            voiceEvaluator.startEvaluatingWithExtra(data.optString("evaluatingText", ""), wordType, data.optString("para", ""), data.optString("quest_ans", ""), data.optString("Im", ""), data.optString("key", ""), localPath, evaluatorCallback);
        }
    }
}
