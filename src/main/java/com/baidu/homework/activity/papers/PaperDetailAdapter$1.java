package com.baidu.homework.activity.papers;

import android.view.View;

class PaperDetailAdapter$1 implements View.OnClickListener {
    final PaperDetailAdapter outer;
   final View selectBtn;
   final View otherBtn;
   final int position;
   final String tid;

   PaperDetailAdapter$1(PaperDetailAdapter outer, View selectBtn, View otherBtn, int position, String tid) {
      this.outer = outer;
      this.selectBtn = selectBtn;
      this.otherBtn = otherBtn;
      this.position = position;
      this.tid = tid;
   }

   /**
    * Toggles the select button, and turning it on clears the other button so at most one is
    * selected. Turning it off resets the stored answer to empty with judgeResult "0".
    */
   @Override public void onClick(View v) {
      boolean selected = selectBtn.isSelected();
      selectBtn.setSelected(!selected);
      if (!selected) {
         if (otherBtn.isSelected()) {
            otherBtn.setSelected(false);
         }
      }
      if (selectBtn.isSelected()) {
         outer.activity.checkAnswer(position);
      } else {
         PaperAnswer ans = outer.dataSource.findAnswer(tid);
         if (ans != null) {
            ans.choice = "";
            ans.judge = "0";
            outer.dataSource.updateAnswer(ans);
         }
      }
   }
}
