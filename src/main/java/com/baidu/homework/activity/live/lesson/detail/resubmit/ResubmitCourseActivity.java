/*
 * Lists the courses available for resubmission for one course id. createIntent packs the
 * course_id, from and lastfrom extras, and onCreate reads them back, builds the pull-to-refresh
 * list and its adapter, then sends the request. Every pull-to-refresh sends the same request
 * again. On a response, the title goes to the title bar and the course list is converted through
 * JSON into the model the shared class adapter uses. Any pending request is cancelled in
 * onDestroy.
 */
package com.baidu.homework.activity.live.lesson.detail.resubmit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.volley.Request;
import com.baidu.homework.activity.live.main.card.CommonClassAdapter;
import com.baidu.homework.activity.live.main.card.commonClass.CommonClassData;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Courselistv1;
import com.baidu.homework.common.net.model.v1.Resubmitcourselist;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.OnRefreshListener;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.google.gson.Gson;
import com.homework.lib_lessondetail.R;

import java.util.List;

/**
 * 补交课程列表页面
 * 
 */
@Route(path = "/basework/live/resubmitcourse")
public class ResubmitCourseActivity extends LiveBaseActivity {

    @Autowired(name = "course_id")
    int courseId; //课程id

    @Autowired(name = "lastfrom")
    String lastFrom;

    private String from;

    public static Intent createIntent(Context context, int courseId, String from, String lastFrom) {
        Intent i = new Intent(context, ResubmitCourseActivity.class);
        i.putExtra("course_id", courseId);
        i.putExtra("from", from);
        i.putExtra("lastfrom", lastFrom);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_base_lesson_resubmit_course_activity);

        Intent intent = getIntent();
        if(intent != null) {
            // Overwrites the injected fields from the intent. courseId becomes 0 when the extra is
            // absent.
            courseId = intent.getIntExtra("course_id", 0);
            lastFrom = intent.getStringExtra("lastfrom");
            from = intent.getStringExtra("from");
        }
        // Must run after the extras are read, because the adapter is built with from and lastFrom.
        initListView();
        requestCourses();
    }

    ListPullView listView;
    CommonClassAdapter adapter;

    private void initListView() {
        listView = (ListPullView)findViewById(R.id.lpview_lesson_resubmit_course);
        adapter = new CommonClassAdapter(this, from, lastFrom);
        listView.getListView().setAdapter(adapter);
        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(boolean isAutoRefresh) {
                requestCourses();
            }
        });
        listView.setPageSize(Integer.MAX_VALUE);
    }


    private Request request;

    final void requestCourses() {
        // Only the most recent request is kept, so onDestroy can cancel only that one.
        request = NetRequestHelper.request(ResubmitCourseActivity.this,
                Resubmitcourselist.Input.buildInput(courseId),
                new NetResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        onCourseListLoaded((Resubmitcourselist) response);
                    }

                    public void onCourseListLoaded(Resubmitcourselist model) {
                        showCourses(model);
                        // showCourses has to fill the adapter before getCount is read. The first
                        // flag is true when the converted list came back empty.
                        listView.refresh(adapter.getCount() == 0, false, false);
                    }
                },
                new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                            // On failure the first two flags are passed as true, whereas success
                            // passes emptiness and false. A toast then reports the network error.
                            listView.refresh(true, true, false);
                            ToastUtil.showRes(R.string.common_network_error);
                    }
                });
    }

    private void showCourses(Resubmitcourselist model) {
        setTitleBarText(model.title);

        // The model is first reshaped to Courselistv1 so the existing index conversion can turn it
        // into adapter items.
        List<CommonClassData> classes = CommonClassData.convertListFromIndexV1(convertCourseList(model));

        adapter.setData(classes);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (request != null)
            request.cancel();
    }

    /**
     * Serialises the model to JSON and parses it back as Courselistv1 with Gson. Fields whose JSON
     * names match are carried over, and all others keep their defaults.
     */
    public Courselistv1 convertCourseList(Resubmitcourselist model) {
        Gson converter = new Gson();
        String json = converter.toJson(model);
        return converter.fromJson(json,Courselistv1.class);
    }
}
