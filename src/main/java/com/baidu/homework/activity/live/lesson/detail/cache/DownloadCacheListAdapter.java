/*
 * Binds the cache screen's lessons to rows, showing each lesson's number, name and a status icon
 * chosen from the activity's getDownloadStatus. The activity supplies the lesson list through
 * setLessons. BaseListAdapter calls createHolder for new row views and bindView for each position.
 * Status 2 starts a looping vertical motion on the arrow image, and statuses 1, 3, 4 and 5 cancel
 * it, so a recycled row shown with those statuses drops any motion left from status 2.
 */
package com.baidu.homework.activity.live.lesson.detail.cache;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.base.BaseListAdapter;
import com.baidu.homework.base.BaseMarker;
import com.baidu.homework.common.net.model.v1.Getcoursecachevideolist;
import com.baidu.homework.common.net.model.v1.Getcoursecachevideolist$LessonItem;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadCacheListAdapter extends BaseListAdapter {

  public DownloadCacheListAdapter(DownloadCacheListActivity activity) {
    super(activity, R.layout.live_base_download_cache_list_item);
    // Starts with an empty list, so getCount is 0 before any response.
    lessons = new ArrayList<Getcoursecachevideolist$LessonItem>();
    this.activity = activity;
  }

  public void setLessons(List<Getcoursecachevideolist$LessonItem> list) {
    // Keeps the caller's list by reference rather than copying it.
    lessons = list;
    notifyDataSetChanged();
  }

  @Override
  protected void bindView(int i, BaseMarker baseholder, Object data) {
    CacheItemViewHolder holder = (CacheItemViewHolder) baseholder;
    bindItem(i, holder, (Getcoursecachevideolist$LessonItem) data);
  }

  protected void bindItem(int i, CacheItemViewHolder holder, Getcoursecachevideolist$LessonItem item) {
    if (item != null) {
      holder.titleText.setText(item.lessonName);
      // The number label is the lesson index plus a dot; for example, index 3 shows "3.".
      String num = (new StringBuilder()).append(item.lessonIndex).append(".").toString();
      holder.numberText.setText(num);
      int downloadStatus = activity.getDownloadStatus(item.lessonId);
      // Restores the title's original colors, saved in the tag by createViewHolder, because a
      // recycled row may still carry the gray set for status 1.
      holder.titleText.setTextColor(
          (ColorStateList) holder.titleText.getTag(R.id.tv_cache_item_title));
      // Each handled status sets both status views; a value outside 1 to 5 leaves them as the
      // recycled row had them.
      if (downloadStatus == 1) {
        holder.titleText.setTextColor(activity.getResources().getColor(
            R.color.common_gray_level_1));
        holder.statusIcon.setVisibility(View.INVISIBLE);
        holder.statusAnim.setVisibility(View.GONE);
        stopBlinkAnimation(holder);
      } else if (downloadStatus == 2) {
        holder.statusIcon
            .setImageResource(R.drawable.live_base_download_cache_list_downloading_bg_icon);
        holder.statusAnim
            .setImageResource(R.drawable.live_base_download_cache_list_downloading_arrow_icon);
        holder.statusIcon.setVisibility(View.VISIBLE);
        holder.statusAnim.setVisibility(View.VISIBLE);
        startBlinkAnimation(holder.statusAnim);
      } else if (downloadStatus == 3) {
        holder.statusIcon.setImageResource(R.drawable.live_base_download_cache_list_finish_icon);
        holder.statusIcon.setVisibility(View.VISIBLE);
        holder.statusAnim.setVisibility(View.GONE);
        stopBlinkAnimation(holder);
      } else if (downloadStatus == 4) {
        holder.statusIcon.setImageResource(R.drawable.live_base_download_cache_list_stop_icon);
        holder.statusIcon.setVisibility(View.VISIBLE);
        holder.statusAnim.setVisibility(View.GONE);
        stopBlinkAnimation(holder);
      } else if (downloadStatus == 5) {
        holder.statusIcon.setVisibility(View.VISIBLE);
        holder.statusIcon
            .setImageResource(R.drawable.live_base_download_cache_list_waiting_icon);
        holder.statusAnim.setVisibility(View.GONE);
        stopBlinkAnimation(holder);
      }
    }
  }

  /**
   * 缓存项目背景的图片动画效果显示
   */
  private void startBlinkAnimation(View view) {
    // Moves the view from 3 px above to 3 px below its place over one second, repeating forever
    // and holding the end position.
    Animation alpha = new TranslateAnimation(0, 0, -3, 3);
    alpha.setDuration(1000);
    alpha.setFillAfter(true);
    alpha.setRepeatCount(Animation.INFINITE);
    view.setAnimation(alpha);
    alpha.start();
  }

  /**
   * 停止缓存列表中图片的动画
   */
  private void stopBlinkAnimation(CacheItemViewHolder holder) {
    // Acts only when an animation is attached. Because the drawable is cleared, status 2 must set
    // the arrow image again, which bindItem does.
    if (holder.statusAnim.getAnimation() != null) {
      holder.statusAnim.getAnimation().cancel();
      holder.statusAnim.setImageDrawable(null);
    }
  }

  protected CacheItemViewHolder createViewHolder(View view, int i) {
    CacheItemViewHolder holder = new CacheItemViewHolder();
    holder.titleText = (TextView) view.findViewById(R.id.tv_cache_item_title);
    // Saves the layout's default title colors on the view so bindItem can reset them when the row
    // is reused.
    holder.titleText.setTag(R.id.tv_cache_item_title, holder.titleText.getTextColors());
    holder.statusIcon = (ImageView) view.findViewById(R.id.iv_cache_item_status);
    holder.numberText = (TextView) view.findViewById(R.id.tv_cache_item_num);
    holder.statusAnim = (ImageView) view.findViewById(R.id.iv_cache_item_status_anim);
    return holder;
  }

  @Override
  public int getCount() {
    return lessons.size();
  }

  public Getcoursecachevideolist$LessonItem getLessonItem(int position) {
    // A position outside the list throws, as with any List.get.
    return lessons.get(position);
  }

  @Override
  protected BaseMarker createHolder(View view, int position) {
    return createViewHolder(view, position);
  }

  @Override
  public Object getItem(int position) {
    return getLessonItem(position);
  }


  private List<Getcoursecachevideolist$LessonItem> lessons;
  private DownloadCacheListActivity activity;

}
