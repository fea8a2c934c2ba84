/*
 * Shows the answer card page for a mixed homework exercise list and can hand the list back to
 * HomeworkMixtureActivty at a chosen question. createIntent packs the course id, lesson id,
 * serializable exercise list and an optional collect prompt. onCreate reads them back, finishes
 * with a toast when the list is missing, publishes the ids to the shared LiveDataAgent and loads
 * the signed answer card URL into a hybrid web view whose JS actions are resolved through the
 * function router. onDestroy resets the shared ids to -1.
 */
package com.baidu.homework.activity.live.lesson.homework.mixture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.net.model.v1.Courseexamgethomeworkurllist;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.widget.JsActionListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;
import com.homework.lib_lessondetail.R;
import com.syronix.cache.WebCacheManager;
import com.syronix.data.LiveDataAgent;
import com.syronix.widget.CacheHybridWebView;
import com.syronix.widget.ErrorTipCacheHybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 综合作业答题卡
 *
 */
public class HomeworkAnswerCardActivity extends LiveBaseActivity {
    /**
     * Assigned in initAnswerCardWebView, which runs only when onCreate received an exercise list.
     */
    private CacheHybridWebView webView;
    private static final String INPUT_EXERCISE_LIST = "input_exercise_list";
    private static final String COURSE_ID = "course_id";
    private static final String LESSON_ID = "lesson_id";
    public static final java.lang.String COLLECTION_PROMPT = "COLLECTION_PROMPT";
    private Courseexamgethomeworkurllist exerciseList;
    private int lessonId;
    private int courseId;


    /**
     * The collect prompt is read back in onCreate, and a non-empty value makes the card show a
     * collection-success toast.
     */
    public static Intent createIntent(final Context context, final int courseId, final int lessonId
            , final Courseexamgethomeworkurllist exerciseActivityList, final String collectPrompt) {
        final Intent intent = new Intent(context, HomeworkAnswerCardActivity.class);
        intent.putExtra(COURSE_ID, courseId);
        intent.putExtra(LESSON_ID, lessonId);
        intent.putExtra(INPUT_EXERCISE_LIST, exerciseActivityList);
        intent.putExtra(COLLECTION_PROMPT, collectPrompt);
        return intent;
    }

    /**
     * Writes the chosen positions into the exercise list so that
     * HomeworkMixtureActivty.initViewPager opens that page, e.g. (1, 3) selects page 1 and passes
     * 3 to the adapter. Requires onCreate to have set exerciseList.
     */
    public void jumpToQuestion(int subjectPosition, int questionPosition) {
        exerciseList.subjectPosition = subjectPosition;
        exerciseList.questionPosition = questionPosition;
        StatManager.sendEventTag("LIVE_QUESTION_NUMBER_CLICKED", "lessonId", lessonId + "");

        LiveLogger.info("HomeworkAnswerCardActivity OnAnswerCardPositionEvent jump to homemixture page subjectPosition=["
                + subjectPosition + "] questionPosition=[" + questionPosition + "]");

        // The list is serialized into the intent, so the positions set above travel with it.
        final Intent intent = HomeworkMixtureActivty.createIntent(this, courseId, lessonId, exerciseList);
        startActivity(intent);
        // With status 2 the card closes after the jump; any other status leaves it under the new
        // screen.
        if (exerciseList.status == 2) {
            finish();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_base_homework_answer_card);

        setTitleRes(R.string.live_base_homework_title);

        final Intent intent = getIntent();
        String collectPrompt="";
        // When extras are missing, the ids default to 0 and the list stays null, which takes the
        // error branch below.
        if (intent != null) { // 获取答题上报数据
            exerciseList = (Courseexamgethomeworkurllist) intent.getSerializableExtra(INPUT_EXERCISE_LIST);
            courseId = intent.getIntExtra(COURSE_ID, 0);
            lessonId = intent.getIntExtra(LESSON_ID, 0);
            collectPrompt=intent.getStringExtra(COLLECTION_PROMPT);
        }

        // finish only schedules teardown, so the toast after it is still shown; the rest of setup
        // is skipped.
        if (exerciseList == null) {
            finish();
            ToastUtil.show("参数错误");
        } else {
            // Status 3 adds the right-hand text button, and onRightButtonClicked checks the same
            // status before opening the evaluation list.
            if (exerciseList.status == 3) {
                setRightTextRes(R.string.live_base_homework_rate);
                getRightView().setBackgroundColor(Color.TRANSPARENT);
            }
            // These shared ids stay set while this screen lives and are reset to -1 in onDestroy.
            LiveDataAgent.getInstance().courseId = courseId;
            LiveDataAgent.getInstance().lessonId = lessonId;
            initAnswerCardWebView();
            if (!TextUtils.isEmpty(collectPrompt)) {
                ToastUtil.showRes(R.string.live_base_collection_success_info);
            }

        }
    }


    /**
     * Wires the answer card web view and loads its signed URL. JS actions are looked up by name
     * through the router. If the lookup throws or returns nothing, the action is dropped. A
     * JSONException from the action is logged.
     */
    private void initAnswerCardWebView() {
        // 先加载答题卡
        final ErrorTipCacheHybridWebView webView = (ErrorTipCacheHybridWebView) findViewById(R.id.webview_live_base_homework_answer_card);
        webView.setLoadingBackgroundColor(Color.WHITE);
        // The field keeps the inner web view so onPause can reach it later.
        this.webView = webView.getWebView();
        this.webView.setCacheStrategy(WebCacheManager.CacheStrategy.NORMAL);
        this.webView.setActionListener(new JsActionListener() {

            @Override
            public void onAction(String actionName, JSONObject actionData, JsCallback callback) {
                final Bundle bundle = new Bundle();
                bundle.putString("INPUT_ACTION", actionName);
                WebAction action = null;
                try {
                    // The router maps the action name passed as INPUT_ACTION to a handler; unknown
                    // names yield null and are ignored.
                    action = (WebAction) routeFunctionWithBundle(Function.WEBACTIONMANAGER, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (action != null) {
                    try {
                        // The handler receives the current top activity, which need not be this
                        // one.
                        action.onAction(LiveCommon.getTopActivity(), actionData, callback);
                    } catch (JSONException e) {
                        LiveLogger.info("HomeworkAnswerCardActivity action [" + actionName + "] failed: " + e);
                        e.printStackTrace();
                    }
                }
            }
        });

        this.webView.loadUrl(LiveCommon.sign(exerciseList.answercardUrl));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // -1 marks that no course or lesson is active.
        LiveDataAgent.getInstance().courseId = -1L;
        LiveDataAgent.getInstance().lessonId = -1L;
    }

    @Override
    public void onRightButtonClicked(View v) {
        // The event is sent before the null check, so it is recorded even when nothing opens.
        StatManager.sendEventTag("LIVE_EVALUATE_CLICKED", "lessonId", lessonId + "");
        if (exerciseList == null) return;
        try {
            if (exerciseList.status == 3) {
                // For lessonId 42 this gives "/course/exercise/getevaluationlist?lessonId=42",
                // which is signed and passed as INPUT_URL to the web activity route.
                String reportUrl = "/course/exercise/getevaluationlist?lessonId=" + lessonId;
                String url = LiveCommon.sign(reportUrl);
                Bundle bundle = new Bundle();
                bundle.putString("INPUT_URL", url);
                startActivity(FunctionRouter.createIntent(Function.WEBACTIVITY, bundle));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The && guard skips the call when the page defines no audioPause, and void(0) keeps the
        // page from being replaced by the expression's result.
        webView.loadUrl("javascript:window.audioPause&&window.audioPause();void(0);");
    }
}
