/*
 * Builds and drives a favourite toggle icon for a course item. createView makes the ImageView, and
 * each accepted click flips the state and icon at once, then sends an add or delete request and
 * flips back if it fails. Clicks within three seconds of the last accepted one are rejected with a
 * toast, and successful requests record a stats event chosen by collectionType. showTip separately
 * shows a popup hint under a given view and removes it after three seconds.
 */
package com.baidu.homework.livecommon.collection;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.ExerciseNoteAdd;
import com.baidu.homework.common.net.model.v1.ExerciseNoteAdd$Input;
import com.baidu.homework.common.net.model.v1.Exercisenotedelete;
import com.baidu.homework.common.net.model.v1.Exercisenotedelete$Input;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework_livecommon.R;

import org.json.JSONArray;

/**
 * 课程里面的收藏按钮
 */
public class CollectionButton {

    /**
     * 0 means not collected and 1 means collected; toggle only ever yields these two values for
     * types 0, 1 and 2.
     */
    public int collectionState;
    Activity activity;
    ImageView icon;
    int courseId;
    public int collectionType; //1 作业 2 期末测试 0 直播课
    int examId, tid, lessonId;

    PopupWindow tipWindow;

    /**
     * Creates no view; createView must run before setCollected, toggle or a click, because they
     * use icon, which stays null until then.
     */
    public CollectionButton(
            Activity activity,
            int courseId, int lessonId, int collectionType) {
        this.activity = activity;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.collectionType = collectionType;
    }

    /**
     * Both default to 0 if never set, and are then sent as 0 in requests and stats.
     */
    public void setExamIdAndTid(int examId, int tid) {
        this.examId = examId;
        this.tid = tid;
    }

    public void setCollected(int state) {
        collectionState = state;
        icon.setImageResource(getIconResId(state));
    }

    /**
     * Uses the passed activity for the view, while requests use the one from the constructor; the
     * padding values are in pixels.
     */
    public View createView(Activity activity, int state) {
        collectionState = state;
        this.icon = new ImageView(activity);
        icon.setPadding(0, 2, 30, 5);
        icon.setImageResource(getIconResId(state));
        icon.setOnClickListener(clickListener);
        return icon;
    }

    /**
     * Milliseconds that must pass after an accepted click before the next one is accepted.
     */
    private long clickInterval = 3000;
    private long lastClickTime = 0;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isTooFrequent()) {
                ToastUtil.show("操作过于频繁");
                return;
            }

            // 切换收藏状态
            collectionState = toggle(collectionState);

            // The state has already been flipped, so 0 here means the user is removing an existing
            // favourite; the icon changes before the server answers.
            if (collectionState == 0) {
                // The delete input takes ids as a JSON array string, e.g. tid 42 becomes "[42]".
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(tid);
                NetRequestHelper.request(
                        activity,
                        Exercisenotedelete$Input.buildInput(lessonId, jsonArray.toString(),
                                "", courseId),
                        new NetResponseListener<Exercisenotedelete>() {
                            @Override
                            public void onResponse(Exercisenotedelete response) {
                                ToastUtil.showRes(R.string.live_common_cancel_collection_success_info);
                                // Only types 0, 1 and 2 are tracked; any other type gets the toast
                                // but no event.
                                if (collectionType == 1) {
                                    StatManager.trackEventWithParams("LIVE_CANCEL_COLLECTIONBUTTON_HOMEWORK_CLICKD",
                                            "course_id", courseId + "",
                                            "lesson_id", lessonId + "",
                                            "exam_id", examId + "",
                                            "tid", tid + "");
                                } else if (collectionType == 2) {
                                    StatManager.trackEventWithParams("LIVE_CANCEL_COLLECTIONBUTTON_FINALEXAMINATION_CLICKD",
                                            "course_id", courseId + "",
                                            "lesson_id", lessonId + "",
                                            "exam_id", examId + "",
                                            "tid", tid + "");
                                } else if (collectionType == 0) {
                                    StatManager.trackEventWithParams("LIVE_CANCEL_COLLECTIONBUTTON_CLICKD",
                                            "course_id", courseId + "",
                                            "lesson_id", lessonId + "",
                                            "exam_id", examId + "",
                                            "tid", tid + "");
                                }
                            }
                        },
                        new NetErrorListener() {
                            @Override
                            public void onErrorResponse(NetError error) {
                                // Reverting flips back to the pre-click state and icon; this path
                                // logs nothing, unlike the add failure.
                                collectionState = toggle(collectionState);
                            }
                        });
            } else if (collectionState == 1) {
                // Captured before sending, so the failure log can report when the request started.
                final long requestTime = TimeUtils.getCurrentTime();
                NetRequestHelper.request(
                        activity,
                        ExerciseNoteAdd$Input.buildInput(lessonId, tid, 0, examId, 0, courseId),
                        new NetResponseListener<ExerciseNoteAdd>() {
                            @Override
                            public void onResponse(ExerciseNoteAdd result) {
                                ToastUtil.showRes(R.string.live_common_collection_success_info);

                                if (collectionType == 1) {
                                    StatManager.trackEventWithParams("LIVE_COLLECTIONBUTTON_HOMEWORK_CLICKD",
                                            "course_id", courseId + "",
                                            "lesson_id", lessonId + "",
                                            "exam_id", examId + "",
                                            "tid", tid + "");
                                } else if (collectionType == 2) {
                                    StatManager.trackEventWithParams("LIVE_COLLECTIONBUTTON_FINALEXAMINATION_CLICKD",
                                            "course_id", courseId + "",
                                            "lesson_id", lessonId + "",
                                            "exam_id", examId + "",
                                            "tid", tid + "");
                                } else if (collectionType == 0) {
                                    StatManager.trackEventWithParams("LIVE_COLLECTIONBUTTON_CLICKD",
                                            "course_id", courseId + "",
                                            "lesson_id", lessonId + "",
                                            "exam_id", examId + "",
                                            "tid", tid + "");
                                }
                            }
                        },
                        new NetErrorListener() {
                            @Override
                            public void onErrorResponse(NetError error) {
                                // Rebuilds the same input from the current fields for the log, so
                                // it reflects examId and tid at the time of failure.
                                LiveStatLogger.logNetError(ExerciseNoteAdd$Input.buildInput(lessonId, tid, 0, examId, 0, courseId).toString(),
                                        error, requestTime);
                                collectionState = toggle(collectionState);
                            }
                        });
            }

        }
    };

    /**
     * Flips the icon within the icon set for collectionType and returns the new state: 1 becomes 0
     * and any other value becomes 1, e.g. 2 becomes 1. For a type outside 0, 1 and 2, neither
     * state nor icon changes, so the click sends the request that matches the unchanged state.
     */
    public int toggle(int stateInt) {
        if (collectionType == 1 || collectionType == 2) {
            if (stateInt == 1) {
                stateInt = 0;
                icon.setImageResource(R.drawable.icon_collection_unselected);
            } else {
                stateInt = 1;
                icon.setImageResource(R.drawable.icon_collection_selected);
            }
        } else if (collectionType == 0) {
            if (stateInt == 1) {
                stateInt = 0;
                icon.setImageResource(R.drawable.icon_live_lesson_collection_unselected);
            } else {
                stateInt = 1;
                icon.setImageResource(R.drawable.icon_live_lesson_collection_selected);
            }
        }
        return stateInt;
    }

    /**
     * Falls back to an unselected icon for any state other than 0 or 1 and for unknown types. For
     * example, type 1 with state 5 gives icon_collection_unselected, and type 7 with state 1 gives
     * the same.
     */
    public int getIconResId(int state) {
        if (collectionType == 1 || collectionType == 2) {
            if (state == 1) {
                return R.drawable.icon_collection_selected;
            } else if (state == 0) {
                return R.drawable.icon_collection_unselected;
            }
        } else if (collectionType == 0) {
            if (state == 1) {
                return R.drawable.icon_live_lesson_collection_selected;
            } else if (state == 0) {
                return R.drawable.icon_live_lesson_collection_unselected;
            }
        }

        return (collectionType == 0) ? R.drawable.icon_live_lesson_collection_unselected : R.drawable.icon_collection_unselected;
    }

    /**
     * Accepted clicks reset the window and rejected ones do not. With clicks at 10000, 12000 and
     * 13000 ms, the first passes, the second is rejected (2000 < 3000) and the third passes (3000
     * is not less than 3000). The first click always passes because lastClickTime starts at 0.
     */
    public boolean isTooFrequent() {
        boolean flag;
        if (System.currentTimeMillis() - lastClickTime < clickInterval) {
            flag = true;
        } else {
            flag = false;
            lastClickTime = System.currentTimeMillis();
        }
        return flag;
    }

    public void showTip(final Activity activity, final View view) {
        if(activity == null || view == null) {
            return;
        }

        // A new PopupWindow replaces tipWindow on each call; only the latest one is reachable by
        // dismissTip.
        final View tipView = View.inflate(activity,
                R.layout.live_base_work_collection_tip_bg, null);
        tipWindow = new PopupWindow(tipView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        tipWindow.setOutsideTouchable(true);

        // Runs 100 ms later on the view's queue and gives up if the activity is finishing or
        // dismissTip has already cleared tipWindow.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(activity.isFinishing() || tipWindow == null) {
                    return;
                }

                int[] location = new int[2];
                view.getLocationOnScreen(location);

                // Measures with UNSPECIFIED specs to get natural sizes rather than the laid-out
                // ones.
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                tipView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int tipWidth = tipView.getMeasuredWidth();
                // showAsDropDown puts the tip's left edge at the view's left plus xOffset, so the
                // tip's right edge lands 15 dp inside the view's right edge. For example, a 60 px
                // view, a 200 px tip and 15 dp = 45 px give xOffset -185 and a right edge at 15
                // px.
                int xOffset = view.getMeasuredWidth() - tipWidth - DisplayUtils.dpToPx(15f);

                tipWindow.showAsDropDown(view, xOffset, 0);

                // Handler() binds to the looper of the thread running this runnable, the UI
                // thread, and dismisses whatever tipWindow holds three seconds later.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dismissTip();
                    }
                }, 3000);
            }
        }, 100);


    }

    /**
     * Nulls tipWindow so that a pending show or dismiss becomes a no-op; if dismiss throws, the
     * exception is swallowed and tipWindow stays set.
     */
    public void dismissTip() {
        if (tipWindow != null) {
            try {
                tipWindow.dismiss();
                tipWindow = null;
            } catch (Exception e) { }
        }
    }

}
