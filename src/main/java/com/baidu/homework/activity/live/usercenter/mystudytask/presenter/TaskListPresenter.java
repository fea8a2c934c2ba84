/*
 * Fetches the remaining-task list from the network, fills task and tag lists owned by the caller,
 * and tells the view which state to show. loadTasks keeps the latest response in taskResponse, so
 * filterTasks can narrow the same data to a tag later without another request. On success it
 * filters by the view's selected tag, and falls back to all tasks and tag 0 when that tag matches
 * nothing. On failure it shows a toast and switches the view to an error state or a no-network
 * state, depending on connectivity.
 */
package com.baidu.homework.activity.live.usercenter.mystudytask.presenter;

import android.app.Activity;

import com.baidu.homework.activity.live.usercenter.mystudytask.view.MyStudyTaskView;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Remaintasklist;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.homework.lib_lessondetail.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TaskListPresenter {

    MyStudyTaskView view;
    Remaintasklist taskResponse;
    /**
     * A weak reference means a pending request does not keep the Activity alive. If the Activity
     * is already gone, loadTasks sends nothing.
     */
    private WeakReference<Activity> activityRef;

    public TaskListPresenter(MyStudyTaskView view, Activity activity) {
        this.view = view;
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Both lists are cleared and refilled in place, so any adapter that holds the same list
     * objects sees the new contents.
     */
    public void loadTasks(final List<Remaintasklist.TaskListItem> taskList , final List<Remaintasklist.TagListItem> tagList){
        final Activity activity = activityRef.get();
        if (activity != null) {
            // The start time is taken before the request so that the error log can report how long
            // the request took.
            final long startTime = TimeUtils.currentTimeMillis();
            final Remaintasklist.Input input = Remaintasklist.Input.buildInput();
            NetRequestHelper.request(activity, input, new NetResponseListener<Remaintasklist>() {
                @Override
                public void onResponse(Remaintasklist response) {
                    if (view != null) {
                        // A null response, a null task list and an empty task list all lead to the
                        // empty view. In each case taskResponse and both passed lists are left
                        // unchanged.
                        if (response==null||response.taskList==null||response.taskList.size()==0){
                            view.onViewTypeChanged(SwitchListViewUtil.ViewType.EMPTY_VIEW);
                        }else {
                            LiveLogger.log("" + response.taskList + " , " + response.tagList);
                            // The response must be stored before filterTasks runs, because
                            // filterTasks reads taskResponse.
                            taskResponse = response;
                            taskList.clear();
                            int type=view.getSelectedTag();
                            List<Remaintasklist.TaskListItem> list=filterTasks(type);
                            // Suppose tag 2 is selected but every task has type 1. The filter then
                            // returns nothing, so the full list is used and the view's tag is
                            // reset to 0.
                            if(list.size()==0)
                            {
                                LiveLogger.log("study " +
                                        "该标签筛选数据为0, 标签不存在，显示‘全部’....");
                                list = taskResponse.taskList;
                                view.setSelectedTag(0);
                            }
                            taskList.addAll(list);
                            LiveLogger.logFormat(type+"");
                            tagList.clear();
                            // Tags are replaced only after the task list has been filled.
                            tagList.addAll(response.tagList);

                            // Data is handed to the view before it switches to the main view, so
                            // that view never shows stale lists.
                            view.onTaskListLoaded(response);
                            view.onViewTypeChanged(SwitchListViewUtil.ViewType.MAIN_VIEW);
                        }

                    }
                }

            }, new NetErrorListener() {
                @Override
                public void onErrorResponse(NetError errMsg) {
                    LiveStatLogger.logNetError(input.toString(), errMsg, startTime);
                    if (view != null) {
                        LiveLogger.log("" + errMsg.toString());
                        // The connectivity check decides both the toast text and which error view
                        // is shown.
                        if (NetworkUtils.isNetworkConnected()) {
                            DialogHelper.showToastResource(activity, R.string.common_network_error, false);
                            view.onViewTypeChanged(SwitchListViewUtil.ViewType.ERROR_VIEW);
                        } else {
                            DialogHelper.showToastResource(activity, R.string.common_no_network, false);
                            view.onViewTypeChanged(SwitchListViewUtil.ViewType.NO_NETWORK_VIEW);
                        }
                    }
                }
            });
        }
    }

    // A type of 0 returns all stored tasks; any other type keeps only tasks of that type.
    public List<Remaintasklist.TaskListItem> filterTasks(int type) {
        List<Remaintasklist.TaskListItem> list = null;
        // Before any successful load, a new empty list is returned.
        if (taskResponse == null) {
            list = new ArrayList<>();
            LiveLogger.log("");
            return list;
        }

        list = taskResponse.taskList;
        // loadTasks never stores a response with a null task list, but a direct caller can still
        // get null back here.
        if (list == null) {
            LiveLogger.log("study 存储列表数据为null.....");
            return list;
        }

        // The tag value is compared directly with taskType; type 2 keeps only the items whose
        // taskType is 2, in their original order.
        if (type != 0) {
            List<Remaintasklist.TaskListItem> filteredList = new ArrayList<>();
            for (Remaintasklist.TaskListItem tli : list) {
                if (tli.taskType == type) {
                    filteredList.add(tli);
                }
            }
            LiveLogger.log("" + type + "" + filteredList.size());
            return filteredList;
        }

        // For type 0 the response's own list is returned, not a copy. Changing the returned list
        // therefore changes taskResponse.
        return list;
    }
}
