package com.baidu.homework.activity.papers;

import android.view.View;

class PaperDetailAdapter$7 implements View.OnLongClickListener {
    final PaperDetailAdapter outer;

   PaperDetailAdapter$7(PaperDetailAdapter outer) {
      this.outer = outer;
   }

   /**
    * Returning true consumes the long press, so the material web view's default long-press
    * handling does not run.
    */
   @Override public boolean onLongClick(View v) {
      return true;
   }
}
