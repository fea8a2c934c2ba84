/*
 * A compound view that inflates a layout with three teacher slots and fills them from the first
 * three entries of a teacher list. Each shown slot gets its avatar loaded through a circle
 * transformation, its name parsed as HTML, and a TeacherItemClickListener bound to that teacher.
 * setCardParams stores the lesson, course, class and source ids that the listener later reads. The
 * listener reads these package-private fields, together with statKey, context and
 * teacherClickListener, when the click happens, so values set after setTeachers still take effect.
 */
package com.baidu.homework.activity.live.main.card.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.CircleTransformation;
import com.baidu.homework.activity.live.base.LessonCardHelper;
import com.baidu.homework.common.net.RecyclingImageView;
import com.homework.lib_lessondetail.R;

import java.util.List;

public class CardTeacherView extends LinearLayout {
    /**
     * Kept so click listeners can start activities and open web pages from this view's context.
     */
    Context context;

    private LinearLayout teacherContainer0;
    private LinearLayout teacherContainer1;
    private LinearLayout teacherContainer2;

    private RecyclingImageView teacherAvatar0;
    private RecyclingImageView teacherAvatar1;
    private RecyclingImageView teacherAvatar2;

    private TextView teacherName0;
    private TextView teacherName1;
    private TextView teacherName2;

    private com.android.volley.toolbox.ImageTransformation avatarTransformation;

    /**
     * These ids start as empty strings and stay that way until setCardParams runs; the click
     * listener passes whatever they hold at click time into navigation.
     */
    String lessonId = "";
    String courseId = "";
    String classId = "";
    String sourcePage = "";

    /**
     * Passed to StatManager.trackEvent on every teacher click.
     */
    String statKey;
    /**
     * Optional callback; it is skipped when null and otherwise receives the clicked teacher's uid
     * before navigation.
     */
    TeacherClickCallback teacherClickListener;

    public CardTeacherView(Context context) {
        this(context, null);
    }

    public CardTeacherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        avatarTransformation = new CircleTransformation();

        LayoutInflater.from(this.context).inflate(R.layout.live_lesson_card_teacher_view, this, true);
        // Bind the child views now, since onFinishInflate only runs when this view comes from XML.
        onFinishInflate();
    }

    /**
     * Binds the three slot containers, avatars and name views by id, and must run before
     * setTeachers touches them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        teacherContainer0 = (LinearLayout) findViewById(R.id.ll_lesson_card_teacher_container0);
        teacherContainer1 = (LinearLayout) findViewById(R.id.ll_lesson_card_teacher_container1);
        teacherContainer2 = (LinearLayout) findViewById(R.id.ll_lesson_card_teacher_container2);

        teacherAvatar0 = (RecyclingImageView) findViewById(R.id.iv_lesson_card_teacher_avatar0);
        teacherAvatar1 = (RecyclingImageView) findViewById(R.id.iv_lesson_card_teacher_avatar1);
        teacherAvatar2 = (RecyclingImageView) findViewById(R.id.iv_lesson_card_teacher_avatar2);

        teacherName0 = (TextView) findViewById(R.id.tv_lesson_card_teacher_name0);
        teacherName1 = (TextView) findViewById(R.id.tv_lesson_card_teacher_name1);
        teacherName2 = (TextView) findViewById(R.id.tv_lesson_card_teacher_name2);

    }

    public void setCardParams(String lessonId, String courseId, String classId,
                              String source_page) {
        this.lessonId = lessonId;
        this.courseId = courseId;
        this.classId = classId;
        this.sourcePage = source_page;
    }

    /**
     * A null or empty list hides the whole view and leaves the slots as they were. Lists longer
     * than three are cut off: given five teachers, only entries 0 to 2 appear.
     */
    public void setTeachers(List<LessonCardHelper.TeacherInfoListItem> teacherList) {
        if (teacherList == null || teacherList.size() == 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        // All three slots are hidden first so a reused view does not keep stale slots. For
        // example, a view that showed three teachers and is then given two ends with slot 2
        // hidden.
        teacherContainer0.setVisibility(GONE);
        teacherContainer1.setVisibility(GONE);
        teacherContainer2.setVisibility(GONE);

        if (teacherList.size() >= 1) {
            teacherContainer0.setVisibility(VISIBLE);
            LessonCardHelper.TeacherInfoListItem item = teacherList.get(0);

            // Both drawable arguments are the same default portrait, so a teacher without a usable
            // avatar still gets an image.
            teacherAvatar0.load(item.teacherAvatar,
                    R.drawable.user_default_portrait_male_26,
                    R.drawable.user_default_portrait_male_26, avatarTransformation);
            // Names are parsed as HTML, so markup in teacherName is rendered rather than shown
            // literally.
            teacherName0.setText(Html.fromHtml(item.teacherName));
            // A fresh listener is bound on each call and holds this slot's item, so a click always
            // refers to the teacher from the latest setTeachers call.
            teacherContainer0.setOnClickListener(new TeacherItemClickListener(this, item));
        }
        if (teacherList.size() >= 2) {
            teacherContainer1.setVisibility(VISIBLE);
            LessonCardHelper.TeacherInfoListItem item = teacherList.get(1);

            teacherAvatar1.load(item.teacherAvatar,
                    R.drawable.user_default_portrait_male_26,
                    R.drawable.user_default_portrait_male_26, avatarTransformation);
            teacherName1.setText(Html.fromHtml(item.teacherName));
            teacherContainer1.setOnClickListener(new TeacherItemClickListener(this, item));
        }
        if (teacherList.size() >= 3) {
            teacherContainer2.setVisibility(VISIBLE);
            LessonCardHelper.TeacherInfoListItem item = teacherList.get(2);

            teacherAvatar2.load(item.teacherAvatar,
                    R.drawable.user_default_portrait_male_26,
                    R.drawable.user_default_portrait_male_26, avatarTransformation);
            teacherName2.setText(Html.fromHtml(item.teacherName));
            teacherContainer2.setOnClickListener(new TeacherItemClickListener(this, item));
        }
    }

}
