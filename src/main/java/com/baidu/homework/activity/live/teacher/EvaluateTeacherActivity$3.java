package com.baidu.homework.activity.live.teacher;

import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Studentreview;
import com.baidu.homework.common.utils.StringUtils;
import com.homework.lib_lessondetail.R;

class EvaluateTeacherActivity$3 extends NetResponseListener {
    final EvaluateTeacherActivity outerActivity;

    EvaluateTeacherActivity$3(final EvaluateTeacherActivity activity) {
        this.outerActivity = activity;
    }

    @Override
    public void onResponse(final Object o) {
        this.bindTeacherReview((Studentreview)o);
    }

    /**
     * 初始化页面数据
     */
    public void bindTeacherReview(final Studentreview teacherReview) {
        // Closes the waiting dialog, then stores the template so the rating and text listeners can
        // start enabling submit. The avatar uses the gray oval drawable as both placeholder and
        // error image.
        this.outerActivity.loadingDialog5.dismissWaiting();
        this.outerActivity.teacherReview = teacherReview;
        this.outerActivity.teacherAvatar.bind(StringUtils.formatUrl(teacherReview.teacherAvatar), R.drawable.live_base_teacher_avatar_gray_oval_bg, R.drawable.live_base_teacher_avatar_gray_oval_bg, new com.android.volley.toolbox.CircleTransformation());
        this.outerActivity.teacherNameText.setText(teacherReview.teacherName);
        this.outerActivity.courseText.setText(teacherReview.topText);
    }
}
