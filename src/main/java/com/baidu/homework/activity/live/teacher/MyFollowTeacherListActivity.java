/*
 * Shows the signed-in user's followed teachers as a list paged 10 at a time, and opens a teacher's
 * detail screen on tap. onCreate reads the launch flag and builds the views. If no one is signed
 * in, initViews starts a login for result 1201, and onActivityResult then either loads the first
 * page or closes the screen. onResume reloads the first page whenever the user is signed in, and
 * the list's load-more callback calls loadTeachers to append. All loads share the offset field,
 * and each response replaces or appends adapter items before telling the list whether more pages
 * exist.
 */
package com.baidu.homework.activity.live.teacher;

import com.baidu.homework.common.net.model.v1.Attentionlist$Input;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Attentionlist;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.OnRefreshListener;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.helper.LiveFileHelper;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.baidu.homework.livecommon.web.UrlEncryptor;

public class MyFollowTeacherListActivity extends TitleActivity {
    ListPullView listView;
    DialogHelper loadingDialog;
    /**
     * This is 1 when the screen is started through createUserIntent and 0 otherwise. It decides
     * whether the footer link is added and which detail intent a tap uses.
     */
    int inputFrom;
    /**
     * Start index of the most recently requested page; loadTeachers resets it to 0 or advances it
     * by 10.
     */
    int offset = 0;
    TeacherListAdapter adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, MyFollowTeacherListActivity.class);
    }

    /**
     * Marks the launch with INPUT_FROM 1, which onCreate reads into inputFrom.
     */
    public static Intent createUserIntent(Context context) {
        Intent intent = createIntent(context);
        intent.putExtra("INPUT_FROM", 1);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow_teacher_list);
        inputFrom = getIntent().getIntExtra("INPUT_FROM", 0);
        initViews();
        StatManager.trackEvent("LIVE_SHOW_MY_FOLLOW_TEACHER_LIST");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(LoginManager.getInstance().isLoggedIn()) {
            // This runs on every resume, right after onCreate too, so the list is reloaded from
            // offset 0 each time the screen comes back.
            loadTeachers(false);
        }
    }

    private void initViews() {
        loadingDialog = new DialogHelper();
        loadingDialog.setAllowCancel(false);
        setTitleText("我关注的老师");
        listView = (ListPullView) findViewById(R.id.teacher_simple_list);
        listView.setPullRefreshEnabled(false);
        listView.getListView().setVerticalScrollBarEnabled(false);
        listView.getListView().setFadingEdgeLength(0);
        listView.getListView().setDividerHeight(0);
        listView.getListView().setDivider(null);
        // Page size 10 must match the offset step and the count passed to buildInput in
        // loadTeachers.
        listView.setPageSize(10);
        adapter = new TeacherListAdapter(this,R.layout.live_teacher_simple_list_item);
        listView.getListView().setAdapter(adapter);
        listView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer, added only when inputFrom is 1, sits after the last item at position
                // getCount(), so this check ignores taps on it.
                if(position <adapter.getCount()) {
                    // A teacher with a detail URL opens it as an encrypted web page; otherwise the
                    // native detail screen opens with the teacher's uid and name.
                    if(!StringUtils.isEmpty(adapter.getItems().get(position).teacherDetailUrl)) {
                    LiveFileHelper.openWebUrl(MyFollowTeacherListActivity.this, UrlEncryptor.encrypt(adapter.getItems().get(position).teacherDetailUrl));
                    } else {
                        if( inputFrom == 1) {
                            startActivity(TeacherDetailActivity.createUserIntent(MyFollowTeacherListActivity.this,adapter.getTeacher(position).teacherUid,adapter.getTeacher(position).teacherName));
                        } else {
                            startActivity(TeacherDetailActivity.createIntent(MyFollowTeacherListActivity.this,adapter.getTeacher(position).teacherUid,adapter.getTeacher(position).teacherName));
                        }
                    }
                }
            }
        });


        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(boolean isRefresh) {
                loadTeachers(isRefresh);
            }
        });

        if(inputFrom == 1) {
            View listFooter = View.inflate(this, R.layout.live_teacher_follow_list_footer_layout,null);
            listFooter.findViewById(R.id.bt_to_teacher).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(IndexActivity.createFindIntent(MyFollowTeacherListActivity.this));
                    StatManager.trackEvent("LIVE_FOLLOW_TEACHER_TO_MAIN");
                }
            });
            listView.addFooterView(listFooter);
        }

        if(!LoginManager.getInstance().isLoggedIn()) {
            // Request code 1201 is matched in onActivityResult, which loads the list after a
            // successful login or finishes the screen.
            LoginManager.getInstance().startPassportForResult(this,1201);
        }

    }

    /**
     * When loadMore is true, offset moves forward by 10 and the page is appended; when it is
     * false, offset resets to 0 and the items are replaced. For example, a first load followed by
     * two load-more calls requests offsets 0, 10 and 20.
     */
    void loadTeachers(boolean loadMore) {
        if(loadMore) {
            offset += 10;
        } else {
            offset = 0;
        }
        final long startTime = TimeUtils.currentTimeMillis();
        NetRequestHelper.request(this, Attentionlist$Input
                        .buildInput(offset, 10), new NetResponseListener<Attentionlist>() {
                    @Override
                    public void onResponse(Attentionlist response) {
                        loadingDialog.dismissWaiting();
                        if (loadMore) {
                            adapter.addItems(response.teacherList);
                        } else {
                            adapter.setItems(response.teacherList);
                        }
                        adapter.notifyDataSetChanged();
                        // The middle flag is false here and true in the error handler. The last
                        // flag is hasMore == 1 from the response.
                        listView.refresh(adapter.getCount() == 0, false, response.hasMore==1);
                    }
                }, new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        // The logged input is rebuilt from offset as it stands when the error
                        // arrives.
                        LiveStatLogger.logNetError(Attentionlist$Input.buildInput(offset, 10).toString(),error,startTime);
                        loadingDialog.dismissWaiting();
                        // Items already shown stay in the adapter, and the list is told that the
                        // load failed and that no further page is available.
                        listView.refresh(adapter.getCount() == 0, true, false);
                        DialogHelper.showToastResource(MyFollowTeacherListActivity.this, R.string.network_error, false);
                    }
                }
        );
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1201) {
            if (LoginManager.getInstance().isLoggedIn()) {
                // After a successful login the first page loads; otherwise the screen closes.
                loadTeachers(false);
            }else {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
