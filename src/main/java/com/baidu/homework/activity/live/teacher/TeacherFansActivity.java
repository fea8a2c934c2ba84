/*
 * Shows a paged list of one teacher's fans. createIntent packs the teacher id and name, and
 * onCreate reads them back, builds the ListPullView with a FansListAdapter, then asks for the
 * first page. loadFans requests ten entries at a time by offset, then either replaces or appends
 * the adapter's items before telling the pull view whether more pages exist. The offset field is
 * the paging state shared across requests.
 */
package com.baidu.homework.activity.live.teacher;

import com.baidu.homework.common.net.model.v1.Fanslist$FansListItem;
import com.baidu.homework.common.net.model.v1.Fanslist$Input;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Fanslist;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.OnRefreshListener;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.homework.lib_lessondetail.R;

/**
 * 老师粉丝，页面
 */
public class TeacherFansActivity extends LiveBaseActivity {

    /**
     * Defaults to 0 when the intent lacks the extra; sent with every page request.
     */
    private long teacherId;

    private String teacherName = "";

    ListPullView pullView;

    /**
     * Start index of the latest page request; reset to 0 for a fresh load and stepped by 10 for
     * each further page.
     */
    private int offset = 0;

    FansListAdapter adapter;

    /**
     * The extras use the keys "teacherId" and "teacherName", which readIntentExtras reads back.
     */
    public static Intent createIntent(Context ctx, long teacherId, String teacherName) {
        Intent result = new Intent(ctx, TeacherFansActivity.class);
        result.putExtra("teacherId", teacherId);
        result.putExtra("teacherName", teacherName);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_course_list);
        // Must run before initView, which puts teacherName in the title, and before loadFans,
        // which sends teacherId.
        readIntentExtras();
        initView();
        loadFans(false);
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            teacherId = intent.getLongExtra("teacherId", 0);
            // A missing name becomes an empty string, so the title never reads "null".
            teacherName = intent.getStringExtra("teacherName") != null ? intent.getStringExtra("teacherName") : "";
        }
    }

    private void initView() {
        setTitleBarText(teacherName + "的粉丝列表");
        pullView = (ListPullView) findViewById(R.id.live_main_list);

        pullView.setCanPullDown(false);
        pullView.getListView().setVerticalScrollBarEnabled(false);
        pullView.getListView().setFadingEdgeLength(0);
        pullView.getListView().setDividerHeight(0);
        pullView.getListView().setDivider(null);

        // Matches the page size of 10 that loadFans asks for.
        pullView.setPageSize(10);
        adapter = new FansListAdapter(this, R.layout.live_fans_item_layout);
        pullView.getListView().setAdapter(adapter);
        pullView.getListView().setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Keeps getFansItem from being called for positions beyond the adapter's
                        // items.
                        if (position < adapter.getCount()) {
                            Fanslist$FansListItem listItem = adapter.getFansItem(position);
                        }
                    }
                });
        pullView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(boolean down) {
                loadFans(down);
            }
        });
    }

    void loadFans(final boolean isDown) {
        // Example: the first load sends offset 0, and two further pages send 10 and then 20.
        if (isDown) {
            offset += 10;
        } else {
            offset = 0;
        }
        final long startTime = TimeUtils.now();
        final Fanslist$Input input = Fanslist$Input.buildInput(teacherId, offset, 10);
        NetRequestHelper.request(this, input,
                new NetResponseListener() {
                    @Override
                    public void onResponse(Object target) {
                        Fanslist fanslist = (Fanslist) target;
                        // A further page is appended; a fresh load replaces whatever was shown.
                        if (isDown) {
                            adapter.addItems(fanslist.fansList);
                        } else {
                            adapter.setItems(fanslist.fansList);
                        }
                        adapter.notifyDataSetChanged();
                        // The first argument is true when nothing is listed, and the last is true
                        // only when the response's hasMore equals 1.
                        pullView.refresh(adapter.getCount() == 0, false, fanslist.hasMore == 1);
                    }
                }, new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        // The timestamp taken before the request and the input's string form go to
                        // the error log with the error.
                        LiveStatLogger.logNetError(input.toString(), error, startTime);
                        // Passes true in the second slot where the success path passes false, and
                        // reports no more pages.
                        pullView.refresh(adapter.getCount() == 0, true, false);
                        ToastUtil.showRes(R.string.common_network_error);
                    }
                });
    }
}
