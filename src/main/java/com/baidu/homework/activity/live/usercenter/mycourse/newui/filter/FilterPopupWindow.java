/*
 * A popup window that, when shown, slides its content down from above and fades in a dim
 * background, and plays the reverse before it actually closes. The slide distance is computed from
 * the item count at show time and reused by dismiss, so dismiss reverses the last show.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.newui.filter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.baidu.homework.livecommon.util.DisplayUtils;
import com.homework.lib_lessondetail.R;

public class FilterPopupWindow extends com.baidu.homework.activity.live.lesson.courselist.FilterPopupWindow {

  private int slideDistance;
  private View backgroundView;
  private View contentView;

  public FilterPopupWindow(View contentView, int width, int height) {
    super(contentView, width, height);
    backgroundView = contentView.findViewById(R.id.view_background);
    this.contentView = contentView.findViewById(R.id.fr_content_container);
  }

  public void showAnimated(View anchor, int itemCount) {
    super.showAsDropDown(anchor);
    // items are laid out four per row
    int itemRowCount = itemCount % 4 == 0 ? itemCount / 4 : itemCount / 4 + 1;

    // Example: 6 items → 2 rows → dpToPx(30 + 100), a 130dp slide; 0 items → 0 rows → 30dp.
    slideDistance = DisplayUtils.dpToPx(30 + 50 * itemRowCount);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setInterpolator(new LinearInterpolator());
    animatorSet.setDuration(200);
    // The background fades to 0.7 alpha, not to fully opaque.
    ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(backgroundView, View.ALPHA, 0, 0.7f);
    ObjectAnimator slideAnim = ObjectAnimator.ofFloat(contentView, "translationY", -slideDistance, 0);
    animatorSet.play(fadeAnim).with(slideAnim);
    animatorSet.start();
  }

  @Override
  public void dismiss() {
    // The window stays open, with isShowing true, for the 200 ms animation; the real dismiss, and
    // with it the dismiss listener, runs only when the animation ends.
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setInterpolator(new LinearInterpolator());
    animatorSet.setDuration(200);
    ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(backgroundView, View.ALPHA, 0.7f, 0);
    ObjectAnimator slideAnim = ObjectAnimator.ofFloat(contentView, "translationY", 0, -slideDistance);
    animatorSet.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        FilterPopupWindow.super.dismiss();
      }
    });
    animatorSet.play(fadeAnim).with(slideAnim);
    animatorSet.start();
  }
}
