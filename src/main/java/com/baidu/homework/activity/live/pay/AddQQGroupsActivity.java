/*
 * Shows one row per purchased course, taken from a serialized pay-detail object passed in the
 * intent. A mode extra chooses QQ-group rows, course-page rows or the test mode. renderItems
 * builds the list for the chosen mode, and each row's click either opens the course page or starts
 * an intent built from the course's QQ key. In test mode, coming back to the screen refetches the
 * pay detail by order id and re-renders. Missing extras default to 0, which selects QQ mode.
 */
package com.baidu.homework.activity.live.pay;

import com.baidu.homework.common.net.model.v1.Coursetradepaydetail$CourseItem;
import com.baidu.homework.common.net.model.v1.Coursetradepaydetail$Input;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.activity.live.lesson.CourseDetailActivity;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Coursetradepaydetail;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.baidu.homework.routernative.LivePageJumper;

import java.util.ArrayList;
import java.util.List;

public class AddQQGroupsActivity extends TitleActivity {
    /**
     * Starts empty so renderItems can run with no intent data; it is replaced by the intent's
     * course list and by each reload response.
     */
    List<Coursetradepaydetail$CourseItem> courseItems = new ArrayList<>();
    private Coursetradepaydetail courseTradePayDetail;
    public int showQqOrTest = 0;
    /**
     * Counts onResume calls; the first one follows onCreate, so only counts above 1 mean the user
     * came back to this screen.
     */
    public int resumeCount = 0;
    public long orderId = 0;
    public long lessonId = 0;
    DialogHelper loadingDialog;

    private static String extraCourseTradePayDetailKey = "INPUT_COURSE_TRADE_PAYDETAIL";
    private static String extraLessonIdKey = "INPUT_LESSON_ID";


    public static Intent createIntent(Context context, Coursetradepaydetail courseTradePayDetail) {
        Intent intent = new Intent(context, AddQQGroupsActivity.class);
        intent.putExtra(extraCourseTradePayDetailKey, courseTradePayDetail);
        return intent;
    }

    /**
     * The overloads differ only in the fourth argument's type: an int picks this one and stores a
     * lesson id, while a long picks the next one and stores an order id. Only the order id is used
     * for reloads.
     */
    public static Intent createIntent(Context context, Coursetradepaydetail courseTradePayDetail, int showQqOrTest, int lessonId) {
        Intent intent = new Intent(context, AddQQGroupsActivity.class);
        intent.putExtra(extraCourseTradePayDetailKey, courseTradePayDetail);
        intent.putExtra("INPUT_SHOW_QQ_OR_TEST", showQqOrTest);
        intent.putExtra(extraLessonIdKey, lessonId);
        return intent;
    }

    public static Intent createIntent(Context context, Coursetradepaydetail courseTradePayDetail, int showQqOrTest, long orderId) {
        Intent intent = new Intent(context, AddQQGroupsActivity.class);
        intent.putExtra(extraCourseTradePayDetailKey, courseTradePayDetail);
        intent.putExtra("INPUT_SHOW_QQ_OR_TEST", showQqOrTest);
        intent.putExtra("INPUT_ORDER_ID", orderId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_qq_groups);
        Intent intent = getIntent();
        if (intent != null) {
            // courseItems is replaced only when the detail is present; otherwise it stays the
            // empty list and renderItems draws nothing.
            courseTradePayDetail = (Coursetradepaydetail) intent.getSerializableExtra(extraCourseTradePayDetailKey);
            if (courseTradePayDetail != null) {
                courseItems = courseTradePayDetail.course;
            }
            orderId = intent.getLongExtra("INPUT_ORDER_ID", 0);
            showQqOrTest = intent.getIntExtra("INPUT_SHOW_QQ_OR_TEST", 0);
            // Read with getIntExtra because the lesson-id overload stores an int.
            lessonId = intent.getIntExtra(extraLessonIdKey, 0);
        }
        // 0查看qq；1查看测试；2查看课程
        if (showQqOrTest == 0) {
            renderItems(PayChannelType.QQ);
            setRightText("");
        } else if (showQqOrTest == 1) {
            renderItems(PayChannelType.TEST);
            setRightText("");
        } else if (showQqOrTest == 2) {
            renderItems(PayChannelType.COURSE);
            setRightText("查看课程主页");
        }

        // Created after the first render, which needs no dialog; reloadData, reached only from
        // later resumes, uses it.
        loadingDialog = new DialogHelper();
    }

    void renderItems(PayChannelType type) {
        // A null or empty list returns before clearing, so any rows already drawn stay on screen.
        if (courseItems == null || courseItems.size() == 0) {
            return;
        }
        LinearLayout qqListLayout = (LinearLayout) findViewById(R.id.qq_groups_ll);
        // Cleared first so that a re-render after a reload replaces the old rows instead of
        // appending to them.
        qqListLayout.removeAllViews();

        List<Coursetradepaydetail$CourseItem> datas = null;
        if (type == PayChannelType.QQ || type == PayChannelType.COURSE) {
            datas = courseItems;
        } else {
            // Test mode iterates a fresh empty list, so after the clear no rows are added.
            datas = getEmptyCourseItems();
        }

        // Each item gets a thin divider above its row, and the last item also gets one below.
        // Three items give seven children: three dividers, three rows and one closing divider.
        for (final Coursetradepaydetail$CourseItem item : datas) {

            View teacherSplitView = new View(this);
            teacherSplitView.setBackgroundColor(Color.parseColor(""));
            LinearLayout.LayoutParams splitLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dpToPx(0.5f));
            qqListLayout.addView(teacherSplitView, splitLp);

            View actView = null;
            if (type == PayChannelType.QQ) {
                actView = createQqView(item.courseName, item.qqKey, "from_shopping_list", item.courseId,item.qq);
            } else if (type == PayChannelType.COURSE) {
                actView = createCourseView(item, lessonId);
            }
            qqListLayout.addView(actView);

            int size = datas.size();
            // The last item is recognised when its indexOf position equals size minus one.
            int index = datas.indexOf(item);
            if (index == size - 1) {
                View splitView = new View(this);
                splitView.setBackgroundColor(Color.parseColor(""));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        ScreenUtils.dpToPx(0.5f));
                qqListLayout.addView(splitView, lp);
            }
        }
    }

    private List<Coursetradepaydetail$CourseItem> getEmptyCourseItems() {
        return new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        // Reloads only in test mode and only when the user comes back to the screen, not on the
        // first resume after onCreate.
        if (resumeCount > 1 && showQqOrTest == 1) {
            reloadData();
        }
    }

    private void reloadData() {
        loadingDialog.showWaitingCancelable(this, "", false);
        // Fetches the pay detail by the order id from the intent. Both outcomes dismiss the
        // waiting dialog first, and a success replaces the list and redraws in test mode.
        NetRequestHelper.request(this, Coursetradepaydetail$Input.buildInput(orderId), new NetResponseListener<Coursetradepaydetail>() {
            @Override
            public void onResponse(Coursetradepaydetail response) {
                loadingDialog.dismissWaiting();
                courseItems = response.course;
                renderItems(PayChannelType.TEST);
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                loadingDialog.dismissWaiting();
                DialogHelper.showToastWithFlag(AddQQGroupsActivity.this, "", false);
            }
        });
    }

    // Builds a row that opens the course page.
    private View createCourseView(final Coursetradepaydetail$CourseItem item, long lessonId) {
        View actView = LayoutInflater.from(this).inflate(R.layout.item_add_qq, null);
        TextView nameView = (TextView) actView.findViewById(R.id.qq_item_tv_name);
        nameView.setText(item.courseName);
        TextView groupView = (TextView) actView.findViewById(R.id.qq_item_tv_group);
        groupView.setText("");
        groupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // payType 1 opens the senior lesson page, through the routed path with the
                    // course id and a paySuccess source when no jump URL is given, or through the
                    // jump URL otherwise. Any other payType opens CourseDetailActivity. The course
                    // id is narrowed to int in both cases that use it. Failures are printed, not
                    // shown.
                    if (item.payType == 1) {
                        if (TextUtils.isEmpty(item.jmpUrlForCourseIndex)) {

                            ARouter.getInstance().build("/teachsenior/live/seniorlessonmain")
                                    .withInt("course_id",(int) item.courseId)
                                    .withString("from","paySuccess")
                                    .navigation();
                        } else {
                            LivePageJumper.jump(AddQQGroupsActivity.this, item.jmpUrlForCourseIndex);
                        }
                    } else {
                        startActivity(CourseDetailActivity.createIntent(AddQQGroupsActivity.this, (int) item.courseId, "from_subject_operative", "from_subject_operative", ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        return actView;
    }

    // Get View for join group chat.
    private View createQqView(String courseName, String qqKey, String source, long courseId, String courseQq) {
        View qqView = LayoutInflater.from(this).inflate(R.layout.item_add_qq, null);
        final TextView qqText = (TextView) qqView.findViewById(R.id.qq_item_tv_qq);
        qqText.setText(String.format("", courseQq));
        TextView tvNameView = (TextView) qqView.findViewById(R.id.qq_item_tv_name);
        tvNameView.setText(String.format("", courseName));
        TextView tvGroupName = (TextView) qqView.findViewById(R.id.qq_item_tv_group);
        // Without a QQ key the label that triggers joining is hidden, so its click cannot fire
        // with an empty key.
        if (TextUtils.isEmpty(qqKey)) {
            tvGroupName.setVisibility(View.GONE);
        } else {
            tvGroupName.setVisibility(View.VISIBLE);
        }
        // courseId is boxed as a Long, and bindQqClick's listener reads it back with a Long cast
        // for the statistics event.
        tvGroupName.setTag(courseId);
        bindQqClick(tvGroupName, qqKey, source);
        return qqView;
    }

    private void bindQqClick(View numView, final String qqKey, final String source) {
        numView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null tag is reported as course id 0.
                StatManager.sendEventParams("LIVE_ADD_QQ_GROUP_CLICKED", "sfrom", "from_QQ_list", "couse_id", v.getTag() == null ? "0" : "" + ((Long) v.getTag()).longValue());
                Intent intent = new Intent();
                intent.setData(Uri.parse("" + qqKey));
                // NEW_TASK lets the external handler start in its own task; if starting fails, the
                // exception is caught and a toast is shown.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    DialogHelper.showToast("");
                }
            }
        });
    }
}
