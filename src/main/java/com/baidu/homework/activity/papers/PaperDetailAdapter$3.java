package com.baidu.homework.activity.papers;

import com.baidu.homework.common.ui.widget.HybridWebView;

class PaperDetailAdapter$3 extends PageLoadCallback {
    final PaperDetailAdapter outer;
   final HybridWebView webView;

   PaperDetailAdapter$3(PaperDetailAdapter outer, HybridWebView w) {
      this.outer = outer;
      webView = w;
   }

   /**
    * dataPos is inherited from PageLoadCallback. Content is read from the data manager again after
    * loading, and a null result binds nothing.
    */
   @Override
   void onDataLoaded(PaperDetailDataManager dataSource) {
      super.onDataLoaded(dataSource);
      outer.log.debug("loadPageData onLoad dataPos = " + dataPos);
      outer.bindWebContent(webView, outer.dataSource.getTListItem(dataPos));
   }
}
