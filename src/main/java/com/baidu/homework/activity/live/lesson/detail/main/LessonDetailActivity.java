/*
 * Shows a live course's home page: it reads the course id, lesson id, entry source and starting
 * tab from the launching intent (or from a VIEW deep link), requires login, then fetches the
 * course detail and binds it into a list header above a lesson list. The header holds the title,
 * expiry and renewal, the entries, a countdown to the next lesson and a tab bar. loadCourseDetail,
 * refreshCourseDetail and reloadDetailWithDialog each store the response in courseDetail, which
 * most click handlers later read, so those handlers assume a load has finished. Scrolling fades in
 * a ghost title bar and moves the tab panel between the header and a pinned bar, while drag
 * gestures slide a bottom consultant card. Child screens that return with certain request codes,
 * and bus event 23, trigger reloads.
 */
package com.baidu.homework.activity.live.lesson.detail.main;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.Request;
import com.baidu.homework.activity.live.base.LiveWebActivity;
import com.baidu.homework.activity.live.base.WebIntentBuilder;
import com.baidu.homework.activity.live.lesson.detail.express.ExpressActivity;
import com.baidu.homework.activity.live.lesson.detail.finalexam.FinalExamWelcomeActivity;
import com.baidu.homework.activity.live.lesson.detail.main.adapter.LessonDetailAdapter;
import com.baidu.homework.activity.live.lesson.detail.main.adapter.LessonMenuAdapter;
import com.baidu.homework.activity.live.lesson.detail.main.adapter.OnLessonItemClickListener;
import com.baidu.homework.activity.live.lesson.detail.main.adapter.OnMenuItemClickListener;
import com.baidu.homework.activity.live.lesson.detail.main.adapter.model.LessonItemConvertHelper;
import com.baidu.homework.activity.live.lesson.detail.model.LessonItemData;
import com.baidu.homework.activity.live.lesson.detail.resubmit.ResubmitCourseActivity;
import com.baidu.homework.activity.live.lesson.videocache.PlayVideoInfo;
import com.baidu.homework.activity.live.lesson.videocache.VideoPlayHelper;
import com.baidu.homework.activity.live.preference.LiveBaseWorkPreference;
import com.baidu.homework.activity.live.question.LiveDisplayQuestionActivity;
import com.baidu.homework.activity.live.question.LiveQuestionExplainActivity;
import com.baidu.homework.activity.live.question.QuestionPositionMap;
import com.baidu.homework.activity.live.rank.view.RankActivity;
import com.baidu.homework.activity.live.usercenter.mysign.view.MyLessonSignActivity;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Courseexamgetfinalexamurllist;
import com.baidu.homework.common.net.model.v1.Courseexamgetfinalexamurllist$Input;
import com.baidu.homework.common.net.model.v1.Studentcoursedetailv1;
import com.baidu.homework.common.net.model.v1.Studentrenewalvideo;
import com.baidu.homework.common.net.model.v1.Studentrenewalvideo$Input;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.OnRefreshListener;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.DirectoryType;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.eventbus.events.BusEvent;
import com.baidu.homework.eventbus.events.EventBus;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.helper.LiveFileHelper;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.helper.LiveWebNavigator;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.baidu.homework.livecommon.util.NetworkUtil;
import com.baidu.homework.livecommon.util.PreferenceUtil;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.livecommon.util.playback.PlaybackScheduleManager;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;
import com.baidu.homework.router.service.TeachingUIService;
import com.homework.lib_lessondetail.R;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.DialogClickListener;
import com.syronix.dialogs.MDialog;
import com.syronix.dialogs.MDialogBuilder;
import com.syronix.dialogs.WaitingDialog;

import java.io.File;
import java.util.List;

// The course home that the "/teachsenior/live/seniorlessonmain" callers open with course_id.
@Route(path = "/teachsenior/live/seniorlessonmain")
public class LessonDetailActivity extends LiveBaseActivity implements View.OnClickListener, OnLessonItemClickListener, OnMenuItemClickListener {
    /**
     * Bottom-anchored transparent dialog, built once per initListView call; its close button or a
     * touch outside dismisses it.
     */
    Dialog guideDialog;

    /**
     * Read from the "course_id" extra, or from the deep-link URI when the intent is a VIEW action;
     * 0 when absent. Every network request and stat event on this page is keyed by it.
     */
    int courseId;
    /**
     * Taken from the "lesson_id" extra only; the deep-link path leaves it unchanged. Stat events
     * and a few launched screens pass it along.
     */
    int lessonId;
    /**
     * Entry source, forwarded as the "from" value to chapter and course-detail screens and sent
     * with stat events.
     */
    String classFrom = "from_native_class";
    /**
     * Last successful course-detail response; null until the first load returns. Handlers such as
     * onClick, onMenuItemSelected and onMenuToggle dereference it directly.
     */
    Studentcoursedetailv1 courseDetail;
    /**
     * Feeds the lesson rows below the header; its display mode (0 or 1) picks which lessons show,
     * and its selected and unselected counts drive the tab labels.
     */
    LessonDetailAdapter lessonAdapter;
    /**
     * Pull-to-refresh list whose ListView carries headerView at position 0, so adapter rows start
     * at list position 1.
     */
    ListPullView listPullView;
    private RelativeLayout learnContainer; // root container of enter learn block
    private RelativeLayout learnEmpty; // container of "no continue course"
    private RelativeLayout learnExitsInfo;
    private RelativeLayout learnExits; // container of "continue course" block
    private RelativeLayout courseTitleInfo;

    private TextView courseTitle;
    private TextView teacherName;
    private RelativeLayout expireLayout;
    private TextView expireInfo;
    private TextView renewalButton;

    private RelativeLayout testLayout;
    private TextView testTitle;
    private RelativeLayout buyAfterTestLayout;
    private TextView buyAfterTestText;
    /**
     * Besides sliding the bottom card, this helper builds the menu items in updateLessonList.
     */
    LessonDetailHelper bottomCardHelper = new LessonDetailHelper(); // helper to control bottom card
    private LessonMenuAdapter lessonMenuAdapter;
    private RelativeLayout expressItem;
    private TextView expressStateText;
    private TextView myClassButton;
    RelativeLayout titleContainer, ghostTitleContainer;
    private ImageView groupIcon, ghostGroupIcon;
    private ImageView rankIcon;
    private TextView learnExitsTitle;
    private TextView learnExitsNum;
    private TextView learnExitsTime;
    LinearLayout learnEnterParent;
    RelativeLayout learnEnterButton;
    private RelativeLayout previewContainer;

    private ViewGroup headerTab;
    /**
     * Holds whichever request was started last by loadCourseDetail, refreshCourseDetail or
     * openCoursePpt; each one overwrites it, and onDestroy and openCoursePpt cancel only the
     * request held here.
     */
    private Request request;
    /**
     * Ticks toward the next lesson's start; startLearnCountdown replaces it on each bind, and
     * onDestroy cancels it and sets it to null.
     */
    private LessonCountDownTimer countDownTimer;
    /**
     * 我的班级链接
     */
    String myClassUrl;

    /**
     * Uses class status 2, which bindCourseDetail treats like any value other than 1: the
     * old-class tab is selected.
     */
    public static Intent createIntent(Context context, int courseId, int lessonId) {
        return createFromIntent(context, courseId, lessonId, "from_native_class", 2);
    }

    /**
     * Puts the four extras that initFromIntent and loadClassStatus read back under the same keys.
     */
    public static Intent createFromIntent(Context context, int courseId, int lessonId, String fromWhere, int classStatus) {
        Intent intent = new Intent(context, LessonDetailActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("lesson_id", lessonId);
        intent.putExtra("class_from", fromWhere);
        intent.putExtra("class_status", classStatus);
        return intent;
    }

    /**
     * Stops the pending request held in the request field and the countdown, so their callbacks do
     * not touch views after the page is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (request != null) {
            request.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * setIntent comes first because initFromIntent and loadClassStatus read getIntent() for the
     * deep-link check and the class status, not the intent passed as a parameter.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initFromIntent(intent);
    }

    /**
     * Dropping the saved support-fragment state before super.onCreate keeps the system from
     * restoring fragments left by an earlier instance of this activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        enableMapConfigListener();
        initFromIntent(getIntent());
    }

    /**
     * Runs from both onCreate and onNewIntent, and each run sets the content layout again,
     * rebuilds every view and starts a fresh detail load.
     */
    private void initFromIntent(Intent intent) {
        if (intent != null) {
            courseId = intent.getIntExtra("course_id", 0);
            lessonId = intent.getIntExtra("lesson_id", 0);
            classFrom = intent.getStringExtra("class_from") != null ? intent.getStringExtra("class_from") : "from_native_class";
            // For a VIEW intent that has a data URI, course_id and class_from come from the link
            // through getIntParam and getStringParam and override the extras read above.
            if (getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_VIEW) && getIntent().getData() != null) {
                courseId = getIntParam("course_id", 0);
                classFrom = getStringParam("class_from", "from_native_class");
            }
        }

        // The login check comes after parsing but before any layout is set, so a logged-out user
        // sees only the toast and the page closes.
        if (!LiveCommon.getInstance().isLogin()) {
            ToastUtil.show(getString(R.string.live_unlogin_text));
            finish();
            return;
        }

        setContentLayoutWithTitle(R.layout.live_base_common_list_activity, true);
        // Runs after the layout is set but before the first load, so bindCourseDetail sees the
        // requested tab when it chooses one.
        loadClassStatus(getIntent());

        // Views must exist before loadCourseDetail, because its response handler binds straight
        // into them.
        initListView();
        loadCourseDetail();
        StatManager.sendEventParams("LIVE_SHOW_LESSON_DETAIL", "courseId", courseId + "", "classFrom", classFrom);
        StatManager.trackEvent("LIVE_LESSON_PAGE_SHOWED");
    }

    /**
     * A value of 1 selects the upcoming-lessons tab, and any other value selects the old-lessons
     * tab. loadClassStatus overwrites it with 0 when the extra is missing, and each tab click also
     * changes it, so the chosen tab survives reloads.
     */
    int classStatus = 2; // class status, old = 0, pre = 1

    private void loadClassStatus(Intent intent) {
        if (intent != null) {
            classStatus = intent.getIntExtra("class_status", 0);
        }
    }

    /**
     * Wires the ghost title bar, attaches the header and adapter to the list, then sets up item
     * taps, pull-to-refresh, scroll-driven header effects, the guide dialog and the bottom card.
     */
    private void initListView() {
        findViewById(R.id.back_ghost).setOnClickListener(this);
        ghostTitleContainer = (RelativeLayout) findViewById(R.id.title_container_ghost);
        ghostGroupIcon = (ImageView) findViewById(R.id.group_ghost);
        ghostGroupIcon.setOnClickListener(this);
        findViewById(R.id.feedback_ghost).setOnClickListener(this);
        listPullView = (ListPullView) findViewById(R.id.common_list_pull_view);
        listPullView.getListView().setVerticalScrollBarEnabled(false);
        listPullView.getListView().setFadingEdgeLength(0);
        headerTab = (ViewGroup) findViewById(R.id.header_tab);
        headerView = createHeaderView();
        listPullView.getListView().addHeaderView(headerView);
        lessonAdapter = new LessonDetailAdapter(this);
        lessonAdapter.setListener(this);
        listPullView.getListView().setAdapter(lessonAdapter);
        listPullView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, and tapping it opens the nearest upcoming lesson; any
                // other position maps to adapter display item position - 1 (tapping position 3
                // reads display item 2). Taps are ignored when the nearest-start index is past the
                // end of the lesson list, or when the header is tapped and that index is -1.
                if (courseDetail.nearStartLessonIndex >= courseDetail.lesson.size()
                        || (position == 0 && courseDetail.nearStartLessonIndex == -1)) {
                    return;
                }
                Studentcoursedetailv1.LessonItem lessonItem = null;
                if (position == 0) {
                    lessonItem = courseDetail.lesson.get(courseDetail.nearStartLessonIndex);
                } else {
                    lessonItem = lessonAdapter.getLessonItem(lessonAdapter.getDisplayItem(position - 1));
                }

                // Deleted lessons and lessons whose status is the text "课程取消" do not open a
                // chapter page.
                if (lessonItem == null || lessonItem.deleted == 1 || lessonItem.status.equals("课程取消")) {
                    return;
                }

                // The chapter page opens through the router with the course id, the tapped
                // lesson's id and the entry source; a routing exception is only printed.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putInt("course_id", courseId);
                    bundle.putInt("lesson_id", lessonItem.lessonId);
                    bundle.putString("from", classFrom);
                    startActivity(FunctionRouter.createIntent(Function.CHAPTER_DETAIL, bundle));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Pull-to-refresh performs the same full reload as the first load, header included.
        listPullView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(boolean fromStart) {
                loadCourseDetail();
            }
        });
        listPullView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {


                // headerView.getTop() becomes more negative as the list scrolls up, so its
                // absolute value is the scrolled distance. With a title height h, the ghost bar is
                // hidden up to h, fades from 0.5 to 1.0 over (h, 2h], and stays fully opaque
                // beyond that. Example: h = 100 and distance 150 give alpha (150 - 100) / 200 +
                // 0.5 = 0.75.
                int headViewTopValue = Math.abs(headerView.getTop());
                if (headViewTopValue > titleContainer.getHeight() * 2) {
                    ghostTitleContainer.setVisibility(View.VISIBLE);
                    ghostTitleContainer.setAlpha(1);
                } else if (headViewTopValue > titleContainer.getHeight()) {
                    ghostTitleContainer.setVisibility(View.VISIBLE);
                    float alpha = (headViewTopValue - titleContainer.getHeight()) / (2.0f * titleContainer.getHeight()) + 0.5f;
                    ghostTitleContainer.setAlpha(alpha);
                } else {
                    ghostTitleContainer.setVisibility(View.GONE);
                }
                // Once the scroll passes the in-header tab container, the tab panel moves to the
                // pinned bar so it stays on screen, and it moves back when the user scrolls up
                // again.
                if (headViewTopValue > tabContainer.getTop()) {
                    pinTabPanel();
                } else {
                    hideTabHeader();
                }
            }
        });

        // The loading state lasts until refreshViews or the load error handler updates the list's
        // data status.
        listPullView.showLoading(10);

        // initBottomCard must come after listPullView is assigned, because the drag listener is
        // attached to it.
        initGuideDialog();
        initBottomCard();
    }

    /**
     * A view can have only one parent, so tabPanel must leave tabContainer before headerTab can
     * hold it. The child-count check makes the repeated scroll callbacks do nothing once the panel
     * is pinned.
     */
    void pinTabPanel() {
        if (headerTab.getChildCount() == 0) {
            tabContainer.removeView(tabPanel);
            headerTab.addView(tabPanel);
            headerTab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses pinTabPanel: tabPanel goes back into the in-list tab container and the pinned
     * bar is hidden. It only acts while headerTab holds the panel as its single child.
     */
    void hideTabHeader() {
        if (headerTab.getChildCount() == 1) {
            headerTab.removeView(tabPanel);
            // Emptying tabContainer first ensures the returning panel is its only child.
            tabContainer.removeAllViews();
            tabContainer.addView(tabPanel);
            headerTab.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the guide layout into a transparent-style dialog, wires its close button, and sets
     * the window's animation style, bottom gravity and full width.
     */
    private void initGuideDialog() {
        guideDialog = new Dialog(this, R.style.TransparentDialog);
        View container = View.inflate(this, R.layout.live_base_lesson_detail_guide_dialog, null);
        container.findViewById(R.id.lesson_detail_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guideDialog != null && guideDialog.isShowing()) {
                    guideDialog.dismiss();
                }
            }
        });
        guideDialog.setContentView(container);
        guideDialog.setCanceledOnTouchOutside(true);

        Window window = guideDialog.getWindow();
        window.setWindowAnimations(R.style.live_bottom_dialog_anim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Assigns the headerView field as well as returning it, and caches every header child that the
     * bind and click code uses later. The old-lessons tab starts selected until bindCourseDetail
     * picks a tab.
     */
    private View createHeaderView() {
        headerView = View.inflate(this, R.layout.live_base_lesson_detail_header, null);
        titleContainer = (RelativeLayout) headerView.findViewById(R.id.title_container);
        headerView.findViewById(R.id.back).setOnClickListener(this);
        groupIcon = (ImageView) headerView.findViewById(R.id.group);
        groupIcon.setOnClickListener(this);
        headerView.findViewById(R.id.feedback).setOnClickListener(this);
        courseTitleInfo = (RelativeLayout) headerView.findViewById(R.id.course_title_info);
        courseTitle = (TextView) headerView.findViewById(R.id.course_title_title);
        teacherName = (TextView) headerView.findViewById(R.id.course_title_teacher_name);
        expireLayout = (RelativeLayout) headerView.findViewById(R.id.course_title_expire_rl);
        expireInfo = (TextView) headerView.findViewById(R.id.course_title_expire_info);
        renewalButton = (TextView) headerView.findViewById(R.id.btn_course_title_renewal);
        myClassButton = (TextView) headerView.findViewById(R.id.item_my_group_detail);
        myClassButton.setOnClickListener(this);
        rankIcon = (ImageView) headerView.findViewById(R.id.course_title_rank);
        rankIcon.setOnClickListener(this);
        testLayout = (RelativeLayout) headerView.findViewById(R.id.rl_live_lesson_detail_test);
        testTitle = (TextView) headerView.findViewById(R.id.tv_live_lesson_detail_test_title);
        buyAfterTestLayout = (RelativeLayout) headerView.findViewById(R.id.rl_live_lesson_detail_buy_after_test);
        buyAfterTestText = (TextView) headerView.findViewById(R.id.tv_live_lesson_detail_buy_after_test);
        divider = headerView.findViewById(R.id.divider);
        expressItem = (RelativeLayout) headerView.findViewById(R.id.item_express);
        expressStateText = (TextView) expressItem.findViewById(R.id.lesson_detail_express_state_text);
        learnContainer = (RelativeLayout) headerView.findViewById(R.id.course_to_learn_container);
        learnEmpty = (RelativeLayout) headerView.findViewById(R.id.course_to_learn_empty);
        learnExitsInfo = (RelativeLayout) headerView.findViewById(R.id.course_to_learn_exits_info);
        learnExits = (RelativeLayout) headerView.findViewById(R.id.course_to_learn_exits);
        learnExitsNum = (TextView) headerView.findViewById(R.id.course_to_learn_exits_info_num);

        learnExitsTitle = (TextView) headerView.findViewById(R.id.course_to_learn_exits_title);
        learnExitsTime = (TextView) headerView.findViewById(R.id.course_to_learn_exits_time_name);
        learnEnterParent = (LinearLayout) headerView.findViewById(R.id.course_to_learn_exits_enter_parent);
        learnEnterButton = (RelativeLayout) headerView.findViewById(R.id.course_to_learn_exits_enter);
        previewContainer = (RelativeLayout) headerView.findViewById(R.id.course_to_learn_exits_preview_container);
        tabContainer = (ViewGroup) headerView.findViewById(R.id.tab_container);
        tabPanel = headerView.findViewById(R.id.tab_panel);
        oldClassTab = (TextView) headerView.findViewById(R.id.old_class);
        preClassTab = (TextView) headerView.findViewById(R.id.pre_class);

        oldClassTab.setSelected(true);

        // Horizontal menu strip; LessonMenuAdapter gets its items in updateLessonList and reports
        // taps to onMenuItemSelected.
        RecyclerView recyclerView = (RecyclerView) headerView.findViewById(R.id.recycle_lesson_menu);
        lessonMenuAdapter = new LessonMenuAdapter(this);
        lessonMenuAdapter.setOnMenuItemClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(lessonMenuAdapter);

        bindHeaderClicks();
        return headerView;
    }

    /**
     * Builds the my-class URL from myclassInfo (class id and course id through %d, assistant name
     * and avatar through %s) and signs it. The button, and its show stat, appear only when
     * myClassSwitch is 1, and this is re-evaluated on each bind.
     */
    private void updateMyClassEntry(Studentcoursedetailv1 info) {
        myClassUrl = LiveCommon.sign(String.format("/course/student/showmyclass?classId=%d&courseId=%d&assistantName=%s&assistantAvatar=%s",
                info.myclassInfo.classId, courseId, info.myclassInfo.assistantName, info.myclassInfo.assistantAvatar));
        if (info.myclassInfo.myClassSwitch == 1) {
            StatManager.sendEventTag("LIVE_COURSE_PAGE_MY_CLASS_SHOW", "course_id", courseId + "");
            myClassButton.setVisibility(View.VISIBLE);
        } else {
            myClassButton.setVisibility(View.GONE);
        }
    }

    /**
     * Each header control sends its clicks to onClick, which tells them apart by view id.
     */
    private void bindHeaderClicks() {
        courseTitleInfo.setOnClickListener(this);
        renewalButton.setOnClickListener(this);
        buyAfterTestLayout.setOnClickListener(this);
        testLayout.setOnClickListener(this);
        expressItem.setOnClickListener(this);
        learnEnterButton.setOnClickListener(this);
        previewContainer.setOnClickListener(this);
        oldClassTab.setOnClickListener(this);
        preClassTab.setOnClickListener(this);
        tabPanel.setOnClickListener(this);
    }

    TextView oldClassTab;
    TextView preClassTab;
    View tabPanel;
    ViewGroup tabContainer;
    View headerView;
    View divider;
    View bottomCard; // dynamic control bottom card
    /**
     * Bottom consultant card views, found in the activity layout rather than the list header.
     */
    TextView authorName, weixinText, friendlyReminder, copyWeixinButton;

    /**
     * The copy button checks again that a consultant card is enabled before copying the WeChat id.
     * The drag listener slides the card out on a downward drag and back in on an upward drag, with
     * 500 as the duration argument, and only while updateBottomCard has made the card visible.
     */
    private void initBottomCard() {
        bottomCard = findViewById(R.id.live_base_bottom_card);
        authorName = (TextView) findViewById(R.id.live_base_author_name);
        weixinText = (TextView) findViewById(R.id.live_base_weixin);
        friendlyReminder = (TextView) findViewById(R.id.live_base_friendly_reminder);
        copyWeixinButton = (TextView) findViewById(R.id.live_base_copy_weixin);
        copyWeixinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseDetail == null || courseDetail.consultwechatInfo == null
                        || courseDetail.consultwechatInfo.isShow != 1) {
                    return;
                }
                StatManager.sendEventTag("LIVE_PRACTICE_BUTTON_CLICKED", "groupId", courseId + "");
                copyToClipboard(courseDetail.consultwechatInfo.wechatId);
            }
        });

        if (bottomCardHelper != null) {
            // listener scroll view to slide card
            bottomCardHelper.setDragListener(listPullView, new DragDirectionListener() {
                @Override
                public void onDragDown() {
                    if (bottomCard.getVisibility() == View.VISIBLE) {
                        bottomCardHelper.slideOut(bottomCard, 500);
                    }
                }

                @Override
                public void onDragUp() {
                    if (bottomCard.getVisibility() == View.VISIBLE) {
                        bottomCardHelper.slideIn(bottomCard, 500);
                    }
                }
            });
        }
    }

    /**
     * Replaces the system clipboard's primary clip with a plain-text clip labelled "text", then
     * confirms with a toast.
     */
    private void copyToClipboard(String content) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("text", content));
        ToastUtil.show("已复制");
    }

    /**
     * Lighter reload, used for request code 1303: it refreshes courseDetail, the lesson rows and
     * the menu, but it does not rebind the header or the bottom card. A failure is only logged,
     * with no toast and no change to the list status.
     */
    public void refreshCourseDetail() {
        final long startTime = TimeUtils.now();
        final Studentcoursedetailv1.Input input = Studentcoursedetailv1.Input.buildInput(courseId, 2);
        request = NetRequestHelper.sendRequest(this, input, new NetResponseListener() {
            @Override
            public void onResponse(final Object result) {
                onDetailLoaded((Studentcoursedetailv1) result);
            }

            public void onDetailLoaded(Studentcoursedetailv1 data) {
                courseDetail = data;
                if (lessonAdapter != null) {
                    // The adapter gets the converted lesson list together with endLessonIndex, the
                    // same call bindCourseDetail makes.
                    lessonAdapter.setData(LessonItemConvertHelper.convertStudentDetail2LessDetail(data), data.endLessonIndex);
                }
                updateLessonList(data);
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                LiveStatLogger.logNetError(input.toString(), error, startTime);
            }
        });
    }

    /**
     * Full reload, used by the first load, pull-to-refresh, several activity results, bus event 23
     * and the final-exam "not ready" path. Success rebinds everything through refreshViews, and
     * failure logs with the elapsed time, updates the list status and shows a network toast.
     */
    public void loadCourseDetail() {
        final long startTime = TimeUtils.now();
        final Studentcoursedetailv1.Input input = Studentcoursedetailv1.Input.buildInput(courseId, 2);
        request = NetRequestHelper.sendRequest(this, input, new NetResponseListener() {
            @Override
            public void onResponse(final Object result) {
                onDetailLoaded((Studentcoursedetailv1) result);
            }

            public void onDetailLoaded(Studentcoursedetailv1 data) {
                courseDetail = data;
                refreshViews();
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                LiveStatLogger.logNetError(input.toString(), error, startTime);
                listPullView.updateDataStatus(true, true, false);
                ToastUtil.showRes(R.string.common_network_error);
            }
        });
    }

    /**
     * Order matters: bindCourseDetail fills the adapter before getCount() is read, so the list's
     * empty state reflects the new data.
     */
    final void refreshViews() {
        bindCourseDetail(courseDetail);
        updateBottomCard();
        listPullView.updateDataStatus(lessonAdapter.getCount() == 0, false, false);
    }

    /**
     * The card shows only when consultwechatInfo exists with isShow equal to 1, and the show stat
     * fires each time. Within it, the consultant-name line and the WeChat line with its copy
     * button are each hidden when their text is empty.
     */
    private void updateBottomCard() {
        if (courseDetail == null) {
            bottomCard.setVisibility(View.GONE);
        } else {
            Studentcoursedetailv1.ConsultwechatInfo consultwechatInfo = courseDetail.consultwechatInfo;
            if (consultwechatInfo != null && consultwechatInfo.isShow == 1) {
                StatManager.sendEventTag("LIVE_INDEX_COURSE_SHOWED", "groupId", courseId + "");
                bottomCard.setVisibility(View.VISIBLE);
                String instructorName = consultwechatInfo.consultName;
                authorName.setVisibility(TextUtils.isEmpty(instructorName) ? View.GONE : View.VISIBLE);
                authorName.setText("体验课学习顾问：" + instructorName);
                String weixin = consultwechatInfo.wechatId;
                weixinText.setVisibility(TextUtils.isEmpty(weixin) ? View.GONE : View.VISIBLE);
                copyWeixinButton.setVisibility(TextUtils.isEmpty(weixin) ? View.GONE : View.VISIBLE);
                weixinText.setText("微信：" + weixin);
            } else {
                bottomCard.setVisibility(View.GONE);
            }
        }
    }

    // save latest reply time of the course to preference
    void saveLatestReplyTime(Studentcoursedetailv1 data) {
        // This local courseId shadows the field and comes from mentoringInfo, so the stored map
        // entry is keyed by that course id.
        long courseId = data.mentoringInfo.courseId;
        int lastTime = data.mentoringInfo.latestReplyTime;
        // Reads the stored course-id-to-reply-time map, sets this course's entry and writes the
        // whole map back under the same preference key.
        QuestionPositionMap positionMap = PreferenceUtil.getObject(LiveBaseWorkPreference.KEY_LIVE_LESSON_ASK_QUESTION, QuestionPositionMap.class);
        positionMap.positions.put(courseId, lastTime);
        PreferenceUtil.putObject(LiveBaseWorkPreference.KEY_LIVE_LESSON_ASK_QUESTION, positionMap);
    }

    /**
     * Binds the header in a fixed order: title and expiry, renewal, IM and rank icons, menu,
     * my-class, learn entry, then lesson rows. The tab labels come after adapter.setData because
     * they read the adapter's counts. The exam, test and express blocks assume buyAfterExamInfo
     * and testExamInfo are present in the response.
     */
    void bindCourseDetail(Studentcoursedetailv1 data) {
        courseTitle.setText(data.courseName);
        teacherName.setText(data.teacherName);
        if (!TextUtils.isEmpty(data.expireText)) {
            expireLayout.setVisibility(View.VISIBLE);
            expireInfo.setVisibility(View.VISIBLE);
            expireInfo.setText(data.expireText);
        } else {
            expireLayout.setVisibility(View.GONE);
            expireInfo.setVisibility(View.GONE);
        }

        if (data.showRenewalButton == 1) {
            StatManager.sendEventTag("LIVE_REPLAY_REVIEW_SHOW", "course_id", data.courseId + "");
            renewalButton.setVisibility(View.VISIBLE);
        } else {
            renewalButton.setVisibility(View.GONE);
        }

        // A negative index means the server has no such lesson. The learn entry counts as empty
        // when the nearest-start index is negative, whatever the nearest-stop index is.
        boolean isPreview = data.nearStopLessonIndex < 0;
        boolean noUpComingClass = data.nearStartLessonIndex < 0;
        updateImEntry(data);
        updateRankEntry(data);

        updateLessonList(data);
        updateMyClassEntry(data);
        updateLearnEntry(noUpComingClass, data);
        // Converts the server lessons into adapter items on each bind; endLessonIndex goes along
        // with them.
        lessonAdapter.setData(LessonItemConvertHelper.convertStudentDetail2LessDetail(data), data.endLessonIndex);
        reportRecommendCourses(data);

        // When either count is zero, both tabs are hidden and finish_text shows the total: 0
        // selected out of 10 gives "共10节，全部未开始". Otherwise both tabs show counts; with 4 selected
        // and 6 unselected they read "已上章节(4)" and "待上章节(6)".
        if (lessonAdapter.getSelectedCount() == 0 || lessonAdapter.getUnselectedCount() == 0) {
            //不显示tab，显示全部已结束或者全部未开始
            preClassTab.setVisibility(View.GONE);
            oldClassTab.setVisibility(View.GONE);
            String lessonStatus = "共" + lessonAdapter.getTotalCount() + "节，";

            if (lessonAdapter.getSelectedCount() == 0) {
                lessonStatus += "全部未开始";
            } else {
                lessonStatus += "全部已结束";
            }
            TextView tvFinish = (TextView) headerView.findViewById(R.id.finish_text);
            tvFinish.setVisibility(View.VISIBLE);
            tvFinish.setText(lessonStatus);
        } else {
            preClassTab.setVisibility(View.VISIBLE);
            oldClassTab.setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.finish_text).setVisibility(View.GONE);
            String preClassTitle = "待上章节(" + lessonAdapter.getUnselectedCount() + ")";
            preClassTab.setText(preClassTitle);

            String oldClassTitle = "已上章节(" + lessonAdapter.getSelectedCount() + ")";
            oldClassTab.setText(oldClassTitle);

            // The current classStatus picks the tab again on every bind, so after a reload the
            // user stays on the tab last chosen.
            if (classStatus == 1) {
                selectCurrentClassTab(preClassTab);
            } else {
                switchToOldClass(oldClassTab);
            }
        }

        // The buy-after-exam row is hidden only when isShowExam is 0, and it sends the same show
        // event as the test row below.
        if (data.buyAfterExamInfo.isShowExam == 0) {
            buyAfterTestLayout.setVisibility(View.GONE);
        } else {
            StatManager.trackEvent("LIVE_COURSE_PAGE_TEST_SHOW");
            buyAfterTestLayout.setVisibility(View.VISIBLE);
            buyAfterTestText.setText(data.buyAfterExamInfo.examText);
        }

        if (data.testExamInfo.examSwitch == 0) {
            testLayout.setVisibility(View.GONE);
        } else {
            StatManager.trackEvent("LIVE_COURSE_PAGE_TEST_SHOW");
            testLayout.setVisibility(View.VISIBLE);
            testTitle.setText(data.testExamInfo.examDesc);
        }

//        如果没有书或教材袋则不展示
        if (data.showStatus == 0) {
            expressItem.setVisibility(View.GONE);
        } else {
            StatManager.sendEventTag("LIVE_COURSE_PAGE_FREEBOOK_SHOW", "course_id", courseId + "");
            expressItem.setVisibility(View.VISIBLE);
            // A showStatus of 1 uses the orange colour, and any other non-zero status uses the
            // already-mailed colour; the text comes from showStatusDesc.
            expressStateText.setTextColor(data.showStatus == 1 ? getResources().getColor(R.color.live_common_orange) : getResources().getColor(R.color.express_already_mail_state));
            expressStateText.setText(data.showStatusDesc);
        }

//        只要有一个显示就展示分割线，否则隐藏
        if (data.buyAfterExamInfo.isShowExam == 0 && data.testExamInfo.examSwitch == 0 && data.showStatus == 0 && TextUtils.isEmpty(data.expireText)) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the recommended course ids as one tag string shaped "{id1,id2,...}". The loop covers
     * all items but the last, skipping null ones, and the last id is then appended with the
     * closing brace; ids 11, 22 and 33 give "{11,22,33}". The StringBuilder size argument is only
     * its starting capacity.
     */
    private void reportRecommendCourses(Studentcoursedetailv1 data) {
        if (data.recomCourseInfo != null && data.recomCourseInfo.isShow == 1) {
            List<Studentcoursedetailv1.RecomCourseInfo.ChapterRecCourseListItem> list = data.recomCourseInfo.chapterRecCourseList;
            if (list.size() > 0) {
                StringBuilder courseIds = new StringBuilder(list.size());
                courseIds.append("{");
                int len = list.size() - 1;
                for (int i = 0; i < len; i++) {
                    Studentcoursedetailv1.RecomCourseInfo.ChapterRecCourseListItem tmp = list.get(i);
                    if (tmp == null) {
                        continue;
                    }

                    courseIds.append(tmp.courseId).append(",");
                }
                courseIds.append(list.get(list.size() - 1).courseId).append("}");
                StatManager.sendEventTag("LIVE_INDEX_COURSE_PAGE_SHOWED", "groupId", courseIds.toString());
            }
        }
    }

    /**
     * The group icons are hidden only when IM is off or absent and there is also no QQ group URL.
     * The header icon and the ghost-bar icon are kept in the same state.
     */
    private void updateImEntry(Studentcoursedetailv1 data) {
        if ((data.imInfo == null || data.imInfo.imShowFlag == 0) && TextUtils.isEmpty(data.qqGroupUrl)) {
            groupIcon.setVisibility(View.GONE);
            ghostGroupIcon.setVisibility(View.GONE);
        } else {
            StatManager.trackEvent("LIVE_LESSON_PAGE_IM_SHOW");
            groupIcon.setVisibility(View.VISIBLE);
            ghostGroupIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The rank icon shows, with its show stat, whenever rankInfo.isOpen is not 0.
     */
    private void updateRankEntry(Studentcoursedetailv1 data) {
        if (data.rankInfo.isOpen == 0) {
            rankIcon.setVisibility(View.GONE);
        } else {
            rankIcon.setVisibility(View.VISIBLE);
            StatManager.sendEventTag("LIVE_RANK_LIST_SHOW", "course_id", data.courseId + "");
        }
    }

    /**
     * Rebuilds the menu strip from data, then returns early unless IM is enabled and no QQ group
     * URL is set. In that case it asks the router for the IM status check and posts bus code 4.
     * The IM test reads the courseDetail field, which each caller has already set to this same
     * response.
     */
    void updateLessonList(Studentcoursedetailv1 data) {
        if (data == null)
            return;
        List<LessonItemData> list = bottomCardHelper.buildMenuItems(data);
        lessonMenuAdapter.setMenuItems(list);

        if (courseDetail.imInfo == null || courseDetail.imInfo.imShowFlag == 0 || !TextUtils.isEmpty(courseDetail.qqGroupUrl)) {
            return;
        }
        try {
            FunctionRouter.performAction(Function.IM_CHECTSTATUS, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.postCode(4);
    }

    /**
     * when there is no upcoming lesson, the learn entry is hidden and the empty view is shown
     */
    private void updateLearnEntry(boolean none, Studentcoursedetailv1 data) {
        if (none) { // no upcoming lesson
            learnContainer.setVisibility(View.GONE);
            learnEmpty.setVisibility(View.VISIBLE);
            learnExits.setVisibility(View.GONE);
        } else { // has upcoming lesson
            learnContainer.setVisibility(View.VISIBLE);
            learnEmpty.setVisibility(View.GONE);
            learnExits.setVisibility(View.VISIBLE);
            learnExitsInfo.setVisibility(View.VISIBLE);
            Studentcoursedetailv1.LessonItem uppingLesson =
                    data.lesson.get(data.nearStartLessonIndex);
            // Java evaluates this left to right, so the index is incremented before it becomes
            // text: index 2 shows "3", not "21".
            learnExitsNum.setText(data.nearStartLessonIndex + 1 + "");
            learnExitsTitle.setText(uppingLesson.lessonName);
            String author = uppingLesson.teacherName;
            // The teacher's name is appended after " | " only when it is non-empty.
            String authorText = TextUtils.isEmpty(author) ? "" : " | " + author;
            learnExitsTime.setText(uppingLesson.lessonTime + authorText);
            startLearnCountdown(courseDetail);
            previewContainer.setVisibility(TextUtils.isEmpty(uppingLesson.lessonAttached) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * start counting down until class started
     */
    private void startLearnCountdown(Studentcoursedetailv1 data) {
        // lessonStartTime is in seconds and TimeUtils.now() in milliseconds, so both are brought
        // to seconds. A start of 1000600 with now = 1000000000 ms leaves 600 s, giving a 600000 ms
        // timer that ticks every 1000 ms. The value is negative once the lesson has started.
        Studentcoursedetailv1.LessonItem currentLesson = data.lesson.get(data.nearStartLessonIndex);
        long seconds = currentLesson.lessonStartTime - TimeUtils.now() / 1000L;
        LessonDetailHelper.updateCountdownView(seconds, learnEnterParent, currentLesson.lessonStartTime);
        // stop the timer of an earlier load so only one keeps running
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The new timer is bound to this activity and the lesson start time before it starts.
        countDownTimer = new LessonCountDownTimer(seconds * 1000, 1000);
        countDownTimer.bindActivity(this, currentLesson.lessonStartTime);
        countDownTimer.start();
    }

    /**
     * open remote ppt
     */
    void openCoursePpt(Studentcoursedetailv1.LessonItem lesson) {
        // The PDF is cached under the cache directory as "ppt_<courseId>_<lessonId>_pdd.pdf". A
        // non-empty cached file opens at once; otherwise the lecture downloads from lessonAttached
        // behind a waiting dialog. The download cancels whatever request is held in the shared
        // request field first, including a pending detail load.
        final String courseKey = String.format("ppt_%d_%d_pdd", courseId, lesson.lessonId);
        final File pptFile = new File(DirectoryManager.getDirectory(DirectoryType.CACHE), courseKey + ".pdf");
        if (pptFile.exists() && pptFile.length() > 0) {
            ToastUtil.show("讲义下载成功:" + pptFile.getPath());
            try {
                startActivity(LiveFileHelper.createPdfIntent(pptFile.getPath()));
            } catch (Exception e) {
                ToastUtil.show("请下载pdf阅读器打开文档");
            }
        } else {
            if (request != null) {
                request.cancel();
            }

            final WaitingDialog dialog = WaitingDialog.create(this, "数据获取中……");

            request = NetRequestHelper.downloadFile(this, lesson.lessonAttached, new NetResponseListener() {
                @Override
                public void onResponse(final Object result) {
                    onPdfDownloaded((File) result);
                }

                public void onPdfDownloaded(File data) {
                    // The downloaded file is renamed into the cache name only when no cached file
                    // exists yet and the download is non-empty. The viewer is then opened on the
                    // cache path.
                    if (!pptFile.exists() && data.exists() && data.length() > 0) {
                        data.renameTo(pptFile);
                    }
                    dialog.dismiss();

                    ToastUtil.show("讲义下载成功:" + pptFile.getPath());
                    // This path catches only ActivityNotFoundException, while the cached-file path
                    // above catches any Exception; both show the same reader toast.
                    try {
                        startActivity(LiveFileHelper.createPdfIntent(pptFile.getPath()));
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.show("请下载pdf阅读器打开文档");
                    }
                }
            }, new NetErrorListener() {
                @Override
                public void onErrorResponse(NetError error) {
                    error.printStackTrace();
                    ToastUtil.show("讲义下载失败");
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * open homework page of the lesson
     */
    @Override
    public void onHomeworkClick(Studentcoursedetailv1.LessonItem item) {
        // Sends a click stat chosen by the homework status text and then routes by homeworkType.
        // The stats carry the activity's lessonId field from the launching intent, while routing
        // uses item.lessonId.
        LiveLogger.debug("LessonDetailActivity onClickHandHomeWork lessonItem.homework=[" + item.homework + "] lessonItem.homeworkInfoNew=[" + item.homeworkInfoNew + "]"
                + "lessonItem.homeworkInfoNew.homeworkType=[" + item.homeworkInfoNew.homeworkType + "]");
        int reportSource = 1;
        if ("提交作业".equals(item.homework)) {
            StatManager.sendEventParams("LIVE_LESSON_HOMEWORK_UNCOMMITTED_COURSEHOME_CLICKED", "courseId", courseId + "", "lessonId", lessonId + "", "source", "" + reportSource);
        } else if ("待批改".equals(item.homework)) {
            StatManager.sendEventParams("LIVE_LESSON_HOMEWORK_CORRECTING_COURSEHOME_CLICKED", "courseId", courseId + "", "lessonId", lessonId + "", "source", "" + reportSource);
        } else if ("查看批改".equals(item.homework)) {
            StatManager.sendEventParams("LIVE_LESSON_HOMEWORK_CORRECTED_COURSEHOME_CLICKED", "courseId", courseId + "", "lessonId", lessonId + "", "source", "" + reportSource);
        }
        if (item.homeworkInfoNew.homeworkType == 0) {
            try {
                // Old-style homework gets the lesson name up to and including the first "讲": "第3讲
                // 函数" yields "第3讲". When there is no "讲", indexOf gives -1 and the prefix is
                // empty.
                String lessonNo = item.lessonName.substring(0, item.lessonName.indexOf("讲") + 1);
                FunctionRouter.performAction(Function.ENTER_OLD_HOMEWORK, this, courseId, item.lessonId, lessonNo);
            } catch (Exception e) {
                LiveLogger.error("homeWork enter old error: " + Log.getStackTraceString(e));
                e.printStackTrace();
            }
        } else {
            try {
                FunctionRouter.performAction(Function.ENTER_HOMEWORKMIXTURE, this, courseId, item.lessonId);
            } catch (Exception e) {
                LiveLogger.error("homeWork enter error: " + Log.getStackTraceString(e));
                e.printStackTrace();
            }
        }
        StatManager.sendEventParams("LIVE_CLICK_CHECK_HOMEWROK",
                "courseId", courseId + "", "lessonId", item.lessonId + "");
    }

    @Override
    public void onPlaybackClick(Studentcoursedetailv1.LessonItem lesson) {
        //start playback
        StatManager.sendEventParams("LIVE_COURSE_PAGE_VIDEO_CLICKED",
                "courseId", courseId + "", "lessonId", lesson.lessonId + "", "from", "from_course_page");
        // Playback gets the tapped lesson and this course, tagged with the "lessonMain" source.
        PlayVideoInfo playVideoInfo = new PlayVideoInfo(lesson, courseId);
        VideoPlayHelper.play(this, playVideoInfo, null, "lessonMain");
    }

    /**
     * Menu ids come from the items LessonDetailHelper.buildMenuItems produced; any id without a
     * case does nothing.
     */
    @Override
    public void onMenuItemSelected(int menuId) {
        switch (menuId) {
            case 9: // 学习报告
                try {
                    final Bundle bundle = new Bundle();
                    bundle.putString("INPUT_URL", courseDetail.studyReport.reportUrl);
                    startActivity(FunctionRouter.createIntent(Function.WEBACTIVITY, bundle));
                    StatManager.sendEventTag("LIVE_LESSON_PAGE_STYDYREPORT_CLICKED", "course", String.valueOf(courseId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The mark list opens only with a network connection; otherwise a toast shows and the
            // method returns.
            case 8:
                StatManager.sendEventTag("LIVE_MY_MARK_LIST_CLICKED", "course_id", courseId + "");
                if (!NetworkUtil.isNetworkConnected(getApplication())) {
                    ToastUtil.showRes(R.string.net_work_error_init);
                    return;
                }
                startActivity(MyLessonSignActivity.createIntent(this, courseId));
                break;

            case 1:
                // The composition entry acts only for a logged-in user, and a routing failure is
                // only printed.
                if (LiveCommon.getInstance().isLogin()) {
                    StatManager.sendEventTag("LIVE_COMPOSITION_CLICK", "courseId", courseId + "");
                    try {
                        startActivity(FunctionRouter.createIntent(Function.EN_COMPOSITION_HOME_ACTIVITY, null));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 7: // 结课考试
                final WaitingDialog dialog = WaitingDialog.create(this, "数据获取中……");
                final long startTime = TimeUtils.now();
                // Requests the exam list for finalExamInfo.lessonId behind a waiting dialog. A
                // non-zero status opens the welcome screen with the result; status 0 shows a
                // "coming soon" toast and reloads the course detail.
                NetRequestHelper.sendRequest(this, Courseexamgetfinalexamurllist$Input.buildInput(courseId, courseDetail.finalExamInfo.lessonId), new NetResponseListener() {
                    @Override
                    public void onResponse(final Object result) {
                        onFinalExamLoaded((Courseexamgetfinalexamurllist) result);
                    }

                    public void onFinalExamLoaded(Courseexamgetfinalexamurllist result) {
                        dialog.dismiss();
                        if (result.status != 0) {
                            startActivity(FinalExamWelcomeActivity.createIntent(LessonDetailActivity.this,
                                    courseId, lessonId, result, ""));
                        } else {
                            ToastUtil.show("试卷正在赶来中，请稍后...");
                            loadCourseDetail();
                        }
                    }
                }, new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        LiveStatLogger.logNetError(Courseexamgetfinalexamurllist$Input.buildInput(courseId, courseDetail.finalExamInfo.lessonId).toString(), error, startTime);
                        dialog.dismiss();
                        ToastUtil.show(error.getErrorCode().getMessage());
                    }
                });
                break;
            case 6:
                StatManager.trackEvent("LIVE_RESUBMIT_CLICK");
                // resubmitType 1 opens course detail for courseIds parsed as an int, and a parse
                // failure lands in the catch below. Type 2 opens the resubmit screen. Any other
                // type tries an in-app intent for jumpUrl, then falls back to the generic web
                // page.
                if (courseDetail.resubmitInfo.resubmitType == 1) {
                    try {
                        Bundle args = new Bundle();
                        args.putInt("courseid", Integer.parseInt(courseDetail.resubmitInfo.courseIds));
                        args.putString("from", "from_course_page");
                        startActivity(FunctionRouter.createIntent(Function.LIVE_COURSE_DETAIL, args));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (courseDetail.resubmitInfo.resubmitType == 2) {
                    startActivity(ResubmitCourseActivity.createIntent(this,
                            courseId, "from_course_page", "from_course_page"));
                } else {
                    Intent intent = LiveWebNavigator.createZybIntent(courseDetail.resubmitInfo.jumpUrl);
                    if (intent != null) {
                        startActivity(intent);
                    } else {
                        try {
                            Bundle args = new Bundle();
                            args.putString("INPUT_URL", courseDetail.resubmitInfo.jumpUrl);
                            startActivity(FunctionRouter.createIntent(Function.WEBACTIVITY, args));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

        }
    }

    /**
     * Starts the rank list with request code 1306, which onActivityResult does not handle, so
     * returning does not reload.
     */
    private void openRankList() {
        StatManager.sendEventTag("LIVE_RANK_LIST_CLICKED", "course_id", courseId + "");
        startActivityForResult(RankActivity.createIntent(this, courseId), 1306);
    }

    private void enterImGroup() {
        // && binds tighter than ||, so the block runs when IM is enabled in courseDetail, or when
        // LessonDetailHelper.checkImStatus passes, or when a QQ group URL exists.
        if (courseDetail != null && courseDetail.imInfo != null && courseDetail.imInfo.imShowFlag != 0
                || LessonDetailHelper.checkImStatus(courseDetail)
                || courseDetail != null && !TextUtils.isEmpty(courseDetail.qqGroupUrl)) {

            // check if update needed
            if (LiveCommon.isHomeworkApp()) {
                try {
                    if (FunctionRouter.performAction(Function.LIVE_UPDATE, "enterIm", "0")) {
                        // need notify updating to user
                        return;
                    }
                } catch (Exception e) {
                    // ignored
                }
            }

            // Stays 0 when the response has no imInfo; only the group-chat branch uses it.
            long sessionId = 0;
            if (courseDetail != null && courseDetail.imInfo != null) {
                sessionId = courseDetail.imInfo.groupId;
            }
            // A QQ group URL takes priority over the IM flags. Otherwise flag 1 opens the fans
            // list, 2 opens the group chat for groupId, and 3 only shows a toast; both screens use
            // request code 1307, which reloads the detail on return.
            if (!TextUtils.isEmpty(courseDetail.qqGroupUrl)) {
                try {
                    final Bundle bundle = new Bundle();
                    bundle.putString("INPUT_URL", courseDetail.qqGroupUrl);
                    startActivity(FunctionRouter.createIntent(Function.WEBACTIVITY, bundle));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (courseDetail.imInfo.imShowFlag == 1) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putLong("course_id", courseId);
                    startActivityForResult(FunctionRouter.createIntent(Function.IM_SESSIONFANS_ACTIVITY, bundle), 1307);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (courseDetail.imInfo.imShowFlag == 2) { // 进群
                try {
                    Bundle bundle = new Bundle();
                    bundle.putLong("session_id", sessionId);
                    startActivityForResult(FunctionRouter.createIntent(Function.IM_CHAT_GROUP_ACTIVITY, bundle), 1307);
                    StatManager.trackEvent("LIVE_LESSON_PAGE_IM_CLICK");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (courseDetail.imInfo.imShowFlag == 3) { // 已退课
                ToastUtil.show("你已退课，不能再进群咯");
            }

        }
    }

    /**
     * When the menu is opened, the latest reply time is saved first. If mentoringInfo reports an
     * explanation (hasExplain 1), that screen opens; otherwise the question list opens for
     * jumpCourseId with request code 1305, and returning rebuilds the menu strip.
     */
    @Override
    public void onMenuToggle(boolean opened) {
        if (opened) {
            saveLatestReplyTime(courseDetail);
        }
        if (courseDetail.mentoringInfo != null && courseDetail.mentoringInfo.hasExplain == 1) {
            startActivity(LiveQuestionExplainActivity.createIntent(this,
                    courseDetail.mentoringInfo.explainCourseId, lessonId));
        } else {
            StatManager.sendEventTag("LIVE_ASK_QUESTION_CLICKED", "course_id", courseId + "");
            startActivityForResult(LiveDisplayQuestionActivity.createIntent(this, courseDetail.jumpCourseId, opened), 1305);
        }
    }

    /**
     * The header controls and their ghost-bar copies share handlers, so each pair of ids is
     * checked together.
     */
    @Override
    public void onClick(View source) {
        int id = source.getId();

        if (id == R.id.back || id == R.id.back_ghost) {
            finishWithResult();
        } else if (id == R.id.group || id == R.id.group_ghost) {
            enterImGroup();
        } else if (id == R.id.feedback || id == R.id.feedback_ghost) {
            LiveWebNavigator.openRobotChat(this, "fr=chapterlist&courseId=" + courseId, "chapterlist");
            StatManager.trackEvent("LIVE_COURSE_PAGE_USER_FEEDBACK");
        } else if (id == R.id.course_title_rank) {
            openRankList();
        } else if (id == R.id.item_my_group_detail) {
            StatManager.sendEventTag("LIVE_COURSE_PAGE_MY_CLASS_CLICKED", "course_id", courseId + "");
            LiveFileHelper.openWebUrl(this, LiveCommon.sign(myClassUrl));
        } else if (id == R.id.course_title_info) { // 课程相关
            openCourseDetail();
        } else if (id == R.id.course_to_learn_exits_enter) { // 立即上课
            joinLiveClass();
        } else if (id == R.id.course_to_learn_exits_preview_container) { // 预览课程 PPT
            // Same bounds guard as the header tap: the preview opens only for a nearest-start
            // index inside the lesson list.
            if (courseDetail.nearStartLessonIndex >= courseDetail.lesson.size() || courseDetail.nearStartLessonIndex == -1) {
                return;
            }
            openCoursePpt(courseDetail.lesson.get(courseDetail.nearStartLessonIndex));
            StatManager.sendEventParams("LIVE_LESSON_PAGE_PRACTICE_CLICKED", "course_id", courseId + "",
                    "lessonId", courseDetail.lesson.get(courseDetail.nearStartLessonIndex).lessonId + "");
            //tab页面点击
        } else if (id == R.id.old_class) {
            switchToOldClass(source);
            // 预习TAB
        } else if (id == R.id.pre_class) {
            selectCurrentClassTab(source);
//      快递信息点击
        } else if (id == R.id.item_express) {
            StatManager.sendEventTag("LIVE_COURSE_PAGE_FREEBOOK_CLICKED", "course_id", courseId + "");
            startActivity(ExpressActivity.createIntent(this, courseId));
        } else if (id == R.id.rl_live_lesson_detail_test) {
            StatManager.trackEvent("LIVE_COURSE_PAGE_TEST_CLICKED");
            startActivity(new WebIntentBuilder(new Intent(this, LiveWebActivity.class)).setUrl(courseDetail.testExamInfo.examUrl).getIntent());
        } else if (id == R.id.rl_live_lesson_detail_buy_after_test) {
            startActivityForResult(
                    new WebIntentBuilder(new Intent(this, LiveWebActivity.class)).setUrl(courseDetail.buyAfterExamInfo.examUrl).getIntent(),
                    1308);
        } else if (id == R.id.btn_course_title_renewal) {
            showRenewalDialog();
        }
    }

    /**
     * Closes the page with result code 8728 for the caller.
     */
    private void finishWithResult() {
        setResult(8728);
        finish();
    }

    /**
     * Both callers pass preClassTab. Setting classStatus to 1 makes later binds keep this tab, and
     * the list's empty state is rechecked for the new display mode.
     */
    private void selectCurrentClassTab(View currentView) {
        currentView.setSelected(true);
        oldClassTab.setSelected(false);
        preClassTab.getPaint().setFakeBoldText(true);
        oldClassTab.getPaint().setFakeBoldText(false);
        classStatus = 1;
        lessonAdapter.setDisplayMode(1);
        listPullView.updateDataStatus(lessonAdapter.getCount() == 0, false, false);
    }

    /**
     * Mirror of selectCurrentClassTab: old-lessons tab bold and selected, classStatus 0, display
     * mode 0, empty state rechecked.
     */
    private void switchToOldClass(View currentView) {
        currentView.setSelected(true);
        preClassTab.setSelected(false);
        preClassTab.getPaint().setFakeBoldText(false);
        oldClassTab.getPaint().setFakeBoldText(true);
        classStatus = 0;
        lessonAdapter.setDisplayMode(0);
        listPullView.updateDataStatus(lessonAdapter.getCount() == 0, false, false);
    }

    /**
     * Confirming sends the renewal request behind a waiting dialog. Success reloads the detail
     * with its own dialog, and failure logs and toasts the error message.
     */
    private void showRenewalDialog() {
        StatManager.sendEventTag("LIVE_REPLAY_REVIEW_CLICKED", "course_id", courseId + "");
        new MDialogBuilder(this)
                .title("回放续期")
                .content("本课程的回放已过期，可以选择续期增加30天的有效期，是否续期")
                .negativeText("取消")
                .positiveText("续期")
                .onPositive(new DialogClickListener() {
                    @Override
                    public void onClick(MDialog mDialog, DialogAction which) {
                        final WaitingDialog dialog = WaitingDialog.create(LessonDetailActivity.this, "数据获取中……");
                        final long startTime = TimeUtils.now();
                        NetRequestHelper.sendRequest(LessonDetailActivity.this, Studentrenewalvideo$Input.buildInput(courseId), new NetResponseListener() {
                            @Override
                            public void onResponse(Object result) {
                                onRenewalSuccess((Studentrenewalvideo) result);
                            }

                            public void onRenewalSuccess(Studentrenewalvideo result) {
                                dialog.dismiss();
                                reloadDetailWithDialog();
                            }
                        }, new NetErrorListener() {
                            @Override
                            public void onErrorResponse(NetError error) {
                                LiveStatLogger.logNetError(Studentrenewalvideo$Input.buildInput(courseId).toString(), error, startTime);
                                dialog.dismiss();
                                ToastUtil.show(error.getErrorCode().getMessage());
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Shared delay read by runWithDelay when it posts, so callers set it first; joinLiveClass sets
     * 800.
     */
    long callbackDelay;

    /**
     * 在主线程延迟callbackDelay毫秒后回调
     */
    void runWithDelay(final ResultCallback callback) {
        // mainHandler comes from the base activity, and the callback always receives null.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.callback(null);
            }
        }, callbackDelay);
    }

    /**
     * The check runs 800 ms after the tap and reads courseDetail at that moment, so a reload
     * during the delay is used. With the lesson starting in 1200 s the classroom opens with
     * request code 1301 (a reload on return); at 2400 s a toast says it opens 30 minutes before
     * class. The stat's "stay" value is "living" within 1800 s and empty otherwise.
     */
    private void joinLiveClass() {
        callbackDelay = 800L;
        runWithDelay(new ResultCallback() {
            @Override
            public void callback(Object result) {
                if (courseDetail == null) {
                    return;
                }
                if (courseDetail.nearStartLessonIndex < 0) {
                    return;
                }
                Studentcoursedetailv1.LessonItem lesson = courseDetail.lesson.get(courseDetail.nearStartLessonIndex);
                long seconds = lesson.lessonStartTime - TimeUtils.now() / 1000L;
                boolean latest = seconds > 1800L;
                StatManager.sendEventParams("LIVE_CLICK_CHECK_JOIN_CLASS",
                        "courseId", courseId + "", "lessonId", courseDetail.lesson.get(courseDetail.nearStartLessonIndex).lessonId + "", "stay", (latest ? "" : "living"), "sfrom", classFrom);
                if (seconds <= 1800L) {
                    ARouter.getInstance().navigation(TeachingUIService.class).openCourseWithExtra(LessonDetailActivity.this, courseId, lesson.lessonId, false, lesson.lessonTime, 1301, "3");
                } else {
                    ToastUtil.show("教室将在课前30分钟开放，再等等哟");
                }
            }
        });
    }

    /**
     * Acts only when jumpCourseId is positive: with no courseDetailUrl it opens native course
     * detail for jumpCourseId, otherwise it opens the URL.
     */
    private void openCourseDetail() {
        if (courseDetail.jumpCourseId > 0) {
            if (TextUtils.isEmpty(courseDetail.courseDetailUrl)) {
                try {
                    StatManager.sendEventTag("LIVE_LESSON_PAGE_COURSE_NAME_CLICKED", "course_id", courseDetail.jumpCourseId + "");
                    Bundle args = new Bundle();
                    args.putInt("courseid", courseDetail.jumpCourseId);
                    args.putString("from", classFrom);
                    startActivity(FunctionRouter.createIntent(Function.LIVE_COURSE_DETAIL, args));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                LiveHelper.openUrl(this, courseDetail.courseDetailUrl);
            }
        }
    }

    /**
     * reload course detail with dialog (after renewal)
     */
    final void reloadDetailWithDialog() {
        final WaitingDialog dialog = WaitingDialog.create(this, "数据获取中……");
        final long startTime = TimeUtils.now();

        // After refreshViews, each lesson's playback entry is looked up by its id as a string
        // before the dialog closes.
        NetRequestHelper.sendRequest(this, Studentcoursedetailv1.Input.buildInput(courseId, 2), new NetResponseListener() {
            @Override
            public void onResponse(final Object result) {
                onDetailLoaded((Studentcoursedetailv1) result);
            }

            public void onDetailLoaded(Studentcoursedetailv1 data) {
                courseDetail = data;
                refreshViews();
                for (Studentcoursedetailv1.LessonItem lesson : data.lesson) {
                    PlaybackScheduleManager.getInstance().findPlaybackItem(lesson.lessonId + "");
                }
                dialog.dismiss();
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                LiveStatLogger.logNetError(Studentcoursedetailv1.Input.buildInput(courseId, 2).toString(), error, startTime);
                dialog.dismiss();
                ToastUtil.show(error.getErrorCode().getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1301) {
            loadCourseDetail();
        }
        if (requestCode == 1307) {
            loadCourseDetail();
        }
        if (requestCode == 1308) {
            loadCourseDetail();
        }
        if (requestCode == 1300) {
            loadCourseDetail();
        }
        if (requestCode == 1303) {
            refreshCourseDetail();
        }
        if (requestCode == 1305) {
            updateLessonList(courseDetail);
        }
    }

    /**
     * Bus event code 23, delivered on the main thread, triggers the same full reload as
     * pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, code = 23)
    public void refreshData(BusEvent event) {
        LOG.debug("接收到eventbus -- 刷新 " + getClass().getName());
        loadCourseDetail();
    }
}
