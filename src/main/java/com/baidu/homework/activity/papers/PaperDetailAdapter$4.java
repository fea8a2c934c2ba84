package com.baidu.homework.activity.papers;

import android.view.View;

class PaperDetailAdapter$4 implements View.OnClickListener {
    final PaperDetailAdapter outer;
   final View otherBtn;
   final View selectBtn;
   final int position;
   final String tid;

   PaperDetailAdapter$4(PaperDetailAdapter outer, View otherBtn, View selectBtn, int position, String tid) {
      this.outer = outer;
      this.otherBtn = otherBtn;
      this.selectBtn = selectBtn;
      this.position = position;
      this.tid = tid;
   }

   @Override
   public void onClick(View v) {
      // Toggles the other button, and turning it on clears the select button so at most one is
      // selected. Turning it off resets the stored answer to empty with judgeResult "0".
      boolean selected = otherBtn.isSelected();
      otherBtn.setSelected(!selected);
      if (!selected) {
         if (selectBtn.isSelected()) {
            selectBtn.setSelected(false);
         }
      }
      if (otherBtn.isSelected()) {
         outer.activity.uncheckAnswer(position);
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
