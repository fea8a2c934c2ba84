/*
 * Lists one teacher's courses of a given course type, ten per page. Launch values arrive as intent
 * extras written by createIntent or by the router, and parseIntent copies them into fields before
 * initViews uses them for the title, the adapter and the list. loadData(false) fetches the first
 * page at creation, and the list's refresh callback calls loadData again to append further pages,
 * sharing the offset field. For course type 2, each successful load starts a once-a-second adapter
 * redraw on the base activity's handler, and onDestroy cancels it.
 */
package com.baidu.homework.activity.live.teacher;

import com.baidu.homework.common.net.model.v1.Courselistv1$Input;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.activity.live.main.card.CommonClassAdapter;
import com.baidu.homework.activity.live.main.card.commonClass.CommonClassData;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Courselistv1;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.OnRefreshListener;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.baidu.homework.livecommon.widget.ListStateViewManager;
import com.homework.lib_lessondetail.R;

import java.util.List;

@Route(path = "/basework/live/teacherClassList")
public class TeacherCourseListActivity extends LiveBaseActivity {
    CommonClassAdapter adapter;

    @Autowired(name = "teacherName")
    String teacherName="";
    @Autowired(name = "lastfrom")
    String lastFrom="";
    @Autowired(name = "from")
    String sourceFrom="";

    @Autowired(name = "teacherId")
    long teacherId;
    @Autowired(name = "courseType")
    int courseType;

    DialogHelper loadingDialog;
    ListPullView listView;
    /**
     * Start index of the last requested page, reset to 0 or advanced by 10 in loadData.
     */
    private int offset = 0;
    // Redraws the list every second while it is scheduled.
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Dropping any pending post first collapses duplicates. scheduleRefresh posts again
            // after every page load, and this leaves exactly one scheduled run.
            mainHandler.removeCallbacks(refreshTask);
            adapter.notifyDataSetChanged();
            mainHandler.postDelayed(refreshTask, 1000);
        }
    };

    /**
     * Starts the one-second redraw on the base activity's main-thread handler.
     */
    void scheduleRefresh() {
        // If the base activity's handler is null, nothing is scheduled and the list redraws only
        // when data changes.
        if (mainHandler != null) {
            mainHandler.postDelayed(refreshTask, 1000);
        }
    }

    /**
     * Writes the same keys that parseIntent and the router injector read; loagFrom goes under
     * "lastfrom" and from under "from".
     */
    public static Intent createIntent(Context context, long tid, String teacherName, int courseType, String from, String loagFrom) {
        Intent intent = new Intent(context, TeacherCourseListActivity.class);
        intent.putExtra("teacherId", tid);
        intent.putExtra("teacherName", teacherName);
        intent.putExtra("courseType", courseType);
        intent.putExtra("from", from);
        intent.putExtra("lastfrom", loagFrom);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_course_list);
        // parseIntent must come first, because initViews builds the title from teacherName and
        // courseType and hands sourceFrom and lastFrom to the adapter.
        parseIntent();
        initViews();
        loadData(false);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        } else {
            // These reads overwrite any router-injected values. Missing extras fall back to
            // teacherId 0, courseType -1 and empty strings, so the three string fields are never
            // null afterwards.
            teacherId = intent.getLongExtra("teacherId", 0);
            courseType = intent.getIntExtra("courseType", -1);
            teacherName = intent.getStringExtra("teacherName") == null ? "" : intent.getStringExtra("teacherName");
            lastFrom = intent.getStringExtra("lastfrom") == null ? "" : intent.getStringExtra("lastfrom");
            sourceFrom = intent.getStringExtra("from") == null ? "" : intent.getStringExtra("from");
        }
    }

    private void initViews() {
        loadingDialog = new DialogHelper();
        loadingDialog.setAllowCancel(false);
        // courseType 2 picks one title suffix, and every other value, including the default -1,
        // picks the other.
        setTitleBarText(teacherName + (courseType == 2 ? "的长期班课" : "的专题课"));
        listView = (ListPullView) findViewById(R.id.live_main_list);
        listView.setPullRefreshEnabled(false);
        listView.getListView().setVerticalScrollBarEnabled(false);
        listView.getListView().setFadingEdgeLength(0);
        listView.getListView().setDividerHeight(0);
        listView.getListView().setDivider(null);
        listView.setPageSize(10);
        // The state views show the empty-list text when a load leaves the adapter with no items.
        ListStateViewManager stateViewManager = new ListStateViewManager(this, listView);
        stateViewManager.setCustomEmptyText(this.getString(R.string.live_main_empty));
        stateViewManager.setEmptyText(this.getString(R.string.live_main_empty));
        stateViewManager.setupStateViews();
        adapter = new CommonClassAdapter(this, sourceFrom, lastFrom);
        listView.getListView().setAdapter(adapter);


        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(boolean isRefresh) {
                loadData(isRefresh);
            }
        });
    }

    /**
     * When isRefresh is true, offset advances by 10 and the page is appended; when it is false,
     * offset returns to 0 and the data is replaced. For example, the creation load and one refresh
     * callback with true request offsets 0 and 10.
     */
    void loadData(final boolean isRefresh) {
        if (isRefresh) {
            offset += 10;
        } else {
            offset = 0;
        }
        final long startTime = TimeUtils.currentTimeMillis();
        // Only offset, the count 10, courseType, teacherId and sourceFrom vary between calls; the
        // other arguments are fixed. The input is built once so the error log records exactly the
        // request that failed.
        final Courselistv1$Input input = Courselistv1$Input.buildInput(offset, 10, -1, -1, -1, courseType, -1, 1, teacherId, sourceFrom, 0, 0);
        NetRequestHelper.request(this, input,
                new NetResponseListener<Courselistv1>() {
                    @Override
                    public void onResponse(Courselistv1 response) {
                        loadingDialog.dismissWaiting();
                        // The raw response is converted into CommonClassData items before it
                        // reaches the adapter.
                        List<CommonClassData> mData = CommonClassData.convertListFromIndexV1(response);
                        if (isRefresh) {
                            adapter.appendData(mData);
                        } else {
                            adapter.setData(mData);
                        }
                        adapter.notifyDataSetChanged();
                        // Only course type 2 lists start the one-second redraw; other types are
                        // drawn once per load.
                        if(courseType == 2) {
                            scheduleRefresh();
                        }
                        // The last flag comes from the response's hasMore == 1 and tells the list
                        // whether another page can be requested.
                        listView.refresh(adapter.getCount() == 0, false, response.hasMore == 1);
                    }
                }, new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        LiveStatLogger.logNetError(input.toString(), error, startTime);
                        loadingDialog.dismissWaiting();
                        // Items already shown are kept, and the list is told that the load failed
                        // and that no more pages are available.
                        listView.refresh(adapter.getCount() == 0, true, false);
                        DialogHelper.showToastResource(TeacherCourseListActivity.this, R.string.common_network_error, false);
                    }
                }
        );

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending run stops refreshTask from reposting itself, which it otherwise
        // keeps doing every second after the activity is gone.
        if (mainHandler != null) {
            mainHandler.removeCallbacks(refreshTask);
        }
    }
}
