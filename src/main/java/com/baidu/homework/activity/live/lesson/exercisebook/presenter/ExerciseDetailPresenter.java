/*
 * Serves the wrong-question detail screen with two operations: deleting one note on the server and
 * rewriting every detail bean's page url with paging parameters. deleteNote wraps the note id in a
 * JSON array and, on success, asks the view to remove the page at the position given by the
 * caller. Failures are logged with elapsed time and shown as a toast. buildDetailUrls mutates the
 * beans in place, and the detail activity runs it again after each removal. That is why it first
 * cuts off parameters added by an earlier pass.
 */
package com.baidu.homework.activity.live.lesson.exercisebook.presenter;

import android.app.Activity;

import com.baidu.homework.activity.live.lesson.exercisebook.view.ExerciseDetailView;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Exercisenotedelete;
import com.baidu.homework.common.net.model.v1.SubjectDetailBean;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.baidu.homework.livecommon.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import com.baidu.homework.common.net.model.v1.Exercisenotedelete$Input;

public class ExerciseDetailPresenter {

    /**
     * Held weakly so an in-flight delete does not keep the Activity alive after it closes.
     */
    private WeakReference<Activity> activityRef;
    ExerciseDetailView view;

    public ExerciseDetailPresenter(Activity activity, ExerciseDetailView view) {
        activityRef = new WeakReference<Activity>(activity);
        this.view = view;
    }

    /**
     * position is captured when the request starts and handed back unchanged in the success
     * callback. Without a live Activity nothing is sent.
     */
    public void deleteNote(final int noteId, final int position) {
        final Activity activity = activityRef.get();
        if (activity != null) {
            // A single id is sent as a one-element array, so noteId 42 becomes "[42]".
            JSONArray arr = new JSONArray();
            arr.put(noteId);
            final long startTime = TimeUtils.getCurrentTime();
            final Exercisenotedelete$Input input = Exercisenotedelete$Input.buildInput(0, null, arr.toString(), 0);
            NetRequestHelper.request(activity, input, new NetResponseListener<Exercisenotedelete>() {
                @Override
                public void onResponse(Exercisenotedelete response) {
                    // The response body is not examined; any successful response counts as a
                    // completed delete.
                    if (view != null) {
                        view.removeItem(position);
                    }
                }
            }, new NetErrorListener() {
                @Override
                public void onErrorResponse(NetError error) {
                    LiveStatLogger.logNetError(input.toString(), error, startTime);
                    if (view != null) {
                        // Only a toast is shown; the page stays in place and the list is not
                        // touched.
                        ToastUtil.show("网络错误，稍后再试哦");
                    }
                }
            });
        }
    }

    /**
     * A null or empty list is a no-op. Example: three beans, courseId 7, and a bean url
     * "/a?x=1&total=3&position=2&courseId=7". Everything from the first & is cut, leaving
     * "/a?x=1". The app name is prefixed if absent, and "&total=3&position=2&courseId=7" is
     * appended.
     */
    public void buildDetailUrls(ArrayList<SubjectDetailBean> details, int courseId) {
        if (details == null || details.size() == 0) {
            return;
        }
        int totalCount = details.size();
        // Positions are 1-based, so the bean at index 0 gets position=1 and the last gets
        // position=total.
        for (int position = 1; position <= totalCount; ++position) {
            SubjectDetailBean bean = details.get(position - 1);
            // drop query parameters appended by a previous call before adding the paging ones
            if (bean.url.contains("&")) {
                int index = bean.url.indexOf("&");
                String partPath = bean.url.substring(0, index);
                bean.url = partPath;
            }
            // Prefixing only when the app name is absent keeps repeated passes from stacking it
            // twice.
            if (!bean.url.contains(LiveCommon.getAppName())) {
                bean.url = LiveCommon.getAppName() + bean.url;
            }
            bean.url = bean.url
                    + "&total="
                    + totalCount
                    + "&position="
                    + position
                    + "&courseId="
                    + courseId;
        }
    }

}
