/*
 * A horizontal teacher strip for a lesson card, built on the live_common_card_view layout.
 * setTeachers keeps at most the first two teachers and inflates one item view for each, showing a
 * circular avatar and the name rendered from HTML. Each item gets a TeacherCardClickListener that
 * receives this view, the teacher and the item's index. setCourseInfo and setListener only store
 * values in package-visible fields next to the logging strings.
 */
package com.baidu.homework.activity.live.base;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.GoodsSearchList;
import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.List;

public class LessonCardTeacherView extends LinearLayout {
    /**
     * The one list is reused; setTeachers clears it before refilling.
     */
    private List<GoodsSearchList.ListItem.TeacherInfoListItem> teachers = new ArrayList<GoodsSearchList.ListItem.TeacherInfoListItem>();
    private LinearLayout teacherContainer;
    private LinearLayout.LayoutParams itemLayoutParams;
    Context context;
    TeacherSelectListener listener;
    private com.android.volley.toolbox.ImageTransformation avatarTransformation;
    String pageSource;
    String teacherUrl;
    String lastFrom;
    String logPath;
    String channel;
    String extra;
    String courseName = "";
    String courseId = "";
    String courseType = "";
    String courseSubject = "";
    String courseUrl = "";


    public LessonCardTeacherView(Context context) {
        this(context, null);
    }

    public LessonCardTeacherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // This circle transformation is applied to every avatar.
        avatarTransformation = new com.android.volley.toolbox.CircleTransformation();
        itemLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 16dp right margin spaces teacher items apart.
        itemLayoutParams.rightMargin = ScreenUtils.dpToPx(16);

        // Inflated with attachToRoot set to true, so the layout's children become this view's
        // children.
        LayoutInflater.from(this.context).inflate(R.layout.live_common_card_view, this,
                true);
        this.teacherContainer = (LinearLayout) findViewById(R.id.live_common_card_llyt);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // teacherContainer is set in the constructor and again here. setTeachers depends on it,
        // so it must not be called before inflation has finished.
        this.teacherContainer = (LinearLayout) findViewById(R.id.live_common_card_llyt);
    }

    public void setTeachers(List<GoodsSearchList.ListItem.TeacherInfoListItem> t, String pageSource) {
        if (teachers.size() > 0) {
            teachers.clear();
        }
        this.pageSource = pageSource;
        // For example, three teachers keep only indexes 0 and 1, while two or fewer are all kept.
        if (t.size() > 2) {
            teachers.add(t.get(0));
            teachers.add(t.get(1));
        } else {
            teachers.addAll(t);
        }
        // Old item views are removed before new ones are added, so rebinding does not duplicate
        // teachers.
        teacherContainer.removeAllViews();
        addTeacherViews();
    }

    private void addTeacherViews() {
        for (int i = 0; i < teachers.size(); i++) {
            final GoodsSearchList.ListItem.TeacherInfoListItem teacher = teachers.get(i);
            // Inflated without a parent; the shared itemLayoutParams are applied when the view is
            // added.
            LinearLayout teacherView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.live_common_card_teacher_item_view, null);
            RecyclingImageView avatarImage = (RecyclingImageView) teacherView.findViewById(R.id.live_common_card_teacher_avatar_rlimg);
            // The default portrait drawable is passed in both drawable slots of bind.
            avatarImage.bind(teacher.teacherAvatar,R.drawable.user_default_portrait_male_26,R.drawable.user_default_portrait_male_26,avatarTransformation);
            TextView teacherNameText = (TextView) teacherView.findViewById(R.id.live_common_card_teacher_name_text);
            // The name is parsed as HTML, so markup in it is rendered.
            teacherNameText.setText(Html.fromHtml(teacher.teacherName));
            // The index is the position among the shown teachers, so it is only 0 or 1.
            final int index = i;
            teacherView.setOnClickListener(
                    new TeacherCardClickListener(
                            LessonCardTeacherView.this,
                            teacher,
                            index)
            );
            teacherContainer.addView(teacherView, itemLayoutParams);
        }
    }

    public void setCourseInfo(String courseName, String courseSubject, String courseType, String courseId, String courseUrl) {
        this.courseName = courseName;
        this.courseType = courseType;
        this.courseSubject = courseSubject;
        this.courseId = courseId;
        this.courseUrl = courseUrl;
    }

    public void setListener(TeacherSelectListener l) {
        this.listener = l;
    }
}
