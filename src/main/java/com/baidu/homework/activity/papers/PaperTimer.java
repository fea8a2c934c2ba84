/*
 * Drives the elapsed-time label and the post-submission navigation of a paper detail screen. It
 * reads timing fields and the info view from the activity through a weak reference. The methods
 * that touch the activity first check that it is still reachable and otherwise do nothing.
 * formatTime turns the computed milliseconds into a minutes:seconds string using reusable buffers.
 */
package com.baidu.homework.activity.papers;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.net.model.v1.EvaluationSubmit;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

public class PaperTimer {
    /**
     * Weak, so the timer does not keep a finished activity reachable.
     */
    protected WeakReference<PaperDetailActivity> activityRef;

    private StringBuilder builder;
    private Formatter formatter;

    public PaperTimer(PaperDetailActivity activity){
        this.activityRef =new WeakReference<PaperDetailActivity>(activity);
    }

    protected void onStart() {
    }

    protected void onStop() {
    }

    protected void updateCountdown(){
        PaperDetailActivity activity=activityRef.get();
        // Only updates while the info view exists and is visible.
        if(activity != null && activity.pageInfoView !=null && activity.pageInfoView.getVisibility()==View.VISIBLE) {
            // elapsedRealtime keeps counting when the wall clock is changed, so the shown time
            // stays steady. The figure is time since resumeTime plus elapsedTotal.
            int left=((int)(SystemClock.elapsedRealtime()+ activity.elapsedTotal - activity.resumeTime))%(60*1000000);
            // Worked example: elapsedRealtime 500000, resumeTime 440000 and elapsedTotal 65000
            // give 125000 ms, shown as 02:05. The modulus wraps the figure every 60,000 seconds.
            activity.pageInfoView.setText(formatTime(left));
        }
    }

    protected void handleSubmitResult(boolean autosubmit,boolean result,EvaluationSubmit data){
        if(data==null){
            return;
        }
        PaperDetailActivity activity=activityRef.get();
        // Opens the result page only for automatic submissions that returned a URL; request code 2
        // marks this launch in the activity's result handling.
        if(activity != null && autosubmit && !TextUtils.isEmpty(data.resultUrl)){
            Intent intent = WebActivity.createIntent(activity, data.resultUrl);
            activity.startActivityForResult(intent, 2);
        }
    }

    protected String formatTime(int miliSecond) {
        int totalSecond = miliSecond / 1000;
        int second = totalSecond % 60;
        int minute = totalSecond / 60;

        // Builder and formatter are created lazily once and reused on every tick.
        if (null == builder) {
            builder = new StringBuilder();
        }
        if (null == formatter) {
            formatter = new Formatter(builder, Locale.getDefault());
        }

        // The formatter appends into builder, so it must be cleared first or each call would
        // return all earlier strings as well.
        builder.setLength(0);
        String str = formatter.format("%d:%02d", minute, second).toString();
        // Pads single-digit minutes, so 4:05 becomes 04:05; from 100 minutes on, the string is
        // longer and is left as is.
        if (str.length() == 4) {
            str = "0" + str;
        }

        return str;
    }
}
