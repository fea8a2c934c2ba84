/*
 * A compound view showing up to four teacher avatars from a TeacherCardData list, such as one
 * produced by the converters in TeacherCardData. With exactly one teacher it shows that teacher's
 * name next to the first avatar. With two or more it hides the name and reveals the extra avatar
 * slots. The constructor inflates the layout and binds the child views before setTeachers can be
 * used, and each call first hides the optional views so a reused view starts clean.
 */
package com.baidu.homework.activity.live.main.card.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.CircleTransformation;
import com.baidu.homework.activity.live.main.card.model.TeacherCardData;
import com.baidu.homework.livecommon.widget.RecyclingImageView;
import com.homework.lib_lessondetail.R;

import java.util.List;

public class TeacherCardGroup extends LinearLayout {

    private RecyclingImageView teacherIcon1;
    private RecyclingImageView teacherIcon2;
    private RecyclingImageView teacherIcon3;
    private RecyclingImageView teacherIcon4;

    private TextView teacherNameText;

    private Context context;
    private com.android.volley.toolbox.ImageTransformation avatarTransformation;

    public TeacherCardGroup(Context context) {
        this(context, null);
    }

    public TeacherCardGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        avatarTransformation = new CircleTransformation();
        LayoutInflater.from(this.context).inflate(R.layout.live_card_teacher_view, this, true);
        // Bind the child views now, since onFinishInflate only runs when this view comes from XML.
        onFinishInflate();
    }

    /**
     * Binds the four avatar views and the name view by id.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        teacherIcon1 = (RecyclingImageView) findViewById(R.id.teacher_icon1);
        teacherIcon2 = (RecyclingImageView) findViewById(R.id.teacher_icon2);
        teacherIcon3 = (RecyclingImageView) findViewById(R.id.teacher_icon3);
        teacherIcon4 = (RecyclingImageView) findViewById(R.id.teacher_icon4);

        teacherNameText = (TextView) findViewById(R.id.teacher_name);
    }

    /**
     * A null list throws NullPointerException at size(). An empty list leaves the first avatar
     * with whatever image it already had, and hides everything else. teacherIcon1 is never shown
     * or hidden here, so its visibility comes from the layout.
     */
    public void setTeachers(List<TeacherCardData> teacherData) {
        // The second to fourth avatars and the name are hidden up front, so a view that earlier
        // showed four avatars shows only what the new list needs.
        teacherIcon2.setVisibility(GONE);
        teacherIcon3.setVisibility(GONE);
        teacherIcon4.setVisibility(GONE);
        teacherNameText.setVisibility(GONE);
        if (teacherData.size() >= 1) {
            teacherNameText.setText(teacherData.get(0).teacherName);
            teacherIcon1.load(teacherData.get(0).teacherAvatar,
                    R.drawable.user_default_portrait_male_26,
                    R.drawable.user_default_portrait_male_26, avatarTransformation);

            // The name is shown only for a single teacher and is hidden again below as soon as a
            // second teacher exists.
            teacherNameText.setVisibility(VISIBLE);
            if (teacherData.size() >= 2) {
                teacherNameText.setVisibility(GONE);
                teacherIcon2.setVisibility(VISIBLE);

                teacherIcon2.load(teacherData.get(1).teacherAvatar,
                        R.drawable.user_default_portrait_male_26,
                        R.drawable.user_default_portrait_male_26, avatarTransformation);

                // Example: three teachers show avatars 1 to 3 with no name, and six teachers show
                // only the first four avatars.
                if (teacherData.size() >= 3) {
                    teacherIcon3.setVisibility(VISIBLE);
                    teacherIcon3.load(teacherData.get(2).teacherAvatar,
                            R.drawable.user_default_portrait_male_26,
                            R.drawable.user_default_portrait_male_26, avatarTransformation);
                }
                if (teacherData.size() >= 4) {
                    teacherIcon4.setVisibility(VISIBLE);
                    teacherIcon4.load(teacherData.get(3).teacherAvatar,
                            R.drawable.user_default_portrait_male_26,
                            R.drawable.user_default_portrait_male_26, avatarTransformation);
                }

            }

        }

    }
}
