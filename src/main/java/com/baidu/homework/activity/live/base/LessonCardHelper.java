/*
 * Static helpers for lesson cards. getCardStatus turns server fields into a status code from 0 to
 * 4, and setStatusText and setTextOrHide display that code or a text. addTagViews fills a
 * container with orange tag labels. formatCountdown turns seconds into display text.
 * TeacherInfoListItem is the teacher model that LessonCardDataMapper fills.
 */
package com.baidu.homework.activity.live.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.homework.lib_lessondetail.R;

import java.io.Serializable;
import java.util.List;

public class LessonCardHelper {

    /**
     * 获取卡片显示状态
     * @return
     *      0:已结课
     *      1:已报名
     *      2.报名结束
     *      3:已报满
     *      4:可报名(不显示)
     */
    public static int getCardStatus(int status, int cardType, int classQuota, int signUpQuota) {
        // Checks run in priority order: finished, enrolled, quota closed, full. For example,
        // status=0, cardType=1, classQuota=0 gives 1, because enrolled is tested before quota.
        if (1 == status) {
            return 0;
        }else if(1 == cardType){
            return 1;
            
        } else if (0 == classQuota) {
            return 2;
        } else if (1 == signUpQuota) {
            return 3;
        }
        return 4;
    }

    public static void setTextOrHide(TextView view, int status, String text) {
        // Status 4, the open-for-enrolment case, hides the view and ignores the text.
        if (4 == status) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(text);
    }

    /**
     * 动态设置报名状态
     */
    public static void setStatusText(TextView view, int status) {
        // Codes 0 to 2 use the common text colour, 3 uses orange and 4 hides the view; any other
        // value leaves the view unchanged.
        switch (status) {
            case 0:
                view.setVisibility(View.VISIBLE);
                view.setText("已结课");
                view.setTextColor(view.getResources().getColor(R.color.live_common_text_color));
                break;
            case 1:
                view.setVisibility(View.VISIBLE);
                view.setText("已报名");
                view.setTextColor(view.getResources().getColor(R.color.live_common_text_color));
                break;
            case 2:
                view.setVisibility(View.VISIBLE);
                view.setText("报名结束");
                view.setTextColor(view.getResources().getColor(R.color.live_common_text_color));
                break;
            case 3:
                view.setVisibility(View.VISIBLE);
                view.setText("已报满");
                view.setTextColor(view.getResources().getColor(R.color.live_common_orange));
                break;
            case 4:
                view.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public static void setTextOrHide(TextView view, String text, int status) {
        // Null or empty text hides the view and clears its text.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
            view.setText("");
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    public static void addTagViews(Context context,LinearLayout tagContainer, List<String> tags) {
        // A null context or container returns without touching anything.
        if(context == null || tagContainer == null){
            return;
        }
        // Old tags are removed first, so repeated calls replace rather than append.
        tagContainer.removeAllViews();
        for (String tag : tags) {
            tagContainer.addView(createTagView(context,tag));
        }
    }

    private static LinearLayout createTagView(Context context, String text) {
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 10dp top margin separates consecutive tag rows.
        params.setMargins(0, DisplayUtils.dpToPx(10), 0, 0);
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        // An empty tag still adds an empty row layout to the container.
        if (!TextUtils.isEmpty(text)) {
            TextView view = new TextView(context);

            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            viewParams.setMargins(DisplayUtils.dpToPx(0),0,DisplayUtils.dpToPx(5),0);
            viewParams.gravity = Gravity.LEFT;
            view.setLayoutParams(viewParams);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

            view.setText(text);
            view.setTextColor(context.getResources().getColor(R.color.color_ff6b4a));
            view.setBackgroundResource(R.drawable.live_card_tag_shape);

            layout.addView(view);
        }

        return layout;
    }

    public static String formatCountdown(long seconds){
        String resultString;
        // More than one day shows whole days only, e.g. 90000 seconds gives 90000/86400 = 1, so
        // "1天".
        if(seconds > 3600 *24){
            resultString = seconds / (3600*24) + "天";
        } else if(seconds <= 0){
            // Zero or negative seconds show as all zeros.
            resultString = "00:00:00";
        }else{
            int min = (int) seconds / 60;
            if(min < 60){
                // Under an hour, e.g. 125 seconds: min 2, sec 5, giving "00:02:05".
                int sec = (int)seconds % 60;
                resultString = "00:" + TimeUtils.formatTwoDigits(min) + ":" + TimeUtils.formatTwoDigits(sec);
            }else{
                int hour = min / 60;
                min = min % 60;
                // The seconds are the remainder after hours and minutes, e.g. 3725: min 62, so
                // hour 1, min 2, sec 3725-3600-120=5, giving "01:02:05"; exactly 86400 gives
                // "24:00:00".
                int sec = (int)seconds - hour * 3600 - min * 60;
                if(hour > 99) {
                    resultString = hour + ":" + TimeUtils.formatTwoDigits(min) + ":" + TimeUtils.formatTwoDigits(sec);
                }else {
                    resultString = TimeUtils.formatTwoDigits(hour) + ":" + TimeUtils.formatTwoDigits(min) + ":" + TimeUtils.formatTwoDigits(sec);
                }
            }
        }
        return resultString;
    }

    public static class TeacherInfoListItem implements Serializable {
        /**
         * Fields default to empty strings and 0, so unset values are never null.
         */
        public String teacherName = "";

        public String teacherAvatar = "";

        public long teacherUid = 0;

        public String teacherDetailUrl = "";
    }
}
