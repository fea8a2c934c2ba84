/*
 * A pager that lets TouchImageView pages decide whether a horizontal drag scrolls them, and uses
 * the inherited child-scroll check for every other view.
 */
package com.baidu.homework.activity.live.lesson.teachermsg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.homework.common.ui.widget.SecureViewPager;

public class ExtendedViewPager extends SecureViewPager {

  public ExtendedViewPager(Context context) {
    super(context);
  }

  public ExtendedViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Tells the ViewPager that we wanna handle the touch event for our childView
   *
   */
  @Override
  protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
    // The image view is asked with dx negated. A true result means the child scrolls, so the pager
    // does not turn the page.
    if (v instanceof TouchImageView) {
      return ((TouchImageView) v).canScrollHorizontallyBy(-dx);
    } else {
      return super.canScroll(v, checkV, dx, x, y);
    }
  }
}
