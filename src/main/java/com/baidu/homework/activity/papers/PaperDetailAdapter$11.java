package com.baidu.homework.activity.papers;

import android.view.View;
import android.webkit.WebView;

import com.baidu.homework.R;
import com.baidu.homework.common.net.model.v1.EvaluationExam;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebViewClient;
import com.baidu.homework.common.utils.PreferenceStore;
import com.baidu.homework.common.net.model.v1.EvaluationExam$TListItem;

class PaperDetailAdapter$11 extends HybridWebViewClient {
    final PaperDetailAdapter outer;
   final HybridWebView webView;
   final int index;
   final int dataPos;
   final View pageView;
   final boolean fromInnerAdapter;

   PaperDetailAdapter$11(final PaperDetailAdapter outer, final HybridWebView webView, final int index, final int dataPos, View pageView, boolean fromInnerAdapter) {
      this.outer = outer;
      this.webView = webView;
      this.index = index;
      this.dataPos = dataPos;
      this.pageView = pageView;
      this.fromInnerAdapter = fromInnerAdapter;
   }

   /**
    * Only bindWebContent sets this tag, so a page finishing with no question bound does nothing
    * here.
    */
   @Override public void onPageFinished(WebView view, String url) {
      EvaluationExam$TListItem question = (EvaluationExam$TListItem) webView.getTag(R.id.paper_detail_item_tag);
      if (question != null) {
         // Only the page at the current top-level position is told it is active.
         if (index == outer.currentPosition) {
            view.loadUrl("javascript:window.pageActive({index:" + dataPos + "});void(0);");
         }
         // qType 0 questions show the answer buttons, bound by data position; other types hide
         // them.
         if (question.qType == 0) {
            pageView.findViewById(R.id.paper_answer_layout).setVisibility(View.VISIBLE);
            outer.bindSelectButtons(pageView, dataPos, question.tid);
            // The tip shows only for the current top-level page, in write mode, and only before
            // its flag is set. The flag is set in memory and persisted so the tip appears once.
            if (index == outer.currentPosition && !fromInnerAdapter && !outer.noSelectTipShown && !outer.activity.lookupMode) {
               outer.noSelectTipShown = true;
               outer.activity.showHintView();
               PreferenceStore.putBoolean(PapersPreference.PAPER_DETAIL_FIRST_NO_SELECT_SHOWED, true);
            }
         } else {
            pageView.findViewById(R.id.paper_answer_layout).setVisibility(View.GONE);
            //多选
            if (index == outer.currentPosition && !fromInnerAdapter && question.qType == 2 && !outer.multiSelectTipShown && !outer.activity.lookupMode) {
               outer.multiSelectTipShown = true;
               outer.activity.showHintView();
               PreferenceStore.putBoolean(PapersPreference.PAPER_DETAIL_FIRST_MULTI_SELECT_SHOWED, true);
            }
         }
      }
   }
}
