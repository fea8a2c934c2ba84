/*
 * Accepts the comment-reply request from the page and does nothing, sending no reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

/**
 * 评论回复
 */
public class CommentReplyAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback returnCallback) {
    }

}
