/*
 * Runs the final-exam answering screen. It reads the exam record, course id and lesson id from the
 * launching intent, shows a countdown web page above a ViewPager of exam pages fed by
 * FinalExamAdapter, and opens an answer-card web page over them on demand. The web pages and the
 * adapter call back into the public methods here for dialogs, submit progress, question jumps and
 * collection tips, while JavaScript actions are routed to a WebAction. examInfo.status drives the
 * behaviour: 1 loads the countdown, and 2 adds a collection button and changes how loading results
 * pick the visible view. A successful submit sets status 2 and hands control to
 * FinalExamWelcomeActivity.
 */
package com.baidu.homework.activity.live.lesson.detail.finalexam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.baidu.homework.activity.live.lesson.homework.adapter.LoadListener;
import com.baidu.homework.activity.live.preference.LiveBaseWorkPreference;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.net.model.v1.Courseexamgetfinalexamurllist;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.ui.screen.SwitchViewUtil;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.ui.widget.JsActionListener;
import com.baidu.homework.common.ui.widget.PageLoadListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.collection.CollectionButton;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.PreferenceUtil;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.livecommon.widget.viewpager.ViewPager;
import com.baidu.homework.router.Function;
import com.homework.lib_lessondetail.R;
import com.syronix.cache.WebCacheManager;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.DialogClickListener;
import com.syronix.dialogs.MDialog;
import com.syronix.dialogs.MDialogBuilder;
import com.syronix.dialogs.WaitingDialog;
import com.syronix.lesson.LessonContext;
import com.syronix.widget.CacheHybridWebView;
import com.syronix.widget.ErrorTipCacheHybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：期末考试 答题activity
 */
public class FinalExamActivity extends LiveBaseActivity implements android.support.v4.view.ViewPager.OnPageChangeListener, LoadListener, JsActionListener, PageLoadListener {

    /**
     * Extra key for the serialized exam record; FinalExamWelcomeActivity uses the same string, so
     * the record can pass between the two screens in both directions.
     */
    private static final String INPUT_FINAL_EXAM_LIST = "input_final_exam_list";
    private int courseId;
    private int lessonId;
    /**
     * Hosts the countdown page, which is also the target of every javascript: call made from the
     * dialogs, the answer card and the back key.
     */
    ErrorTipCacheHybridWebView countdownWebView;
    private ViewPager viewPager;
    private LinearLayout cardContainer;
    private FinalExamAdapter examAdapter;
    private CollectionButton collectionButton;
    private Courseexamgetfinalexamurllist examInfo;
    private MDialog tipDialog;
    private SwitchViewUtil stateSwitcher;
    /**
     * Set by onPageFinished: true only when the countdown page finished without showing its error
     * page.
     */
    private boolean isPageLoaded;
    /**
     * Becomes true at the first drag of the pager and never resets; once set, onLoadResult stops
     * switching to the error view.
     */
    private boolean isPageSelected;
    /**
     * Inverse of the last success flag reported to onLoadResult; onPageFinished reads it when
     * status is 2.
     */
    private boolean isOffline;
    private WaitingDialog waitingDialog;
    private View collectionView;

    /**
     * The record is read back with getSerializableExtra in onCreate, so the exam model travels as
     * a Serializable extra.
     */
    public static Intent createIntent(Context context, int courseId, int lessonId, Courseexamgetfinalexamurllist examList){
        Intent intent = new Intent(context , FinalExamActivity.class);
        intent.putExtra("course_id" , courseId);
        intent.putExtra("lesson_id" , lessonId);
        intent.putExtra(INPUT_FINAL_EXAM_LIST , examList);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_base_final_exam_activity);
        setTitleRes(R.string.live_base_final_exam_title);

        // A user who is not logged in gets a toast, and the activity finishes before any view
        // lookup or exam setup runs.
        if (!LiveCommon.getInstance().isLogin()) {
            ToastUtil.show(getString(R.string.live_unlogin_text));
            finish();
            return;
        }

        Intent intent = getIntent();
        if(intent != null){
            examInfo = (Courseexamgetfinalexamurllist) intent.getSerializableExtra(INPUT_FINAL_EXAM_LIST);
            courseId = intent.getIntExtra("course_id" , 0);
            lessonId = intent.getIntExtra("lesson_id" , 0);
            // For status 2, a collection button with collected state 0 is added hidden to the
            // title bar's right layout; showCollectionTips later binds it to a question and shows
            // it.
            if (examInfo.status == 2) {
                collectionButton = new CollectionButton(this, courseId, lessonId, 2);
                collectionView = collectionButton.createView(this, 0);
                LinearLayout.LayoutParams checkBoxParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                collectionView.setLayoutParams(checkBoxParams);
                ((ViewGroup) getRightLayout()).addView(collectionView);
                collectionView.setVisibility(View.GONE);
            }
        }

        // Publishes the ids to the shared LessonContext for this screen's lifetime; onDestroy sets
        // them back to -1.
        LessonContext.getInstance().courseId = courseId;
        LessonContext.getInstance().lessonId = lessonId;
        countdownWebView = (ErrorTipCacheHybridWebView) findViewById(R.id.webview_live_base_final_exam_countdown);
        viewPager = (ViewPager) findViewById(R.id.viewpager_live_base_final_exam);
        cardContainer = (LinearLayout) findViewById(R.id.llyt_live_base_final_exam);

        // Clicking the switcher area, such as its error view, reruns setupExam and retries the
        // whole load.
        stateSwitcher = new SwitchViewUtil(this, findViewById(R.id.rlyt_live_base_final_exam), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupExam();
            }
        });
        stateSwitcher.setEnabled(false);
        setupExam();
    }

    /**
     * Status 1 shows the loading view until the countdown page reports finished or failed; any
     * other status hides the countdown. The pager is rebuilt in every case, so a retry also resets
     * the exam pages.
     */
    final void setupExam(){
        if(examInfo.status == 1){
            stateSwitcher.showView(SwitchListViewUtil.ViewType.LOADING_VIEW);
            countdownWebView.setVisibility(View.VISIBLE);
            loadCountdownWebView();
        } else {
            countdownWebView.setVisibility(View.GONE);
        }

        initExamPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LessonContext.getInstance().courseId = -1L;
        LessonContext.getInstance().lessonId = -1L;
    }

    /**
     * 设置viewpager不可滑动
     */
    public void disablePaging() {
        viewPager.setSwipeEnabled(false);
        examAdapter.disableViewPager();
    }

    /**
     * This activity is both the JS action listener and the page-load listener of the countdown
     * view. Its actions reach onAction, and its load events reach onPageFinished and
     * onReceivedError. The timer URL is signed before loading.
     */
    private void loadCountdownWebView() {
        CacheHybridWebView webView = countdownWebView.getWebView();
        webView.setActionListener(this);
        webView.loadUrl(LiveCommon.sign(examInfo.examtimerUrl));
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHapticFeedbackEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setPageLoadListener(this);
    }

    /**
     * 初始化pager
     */
    private void initExamPager() {
        // Also called from onPositionChanged. It clears any open answer card, builds a fresh
        // adapter positioned at examInfo.subjectPosition and questionPosition, and registers this
        // activity for page changes and load results.
        countdownWebView.getWebView().setCacheStrategy(WebCacheManager.CacheStrategy.NORMAL);
        cardContainer.removeAllViews();
        examAdapter = new FinalExamAdapter(this);
        examAdapter.setExamData(examInfo);
        viewPager.setAdapter(examAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(examInfo.subjectPosition);
        examAdapter.setPageIndex(examInfo.questionPosition);
        examAdapter.setListener(this);

        // Tells the countdown page to refresh its timer buttons. The window.f&&window.f() form
        // skips the call when the page does not define the function, and void(0) keeps the result
        // from replacing the page.
        countdownWebView.getWebView().loadUrl("javascript:window.handleTimerBtns&&window.handleTimerBtns();void(0);");
    }

    /**
     * 弹出提示弹窗
     */
    public void showTipDialog(String cancel , String confirm , String singleBtnStr ,
                              String btnLeftStr , String btnRightStr , final String singleBtnJs,
                              final String btnLeftJs, final String btnRightJs , boolean forced){
        // Only one tip dialog exists at a time; a request that arrives while one is showing is
        // ignored.
        if(tipDialog == null || !tipDialog.isShowing()){
            MDialogBuilder dialogBuilder = new MDialogBuilder(this);
            if(!TextUtils.isEmpty(cancel)){
                dialogBuilder.title(cancel);
            }
            dialogBuilder.content(confirm);
            if(!TextUtils.isEmpty(confirm)){
                dialogBuilder.content(confirm);
            }
            // Non-empty single-button text gives a one-button dialog; otherwise left and right
            // buttons are used. Each button runs its named function on the countdown page. For
            // example, singleBtnJs "submit" loads
            // "javascript:window.submit&&window.submit();void(0);".
            if(!TextUtils.isEmpty(singleBtnStr)){
                dialogBuilder.singleButtonText(singleBtnStr).onSingleClick(new DialogClickListener() {
                    @Override
                    public void onClick(MDialog dialog, DialogAction action) {
                        if(!TextUtils.isEmpty(singleBtnJs)){
                            countdownWebView.getWebView().loadUrl("javascript:window." + singleBtnJs + "&&window." +singleBtnJs + "();void(0);");
                        }
                    }
                });
            } else {
                dialogBuilder.leftButtonText(btnLeftStr).rightButtonText(btnRightStr).onLeftClick(new DialogClickListener() {
                    @Override
                    public void onClick(MDialog dialog, DialogAction action) {
                        if(!TextUtils.isEmpty(btnLeftJs)){
                            countdownWebView.getWebView().loadUrl("javascript:window." + btnLeftJs + "&&window." +btnLeftJs + "();void(0);");
                        }
                    }
                }).onRightClick(new DialogClickListener() {
                    @Override
                    public void onClick(MDialog dialog, DialogAction action) {
                        if(!TextUtils.isEmpty(btnRightJs)){
                            countdownWebView.getWebView().loadUrl("javascript:window." + btnRightJs + "&&window." +btnRightJs + "();void(0);");
                        }
                    }
                });
            }
            tipDialog = dialogBuilder.show();
            // A forced dialog cannot be dismissed by back or an outside tap, so the user must
            // press one of its buttons.
            tipDialog.setCancelable(!forced);
            tipDialog.setCanceledOnTouchOutside(!forced);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the adapter's notion of the current page in step, so getCurrentWebView and
        // showCollectionTips refer to the newly selected page.
        if (examAdapter != null) {
            examAdapter.setCurrentPosition(i);
        }

        // For status 2, the newly shown page's getCollectData function is called, but only when
        // that page has finished loading, is not showing its error page and the network is
        // connected.
        if (examInfo.status == 2) {
            ErrorTipCacheHybridWebView currentItem = examAdapter.getCurrentWebView();
            if (currentItem != null && currentItem.isPageFinished() && !currentItem.isShowingError() && NetworkUtils.isNetworkConnected()) {
                CacheHybridWebView trueHybridWebView = currentItem.getWebView();
                String collectionDataFuc = "javascript:window.getCollectData&&window.getCollectData();void(0);";

                trueHybridWebView.loadUrl(collectionDataFuc);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The start of each drag submits the current subject's answers through the adapter before
        // the page changes.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            isPageSelected = true;
            if (examAdapter != null) {
                examAdapter.submitSingleSubject();
            }
        }
    }

    /**
     * Code 0 opens a waiting dialog showing text. Any other code dismisses that dialog and toasts
     * text, so a nonzero call expects an earlier code 0 call. Code 1 also marks the exam as status
     * 2 and replaces this screen with the welcome screen, passing collectPrompt along.
     */
    public void onSubmitStateChanged(String text, final int code, final String collectPrompt) {
        if (code == 0) {
            waitingDialog = WaitingDialog.showDialog(this, text);
        } else {
            waitingDialog.dismiss();
            ToastUtil.show(text);
            if (code == 1) {
                examInfo.status = 2;
                Intent intent = FinalExamWelcomeActivity.createIntent(FinalExamActivity.this, courseId, lessonId, examInfo, collectPrompt);
                startActivity(intent);
                finish();
            }
        }
    }

    // 显示答题卡
    public void showAnswerCard() {
        // The answer card is inflated into cardContainer, and its web view is read from child 0.
        // The card must therefore be the only child, which holds because initExamPager and the
        // back key empty the container.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View reportCardLayout = View.inflate(this, R.layout.live_base_final_exam_answer_card, null);
        cardContainer.addView(reportCardLayout, params);

        final ErrorTipHybridWebView errorTipHybridWebView = (ErrorTipHybridWebView) cardContainer.getChildAt(0).findViewById(R.id.webview_live_base_final_exam_card);
        final HybridWebView webViewCard = errorTipHybridWebView.getWebView();
        webViewCard.setActionListener(this);
        webViewCard.loadUrl(LiveCommon.sign(examInfo.answercardUrl));

        // Refreshes the countdown page's timer buttons now that the card is open.
        countdownWebView.getWebView().loadUrl("javascript:window.handleTimerBtns&&window.handleTimerBtns();void(0);");
    }

    public void jumpToQuestion(String questionId) {
        examAdapter.setSingleQuestionId(questionId);
    }

    /**
     *  重置viewpager子控件索引
     */
    public void onPositionChanged(int subjectPosition , int questionPosition){
        this.examInfo.subjectPosition = subjectPosition;
        this.examInfo.questionPosition = questionPosition;
        initExamPager();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // While the answer card is open, back closes it, refreshes the timer buttons and
                // consumes the key. Otherwise onBackPressed runs before the default handling.
                if(cardContainer.getChildCount() != 0){
                    cardContainer.removeAllViews();
                    countdownWebView.getWebView().loadUrl("javascript:window.handleTimerBtns&&window.handleTimerBtns();void(0);");
                    handled = true;
                    break;
                }
                onBackPressed();
                // falls through to the default handling
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    @Override
    public void onAction(String action, JSONObject param, JsCallback jsCallback) {
        // The action name is resolved through the router's WEBACTIONMANAGER. A failed lookup
        // leaves webAction null and drops the action. A found action runs against the top
        // activity, and a JSONException from it is ignored.
        Bundle actionBundle = new Bundle();
        actionBundle.putString("INPUT_ACTION", action);
        WebAction webAction = null;
        try {
            webAction = (WebAction) LiveBaseActivity.routeFunctionWithBundle(Function.WEBACTIONMANAGER, actionBundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(webAction != null){
            try {
                webAction.onAction(LiveCommon.getTopActivity(), param, jsCallback);
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {}

    @Override
    public void onPageFinished(WebView webView, String url) {
        isPageLoaded = !countdownWebView.isShowingError();

        // With status 2, the main view appears only when the adapter has reported offline and the
        // countdown loaded cleanly; otherwise onLoadResult decides. Any other status shows the
        // main view immediately.
        if(examInfo.status == 2){
            if(!isOffline || !isPageLoaded){
                return;
            }
        }
        stateSwitcher.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Any countdown load error switches to the error view, whose click handler reruns
        // setupExam.
        stateSwitcher.showView(SwitchListViewUtil.ViewType.ERROR_VIEW);
    }

    @Override
    public void onLoadResult(boolean success, int error) {
        // The adapter reports page loads here. The view changes only when error is 0 and the
        // countdown has loaded: offline shows the main view, and online before any drag shows the
        // error view and locks swiping. For example, success=true, error=0, isPageLoaded=true and
        // isPageSelected=false give ERROR_VIEW.
        isOffline = !success;
        if(error == 0 && isPageLoaded){
            if(isOffline){
                stateSwitcher.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
            } else if(!isPageSelected){
                stateSwitcher.showView(SwitchListViewUtil.ViewType.ERROR_VIEW);
                viewPager.setSwipeEnabled(false);
            }
        }
    }

    public void dismissWaitingDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    public void reloadCountdownWebView(){
        // Reloads the signed timer URL and reuses the listeners registered in
        // loadCountdownWebView.
        countdownWebView.getWebView().loadUrl(LiveCommon.sign(examInfo.examtimerUrl));
    }

    public void showCollectionTips(int questionId, final int position, int status, int subjectId) {
        // Reports from pages other than the adapter's current one are ignored, so an off-screen
        // page cannot change the title-bar button.
        if (examAdapter.getCurrentPosition() != position) {
            return;
        }

        if (examInfo.status == 2) {
            // The button is created if missing, replacing everything in the right layout;
            // otherwise the existing button is rebound to the question and made visible.
            if (collectionButton == null || collectionView == null) {
                collectionButton = new CollectionButton(this, courseId, lessonId, 2);
                collectionButton.setExamIdAndTid(subjectId, questionId);

                collectionView = collectionButton.createView(this, status);
                LinearLayout.LayoutParams checkBoxParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                collectionView.setLayoutParams(checkBoxParams);
                ((ViewGroup) getRightLayout()).removeAllViews();
                ((ViewGroup) getRightLayout()).addView(collectionView);
            } else {
                collectionButton.setExamIdAndTid(subjectId, questionId);
                collectionButton.setCollected(status);
                collectionView.setVisibility(View.VISIBLE);
            }

            // The tip bubble is shown once per installation, tracked by a boolean preference set
            // right after showing it.
            if (!PreferenceUtil.getBoolean(LiveBaseWorkPreference.KEY_FINALEXAM_COLLECTION_TIPS)) {
                collectionButton.showTip(this, collectionView);
                PreferenceUtil.putBoolean(LiveBaseWorkPreference.KEY_FINALEXAM_COLLECTION_TIPS, true);
            }
        }
    }
}
