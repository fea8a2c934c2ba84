/*
 * Feeds rank rows to the list. getView inflates a row, or reuses a recycled one through its
 * RankItemHolder, and bindRow fills in the rank badge, avatar, name, class name, score and
 * divider. setItems and setShowMyRow are called by the activity before notifyDataSetChanged. The
 * context is held weakly, and no row can be created once it is gone.
 */
package com.baidu.homework.activity.live.rank.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.CourseScoreRanklist;
import com.baidu.homework.common.net.model.v1.CourseScoreRanklist$RankListItem;
import com.baidu.homework.common.utils.StringUtils;
import com.homework.lib_lessondetail.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class RankListAdapter extends BaseAdapter {

  WeakReference<Context> contextRef;
  /**
   * The same list object that RankListLoader appends to; the adapter does not copy it.
   */
  List<CourseScoreRanklist$RankListItem> items;
  private com.android.volley.toolbox.AvatarCircleTransformation avatarTransformation;
  /**
   * When true, every row shows its class-name container; otherwise it is hidden.
   */
  private boolean showMyRow = false;

  public RankListAdapter(Context context) {
    contextRef = new WeakReference<Context>(context);
    avatarTransformation = new com.android.volley.toolbox.AvatarCircleTransformation();
  }

  public void setShowMyRow(boolean showMyRow) {
    this.showMyRow = showMyRow;
  }

  public void setItems(List<CourseScoreRanklist$RankListItem> items) {
    this.items = items;
  }

  @Override
  public int getCount() {
    // Before setItems is called the list reports no rows.
    return items == null ? 0 : items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    final RankItemHolder holder;
    // Rows are inflated only when there is nothing to recycle, and getView returns null if the
    // context has been collected.
    if (convertView == null) {
      Context context = contextRef.get();
      if (context == null) {
        return null;
      }
      holder = new RankItemHolder();

      convertView = View.inflate(context, R.layout.live_base_rank_list_item, null);

      holder.rankFlagIcon = (ImageView) convertView.findViewById(R.id.rank_item_rank_flag_im);
      holder.rankFlagText = (TextView) convertView.findViewById(R.id.rank_item_rank_flag_tv);
      holder.avatar = (RecyclingImageView) convertView.findViewById(R.id.rank_item_user_avatar);
      holder.nameText = (TextView) convertView.findViewById(R.id.rank_item_user_info_name);
      holder.classNameText = (TextView) convertView.findViewById(R.id.rank_item_user_small_class_name);
      holder.scoreText = (TextView) convertView.findViewById(R.id.rank_item_user_info_grade_num);
      holder.divider = convertView.findViewById(R.id.rank_item_user_view_bottom_line);

      holder.classNameContainer = (FrameLayout) convertView.findViewById(R.id.fr_rank_item_user_small_class_name);
      convertView.setTag(holder);
    } else {
      holder = (RankItemHolder) convertView.getTag();
    }

    // Always false here, so the divider is always visible.
    boolean selected = false;
    final CourseScoreRanklist$RankListItem item = items.get(position);

    bindRow(selected, holder, item);

    return convertView;
  }

  private void bindRow(boolean selected, RankItemHolder holder, CourseScoreRanklist$RankListItem item) {
    bindRank(holder, item);
    bindUser(holder, item);
    bindScore(holder, item);
    setDividerVisibility(holder, selected);
  }

  private void bindUser(RankItemHolder holder, CourseScoreRanklist$RankListItem item) {
    holder.avatar.bind(StringUtils.toImageUrl(item.avatar), R.drawable.user_default_portrait_male_38,
        R.drawable.user_default_portrait_male_38, avatarTransformation);
    holder.nameText.setText(item.uname);
    holder.classNameText.setText(item.className);
    holder.classNameContainer.setVisibility(showMyRow ? View.VISIBLE : View.GONE);
  }

  private void bindRank(RankItemHolder holder, CourseScoreRanklist$RankListItem item) {
    // rankNo 1, 2 or 3 shows the matching icon; any other value shows text instead, for example 7
    // becomes "7." and 0 becomes "0.". Both views get their visibility set on every bind, so a
    // recycled row never keeps a stale badge.
    boolean isTopThree = item.rankNo > 0 && item.rankNo < 4;
    holder.rankFlagIcon.setVisibility(isTopThree ? View.VISIBLE : View.GONE);
    holder.rankFlagText.setVisibility(isTopThree ? View.GONE : View.VISIBLE);
    switch (item.rankNo) {
      case 1:
        holder.rankFlagIcon.setImageResource(R.drawable.live_base_rank_flag_icon_1);
        break;
      case 2:
        holder.rankFlagIcon.setImageResource(R.drawable.live_base_rank_flag_icon_2);
        break;
      case 3:
        holder.rankFlagIcon.setImageResource(R.drawable.live_base_rank_flag_icon_3);
        break;
      default:
        holder.rankFlagText.setText(item.rankNo + ".");
        break;
    }
  }

  private void bindScore(RankItemHolder holder, CourseScoreRanklist$RankListItem item) {
    holder.scoreText.setText("" + item.score);
  }

  /**
   * The divider is hidden only when the flag is true.
   */
  private void setDividerVisibility(RankItemHolder holder, boolean lastItem) {
    holder.divider.setVisibility(lastItem ? View.GONE : View.VISIBLE);
  }
}
