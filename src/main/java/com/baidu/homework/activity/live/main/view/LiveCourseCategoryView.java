/*
 * A horizontally scrolling strip of category tags that reports the user's pick to an
 * OnTagSelectListener. setTags wraps the given list in an anonymous TagAdapter and hands it to
 * tagScrollView. The adapter reads titles and indices straight from that list, and its check
 * callback both notifies the listener and restyles the button. setTags relies on tagScrollView,
 * which is looked up only in onFinishInflate, so that must run first.
 */
package com.baidu.homework.activity.live.main.view;

import com.baidu.homework.common.net.model.v1.GoodsNaCourseSubjectIndexV4$CateTagListItem;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.baidu.homework.R;
import com.baidu.homework.common.net.model.v1.GoodsNaCourseSubjectIndexV4;
import com.baidu.homework.common.ui.widget.LiveHorizontalScrollView;
import com.baidu.homework.common.ui.widget.TagAdapter;

import java.util.List;

public class LiveCourseCategoryView extends RelativeLayout {
  private LiveHorizontalScrollView tagScrollView;
  private TagAdapter tagAdapter;
  OnTagSelectListener listener;

  public LiveCourseCategoryView(Context context) {
    this(context, null);
  }

  public LiveCourseCategoryView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Both shorter constructors chain here, so the category layout is always inflated and attached
   * to this view.
   */
  public LiveCourseCategoryView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    LayoutInflater.from(context).inflate(R.layout.live_course_category_view, this, true);
  }
  public void setOnTagSelectListener(OnTagSelectListener l) {
    this.listener = l;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    tagScrollView = (LiveHorizontalScrollView) this.findViewById(R.id.concern_horizontal_scroll);
  }

  public void setTags(final List<GoodsNaCourseSubjectIndexV4$CateTagListItem> tags) {
    // The strip is shown only for two or more tags, yet a single tag still gets an adapter built
    // below, just inside a hidden view.
    setVisibility(tags != null && tags.size() > 1 ? VISIBLE : GONE);
    if (tags != null && !tags.isEmpty()) {
      tagAdapter = new TagAdapter() {
        @Override
        public int getCount() {
          return tags.size();
        }

        @Override
        public String getTitle(int position) {
          return tags.get(position).title;
        }

        // Index 0 is checked initially, so the first tag is styled as selected from the start.
        @Override
        public int getDefaultIndex() {
          return 0;
        }

        @Override
        public void onItemChecked(CompoundButton button, boolean isChecked, int position) {
          // The listener hears only about checks, not unchecks, and the bounds test keeps a stale
          // position from indexing past the captured list.
          if (isChecked && position < tags.size()) {
            if (listener != null) {
              listener.onTagSelected(tags.get(position).tagId, tags.get(position).title, position);
            }
          }
          // Styling runs for both states, so an unchecked button loses its selected look and bold
          // text.
          button.setSelected(isChecked);
          button.getPaint().setFakeBoldText(isChecked);
        }
      };
      tagScrollView.setAdapter(tagAdapter);
    }
  }
}
