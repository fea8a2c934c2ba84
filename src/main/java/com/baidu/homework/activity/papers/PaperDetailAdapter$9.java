package com.baidu.homework.activity.papers;

import android.support.v4.view.ViewPager;

import com.baidu.homework.activity.papers.model.PaperQuery;

class PaperDetailAdapter$9 extends ViewPager.SimpleOnPageChangeListener {
    final PaperDetailAdapter outer;
   final PaperQuery item;

   PaperDetailAdapter$9(PaperDetailAdapter outer, PaperQuery item) {
      this.outer = outer;
      this.item = item;
   }

   /**
    * Keeps the item's page in sync so a recreated material page reopens on the same section.
    */
   @Override
   public void onPageSelected(int i) {
      super.onPageSelected(i);
      item.setPage(i);
   }
}
