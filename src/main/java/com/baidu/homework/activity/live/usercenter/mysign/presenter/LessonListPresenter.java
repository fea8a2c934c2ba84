/*
 * Loads one page of signed lesson entries for an activity and passes the outcome to a
 * SignListListener. The caller owns the backing list: loadLessonList fills it in place on success
 * and then hands the reply to the listener. An empty or missing reply, or a failed request, only
 * switches the listener to an empty, error or no-network view. The activity is held weakly, so a
 * call made after it is gone does nothing.
 */
package com.baidu.homework.activity.live.usercenter.mysign.presenter;

import android.app.Activity;

import com.baidu.homework.activity.live.usercenter.mysign.view.SignListListener;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Lessonvideosignlist;
import com.baidu.homework.common.net.model.v1.Lessonvideosignlist$Input;
import com.baidu.homework.common.net.model.v1.Lessonvideosignlist$LessonlistItem;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.homework.lib_lessondetail.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class LessonListPresenter {

    /**
     * Held weakly so the presenter does not keep a finished activity reachable; each load reads it
     * once and stops if it has been cleared.
     */
    private WeakReference<Activity> activityRef;
    SignListListener view;

    public LessonListPresenter(Activity activity, SignListListener view) {
        activityRef = new WeakReference<>(activity);
        this.view = view;
    }

    /**
     * The list changes only on a non-empty reply, and then its old contents are fully replaced, so
     * after an empty or failed load the caller keeps what it had before.
     */
    public void loadLessonList(int pageId,final List<Lessonvideosignlist$LessonlistItem> list) {
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // Captured before the request is sent and passed, with the request input, to the error
        // logger if the call fails.
        final long startTime = TimeUtils.getCurrentTime();
        final Lessonvideosignlist$Input input = Lessonvideosignlist$Input.buildInput(pageId);
        NetRequestHelper.request(activity, input, new NetResponseListener<Lessonvideosignlist>() {
                    @Override
                    public void onResponse(Lessonvideosignlist response) {
                        if (view != null) {
                            // A null reply and a reply with no lessons are treated alike, as an
                            // empty result, and the list is left untouched.
                            if (response == null || response.lessonlist.size() == 0) {
                                view.switchViewType(SwitchListViewUtil.ViewType.EMPTY_VIEW);
                            } else {
                                list.clear();
                                list.addAll(response.lessonlist);
                                view.onSignListLoaded(response);
                            }
                        }
                    }
                }, new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        LiveStatLogger.logNetError(input.toString(), error, startTime);
                        if (view != null) {
                            // Connectivity picks both the toast and the view type: with a
                            // connection the failure shows as a general network error, without one
                            // as the no-network state.
                            if (NetworkUtils.isNetworkConnected()) {
                                DialogHelper.showToastResource(activity, R.string.common_network_error, false);
                                view.switchViewType(SwitchListViewUtil.ViewType.ERROR_VIEW);
                            } else {
                                DialogHelper.showToastResource(activity, R.string.common_no_network, false);
                                view.switchViewType(SwitchListViewUtil.ViewType.NO_NETWORK_VIEW);
                            }
                        }
                    }
                }
        );

    }
}
