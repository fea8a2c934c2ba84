package com.baidu.homework.activity.live.usercenter.table;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.homework.lib_lessondetail.R;

/**
 * 课程表(月历)页: 承载MyCourseTableFragment, 标题显示当前月份, 右上"今天"回到今天
 */
public class MyCourseTableActivity extends LiveBaseActivity {

    String fragmentParam;
    String inputDate;
    View todayButton;

    public static Intent createIntent(Activity activity, boolean isTomorrow, String from, String date) {
        Intent intent = new Intent(activity, MyCourseTableActivity.class);
        intent.putExtra("INPUT_IS_TOMMOROW", isTomorrow);
        intent.putExtra("INPUT_FROM", from);
        intent.putExtra("INPUT_DATE", date);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentParam = getIntent().getStringExtra("INPUT_FROM");
        inputDate = getIntent().getStringExtra("INPUT_DATE");
        setContentView(R.layout.live_base_course_table_activity);
        todayButton = findViewById(R.id.live_course_table_today);
        ViewPager pager = (ViewPager) findViewById(R.id.live_course_table_pager);
        pager.setAdapter(new CourseTablePagerAdapter(this, getSupportFragmentManager()));
    }

    public void setMonthTitle(String title) {
        setTitleBarText(title);
    }

    public void setTodayVisibility(int visibility) {
        todayButton.setVisibility(visibility);
    }
}
