package com.baidu.homework.activity.live.question;

import android.view.View;

import com.baidu.homework.common.net.ErrorListener;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.Coursedayigetquestionlist;
import com.baidu.homework.common.net.model.v1.Coursedayigetquestionlist$Input;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;

class LiveQuestionFragment$6 extends ErrorListener {
    final LiveQuestionFragment fragment;
    final Coursedayigetquestionlist$Input input;
    final long requestTime;

    LiveQuestionFragment$6(LiveQuestionFragment fragment, Coursedayigetquestionlist$Input input, long requestTime) {
        this.fragment = fragment;
        this.input = input;
        this.requestTime = requestTime;
    }

    @Override
    public void onErrorResponse(NetError error) {
        // Logs the failed input together with the time the request started.
        LiveStatLogger.logNetError(input.toString(), error, requestTime);
        // Any error hides the ask button and its frame, whatever an earlier response showed.
        fragment.askButton.setVisibility(View.GONE);
        fragment.askLayout.setVisibility(View.GONE);
        if (fragment.listView != null && fragment.adapter != null) {
            // Unlike the success path, the second argument is true and the more-pages flag is
            // always false.
            fragment.listView.refresh(fragment.adapter.getCount() == 0, true, false);
        }
    }
}
