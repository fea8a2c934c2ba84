/*
 * Fetches the subject list for the exercise book screen and fills a list owned by the caller in
 * place, then tells the view which state to show. loadList does nothing unless the Activity is
 * still reachable through the weak reference. On success it replaces the list's contents with the
 * response items, each stamped with a page url, then asks the view for tabs and the main view. An
 * empty or missing list shows the empty view. A failed request is logged with its elapsed time,
 * toasted, and mapped to the error or no-network view depending on connectivity at that moment.
 */
package com.baidu.homework.activity.live.lesson.exercisebook.presenter;

import android.app.Activity;

import com.baidu.homework.activity.live.lesson.exercisebook.view.ExerciseBookView;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Getsubjectlist;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.homework.lib_lessondetail.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class ExerciseBookPresenter {

    /**
     * Held weakly so a pending request does not keep a closed Activity alive; every use checks
     * get() for null first.
     */
    private WeakReference<Activity> activityRef;
    ExerciseBookView view;

    public ExerciseBookPresenter(Activity activity, ExerciseBookView view) {
        activityRef = new WeakReference<Activity>(activity);
        this.view = view;
    }


    /**
     * The list is mutated, never replaced, so any holder of the same reference sees the new items;
     * the Activity passes the list its pager adapter reads. If the Activity is already gone, no
     * request is sent and no callback ever fires.
     */
    public void loadList(final List<Getsubjectlist.ListItem> list) {
        final Activity activity = activityRef.get();
        if (activity != null) {
            // Taken before the request so the error log can report how long the failed call took.
            final long startTime = TimeUtils.getCurrentTime();
            final Getsubjectlist.Input input = Getsubjectlist.Input.buildInput();
            NetRequestHelper.request(activity, input, new NetResponseListener<Getsubjectlist>() {

                @Override
                public void onResponse(Getsubjectlist response) {
                    // A null response changes no view state, so whatever state was shown before,
                    // such as loading, stays on screen.
                    if (view != null && response != null) {
                        if (response.list != null && response.list.size() != 0) {
                            // Clearing before addAll makes a reload replace the items rather than
                            // append a second copy of them.
                            list.clear();
                            list.addAll(buildUrls(response.list));
                            view.showTabs();
                            view.showState(SwitchListViewUtil.ViewType.MAIN_VIEW);
                        } else {
                            view.showState(SwitchListViewUtil.ViewType.EMPTY_VIEW);
                        }
                    }
                }


            }, new NetErrorListener() {
                @Override
                public void onErrorResponse(NetError error) {
                    LiveStatLogger.logNetError(input.toString(), error, startTime);
                    // Read again here because the Activity may have been destroyed while the
                    // request was in flight; toasts need a live one.
                    final Activity current = activityRef.get();
                    if (view != null && current != null) {
                        if (NetworkUtils.isNetworkConnected()) {
                            DialogHelper.showToastResource(current, R.string.common_network_error, false);
                            view.showState(SwitchListViewUtil.ViewType.ERROR_VIEW);
                        } else {
                            DialogHelper.showToastResource(current, R.string.common_no_network, false);
                            view.showState(SwitchListViewUtil.ViewType.NO_NETWORK_VIEW);
                        }
                    }
                }
            });
        }
    }


    /**
     * Writes each item's url in place and returns the same list object. For subjectId 3 the url
     * becomes the app name followed by "/course/exercise/exercisenoteindex?subject=3". An empty
     * list comes back unchanged.
     */
    final List<Getsubjectlist.ListItem> buildUrls(List<Getsubjectlist.ListItem> list) {
        for (Getsubjectlist.ListItem item : list) {
            StringBuilder sb = new StringBuilder();
            item.url = sb.append(LiveCommon.getAppName())
                    .append("/course/exercise/exercisenoteindex?subject=")
                    .append(item.subjectId)
                    .toString();
        }
        return list;
    }

}
