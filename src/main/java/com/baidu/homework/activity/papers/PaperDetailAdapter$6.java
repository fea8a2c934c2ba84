package com.baidu.homework.activity.papers;

import com.baidu.homework.activity.papers.model.PaperQuery;

class PaperDetailAdapter$6 implements OnPositionSelectedListener {
    final PaperDetailAdapter outer;
   final PaperQuery item;

   PaperDetailAdapter$6(PaperDetailAdapter outer, PaperQuery item) {
      this.outer = outer;
      this.item = item;
   }

   /**
    * Storing the drag position on the item lets a recreated page restore it and lets checkPageEnd
    * compare it.
    */
   @Override
   public void onPositionSelected(int oldPos, int newPos) {
      item.setSelectedIndex(newPos);
   }
}
