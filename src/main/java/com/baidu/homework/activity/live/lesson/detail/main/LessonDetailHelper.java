/*
 * Helpers for the lesson detail screen. updateCountdownView redraws the class entry from a count
 * of remaining seconds, and buildMenuItems turns switches in the course detail into menu items in
 * a fixed order. hasNewReply compares a stored position against the latest reply time, and
 * checkImStatus requests an IM status check until one succeeds. The rest wire drag listeners,
 * slide views in and out and read strings.
 */
package com.baidu.homework.activity.live.lesson.detail.main;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.lesson.detail.model.LessonItemData;
import com.baidu.homework.activity.live.preference.LiveBaseWorkPreference;
import com.baidu.homework.activity.live.question.QuestionPositionMap;
import com.baidu.homework.common.net.model.v1.Studentcoursedetailv1;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.helper.LiveFileHelper;
import com.baidu.homework.livecommon.util.PreferenceUtil;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LessonDetailHelper {

    /**
     * Static, so it is shared by every helper instance; it is set only after an IM status check
     * has actually been requested.
     */
    private static boolean imChecked = false;

    /**
     * 更新上课入口的倒计时信息，倒计时进入30分钟时，改变进入状态
     *
     * @param counts   剩余秒数
     * @param parent   入口所在的父布局
     * @param lessonId 课程Id
     */
    public static void updateCountdownView(long counts, View parent, long lessonId) {
        RelativeLayout layout = (RelativeLayout) parent.findViewById(R.id.course_to_learn_exits_enter);
        ImageView shadow = (ImageView) parent.findViewById(R.id.shadow);
        TextView infoTv = (TextView) parent.findViewById(R.id.course_to_learn_exits_enter_info);
        String txt = "";
        // A count of 0 or less means class has started: the entry gets the enabled look, the
        // shadow is shown and the text is fixed. infoTv visibility is not changed in this branch.
        if (counts <= 0) {
            layout.setBackgroundResource(R.drawable.live_base_common_btn_enable_shape);
            shadow.setVisibility(View.VISIBLE);
            txt = "(正在上课)";
        } else {
            // Within 30 minutes (1800 s) the entry looks enabled: 1200 s left gives the enabled
            // shape with a shadow, while 3600 s gives the disabled shape without one. The
            // countdown text is shown either way.
            if (counts <= 30 * 60) {
                layout.setBackgroundResource(R.drawable.live_base_common_btn_enable_shape);
                shadow.setVisibility(View.VISIBLE);
            } else {
                layout.setBackgroundResource(R.drawable.live_base_im_common_btn_unenable_shape);
                shadow.setVisibility(View.GONE);
            }
            // 显示倒计时
            infoTv.setVisibility(View.VISIBLE);
            String postfix = LiveFileHelper.formatRemainingTime(counts, lessonId);
            // A formatted time that contains 天 selects the 距离课程开始 prefix; any other time selects
            // 距离上课.
            txt = postfix.contains("天") ? "(距离课程开始还有" + postfix + ")" : "(距离上课还有" + postfix + ")";
        }
        infoTv.setText(txt);
    }

    // 构建菜单列表
    public List<LessonItemData> buildMenuItems(Studentcoursedetailv1 detailv1) {
        List<LessonItemData> menuItems = new ArrayList<>();
        if (detailv1.finalExamInfo.isShow != 0) {
            LessonItemData mfinalexam = new LessonItemData(getResString(R.string.live_base_lesson_menu_finalexam),
                    R.drawable.live_base_lesson_exam,
                    7, "");
            menuItems.add(mfinalexam);
        }
        if (detailv1.compositionInfo.hasComposition != 0) {
            LessonItemData mcomposition = new LessonItemData(getResString(R.string.live_base_lesson_menu_composition),
                    R.drawable.live_base_lesson_composition,
                    1, "");
            menuItems.add(mcomposition);
        }
        if (detailv1.lessonMapSwitch != 0) {
            LessonItemData mChartMap = new LessonItemData(getResString(R.string.live_base_lesson_menu_chartmap),
                    R.drawable.live_base_lesson_map,
                    5, "");
            menuItems.add(mChartMap);
        }
        if (detailv1.mentoringInfo.isOpen != 0) {
            StatManager.sendEventTag("LIVE_ASK_QUESTION_SHOWED", "course_id", detailv1.courseId + "");
            boolean hasNewReply = hasNewReply(detailv1);

            LessonItemData masklist = new LessonItemData(getResString(R.string.live_base_lesson_menu_ask_homework),
                    R.drawable.live_base_lesson_ask_homework,
                    3, "", hasNewReply);
            menuItems.add(masklist);
        }
        if (detailv1.resubmitInfo.resubmitSwitch != 0) {
            LessonItemData resubmit = new LessonItemData(getResString(R.string.live_base_lesson_menu_resubmit),
                    R.drawable.live_base_lesson_resubmit, 6, "");
            menuItems.add(resubmit);
            StatManager.trackEvent("LIVE_RESUBMIT_SHOW");
        }
        if (detailv1.signSwitch != 0) {
            StatManager.sendEventTag("LIVE_MY_MARK_LIST_SHOWED", "course_id", detailv1.courseId + "");
            LessonItemData signList = new LessonItemData(getResString(R.string.live_base_lesson_menu_my_sign),
                    R.drawable.live_base_mysign_list, 8, "");
            menuItems.add(signList);
        }
        if (detailv1.studyReport.isShow != 0) {
            // Unlike the other items, this one takes its title and image url from the server data
            // instead of from resources.
            LessonItemData studyReport = new LessonItemData(detailv1.studyReport.iconName, R.drawable.live_base_lesson_studyreport,
                    9, detailv1.studyReport.imageUrl);
            menuItems.add(studyReport);
        }
        return menuItems;
    }

    /**
     * 判断是否存在新的答疑回复 lessonId,当前课程Id latestReplyTime, 最新的回复时间
     **/
    private boolean hasNewReply(Studentcoursedetailv1 detailv1) {
        boolean hasNewReply = false;
        long lessonId = detailv1.mentoringInfo.courseId;
        int latestReplyTime = detailv1.mentoringInfo.latestReplyTime;
        if (latestReplyTime > 0) {
            QuestionPositionMap questionPositionMap = PreferenceUtil.getObject(
                    LiveBaseWorkPreference.KEY_LIVE_LESSON_ASK_QUESTION, QuestionPositionMap.class);
            HashMap<Long, Integer> positionMap = questionPositionMap.positions;
            if (positionMap.containsKey(lessonId)) {
                int coursePosition = positionMap.get(lessonId);
                if (coursePosition < latestReplyTime) {
                    hasNewReply = true;
                }
            } else {
                hasNewReply = true;
            }
        }
        return hasNewReply;
    }

    /**
     * 检查IM状态，只执行一次
     */
    public static boolean checkImStatus(Studentcoursedetailv1 detailv1) {
        if (!imChecked) {
            try {
                if (FunctionRouter.performAction(Function.LCS_IS_IM_USER) && null != detailv1
                        && null != detailv1.imInfo && detailv1.imInfo.groupId > 0) {
                    // 执行IM的状态检查
                    FunctionRouter.performAction(Function.IM_CHECTSTATUS, false);
                    imChecked = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return imChecked;
        }

        return true;
    }

    /**
     * 设置拖拽事件监听
     */
    public void setDragListener(ListPullView listView, final DragDirectionListener listener) {
        // A null list view is ignored, and each call installs a new PullDragListener.
        if (null != listView) {
            listView.setScrollListener(new PullDragListener(this, listener));
        }
    }

    /**
     * 滑出动画
     */
    public void slideOut(View view, int duration) {
        // Animates translationY from its current value to the view's height, which moves the view
        // one full height below its resting place. A duration of 0 or less becomes 0, so the move
        // is immediate. The height is read at call time.
        if (view != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
                    view.getTranslationY(), view.getHeight());
            animator.setDuration(duration > 0 ? duration : 0);
            animator.start();
        }
    }

    /**
     * 滑入动画
     */
    public void slideIn(View view, int duration) {
        // Brings the view back to translationY 0 from wherever it is now, with the same clamp on
        // the duration.
        if (view != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
                    view.getTranslationY(), 0);
            animator.setDuration(duration > 0 ? duration : 0);
            animator.start();
        }
    }

    /**
     * Uses the application context, so strings can be read without an activity.
     */
    public String getResString(int resId) {
        return LiveCommon.getApplication().getApplicationContext().getString(resId);
    }

}
