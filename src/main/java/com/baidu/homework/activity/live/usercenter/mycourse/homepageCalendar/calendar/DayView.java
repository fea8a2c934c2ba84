/*
 * Shows one calendar cell, inflated from a layout with the day text, a selected-background image
 * and a small course-status dot. setDate stores the day it shows. refreshText, setToday,
 * setDaySelected and setHasCourse then change its text and which images are visible, while
 * setStyle supplies colors and the background image. Colors are kept as strings and parsed with
 * Color.parseColor when applied.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.common.net.ImageLoadCallback;
import com.baidu.homework.common.net.RecyclingImageView;
import com.homework.lib_lessondetail.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日历中的单日视图
 *
 */

public class DayView extends FrameLayout {
    private TextView dayText;
    private ImageView statusImage;
    private RecyclingImageView dayImage;
    private Context context;
    private View rootView;
    /**
     * Null until setDate runs; formatDate and getDate depend on it being set first.
     */
    private Date date;
    private int dayOfMonth;
    private int month;
    /**
     * Kept so that deselecting can restore the course dot.
     */
    private boolean hasCourse;
    /**
     * Defaults used until setStyle replaces them.
     */
    private String normalTextColor = "#FFFFFF";
    private String selectedTextColor = "#4cc760";
    private String statusColor = "#FFFFFF";

    public DayView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        try {
            // With attachToRoot true the layout is added under this FrameLayout, and the returned
            // root is this view itself.
            rootView = LayoutInflater.from(context).inflate(R.layout.live_calendar_dayview, this, true);
            dayText = (TextView) rootView.findViewById(R.id.tv_calendar_day);
            statusImage = (ImageView) rootView.findViewById(R.id.img_calendar_coursestatus);
            dayImage = (RecyclingImageView) rootView.findViewById(R.id.recycle_img_calendar_day);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setText(String text) {
        dayText.setText(text);
    }

    /**
     * 设置当前日期选中与否
     *
     * @param selected
     */
    public void setDaySelected(boolean selected) {
        // Selected cells show the background image and drop the dot; deselected ones hide a
        // missing dot with INVISIBLE rather than GONE, keeping its space.
        if (selected) {
            dayImage.setVisibility(View.VISIBLE);
            dayText.setTextColor(Color.parseColor(selectedTextColor));
            statusImage.setVisibility(GONE);
        } else {
            dayImage.setVisibility(GONE);
            dayText.setBackgroundColor(0x00000000);
            dayText.setTextColor(Color.parseColor(normalTextColor));
            statusImage.setVisibility(hasCourse ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * 设置主题
     */
    public void setStyle(String normalColor, String selectedColor, String dateBgImageUrl, String statusColor) {
        // The text colors are only stored and take effect on the next setDaySelected call; the
        // status color is applied below straight away.
        this.normalTextColor = normalColor;
        this.selectedTextColor = selectedColor;
        this.statusColor = statusColor;

        dayImage.bind(dateBgImageUrl, com.homework.lib_lessondetail.R.drawable.calendar_bg_selected,
                com.homework.lib_lessondetail.R.drawable.calendar_bg_selected, null, new ImageLoadCallback() {
            @Override
            public void onLoaded(Drawable drawable, RecyclingImageView recyclingImageView) {

            }

            @Override
            public void onFailed(RecyclingImageView recyclingImageView) {

            }
        });

        // Fill and stroke share the status color and the stroke width is 0, so a plain filled oval
        // shows.
        GradientDrawable gradientDrawable = createCircleDrawable(Color.parseColor(statusColor), Color.parseColor(statusColor), 0);
        statusImage.setBackground(gradientDrawable);
    }

    /**
     * 实现圆形背景色
     *
     * @param contentColor
     * @param strokeColor
     * @param dsokeWidth
     */
    private GradientDrawable createCircleDrawable(int contentColor, int strokeColor, int dsokeWidth) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(contentColor);
        gradientDrawable.setStroke(dsokeWidth, strokeColor);
        gradientDrawable.setShape(GradientDrawable.OVAL);
        return gradientDrawable;
    }


    public void setToday() {
        // refreshText rewrites this text, so this must follow any render to stay visible.
        dayText.setText("今");
    }

    public void refreshText(boolean isWeekMode, boolean isInMoth) {

        // In month mode, days outside the shown month get empty text and are disabled, so their
        // click listener does not fire; week mode always shows the number and leaves the enabled
        // state alone.
        if (!isWeekMode) {
            String text = isInMoth ? dayOfMonth + "" : "";
            setEnabled(isInMoth);
            setText(text);
        } else {
            setText(String.valueOf(dayOfMonth));
        }


    }

    public void setDate(Calendar calendar) {
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        // Calendar.getTime returns a new Date, so renderDays advancing the same Calendar
        // afterwards leaves this cell's date unchanged.
        date = calendar.getTime();
    }


    public String formatDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        return formatter.format(date);
    }

    public Date getDate() {
        return date;
    }

    public void setHasCourse(boolean hasCourse) {
        this.hasCourse = hasCourse;
        statusImage.setVisibility(hasCourse ? VISIBLE : INVISIBLE);
    }
}
