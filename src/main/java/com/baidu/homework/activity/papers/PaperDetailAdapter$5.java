package com.baidu.homework.activity.papers;

import android.view.View;

class PaperDetailAdapter$5 implements View.OnClickListener {
    final PaperDetailAdapter outer;

   PaperDetailAdapter$5(PaperDetailAdapter outer) {
      this.outer = outer;
   }

   /**
    * Attached only on the title page at position 0.
    */
   @Override public void onClick(View v) {
      outer.activity.openAnswerSheet();
   }
}
