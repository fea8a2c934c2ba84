/*
 * Opens a feedback SDK page chosen by the type param, passing the page's feedback and FAQ channel
 * ids as extras and logging a statistic.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.ufosdk.FeedbackPages;

import org.json.JSONObject;

public class ShowUfoAction extends WebAction{

    @Override
    public void onAction(Activity activity, JSONObject params,
                         JsCallback callback) {
        int feedback_channel = params.optInt("feedbackChannel");
        int faq_channel = params.optInt("faqChannel");
        int ufoType = params.optInt("type");

        // Both channel ids are required; a missing key reads as 0 and cancels the action.
        if(feedback_channel == 0 || faq_channel == 0){
        	return;
        }
        
        Intent intent = null;
        // Type 1 opens the FAQ and type 2 the input page. Type 0 or any other value, including a
        // missing type, opens the feedback list.
        switch(ufoType){
        case 0:
        	intent = FeedbackPages.getFeedbackListIntent(activity);
        	break;
        case 1:
        	intent = FeedbackPages.getFaqIntent(activity);
        	break;
        case 2:
        	intent = FeedbackPages.getFeedbackInputIntent(activity);
        	break;
        default:
        	intent = FeedbackPages.getFeedbackListIntent(activity);
        	break;
        }
        StatManager.onEvent("GO_TO_UFO", "f" , "web");
        intent.putExtra("feedback_channel", feedback_channel);
        intent.putExtra("faq_channel", faq_channel);
        activity.startActivity(intent);
    }

}
