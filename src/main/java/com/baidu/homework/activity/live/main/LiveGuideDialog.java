/*
 * Shows a full-screen, transparent, non-cancelable dialog that hosts a LiveGuideDialogView and
 * walks the user through highlighted screen areas. The caller first passes the areas to
 * adjustRects, which pads each rectangle and hands them to the view's showSteps, and then calls
 * show. The view reports completion through onDone, which dismisses the dialog. Dismissal clears
 * guideView, after which adjustRects and show both do nothing, so each instance shows its guide at
 * most once.
 */
package com.baidu.homework.activity.live.main;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.homework.livecommon.util.DisplayUtils;
import com.homework.lib_lessondetail.R;

public class LiveGuideDialog extends Dialog implements DialogInterface.OnDismissListener, DoneCallback {
  private LiveGuideDialogView guideView;

  public LiveGuideDialog(Context context) {
    super(context);

    requestWindowFeature(Window.FEATURE_NO_TITLE);
    Window window = getWindow();
    window.getDecorView().setPadding(0, 0, 0, 0);
    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    window.setWindowAnimations(0);
    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
    // The back key and outside taps cannot close the guide, so it ends through onDone or an
    // explicit dismiss.
    setCancelable(false);
    setCanceledOnTouchOutside(false);
    setOnDismissListener(this);
    setContentView(R.layout.ask_dialog_guide_view_copy);
    guideView = (LiveGuideDialogView) findViewById(R.id.dialog_guide_view);
    // The view calls onDone here once its last step has been passed.
    guideView.setListener(this);
  }

  public void adjustRects(Rect tab, Rect pager, Rect subtab, Rect tool) {
    if (guideView != null) {
      // Grow or shrink each highlight area before showing the steps
      tab.offset(0, 0);
      // Edits the caller's Rect objects in place and mixes raw px with dp converted by
      // DisplayUtils; for example, pager left 0 and right 1080 becomes 5 to 1075.
      tab.top+=5;
      tab.left+=5;
      tab.right+= DisplayUtils.dpToPx(15.0F);
      tab.bottom+=DisplayUtils.dpToPx(5.0F);

      pager.right -=5;
      pager.left+=5;
      pager.bottom -= DisplayUtils.dpToPx(50.0F);

      subtab.left -= DisplayUtils.dpToPx(5.0F);
      subtab.top -= DisplayUtils.dpToPx(2.0F);
      subtab.bottom += DisplayUtils.dpToPx(5.0F);

      tool.right -=5;
      tool.left+=5;

      pager.offset(0, 0);
      subtab.offset(0, 0);
      tool.offset(0, 0);
      guideView.showSteps(tab, pager, subtab, tool);
    }
  }

  @Override
  public void onDone() {
    dismiss();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    guideView = null;
  }

  @Override
  public void show() {
    if (guideView != null) {
      super.show();
    }
  }
}
