/*
 * Binds the flat list of cached playback items held by the activity's DownloadListManager to rows
 * that behave as a two-level course and lesson list. A row shows a course header only when it is
 * the first lesson of its course, and the PlaybackItem notCanWatch flag, set for every item of a
 * course at once, decides whether that course's lessons are shown. The activity's manageMode
 * switches between mode 0 and mode 1. In mode 0, tapping a lesson plays it and tapping a header
 * expands or collapses the course; in mode 1, check boxes write the selection into the manager and
 * the whole list is rebound. Selection and expansion live in the shared items, not in the row
 * views, so each bind recomputes every view from them.
 */
package com.baidu.homework.activity.live.lesson.download.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.activity.live.lesson.download.DownloadListActivity;
import com.baidu.homework.activity.live.lesson.download.util.CircleProgressView;
import com.baidu.homework.activity.live.lesson.download.util.DownloadListManager;
import com.baidu.homework.activity.live.lesson.videocache.PlayVideoInfo;
import com.baidu.homework.activity.live.lesson.videocache.VideoPlayHelper;
import com.baidu.homework.base.BaseListAdapter;
import com.baidu.homework.base.BaseMarker;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.livecommon.util.playback.PlaybackItem;
import com.baidu.homework.livecommon.widget.TextViewWithFont;
import com.baidu.homework.routernative.LivePageJumper;
import com.homework.lib_lessondetail.R;

public class DownloadListAdapter extends BaseListAdapter {
    /**
     * Source of the shared cacheManager, manageMode and the delete button refresh; the count, item
     * lookups and all row state are read through it.
     */
    DownloadListActivity activity;
    /**
     * Course whose lessons start shown; also read by the one-time auto expansion in
     * bindViewHolder.
     */
    private int expandedCourseId;
    /**
     * Cleared after the first row bound in mode 0, so the expandedCourseId check there runs for
     * one row per adapter.
     */
    private boolean autoExpandPending = true; // 等待自动展开标志位

    public DownloadListAdapter(DownloadListActivity activity, Context context, int layoutId, int expandedCourseId) {
        super(context, layoutId);
        this.activity = activity;
        this.expandedCourseId = expandedCourseId;
        // A zero id means no course was requested, so the first cached item's course is used; e.g.
        // items of courses 7, 7, 3 give 7.
        if (this.expandedCourseId == 0 && !activity.cacheManager.items.isEmpty()) {
            this.expandedCourseId = activity.cacheManager.items.get(0).courseId;
        }
        // Resets the flag on every item so only the chosen course starts shown; with the example
        // above the two course-7 items become true and the course-3 item false.
        for (int i = 0; i < activity.cacheManager.items.size(); i++) {
            activity.cacheManager.items.get(i).notCanWatch = false; // 默认折叠
            if (activity.cacheManager.items.get(i).courseId == this.expandedCourseId) {
                activity.cacheManager.items.get(i).notCanWatch = true; // 默认展开
            }
        }
    }

    @Override
    protected void bindViewHolder(final int position, BaseMarker holder, Object object) {
        // The object comes from getItem, so it is a PlaybackItem from the manager's items.
        final PlaybackItem item = (PlaybackItem) object;
        final DownloadItemHolder itemHolder = (DownloadItemHolder) holder;

        // Only the first lesson of a course shows the header; rows with courseId 0 always show it,
        // since the manager treats each such row as its own group.
        if (activity.cacheManager.isFirstInCourse(item)) {
            itemHolder.courseLayout.setVisibility(View.VISIBLE);
        } else {
            itemHolder.courseLayout.setVisibility(View.GONE);
        }
        // Expanded state of the whole course; the moreLayout value set here is replaced by
        // updateMoreVisibility in mode 0 and hidden in mode 1.
        if (item.notCanWatch) {
            itemHolder.arrowIcon.setImageResource(R.drawable.live_base_download_monitor_list_close_icon);
            itemHolder.lessonLayout.setVisibility(View.VISIBLE);
            itemHolder.moreLayout.setVisibility(View.VISIBLE);
        } else {
            itemHolder.arrowIcon.setImageResource(R.drawable.live_base_download_monitor_list_open_icon);
            itemHolder.lessonLayout.setVisibility(View.GONE);
            itemHolder.moreLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.courseTag)) {
            itemHolder.courseTag.setVisibility(View.VISIBLE);
            itemHolder.courseTag.setText(item.courseTag);
        } else {
            itemHolder.courseTag.setVisibility(View.GONE);
        }
        itemHolder.courseName.setText(DownloadListManager.getDisplayName(item));
        // getDurationText returns "-1" when there is no lesson number to show, e.g. for courseId 0
        // or lessonIndex 0; otherwise it yields text like "3.".
        if("-1".equals(DownloadListManager.getDurationText(item))) {
            itemHolder.lessonIndex.setVisibility(View.GONE);
        } else {
            itemHolder.lessonIndex.setVisibility(View.VISIBLE);
            itemHolder.lessonIndex.setText(DownloadListManager.getDurationText(item));
        }
        itemHolder.lessonName.setText(item.videoName);

        // Set first from the row's position in its course; in mode 0 updateMoreVisibility later
        // replaces this, and mode 1 forces it visible.
        if (activity.cacheManager.isNotLastInCourse(item)) {
            itemHolder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            itemHolder.bottomDivider.setVisibility(View.GONE);
        }
        updateDividerVisibility(itemHolder, item);

        onLessonBound(itemHolder, item);

        // manageMode 1 shows the selection check boxes
        if (activity.manageMode == 0) {
            itemHolder.lessonCheck.setVisibility(View.GONE);
            itemHolder.courseCheck.setVisibility(View.GONE);
            itemHolder.arrowIcon.setVisibility(View.VISIBLE);
            // Runs after updateDividerVisibility so the more link and bottom divider appear only
            // under the last lesson of an expanded course.
            updateMoreVisibility(itemHolder, item);
            // 自动展开
            if (autoExpandPending) {
                // Applies only to the first row bound after construction; other rows rely on the
                // notCanWatch flags set in the constructor, which match expandedCourseId at that
                // point.
                if (expandedCourseId == item.courseId) {
                    itemHolder.arrowIcon.setImageResource(R.drawable.live_base_download_monitor_list_close_icon);
                    itemHolder.lessonLayout.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.arrowIcon.setImageResource(R.drawable.live_base_download_monitor_list_open_icon);
                    itemHolder.lessonLayout.setVisibility(View.GONE);
                }
                autoExpandPending = false;
            }
        } else if (activity.manageMode == 1) {
            // Mode 1 shows every lesson whatever the expansion, hides the more link and course
            // divider, and puts a divider under each row.
            itemHolder.lessonCheck.setVisibility(View.VISIBLE);
            itemHolder.courseCheck.setVisibility(View.VISIBLE);
            itemHolder.arrowIcon.setVisibility(View.GONE);
            itemHolder.lessonLayout.setVisibility(View.VISIBLE);
            itemHolder.moreLayout.setVisibility(View.GONE);
            itemHolder.courseDivider.setVisibility(View.GONE);
            itemHolder.bottomDivider.setVisibility(View.VISIBLE);
        }
        // Checked states are recomputed from the manager on each bind because a reused row view
        // may still hold another item's state; the course box is checked only when all of that
        // course's lessons are selected.
        itemHolder.courseCheck.setChecked(activity.cacheManager.isCourseSelected(item));
        itemHolder.lessonCheck.setChecked(activity.cacheManager.isLessonSelected(item));

        // Listeners are replaced on every bind so they capture this row's item and holder.
        itemHolder.courseCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.manageMode == 1) {
                    onCourseCheckChanged(itemHolder, item);
                } 
            }
        });

        itemHolder.courseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Header taps go to the course check box when it is visible (mode 1) and otherwise
                // flip the course's expansion.
                if (itemHolder.courseCheck.getVisibility() == View.VISIBLE) {
                    // performClick on a CheckBox toggles its checked state before the listener
                    // runs, so onCourseCheckChanged reads the new state.
                    itemHolder.courseCheck.performClick();
                } else {
                    toggleCourseExpanded(item.courseId);
                }
            }
        });
        itemHolder.lessonCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In mode 0 a lesson tap calls VideoPlayHelper.clearCache for the item and then
                // starts playback; the box is hidden but performClick still toggles it, and the
                // next bind resets it from the manager.
                if (activity.manageMode == 0) {
                    VideoPlayHelper.clearCache(item);
                    onItemBound(item);
                } else if (activity.manageMode == 1) {
                    onLessonCheckChanged(itemHolder, item);
                }
            }
        });
        itemHolder.lessonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole lesson row forwards to the check box so taps follow the same mode
                // rules.
                itemHolder.lessonCheck.performClick();
            }
        });
        itemHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a connection only a toast is shown; otherwise the item's jump URL is
                // opened, falling back to the course page route with course_id when the URL is
                // empty.
                if (NetworkUtils.isNetworkConnected()) {
                    if (!TextUtils.isEmpty(item.jmpUrlForCourseIndex)) {
                        LivePageJumper.jump(activity, item.jmpUrlForCourseIndex);
                    } else {
                        ARouter.getInstance().build("/teachsenior/live/seniorlessonmain").withInt("course_id",
                                item.courseId).navigation();
                    }
                } else {
                    ToastUtil.showRes(R.string.live_no_net_toast);
                }
            }
        });
    }

    private void updateMoreVisibility(DownloadItemHolder itemHolder, PlaybackItem item) {
        // Shows the more link and bottom divider only under the last lesson of an expanded course;
        // a middle lesson, or any lesson of a collapsed course, gets neither.
        if (activity.cacheManager.isLastInCourse(item) && item.notCanWatch) {
            itemHolder.moreLayout.setVisibility(View.VISIBLE);
            itemHolder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            itemHolder.moreLayout.setVisibility(View.GONE);
            itemHolder.bottomDivider.setVisibility(View.GONE);
        }
    }

    private void updateDividerVisibility(DownloadItemHolder itemHolder, PlaybackItem item) {
        // The course divider marks the end of a collapsed course, where the lesson rows and the
        // more link are hidden.
        if (activity.cacheManager.isLastInCourse(item) && !item.notCanWatch) {
            itemHolder.courseDivider.setVisibility(View.VISIBLE);
        } else {
            itemHolder.courseDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Starts playback of this lesson's video id within its course, tagged with the source
     * "download"; the third argument is passed as null.
     */
    private void onItemBound(PlaybackItem item) {
        VideoPlayHelper.play(activity, new PlayVideoInfo(item.videoId, item.courseId), null, "download");
    }

    /**
     * Writes the new check box state to every lesson of the course, refreshes the delete button,
     * then rebinds all rows so each lesson box and course box agree.
     */
    final void onCourseCheckChanged(DownloadItemHolder itemHolder, PlaybackItem item) {
        activity.cacheManager.setCourseSelected(itemHolder.courseCheck.isChecked(), item);
        activity.updateDeleteButton();
        this.notifyDataSetChanged();
    }

    /**
     * Same flow for one lesson; the rebind lets the course box become checked once the course's
     * last unselected lesson is picked.
     */
    final void onLessonCheckChanged(DownloadItemHolder itemHolder, PlaybackItem item) {
        activity.cacheManager.setLessonSelected(itemHolder.lessonCheck.isChecked(), item);
        activity.updateDeleteButton();
        this.notifyDataSetChanged();
    }

    /**
     * Flips the flag on each item of the course so all its rows expand or collapse together; e.g.
     * course 7 with three lessons flips three items.
     */
    final void toggleCourseExpanded(int courseId) {
        for (int i = 0; i < activity.cacheManager.items.size(); i++) {
            if (activity.cacheManager.items.get(i).courseId == courseId) {
                activity.cacheManager.items.get(i).notCanWatch = !activity.cacheManager.items.get(i).notCanWatch;
            }
        }
        // Makes the list rebind its rows from the updated flags.
        notifyDataSetInvalidated();
    }

    private void onLessonBound(DownloadItemHolder holder, PlaybackItem item) {
    }

    /**
     * Looks up each row view by its layout id once; a cast fails at once if the layout uses
     * another view class for an id.
     */
    protected DownloadItemHolder findItemViews(View convertView, int position) {
        DownloadItemHolder holder = new DownloadItemHolder();
        holder.courseLayout = convertView.findViewById(R.id.ll_dl_item_course_layout);
        holder.courseCheck = (CheckBox) convertView.findViewById(R.id.cb_dl_item_course_check);
        holder.courseTag = (TextView) convertView.findViewById(R.id.tv_dl_item_course_tag);
        holder.courseName = (TextViewWithFont) convertView.findViewById(R.id.tv_dl_item_course_name);
        holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_dl_item_arrow_status);
        holder.lessonLayout = convertView.findViewById(R.id.ll_dl_item_lesson_layout);
        holder.lessonCheck = (CheckBox) convertView.findViewById(R.id.cb_dl_item_lesson_check);
        holder.lessonIndex = (TextView) convertView.findViewById(R.id.tv_dl_item_lesson_index);
        holder.lessonName = (TextView) convertView.findViewById(R.id.tv_dl_item_lesson_name);
        holder.lessonFileSize = (TextView) convertView.findViewById(R.id.tv_dl_item_lesson_file_size);
        holder.lessonPlayTime = (TextView) convertView.findViewById(R.id.tv_dl_item_lesson_play_time);
        holder.lessonOperateIcon = (ImageView) convertView.findViewById(R.id.iv_dl_item_lesson_operate);
        holder.lessonProgress = (CircleProgressView) convertView.findViewById(R.id.iv_dl_item_lesson_operate_circle);
        holder.bottomDivider = convertView.findViewById(R.id.vw_dl_item_bottom_divider);
        holder.courseDivider = convertView.findViewById(R.id.vw_dl_item_course_divider);
        holder.moreLayout = convertView.findViewById(R.id.ll_dl_item_more_layout);
        return holder;
    }

    @Override
    protected BaseMarker createViewHolder(View convertView, int position) {
        return findItemViews(convertView, position);
    }

    @Override
    public int getCount() {
        // A null items list counts as empty.
        return activity.cacheManager.items == null ? 0 : activity.cacheManager.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public PlaybackItem getItemAt(int position) {
        // position must be below getCount(), or the list lookup throws.
        return activity.cacheManager.items == null ? null : activity.cacheManager.items.get(position);
    }

}
