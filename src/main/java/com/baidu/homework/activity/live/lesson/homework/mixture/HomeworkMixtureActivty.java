/*
 * Runs a mixed homework session as a ViewPager of web pages built by HomeworkMixtureAdapter from
 * the exercise list passed in the intent. Public methods for dialogs, loading state, collection
 * state, answer-card navigation and fullscreen drive native UI, and most talk back to the current
 * page by loading "javascript:window.fn&&window.fn(...)" URLs into it. exerciseList.status selects
 * behaviour: 1 hands back-press exits to the page's quit handlers, 2 and 3 let a back press first
 * leave fullscreen, and 3 adds a collection button and asks each selected page for its collect
 * data. onCreate requires a login and a non-null list, and later methods read exerciseList and
 * mixtureAdapter, which it sets up. Course and lesson ids are published to LiveDataAgent from
 * create to destroy.
 */
package com.baidu.homework.activity.live.lesson.homework.mixture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.baidu.homework.activity.live.lesson.homework.adapter.HomeworkMixtureAdapter;
import com.baidu.homework.activity.live.preference.LiveBaseWorkPreference;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.net.model.v1.Courseexamgethomeworkurllist;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.collection.CollectionButton;
import com.baidu.homework.livecommon.helper.FullScreenHelper;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.util.PreferenceUtil;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.livecommon.widget.viewpager.ViewPager;
import com.homework.lib_lessondetail.R;
import com.syronix.data.LiveDataAgent;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.DialogClickListener;
import com.syronix.dialogs.MDialog;
import com.syronix.dialogs.MDialogBuilder;
import com.syronix.dialogs.WaitingDialog;
import com.syronix.dialogs.internal.MButton;
import com.syronix.widget.ErrorTipCacheHybridWebView;

/**
 * 综合作业页面
 */
public class HomeworkMixtureActivty extends LiveBaseActivity implements OnPageChangeListener {

    /**
     * These key values match those in HomeworkAnswerCardActivity, so intents built by either class
     * carry the same extras.
     */
    private static String INPUT_EXERCISE_LIST = "input_exercise_list";
    private static String COURSE_ID="course_id";
    private static String LESSON_ID="lesson_id";

    /** 退出时传给 handleSpecialQuit 的参数 */
    private String specialQuitParam;
    /** 退出时是否需要调用 handleSpecialQuit */
    private boolean isReceiveQuestionAnswer;
    /** 确认对话框 */
    private MDialog confirmDialog;

    private ViewPager viewPager;
    HomeworkMixtureAdapter mixtureAdapter;
    WebView webView;
    /** 等待框 */
    private WaitingDialog waitingDialog;

    /**
     * The same object is changed by openAnswerCard before it is passed on to the answer card.
     */
    private Courseexamgethomeworkurllist exerciseList;
    int lessonId;
    private int courseId;

    private CollectionButton collectionButton;

    /**收藏按钮*/
    private View collectView;

    /**
     * Unlike the answer card's intent, this one carries no collect prompt.
     */
    public static Intent createIntent(Context context, final int courseId, final int lessonId
            , Courseexamgethomeworkurllist exerciseList) {
        Intent intent = new Intent(context, HomeworkMixtureActivty.class);

        intent.putExtra(COURSE_ID, courseId);
        intent.putExtra(LESSON_ID, lessonId);
        intent.putExtra(INPUT_EXERCISE_LIST, exerciseList);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_base_homework_mixture_activity);
        LiveLogger.info("HomeworkMixtureActivty.onCreate");
        setTitleRes(R.string.live_base_homework_title);

        // The login check runs before any extras are read, and the early return skips all later
        // setup.
        if (!LiveCommon.getInstance().isLogin()) {
            ToastUtil.show(getString(R.string.live_unlogin_text));
            finish();
            return;
        }

        Intent intent = getIntent();
        if (intent != null) {
            exerciseList = (Courseexamgethomeworkurllist) intent.getSerializableExtra(INPUT_EXERCISE_LIST);
            courseId = intent.getIntExtra(COURSE_ID, 0);
            lessonId = intent.getIntExtra(LESSON_ID, 0);

            // Logs the list through its toString.
            LiveLogger.info("HomeworkMixtureActivty.onCreate mPaperFormat=[" + exerciseList + "]");

            if (exerciseList == null) {
                finish();
                ToastUtil.show("参数错误");
                return;
            }

            LiveLogger.info("HomeworkMixtureActivty.onCreate status=[" + exerciseList.status + "]");

            // In status 3 a collection button is built up front with a collected state of 0 and
            // kept hidden; showCollectState later fills in exam id and tid and shows it.
            if (exerciseList.status == 3) {
                collectionButton = new CollectionButton(this, courseId, lessonId, 2);
                collectView = collectionButton.createView(this, 0);
                LinearLayout.LayoutParams rightParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                collectView.setLayoutParams(rightParam);
                ((ViewGroup) getRightLayout()).addView(collectView);
                collectView.setVisibility(View.GONE);
            }
        }

        // Turns on onNetChange callbacks, which forward the connection type to the page.
        enableNetChangeListener();
        LiveDataAgent.getInstance().courseId = courseId;
        LiveDataAgent.getInstance().lessonId = lessonId;
        initViewPager();
    }

    /**
     * subjectPosition picks the pager page and questionPosition, unless it is -1, is passed to the
     * adapter; for example, values 2 and -1 open page 2 without choosing a question.
     */
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager_live_base_homework_mixture);
        // Registering this activity makes onPageSelected and onPageScrollStateChanged fire on
        // swipes.
        viewPager.addOnPageChangeListener(this);
        mixtureAdapter = new HomeworkMixtureAdapter(this);
        mixtureAdapter.setHomeworkData(exerciseList);
        viewPager.setAdapter(mixtureAdapter);
        // setCurrentItem comes after setAdapter because the pager needs the item count to reach
        // that page.
        viewPager.setCurrentItem(exerciseList.subjectPosition);
        if (exerciseList.questionPosition != -1) {
            mixtureAdapter.setSubjectPosition(exerciseList.questionPosition);
        }
    }


    @Override
    public void onLeftButtonClicked(View v) {
        handleExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press is always reported as handled so the default back behaviour never closes
        // the activity; handleExit decides instead.
        boolean handled = true;

        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                handleExit();
                break;

            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    /**
     * Stops swiping between pages and tells the adapter to hide its material view.
     */
    public void disablePagingAndHideMaterial() {
        viewPager.setSwipeEnabled(false);
        mixtureAdapter.hideMaterialView();
    }

    private void handleExit() {
        // When fullscreen is active, a back press only leaves fullscreen and nothing else happens.
        if (exitFullScreenIfNeeded()) return;

        LiveLogger.info("HomeworkMixtureActivty.showExitConfirmDialog status=[" + exerciseList.status + "] isReceiveQuestionAnswer=[" + isReceiveQuestionAnswer + "]");

        // In status 1 with a loaded page, no error tip and a network connection, the activity
        // stays open and the page's handleQuit decides what follows; in any other case the
        // activity closes at once.
        if (exerciseList.status == 1) {
            ErrorTipCacheHybridWebView webView = mixtureAdapter.getCurrentWebView();
            if (webView != null
                    && webView.isPageLoaded()
                    && !webView.isErrorTipShown()
                    && NetworkUtils.isNetworkConnected()) {
                webView.getWebView().loadUrl("javascript:window.handleQuit&&window.handleQuit();void(0);");
                // After onReceiveQuestionAnswer, the page also gets handleSpecialQuit with the
                // saved parameter in single quotes, e.g. abc becomes handleSpecialQuit('abc'). The
                // flag is cleared so this happens once per received answer.
                if (isReceiveQuestionAnswer) {
                    webView.getWebView().loadUrl("javascript:window.handleSpecialQuit&&window.handleSpecialQuit('" + specialQuitParam + "');void(0);");
                    isReceiveQuestionAnswer = false;
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }


    /**
     * Ignores the call while an earlier confirm dialog is still showing. A non-empty singleButton
     * gives one button that calls jsFunctionSingle. Otherwise the dialog has left and right
     * buttons that call jsFunctionLeft and jsFunctionRight. Each click targets the page that is
     * current at click time, and an empty function name means no call.
     */
    public void showConfirmDialog(final String title, final String content, final String singleButton, final String buttonLeft, final String buttonRight,
                                  final String jsFunctionSingle, final String jsFunctionLeft, final String jsFunctionRight) {
        if (confirmDialog == null || !confirmDialog.isShowing()) {
            MDialogBuilder confirmDialogBuilder = new MDialogBuilder(this);
            if (!TextUtils.isEmpty(title)) {
                confirmDialogBuilder.title(title);
            }
            if (!TextUtils.isEmpty(content)) {
                confirmDialogBuilder.content(content);
            }
            if (!TextUtils.isEmpty(singleButton)) {
                confirmDialogBuilder.singleButtonText(singleButton)
                        .onSingleButtonClick(new DialogClickListener() {
                            @Override
                            public void onClick(MDialog dialog, DialogAction dialogAction) {
                                if (mixtureAdapter.getCurrentWebView() != null && !TextUtils.isEmpty(jsFunctionSingle)) {
                                    mixtureAdapter.getCurrentWebView().getWebView().loadUrl("javascript:window." + jsFunctionSingle + "&&window." + jsFunctionSingle + "();void(0);");
                                }
                            }
                        });
            } else {
                confirmDialogBuilder
                        .leftButtonText(buttonLeft)
                        .rightButtonText(buttonRight)
                        .onLeftButtonClick(new DialogClickListener() {
                            @Override
                            public void onClick(MDialog dialog, DialogAction dialogAction) {
                                // The stat event is tied to this exact button text, so other
                                // wording sends no event.
                                if ("再检查检查".equals(buttonLeft)) {
                                    StatManager.sendEventTag("LIVE_CHECK_AGAIN_CLICKED", "lessonId", lessonId + "");
                                }
                                if (mixtureAdapter.getCurrentWebView() != null && !TextUtils.isEmpty(jsFunctionLeft)) {
                                    mixtureAdapter.getCurrentWebView().getWebView().loadUrl("javascript:window." + jsFunctionLeft + "&&window." + jsFunctionLeft + "();void(0);");
                                }
                            }
                        })
                        .onRightButtonClick(new DialogClickListener() {
                            @Override
                            public void onClick(MDialog dialog, DialogAction dialogAction) {
                                // As with the left button, only this exact text sends the
                                // continue-answering event.
                                if ("继续作答".equals(buttonRight)) {
                                    StatManager.sendEventTag("LIVE_CONTINUE_TO_ANSWER_CLICKED", "lessonId", lessonId + "");
                                }
                                if (mixtureAdapter.getCurrentWebView() != null && !TextUtils.isEmpty(jsFunctionRight)) {
                                    mixtureAdapter.getCurrentWebView().getWebView().loadUrl("javascript:window." + jsFunctionRight + "&&window." + jsFunctionRight + "();void(0);");
                                }
                            }
                        });
            }
            confirmDialogBuilder.cancelable(true);
            confirmDialog = confirmDialogBuilder.show();
            // Both action buttons are passed to the hook after the dialog is shown.
            onDialogButtonCreated(confirmDialog.getActionButton(DialogAction.POSITIVE));
            onDialogButtonCreated(confirmDialog.getActionButton(DialogAction.NEUTRAL));
        }
    }

    /**
     * Empty here; subclasses can override it to style the dialog's buttons.
     */
    public void onDialogButtonCreated(MButton button) {
    }

    /**
     * 跳转到答题卡页面
     *
     * @param url           答题卡地址
     */
    public void openAnswerCard(String url, String collectPrompt, int status) {
        exerciseList.answercardUrl = url;
        exerciseList.status = status;
        final Intent intent = HomeworkAnswerCardActivity.createIntent(this, courseId, lessonId, exerciseList, collectPrompt);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LiveLogger.info("HomeworkMixtureActivty.onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);

        // Only the current page's pending web actions get the result.
        if (mixtureAdapter.getCurrentWebView() == null) {
            LiveLogger.info("HomeworkMixtureActivty.onActivityResult mMixtureAdapter.getErrorTipHybridWebView() == null");
        } else {
            HybridWebView hybridWebView = mixtureAdapter.getCurrentWebView().getWebView();
            // With no pending actions, nothing is forwarded and the base dispatch is skipped.
            if (hybridWebView != null && !hybridWebView.getPendingActions().isEmpty()) {
                for (WebAction webAction : hybridWebView.getPendingActions()) {
                    webAction.onActivityResult(this, hybridWebView, requestCode, resultCode, data);
                }
                // Clearing after the loop keeps the iteration intact and stops these actions from
                // receiving a later result.
                hybridWebView.getPendingActions().clear();
                super.dispatchWebActivityResult(hybridWebView, requestCode, resultCode, data);
            }

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        LiveLogger.info("HomeworkMixtureActivty.onPageSelected position=[" + i + "] status=[" + exerciseList.status + "]");
        if (mixtureAdapter != null) {
            // The adapter learns the new position first, so getCurrentWebView below returns the
            // newly selected page.
            mixtureAdapter.setCurrentPosition(i);
        }
        // In status 3 the new page is asked for its collect data, but only when it has loaded,
        // shows no error tip and the network is up.
        if (exerciseList.status == 3) {
            ErrorTipCacheHybridWebView webView = mixtureAdapter.getCurrentWebView();
            if (webView != null && webView.isPageLoaded() && !webView.isErrorTipShown() && NetworkUtils.isNetworkConnected()) {
                webView.getWebView().loadUrl("javascript:window.getCollectData&&window.getCollectData();void(0);");
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the dragging state is forwarded to the adapter.
        if (state == ViewPager.SCROLL_STATE_DRAGGING && mixtureAdapter != null) {
            mixtureAdapter.onMainPageScroll();
        }
    }

    @Override
    protected void onPause() {
        // Only a loaded current page gets its audio paused through the adapter.
        super.onPause();
        LiveLogger.info("HomeworkMixtureActivty.onPause");
        if (mixtureAdapter != null) {
            ErrorTipCacheHybridWebView webView = mixtureAdapter.getCurrentWebView();
            if (webView != null && webView.isPageLoaded()) {
                mixtureAdapter.onPauseAudio(webView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // -1 marks that no course or lesson is active.
        LiveDataAgent.getInstance().courseId = -1L;
        LiveDataAgent.getInstance().lessonId = -1L;
        LiveLogger.getInstance().writeLog("homework exit");
        LiveLogger.info("HomeworkMixtureActivty.onDestroy");
    }

    /**
     * Status 0 shows a waiting dialog with msg. Any other status dismisses it and toasts msg if it
     * is non-empty, so showLoading("", 1) only closes the dialog.
     */
    public void showLoading(String msg, int status) {
        if (status == 0) {
            waitingDialog = WaitingDialog.showDialog(this, msg);
        } else {
            if (waitingDialog != null) {
                waitingDialog.dismiss();
            }
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.show(msg);
            }
        }
    }


    /**
     * Passes the parameter to the adapter and saves it for handleExit, which sends it to the
     * page's handleSpecialQuit on the next exit.
     */
    public void onReceiveQuestionAnswer(String specialQuitParam) {
        mixtureAdapter.setSingleSubjectId(specialQuitParam);
        this.specialQuitParam=specialQuitParam;
        isReceiveQuestionAnswer = true;

    }

    public void dismissWaitingDialog() {
        if(waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    /**
     * Acts only when currentPosition matches the adapter's current page and status is 3, so a
     * reply for a page that is no longer selected is ignored.
     */
    public void showCollectState(final int tid, final int currentPosition, final int collected,final int examId) {
        LiveLogger.info("HomeworkMixtureActivty.showCollectState status=[" + exerciseList.status + "] currentPosition=[" + mixtureAdapter.getCurrentPosition() + "]");

        if (mixtureAdapter.getCurrentPosition() == currentPosition && exerciseList.status == 3) {
            // An existing button is reused by updating its ids and collected state and making it
            // visible.
            if (collectionButton != null && collectView != null) {
                collectionButton.setExamIdAndTid(examId, tid);
                collectionButton.setCollected(collected);
                collectView.setVisibility(View.VISIBLE);
            } else {

                // Otherwise a new button is built with the given collected state, and it replaces
                // everything in the right layout.
                collectionButton = new CollectionButton(this, courseId, lessonId, 2);
                collectionButton.setExamIdAndTid(examId, tid);
                collectView = collectionButton.createView(this, collected);
                LinearLayout.LayoutParams rightParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                collectView.setLayoutParams(rightParam);
                ((ViewGroup) getRightLayout()).removeAllViews();
                ((ViewGroup) getRightLayout()).addView(collectView);
            }

            // The collection tip appears only while the preference flag is unset, and setting it
            // afterwards means the tip shows once.
            if (!PreferenceUtil.getBoolean(LiveBaseWorkPreference.KEY_HOMEWORK_COLLECTION_TIPS)) {
                collectionButton.showTip(this,collectView);
                PreferenceUtil.putBoolean(LiveBaseWorkPreference.KEY_HOMEWORK_COLLECTION_TIPS, true);
            }


        }
    }

    /**
     * Read by exitFullScreenIfNeeded to decide whether a back press only leaves fullscreen.
     */
    boolean isFullScreen = false;

    /**
     * A null web view leaves every state unchanged. Otherwise it clears the flag, leaves system
     * fullscreen, restores the title bar and the material layout, and then tells the page
     * setFullScreen(1).
     */
    public void exitFullScreen(WebView webView) {
        if (webView == null) {
            LiveLogger.warn("homeWork webView is null ");
            return;
        }

        isFullScreen = false;
        FullScreenHelper.setFullScreen(this, false);
        showTitleBar();

        mixtureAdapter.showMaterialLayout();

        // The page is told only after the next layout pass, so it sees the restored size.
        setFullScreenAfterLayout(webView, 1);

    }

    /**
     * Returns true when it used up the back press. Status 1 never triggers this, so exits in that
     * status always go through the page's quit handlers.
     */
    public boolean exitFullScreenIfNeeded() {
        if ((exerciseList.status == 2 || exerciseList.status == 3) && isFullScreen) {

            LiveLogger.warn("homeWork current is fullscreen, cancel fullscreen and return");
            exitFullScreen(webView);
            return true;
        }

        return false;
    }

    public void setFullScreenAfterLayout(final WebView webView, final int status) {
        // The listener removes itself on its first call, so the JS runs once per request; status
        // 1, for example, sends setFullScreen(1).
        getContentLayout().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                webView.loadUrl("javascript:window.setFullScreen && window.setFullScreen(" + status + ");void(0);");
                getContentLayout().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onNetChange() {
        super.onNetChange();
        // 0 means no connection, 1 means Wi-Fi and 2 means any other connection. The value is
        // passed to the adapter's error web view page when one exists.
        int status = 0;
        if (NetworkUtils.isNetworkConnected()) {
            if (NetworkUtils.isWifi()) {
                status = 1;
            } else {
                status = 2;
            }
        }

        LiveLogger.warn("homework onNetChange....status " + status);
        ErrorTipCacheHybridWebView webView = mixtureAdapter.getErrorHybridWebView();
        if (webView != null) {
            LiveLogger.warn("homework onNetChange....status " + status + " loadJs..... ");
            webView.getWebView().loadUrl("javascript:window.networkChange && window.networkChange(" + status + ");void(0);");
        }
    }
}
