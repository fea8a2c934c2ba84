/*
 * A ViewPager that appears to loop endlessly and can advance itself on a timer. setAdapter wraps
 * the caller's adapter in an InfinitePagerAdapter and starts near page 1000, so there is room to
 * swipe both ways. getAdapter still returns the caller's adapter, and toRealPosition maps shown
 * pages back to data indices. Auto-scroll runs through message 0 on scrollHandler. A touch down
 * cancels it, and release or cancel re-arms it while scheduled is set. onMeasure gives every page
 * the tallest height seen so far, so the pager does not jump between pages.
 */
package com.baidu.homework.activity.live.main.view.index;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.homework.livecommon.widget.SecureViewPager;

public class AutoScrollViewPager extends SecureViewPager {

  /**
   * When set, its duration scale is forced to 1 for the settle that follows a finger lift, then
   * restored on the next posted frame.
   */
  SpeedScroller pageScrollTracker;
  boolean autoStarted;
  InfinitePagerAdapter infiniteAdapter; // 无限轮播Adapter
  private PagerAdapter rawAdapter;
  private PageChangeDispatcher pageChangeRelay;
  private AutoScrollHandler scrollHandler;
  private int touchSlop;
  private float downX;
  private float downY;
  private float upX;
  private float upY;
  private OnPageSelectedListener itemClickListener;
  /**
   * This value only ever grows, so the pager never shrinks after a tall page has been measured.
   */
  private int maxChildHeight = Integer.MIN_VALUE;
  /**
   * Delay in ms between automatic page turns; 0 means the 5000 ms default is used.
   */
  int interval;
  private boolean scheduled = false; // 滚动调度标志

  public AutoScrollViewPager(Context context) {
    super(context);
    initPager();
  }

  public AutoScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPager();
  }

  private void initPager() {
    pageChangeRelay = new PageChangeDispatcher(this);
    // super is called directly because the override below redirects listeners into pageChangeRelay
    // instead of installing them.
    super.setOnPageChangeListener(pageChangeRelay);
    scrollHandler = new AutoScrollHandler(this);
    touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Pending scroll messages are dropped so none fire after the view leaves the window.
    scrollHandler.removeMessages(0);
  }

  public void startAutoScroll() {
    startAutoScroll(interval != 0 ? interval : 5000);
  }

  public void startAutoScroll(int interval) {
    // With zero or one real page there is nothing to rotate, so nothing is scheduled.
    if (getRealCount() > 1) {
      this.interval = interval;
      scheduled = true;
      // Any pending message is removed first so repeated calls never queue two timers.
      scrollHandler.removeMessages(0);
      scrollHandler.sendEmptyMessageDelayed(0, interval);
    }
  }

  /**
   * Mode 0 scrolls by itself once started; any other mode is scrolled by hand only.
   */
  public void setScrollMode(int mode) {
    // Mode 0 does not start anything by itself; startAutoScroll must still be called.
    if (mode != 0) {
      scheduled = false;
      scrollHandler.removeMessages(0);
    }
  }

  @Override
  public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
    pageChangeRelay.setListener(listener);
  }

  /**
   * 使用自定义的adapter封装用户提供的adapter
   */
  @Override
  public void setAdapter(PagerAdapter adapter) {
    rawAdapter = adapter;
    infiniteAdapter = rawAdapter == null ? null : new InfinitePagerAdapter(adapter);
    super.setAdapter(infiniteAdapter);
    if (adapter != null) {
      // 代理通知事件。如果用户传递的adapter使用notify方法，是无法实例化infiniteAdapter去通知的。
      adapter.registerDataSetObserver(new DataSetObserver() {
        @Override
        public void onChanged() {
          super.onChanged();
          if (infiniteAdapter != null) {
            infiniteAdapter.notifyDataSetChanged();
          }
        }
      });
    }
    if (adapter != null && adapter.getCount() != 0) {//让viewpager显示第一页
      post(new Runnable() {
        @Override
        public void run() {
          // Starting at the smallest multiple of the real count that is at least 1000 lands on
          // data item 0, e.g. 3 items gives page 1002.
          setCurrentItem(roundUpToMultiple(getRealCount()), false);
        }
      });
    }
  }

  /**
   * 返回给用户使用PagerAdapter类未处理过的Adapter
   */
  @Override
  public PagerAdapter getAdapter() {
    return rawAdapter;
  }

  /**
   * 得到UI层当前在显示的位置，转换为数据的位置
   */
  @Override
  public int getCurrentItem() {// 得到UI层当前在显示的位置，转换为数据的位置
    int position = super.getCurrentItem();
    // Shown page 0 is reported as the real count when there are two or more items, e.g. 4 items
    // turn page 0 into 4.
    return rawAdapter != null && rawAdapter.getCount() > 1 && position == 0 ? rawAdapter.getCount() : position;
  }

  /**
   * 提供点击Item的回调，出现点击事件时，将处理传递给用户
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (MotionEventCompat.getActionMasked(event) == 0) { //手指按下，暂停自动滚动
      scrollHandler.removeMessages(0);
      downX = event.getX();
      downY = event.getY();
    } else if (MotionEventCompat.getActionMasked(event) == 1) { //手指抬起
      if (scheduled) { //触摸抬起，开启自动滚动调度
        startAutoScroll();
      }
      if (pageScrollTracker != null) {//手指抬起后临时恢复默认滚动时长，之后再还原
        // The current scale is captured before being reset, so the posted runnable can put it
        // back.
        final double durationScale = pageScrollTracker.getDurationScale();
        pageScrollTracker.setDurationScale(1);
        post(new Runnable() {
          @Override
          public void run() {
            pageScrollTracker.setDurationScale(durationScale);
          }
        });
      }
      //点击item的回调只有在手指抬起时才调用
      upX = event.getX();
      upY = event.getY();
      // A press counts as a tap only if its down point was not cleared by a move and both offsets
      // stay under touchSlop; a down whose x or y truncates to 0 never qualifies.
      if ((int) downX != 0 && (int) downY != 0
          && (int) Math.abs(upX - downX) < touchSlop && (int) Math.abs(upY - downY) < touchSlop) {
        downX = 0;
        downY = 0;
        upX = 0;
        upY = 0;
        if (itemClickListener != null) {
          itemClickListener.onPageSelected(this, toRealPosition(getCurrentItem()));
        }
      }
    } else if (MotionEventCompat.getActionMasked(event) == 2) {//手指拖动事件
      upX = event.getX();
      upY = event.getY();
      // Moving past touchSlop on either axis zeroes the down point, which marks the gesture as a
      // drag for the release check.
      if ((int) Math.abs(upX - downX) > touchSlop || (int) Math.abs(upY - downY) > touchSlop) {
        downX = 0;
        downY = 0;
      }
    } else if (MotionEventCompat.getActionMasked(event) == 3) { //触摸取消（父容器拦截），开启自动滚动调度
      if (scheduled) {
        startAutoScroll();
      }
    }
    return super.onTouchEvent(event);
  }

  /**
   * 得到真实位置索引
   *
   * @param position 循环轮播后的界面索引位置
   * @return 数据的真实索引位置
   */
  public int toRealPosition(int position) { //得到真实位置索引
    // infiniteAdapter is null until a non-null adapter is set, so this needs setAdapter to have
    // run.
    return infiniteAdapter.getRealPosition(position);
  }

  int getRealCount() {
    return rawAdapter != null ? rawAdapter.getCount() : 0;
  }

  /**
   * base must be positive, since 0 makes the modulo throw; e.g. base 7 steps from 1000 to 1001.
   */
  int roundUpToMultiple(int base) {//实际adapter的个数的倍数（无限轮播中用到）
    int value = 1000;
    while (value % base != 0) {
      value++;
    }
    return value;
  }

  /**
   * Steps down from the wrapped adapter's total, e.g. a total of 1001 with base 3 gives 999.
   */
  int roundDownToMultiple(int base) {//不大于无限轮播总数的base的最大倍数
    int value = infiniteAdapter.getCount();
    while (value % base != 0) {
      value--;
    }
    return value;
  }

  /**
   * 让父容器可以包裹最大高度的界面，保证包裹的高度不出现抖动
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The first pass measures every child with the incoming spec and raises maxChildHeight to the
    // tallest result.
    for (int i = 0; i < getChildCount(); i++) {
      View view = getChildAt(i);
      view.measure(widthMeasureSpec, heightMeasureSpec);
      int h = measureChildHeight(heightMeasureSpec, view);
      if (h > maxChildHeight) {
        maxChildHeight = h;
      }
    }
    // The second pass forces every child to exactly that height so all pages match.
    for (int i = 0; i < getChildCount(); i++) {
      View view = getChildAt(i);
      view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY));
    }
    setMeasuredDimension(getMeasuredWidth(), maxChildHeight);
  }

  private int measureChildHeight(int measureSpec, View childView) {
    int result = 0;
    int specMode = MeasureSpec.getMode(measureSpec);
    int specSize = MeasureSpec.getSize(measureSpec);
    // EXACTLY uses the spec size as is, AT_MOST caps the child's height at the spec size, and
    // UNSPECIFIED takes the child's own height.
    if (specMode != MeasureSpec.EXACTLY) {
      result = childView == null ? 0 : childView.getMeasuredHeight();
      if (specMode == MeasureSpec.AT_MOST) {
        result = Math.min(result, specSize);
      }
    } else {
      result = specSize;
    }
    return result;
  }
}
