/*
 * Shows an array of image paths as swipeable pages with a one-based page counter, and on long
 * press slides up a menu whose save action downloads the current image. Callers build the launch
 * intent with createShowIntent, and onCreate reads its extras. initViews then sets up the pager,
 * or the empty view when the array is empty. showMenu adds the menu to the content view,
 * onGlobalLayout animates it open once it is laid out, and hideMenu removes it and drops it. When
 * a source tag is passed, the time between creation and destruction is reported as a stat.
 */
package com.baidu.homework.activity.live.lesson.teachermsg;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.ui.screen.HomeworkItemHolder;
import com.baidu.homework.common.utils.DownloadCallback;
import com.baidu.homework.common.utils.PhotoDownloader;
import com.homework.lib_lessondetail.R;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Description:预览功能
 */

public class ImagePreviewActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener,
    ViewTreeObserver.OnGlobalLayoutListener{
  /**
   * Source tag from the intent. When it is non-null it turns on stay-time timing and is sent as
   * the from parameter.
   */
  String form;
  private long startTime;
  String[] imagePaths;
  private ExtendedViewPager viewPager;
  /**
   * Zero-based index of the page shown first; it defaults to 0 when the extra is absent.
   */
  private int currentPage;
  /**
   * Inflated menu overlay. It is null whenever the menu is hidden, which is how onGlobalLayout
   * knows whether to animate.
   */
  private ViewGroup menuView;

  /**
   * The extra keys written here must match the ones onCreate reads.
   */
  public static Intent createShowIntent(Context context, String[] paths,String from,int currentPage) {
    Intent intent = new Intent(context, ImagePreviewActivity.class);
    intent.putExtra("INPUT_IMG_PATH_ARR", paths);
    intent.putExtra("INPUT_CURRENT_PAGE",currentPage);
    intent.putExtra("INPUT_FORM", from);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.image_preview_activity);
    Intent intent = getIntent();
    if (intent != null) {
      imagePaths = intent.getStringArrayExtra("INPUT_IMG_PATH_ARR");
      form = intent.getStringExtra("INPUT_FORM");
      // startTime is set only when form is present, and onDestroy reports only then, so a stay
      // time is never sent without a start.
      if (form != null) {
        startTime = SystemClock.elapsedRealtime();
      }
      currentPage = intent.getIntExtra("INPUT_CURRENT_PAGE",0);
      initViews();
    } else {
      finish();
    }
  }

  private void initViews() {
    viewPager = (ExtendedViewPager)findViewById(R.id.more_photo_show_viewpager);
    final TextView pageCountText = (TextView) findViewById(R.id.pager_count);
    ImageView emptyTip = (ImageView) findViewById(R.id.empty_image);
    // With no paths the pager gets no adapter, and the empty-state holder is shown instead.
    if (imagePaths.length > 0) {
      ImagePreviewPagerAdapter adapter = new ImagePreviewPagerAdapter(this);
      viewPager.setAdapter(adapter);
      viewPager.setCurrentItem(currentPage);
      // The counter is one-based: starting at index 2 of 5 paths fills the format with 3 and 5.
      pageCountText.setText(String.format(getResources().
          getString(R.string.photo_show_pager_count_percent), currentPage + 1, imagePaths.length));
      viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
          // Ignore
        }

        @Override
        public void onPageSelected(int position) {
          // Refreshes the counter on each page selection, using the same one-based format as the
          // initial text.
          pageCountText.setText(String.format(getResources().
              getString(R.string.photo_show_pager_count_percent), position + 1, imagePaths.length));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
          // Ignore
        }
      });
    } else {
      emptyTip.setVisibility(View.VISIBLE);
      HomeworkItemHolder holder = new HomeworkItemHolder(this, emptyTip, null);
      holder.showView(SwitchListViewUtil.ViewType.EMPTY_VIEW);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (form != null) {
      // Sends elapsed milliseconds since onCreate. For example, a start at 10000 and destruction
      // at 25000 sends useTime "15000".
      StatManager.sendEventParams("MORE_PHOTO_SHOW_STAY_TIME","useTime",
          String.valueOf(SystemClock.elapsedRealtime() - startTime),
              "from",form);
    }
  }

  @Override
  public void onClick(View v) {
    // Save downloads the image and then hides the menu, and the two other menu buttons only hide
    // it. A click on any other view closes the preview with no transition animation.
    if (v.getId() == R.id.tv_save) {
      saveImage();
      hideMenu();
    } else if (v.getId() == R.id.tv_cancle) {
      hideMenu();
    } else if (v.getId() == R.id.menu_close) {
      hideMenu();
    } else {
      this.finish();
      overridePendingTransition(0,0);
    }
  }

  @Override
  public boolean onLongClick(View v) {
    showMenu();
    // Returns false, so the long click is reported as not consumed.
    return false;
  }

  @Override
  public void onGlobalLayout() {
    if (menuView != null) {
      final View childView = menuView.findViewById(R.id.ll_menu_item);
      // The listener is removed at once, so the open animation runs a single time per showMenu and
      // not on every later layout.
      childView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      final int measuredHeight = childView.getMeasuredHeight();
      // Grows the item row from 0 to its measured height over 400 ms. Each frame sets the height
      // to fraction times that height, so fraction 0.5 of 300 px gives 150.
      ValueAnimator animator = ValueAnimator.ofInt(0, measuredHeight);
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          float animatedFraction = animation.getAnimatedFraction();
          float v = animatedFraction * measuredHeight;
          ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
          layoutParams.height = (int) v;
          childView.setLayoutParams(layoutParams);
          int visibility = childView.getVisibility();
          // The row is made visible on the first frame with a positive fraction, after that
          // frame's height has been applied.
          if (visibility != View.VISIBLE && animation.getAnimatedFraction() > 0) {
            childView.setVisibility(View.VISIBLE);
          }
        }
      });
      animator.setDuration(400);
      animator.start();
    }
  }

  private void saveImage() {
    // Saves the page currently selected in the pager, not the page passed in the intent.
    final String url=imagePaths[viewPager.getCurrentItem()];
    if (!TextUtils.isEmpty(url)) {
      // The name is the URL's MD5 hex plus .jpg, so the same URL always maps to the same file. A
      // repeat save is therefore caught by the existence check and only shows a toast.
      String fileName = buildImageFileName(url);
      if (PhotoDownloader.fileExists(fileName, 1)) {
        String text = getString(R.string.download_photo_yet_exist_or_download_success_hint);
        com.baidu.homework.common.ui.dialog.DialogHelper.showToast(text);
        return;
      }
      PhotoDownloader.downloadPhoto(this, url, fileName, 1, new DownloadCallback() {

        @Override
        public void onStorageUnavailable() {
        }

        @Override
        public void onDownloadSuccess(File destFile) {

        }

        @Override
        public void onDownloadError() {
        }
      });
    } else {
      String text = getString(R.string.download_photo_error_url);
      DialogHelper.showToast(text);
    }
  }

  private String buildImageFileName(String imageUrl) {
    return  md5(imageUrl) + ".jpg";
  }

  /**
   * Each digest byte becomes two lowercase hex digits. Adding 0x100 forces three digits and
   * substring drops the leading 1, so byte 0x0A gives "10a" and then "0a", and the result has 32
   * characters.
   */
  public static String md5(String origin) {
    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      byte[] digestbuf = md.digest(origin.getBytes());
      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < digestbuf.length; i++) {
        builder.append(Integer.toHexString((0x0100 + (digestbuf[i] & 0x00FF))).substring(1));
      }
      return builder.toString();
    } catch (NoSuchAlgorithmException e) {
      // The checked exception is rethrown unchecked, so callers need no handling.
      throw new RuntimeException(e);
    }
  }

  private void showMenu() {
    // A held menu is reused, and it is detached from any old parent first, because addView rejects
    // a child that already has a parent.
    if (menuView == null) {
      menuView = (ViewGroup) View.inflate(this, R.layout.image_preview_menu, null);
    }
    if (menuView.getParent() != null) {
      ((ViewGroup) menuView.getParent()).removeView(menuView);
    }
    menuView.findViewById(R.id.tv_save).setOnClickListener(this);
    menuView.findViewById(R.id.tv_cancle).setOnClickListener(this);
    menuView.findViewById(R.id.menu_close).setOnClickListener(this);
    ViewGroup content = (ViewGroup) this.findViewById(android.R.id.content);
    // The listener is registered before addView, so the first layout after attaching triggers
    // onGlobalLayout and the open animation.
    menuView.findViewById(R.id.ll_menu_item).getViewTreeObserver().addOnGlobalLayoutListener(this);
    content.addView(menuView);

  }

  private void hideMenu() {
    // The field is nulled after removal, so the next showMenu inflates a fresh menu and
    // onGlobalLayout skips work while the menu is hidden.
    if (menuView != null && menuView.getParent() != null) {
      ViewGroup contentReduce = (ViewGroup) menuView.getParent();
      contentReduce.removeView(menuView);
      menuView = null;
    }
  }
}
