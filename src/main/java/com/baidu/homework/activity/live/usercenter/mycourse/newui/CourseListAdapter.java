/*
 * Binds a list of course entries to recycled row views for an AdapterView. getView inflates a row
 * once, caches its child views in a CourseViewHolder stored as the row's tag, and on every bind
 * resets each view's text, visibility and click listeners from the item at that position. A row
 * click goes to the OnCourseItemClickListener given at construction. The watch button gets a
 * PlayGuideClickListener and each avatar a TeacherClickListener, and both start activities through
 * this adapter's context. setSelectedPosition stores the value that row clicks report.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.newui;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.common.MyCourseList;
import com.baidu.homework.common.net.model.v1.common.MyCourseList$ListItem;
import com.baidu.homework.common.net.model.v1.common.MyCourseList$ListItem$TeacherAvatarListItem;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework.livecommon.widget.TextViewWithFont;
import com.homework.lib_lessondetail.R;

import java.util.List;

public class CourseListAdapter extends BaseAdapter {

    /**
     * Backing list, held by reference. A null list gives a count of zero, but getItem and getView
     * index it directly.
     */
    private List<MyCourseList$ListItem> items;
    /**
     * One circular transformation, created in the constructor and shared by every avatar load.
     */
    private com.android.volley.toolbox.ImageTransformation avatarTransformation;

    /**
     * Package-visible; the play-guide and teacher click listeners start activities through it.
     */
    Context context;

    OnCourseItemClickListener listener;

    /**
     * Reported to the click listener on every row click. It starts at 0 and changes only through
     * setSelectedPosition.
     */
    int selectedPosition;

    public CourseListAdapter(List<MyCourseList$ListItem> items, Context context, OnCourseItemClickListener listener){
        this.items = items;
        this.context = context;
        this.listener = listener;
        avatarTransformation = new com.android.volley.toolbox.CircleTransformation();
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the view asks for no rows.
        return items == null? 0:items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        CourseViewHolder holder;
        View itemView = convertView;
        // Only a new row is inflated and has its child views looked up. A recycled row reuses the
        // holder stored in its tag, which avoids repeated findViewById calls.
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_course_page_change, viewGroup, false);
            holder = new CourseViewHolder();
            holder.contentView = itemView.findViewById(R.id.content_view_course_msg);
            holder.lessonStatusView = (TextView) itemView.findViewById(R.id.new_ui_lesson_status);
            holder.watchButton = (TextView) itemView.findViewById(R.id.new_ui_watch_btn);
            holder.courseTypeView = (TextView) itemView.findViewById(R.id.new_ui_tv_type);
            holder.courseTitleView = (TextViewWithFont) itemView.findViewById(R.id.new_ui_tv_title);
            holder.liveTimeView = (TextView) itemView.findViewById(R.id.tv_lesson_card_time);
            holder.firstTeacherAvatar = (RecyclingImageView) itemView.findViewById(R.id.iv_lesson_card_teacher_avatar0);
            holder.secondTeacherAvatar = (RecyclingImageView) itemView.findViewById(R.id.iv_lesson_card_teacher_avatar1);
            holder.thirdTeacherAvatar = (RecyclingImageView) itemView.findViewById(R.id.iv_lesson_card_teacher_avatar2);
            holder.fourthTeacherAvatar = (RecyclingImageView) itemView.findViewById(R.id.iv_lesson_card_teacher_avatar3);
            holder.teacherNameView = (TextView) itemView.findViewById(R.id.tv_lesson_card_teacher_name);
            holder.dividerView = itemView.findViewById(R.id.divider);
            itemView.setTag(holder);
        } else {
            holder = (CourseViewHolder) itemView.getTag();
        }
        // Only the last row hides its divider. The else branch is needed because a recycled row
        // may come from the last position.
        if (position == items.size() -1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        final MyCourseList$ListItem item = items.get(position);
        // A new listener is set on each bind, so a recycled row reports its current item rather
        // than the one it showed before.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCourseItemClick(item, selectedPosition);
            }
        });

        // The label prefers courseType and falls back to subject. hasType tells setTitleWithIndent
        // whether to leave room for the label.
        boolean hasType = false;
        if (!TextUtils.isEmpty(item.courseType)) {
            holder.courseTypeView.setText(item.courseType);
            holder.courseTypeView.setVisibility(View.VISIBLE);
            hasType = true;
        } else if (!TextUtils.isEmpty(item.subject)) {
            holder.courseTypeView.setText(item.subject);
            holder.courseTypeView.setVisibility(View.VISIBLE);
            hasType = true;
        } else {
            holder.courseTypeView.setVisibility(View.GONE);
        }

        // Passing false means no lesson prefix is measured, so only the type label's width counts
        // toward the indent.
        setTitleWithIndent(false, holder.prefixView, hasType, holder.courseTypeView, item.courseName, holder.courseTitleView);

        bindTeacherAvatars(holder, item.teacherAvatarList);

        // Without a playUrl the status text is shown. Status 1 shows progress from lessonCntFen, 2
        // shows finished, and other values clear the text.
        if (TextUtils.isEmpty(item.playUrl)) {
            holder.lessonStatusView.setVisibility(View.VISIBLE);
            holder.watchButton.setVisibility(View.GONE);
            if (item.status == 1) {
                String text = String.format("进行到 %1$s 节", item.lessonCntFen);
                holder.lessonStatusView.setText(text);
            } else if (item.status == 2) {
                holder.lessonStatusView.setText("已完结");
            } else {
                holder.lessonStatusView.setText("");
            }
        } else {
            holder.lessonStatusView.setVisibility(View.GONE);
            holder.watchButton.setVisibility(View.VISIBLE);
            // Each bind attaches a listener that carries this item's playUrl and courseName.
            holder.watchButton.setOnClickListener(new PlayGuideClickListener(this, item.playUrl, item.courseName));
        }

        // courseStatus 1 shows the live time in orange and 2 shows it in gray; any other value
        // hides it.
        if (item.courseStatus == 1) {
            holder.liveTimeView.setVisibility(View.VISIBLE);
            holder.liveTimeView.setTextColor(context.getResources().getColor(R.color.live_common_orange));
            holder.liveTimeView.setText(item.liveTimeString);
        } else if (item.courseStatus == 2) {
            holder.liveTimeView.setVisibility(View.VISIBLE);
            holder.liveTimeView.setTextColor(context.getResources().getColor(R.color.live_common_gray_3));
            holder.liveTimeView.setText(item.liveTimeString);
        } else {
            holder.liveTimeView.setVisibility(View.GONE);
        }

        return itemView;
    }

    /**
     * Hides all four avatars and the name first, since a recycled row may still show the previous
     * item's teachers. Each further teacher shows one more avatar. The name stays visible only
     * when there is exactly one teacher, because every later branch hides it again. Entries past
     * the fourth are ignored. Example: three teachers show the first three avatars and no name.
     */
    private void bindTeacherAvatars(CourseViewHolder holder, List<MyCourseList$ListItem$TeacherAvatarListItem> teacherAvatarList) {
        holder.firstTeacherAvatar.setVisibility(View.GONE);
        holder.secondTeacherAvatar.setVisibility(View.GONE);
        holder.thirdTeacherAvatar.setVisibility(View.GONE);
        holder.fourthTeacherAvatar.setVisibility(View.GONE);
        holder.teacherNameView.setVisibility(View.GONE);

        if (teacherAvatarList.size() > 0) {
            holder.firstTeacherAvatar.setVisibility(View.VISIBLE);
            holder.teacherNameView.setVisibility(View.VISIBLE);
            MyCourseList$ListItem$TeacherAvatarListItem teacher0 = teacherAvatarList.get(0);
            // The avatar path goes through StringUtils.getImageUrl, and the same default portrait
            // is passed for both fallback images.
            holder.firstTeacherAvatar.bind(StringUtils.getImageUrl(teacher0.teacherAvatar),
                    R.drawable.user_default_portrait_male_26,
                    R.drawable.user_default_portrait_male_26,
                    avatarTransformation);
            holder.teacherNameView.setText(teacher0.teacherName);
            holder.firstTeacherAvatar.setOnClickListener(new TeacherClickListener(this, teacher0));
        }
        if (teacherAvatarList.size() > 1) {
            holder.secondTeacherAvatar.setVisibility(View.VISIBLE);
            holder.teacherNameView.setVisibility(View.GONE);
            MyCourseList$ListItem$TeacherAvatarListItem teacher1 = teacherAvatarList.get(1);
            holder.secondTeacherAvatar.bind(StringUtils.getImageUrl(teacher1.teacherAvatar),
                    R.drawable.user_default_portrait_male_26,
                    R.drawable.user_default_portrait_male_26,
                    avatarTransformation);
            holder.secondTeacherAvatar.setOnClickListener(new TeacherClickListener(this, teacher1));
        }
        if (teacherAvatarList.size() > 2) {
            holder.thirdTeacherAvatar.setVisibility(View.VISIBLE);
            holder.teacherNameView.setVisibility(View.GONE);
            MyCourseList$ListItem$TeacherAvatarListItem teacher2 = teacherAvatarList.get(2);
            holder.thirdTeacherAvatar.bind(StringUtils.getImageUrl(teacher2.teacherAvatar),
                    R.drawable.user_default_portrait_male_26,
                    R.drawable.user_default_portrait_male_26,
                    avatarTransformation);
            holder.thirdTeacherAvatar.setOnClickListener(new TeacherClickListener(this, teacher2));
        }
        if (teacherAvatarList.size() > 3) {
            holder.fourthTeacherAvatar.setVisibility(View.VISIBLE);
            holder.teacherNameView.setVisibility(View.GONE);
            MyCourseList$ListItem$TeacherAvatarListItem teacher3 = teacherAvatarList.get(3);
            holder.fourthTeacherAvatar.bind(StringUtils.getImageUrl(teacher3.teacherAvatar),
                    R.drawable.user_default_portrait_male_26,
                    R.drawable.user_default_portrait_male_26,
                    avatarTransformation);
            holder.fourthTeacherAvatar.setOnClickListener(new TeacherClickListener(this, teacher3));
        }
    }


    /**
     * Builds the title as HTML that starts with enough non-breaking spaces to span the measured
     * label widths plus margins, then sets it bold on text. Both labels are measured with
     * courseTypeView's paint. indentWidth is an int, so each += truncates the float sum. Example,
     * at a density where 5 dp is 10 px and 7 dp is 14 px: a label width of 38.6 px plus 10 px
     * gives 48, plus 14 px gives 62. With a space width of 4.5 px, ceil(62 / 4.5) = 14 spaces.
     */
    public void setTitleWithIndent(boolean hasLessonPrefix, TextView lessonPrefixView, boolean hasCourseType, TextView courseTypeView, String courseName, TextViewWithFont text) {
        int indentWidth = 0;
        if (hasLessonPrefix) {
            String lessonPrefix = lessonPrefixView.getText().toString();
            indentWidth += courseTypeView.getPaint().measureText(lessonPrefix) + DisplayUtils.dpToPx(5.0f);
        }
        if (hasCourseType && (courseTypeView != null)) {
            String courseType = courseTypeView.getText().toString();
            indentWidth += courseTypeView.getPaint().measureText(courseType) + DisplayUtils.dpToPx(5.0f);
        }
        String courseNameHtml = courseName;
        StringBuilder sb = new StringBuilder();
        if (indentWidth > 0) {
            // The extra gap is 11 dp after a lesson prefix and 7 dp otherwise. It is added only
            // when some label was measured.
            indentWidth += DisplayUtils.dpToPx(hasLessonPrefix? 11.0f: 7.0f);
            String space = "&nbsp;";
            // The space width is measured with the title's own paint, so the count matches the
            // title's font.
            float nbspWidth = text.getPaint().measureText(Html.fromHtml(space).toString());
            // A zero width would divide by zero, so in that case no padding is added.
            if (nbspWidth != 0.0f) {
                int nbspCount = (int) Math.ceil(indentWidth / nbspWidth);
                for (int i = 0; i< nbspCount; i++) {
                    sb.append(space);
                }
            }
        }
        // courseName is appended unescaped, so any HTML in it is rendered by Html.fromHtml.
        sb.append(courseNameHtml);
        // Fake bold is set on the title view's paint itself, so it stays on for later binds of the
        // same view.
        text.getPaint().setFakeBoldText(true);
        text.setText(Html.fromHtml(sb.toString()));
    }

    /**
     * The value is only stored; it takes effect on the next row click without a refresh.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
