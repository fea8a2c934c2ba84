/*
 * Draws a sequence of highlight steps over the screen, one HighlightGuideView per target
 * rectangle, and advances through them until it reports completion. showSteps builds every step up
 * front, hidden, and then calls nextStep to reveal the first. nextStep hides the previous step and
 * shows the next; on the first step it also schedules its own advance after one second. Later
 * steps advance on taps on this view, and a call past the last step fires the DoneCallback once.
 * The air-class build uses three targets and the other build uses four, with bitmaps and frame
 * indexes chosen to match.
 */
package com.baidu.homework.activity.live.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.homework.lib_lessondetail.R;

public class LiveGuideDialogView extends FrameLayout {
  private Bitmap[] guideBitmaps;
  private int[] frameIndexes;
  private Rect[] guideRects;
  private HighlightGuideView[] guideSteps;
  /**
   * The step currently visible; it is null until the first nextStep.
   */
  private HighlightGuideView currentStep;
  /**
   * Index into guideRects and guideSteps: -1 before the first step, and guideRects.length - 1 on
   * the last.
   */
  private int stepIndex;
  private ImageView handImage;
  private DoneCallback listener;
  private Handler handler;

  public LiveGuideDialogView(Context context) {
    super(context);
    initHandler();
  }

  public LiveGuideDialogView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initHandler();
  }

  public LiveGuideDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initHandler();
  }

  private void initHandler() {
    handler = new Handler();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Drops any messages still pending on this handler when the view leaves the window.
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
  }

  public void setListener(DoneCallback listener) {
    this.listener = listener;
  }

  /**
   * Must run before nextStep, which reads guideRects and guideSteps. The array order sets the step
   * order, so in the three-target build the pager comes first.
   */
  public void showSteps(Rect tab, Rect pager, Rect subtab, Rect tool) {
    if (LiveCommon.isAirClassApp()) {
      guideRects = new Rect[]{pager, subtab, tool};
    } else {
      guideRects = new Rect[]{tab, pager, subtab, tool};
    }

    Bitmap bottom = BitmapFactory.decodeResource(getResources(), R.drawable.live_guide0);
    Bitmap top = BitmapFactory.decodeResource(getResources(), R.drawable.live_guide1);
    Bitmap scan = BitmapFactory.decodeResource(getResources(), R.drawable.live_guide2);
    Bitmap home = BitmapFactory.decodeResource(getResources(), R.drawable.live_guide3);

    if (LiveCommon.isAirClassApp()) {
      guideBitmaps = new Bitmap[]{top, scan, home};
      frameIndexes = new int[] {5, 1, 4};
    } else {
      guideBitmaps = new Bitmap[]{bottom, top, scan, home};
      frameIndexes = new int[] {5, 5, 1, 4};
    }

    // These arrays are indexed by step position. In the three-target build the steps use only the
    // first three entries, so the pager step takes the offsets listed first.
    int[] verticalOffsets = new int[]{
        ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(10.0F),
        ScreenUtils.dpToPx(20.0F), ScreenUtils.dpToPx(10.0F)
    };
    // Step 0 is shifted left by half the width of the live_guide1 bitmap, whichever bitmap that
    // step actually shows.
    int[] horizontalOffsets = new int[]{
        -(top.getWidth() / 2), 0,
        -ScreenUtils.dpToPx(30.0F), 0
    };

    guideSteps = new HighlightGuideView[guideRects.length];
    for (int i = 0; i < guideRects.length; i++) {
      Rect rect = guideRects[i];
      RectF frame = new RectF(rect);
      int from = frameIndexes[i];
      int vOffset = verticalOffsets[i];
      int hOffset = horizontalOffsets[i];
      HighlightGuideView step = new HighlightGuideView(
          getContext(),
          new RectF[] {frame},
          new Bitmap[] {guideBitmaps[i]},
          from,
          hOffset,
          vOffset,
          ScreenUtils.dpToPx(10.0F), null);
      step.setInterceptTouch(false);
      step.setBorderWidth(6.0F);
      // Steps start GONE and are added in order. The hand image is added after the loop, so it
      // draws above every step.
      step.setVisibility(View.GONE);
      addView(step);
      guideSteps[i] = step;
    }

    // start with the first step
    stepIndex = -1;
    handImage = new ImageView(getContext());
    addView(handImage);
    // the steps pass touches on: a tap moves on from the second step
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // stepIndex stays 0 while the one-second auto-advance is pending, so taps are ignored then
        // and cannot skip ahead of the timer.
        if (stepIndex > 0) {
          nextStep();
        }
      }
    });
    nextStep();

  }

  void nextStep() {
    // Past the last step, onDone fires once and the listener is cleared, so further taps or calls
    // end here without effect.
    if (stepIndex == guideRects.length - 1) {
      if (listener != null) {
        listener.onDone();
        listener = null;
      }
      return;
    } else {
      stepIndex++;
      if (currentStep != null){
        currentStep.setVisibility(View.INVISIBLE);
      }
      currentStep = guideSteps[stepIndex];
      currentStep.setVisibility(View.VISIBLE);
      if (stepIndex ==0) {
        // the first step advances on its own
        int duration = 1000;
        Runnable r = new Runnable() {
          @Override
          public void run() {
            nextStep();
          }
        };
        postDelayed(r, duration);
      }
      Rect rect = guideRects[stepIndex];

      switch (stepIndex) {
        case 0:
          Drawable handDrawable = getResources().getDrawable(R.drawable.ask_guide_hand);
          int handWidth = handDrawable.getIntrinsicWidth();
          int handHeight = handDrawable.getIntrinsicHeight();
          LayoutParams params = new LayoutParams(handWidth, handHeight);
          // Puts the hand's top at the rect's vertical middle and its right edge on the rect's
          // right edge: top 100, bottom 180, right 500 and hand width 60 give topMargin 140 and
          // leftMargin 440.
          params.topMargin = rect.top + rect.height()/2;
          params.leftMargin = rect.right - handWidth;
          handImage.setLayoutParams(params);
          handImage.setImageDrawable(handDrawable);
          // The hand is configured but kept hidden. Steps 1 and 2 also keep it GONE, and step 3
          // has no case, so it keeps the state step 2 left.
          handImage.setVisibility(View.GONE);
          break;
        case 1:
          handImage.setVisibility(View.GONE);
          break;
        case 2:
          handImage.setVisibility(View.GONE);
          break;
      }
    }
  }
}
