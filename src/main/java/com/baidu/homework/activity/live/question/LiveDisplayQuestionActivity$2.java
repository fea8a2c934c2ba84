package com.baidu.homework.activity.live.question;

import android.widget.RadioGroup;

import com.homework.lib_lessondetail.R;

class LiveDisplayQuestionActivity$2 implements RadioGroup.OnCheckedChangeListener {
    final LiveDisplayQuestionActivity activity;

    LiveDisplayQuestionActivity$2(LiveDisplayQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The "all" radio maps to index 0. Any other checked id maps to 1.
        activity.viewPager.setCurrentItem(checkedId == R.id.question_display_title_radio_all ? 0 : 1);
    }
}
