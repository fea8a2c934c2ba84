/*
 * Shows a paper as pages whose layout is chosen by the TypedItem status from
 * PaperDetailDataManager: 1 a title page, 2 one question in a web view, 3 a material page with a
 * draggable layout, a material web view and an inner ViewPager of sub-questions served by
 * IndexPagerAdapter. Created pages are kept weakly in pageViews by pager position, and question
 * web views in webViews by data position; destroyItem and destroyWebView use these to destroy web
 * views and drop data-source callbacks. checkPageEnd, goToNextSubPage and notifyPageActive all act
 * on the page at currentPosition, which the activity sets through setCurrentPosition. Question
 * HTML is bound at once when cached, otherwise after QuestionLoadCallback fires, and
 * QuestionWebViewClient then signals pageActive and shows answer buttons or first-time hints.
 */
package com.baidu.homework.activity.papers;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.papers.model.ItemTag;
import com.baidu.homework.activity.papers.model.PaperQuery;
import com.baidu.homework.activity.papers.model.TypedItem;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.diagnostics.CommonLogger;
import com.baidu.homework.common.net.model.v1.EvaluationExam;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceStore;

import java.lang.ref.WeakReference;
import com.baidu.homework.common.net.model.v1.EvaluationExam$MaterialsItem;
import com.baidu.homework.common.net.model.v1.EvaluationExam$Profile;
import com.baidu.homework.common.net.model.v1.EvaluationExam$TListItem;
import com.baidu.homework.activity.web.WebActionHandler;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.JsActionListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import org.json.JSONException;
import org.json.JSONObject;
import android.webkit.WebView;
import com.baidu.homework.common.ui.widget.HybridWebViewClient;

/**
 * 答题区域外层adapter，负责标题页、试题页和材料题页
 */
public class PaperDetailAdapter extends PagerAdapter {

    CommonLogger log = CommonLogger.getLogger("PaperDetailAdapter");
    /**
     * Keyed by data position (question source id), not by pager position, so outer and inner
     * pagers share one map; entries leave it only through destroyWebView.
     */
    protected SparseArray<WeakReference<HybridWebView>> webViews = new SparseArray<WeakReference<HybridWebView>>();
    /**
     * Keyed by outer pager position and overwritten on each instantiateItem; destroyItem does not
     * clear entries, so every lookup checks both the reference and its referent for null.
     */
    protected SparseArray<WeakReference<View>> pageViews = new SparseArray<WeakReference<View>>();
    PaperDetailActivity activity;
    PaperDetailDataManager dataSource;
    /**
     * Outer pager position of the page treated as visible; starts at 0 until setCurrentPosition is
     * called.
     */
    int currentPosition;
    /**
     * Each hint flag starts from its stored preference and is set and persisted the first time its
     * hint shows, so each hint appears once across launches.
     */
    boolean noSelectTipShown;
    boolean multiSelectTipShown;

    public PaperDetailAdapter(PaperDetailActivity act, PaperDetailDataManager dataSource) {
        activity = act;
        this.dataSource = dataSource;
        multiSelectTipShown = PreferenceStore.getBoolean(PapersPreference.PAPER_DETAIL_FIRST_MULTI_SELECT_SHOWED);
        noSelectTipShown = PreferenceStore.getBoolean(PapersPreference.PAPER_DETAIL_FIRST_NO_SELECT_SHOWED);
    }

    /**
     * Calls activity.goToNextPage when the current page cannot advance further. For an active item
     * that means a qType 2 question. For a page with an inner pager it means the last section is
     * showing or the drag selection exceeds totalOptions. For example, with count 4 and current
     * item 3 it ends.
     */
    void checkPageEnd(float totalOptions) {
        // Any missing link (no entry, collected view, untagged view, no web view content) ends the
        // method without advancing.
        WeakReference<View> pageRef = pageViews.get(currentPosition);
        if (pageRef != null) {
            View v = pageRef.get();
            if (v != null) {
                TypedItem item = (TypedItem) v.getTag(R.id.paper_detail_item_tag);
                if (item != null) {
                    if (item.isActive()) {
                        ErrorTipHybridWebView webView = (ErrorTipHybridWebView) v.findViewById(R.id.errortip_webview);
                        // The question tag is only present after bindWebContent has run, so a page
                        // whose content is still loading never advances here.
                        if (webView.isWebViewAvailable()) {
                            EvaluationExam$TListItem question = (EvaluationExam$TListItem) webView.getWebView().getTag(R.id.paper_detail_item_tag);
                            if (question != null && question.qType == 2) {
                                activity.goToNextPage();
                            }
                        }
                    } else {
                        ViewPager viewPager = (ViewPager) v.findViewById(R.id.sub_question_viewpager);
                        if (viewPager != null && viewPager.getAdapter() != null) {
                            // The cast assumes every non-active item with an inner pager is a
                            // PaperQuery; getSelectedIndex is the drag position stored by
                            // DragPositionSelectedListener.
                            PaperQuery q = (PaperQuery) item;
                            int currentIndex = viewPager.getCurrentItem();
                            int count = viewPager.getAdapter().getCount();
                            if (count - 1 == currentIndex || q.getSelectedIndex() > totalOptions) {
                                activity.goToNextPage();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Jumps the inner pager of the page at outer position qIndex to subIndex without animation;
     * title and single-question pages have no inner pager, so nothing happens for them.
     */
    public void setViewPagerItem(int qIndex, int subIndex) {
        WeakReference<View> pageRef = pageViews.get(qIndex);
        if (pageRef != null) {
            View v = pageRef.get();
            if (v != null) {
                ViewPager viewPager = (ViewPager) v.findViewById(R.id.sub_question_viewpager);
                if (viewPager != null) {
                    viewPager.setCurrentItem(subIndex, false);
                }
            }
        }
    }
    /**
     * Returns true after an animated step to the next section; returns false with no inner pager,
     * no adapter, or on the last section, e.g. current 2 of 3 sections.
     */
    public boolean goToNextSubPage() {
        WeakReference<View> pageRef = pageViews.get(currentPosition);
        if (pageRef != null) {
            View v = pageRef.get();
            if (v != null) {
                ViewPager viewPager = (ViewPager) v.findViewById(R.id.sub_question_viewpager);
                if (viewPager != null) {
                    PagerAdapter adapter = viewPager.getAdapter();
                    int currentIndex = viewPager.getCurrentItem();
                    if (adapter != null && currentIndex < adapter.getCount() - 1) {
                        viewPager.setCurrentItem(currentIndex + 1);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only status 2 pages are handled; sub-questions inside material pages get pageActive only
     * from QuestionWebViewClient.
     */
    void notifyPageActive() {
        WeakReference<View> pageRef = pageViews.get(currentPosition);
        if (pageRef != null) {
            View v = pageRef.get();
            if (v != null) {
                TypedItem questionInfo = (TypedItem) v.getTag(R.id.paper_detail_item_tag);
                if (questionInfo != null) {
                    if (questionInfo.getStatus() == 2) {
                        ErrorTipHybridWebView webView = (ErrorTipHybridWebView) v.findViewById(R.id.errortip_webview);
                        if (webView.isWebViewAvailable()) {
                            EvaluationExam$TListItem question = (EvaluationExam$TListItem) webView.getWebView().getTag(R.id.paper_detail_item_tag);
                            final int qSourceId = questionInfo.getSourceId();
                            // The trailing void(0) makes the javascript: URL evaluate to
                            // undefined, so the browser runs the script without replacing the
                            // loaded document.
                            webView.getWebView().loadUrl("javascript:window.pageActive({index:" + qSourceId + "});void(0);");
                            // Hints are skipped in lookup mode and while the question tag is still
                            // missing because content has not loaded.
                            if (!activity.lookupMode && question != null) {
                                // qType 0 and qType 2 each have their own hint; the flag is set
                                // before showing it so a later onPageFinished for the same page
                                // cannot show it again.
                                if (question.qType == 0 && !noSelectTipShown) {
                                    noSelectTipShown = true;
                                    activity.showHintView();
                                    PreferenceStore.putBoolean(PapersPreference.PAPER_DETAIL_FIRST_NO_SELECT_SHOWED, true);
                                }

                                if (question.qType == 2 && !multiSelectTipShown) {
                                    multiSelectTipShown = true;
                                    activity.showHintView();
                                    PreferenceStore.putBoolean(PapersPreference.PAPER_DETAIL_FIRST_MULTI_SELECT_SHOWED, true);
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Called with the question's data position as position; it is passed on unchanged to
     * checkAnswer or uncheckAnswer by the click listeners.
     */
    void bindSelectButtons(View pageView, final int position, final String tid) {
        final View selectBtn = pageView.findViewById(R.id.paper_answer_select);
        final View otherBtn = pageView.findViewById(R.id.paper_answer_other);
        // In lookup mode the buttons are disabled and get no listeners, but their selected state
        // is still restored below.
        if (!activity.lookupMode) {
            selectBtn.setEnabled(true);
            otherBtn.setEnabled(true);
            selectBtn.setOnClickListener(new SelectButtonClickListener(this, selectBtn, otherBtn, position, tid));
            otherBtn.setOnClickListener(new OtherButtonClickListener(this, otherBtn, selectBtn, position, tid));
        } else {
            selectBtn.setEnabled(false);
            otherBtn.setEnabled(false);
        }
        // Restores state from the stored answer: non-empty choice with judge "1" selects the
        // select button, non-empty choice with any other judge selects the other button, empty
        // choice clears both, and no answer leaves both as they were.
        PaperAnswer answer = dataSource.findAnswer(tid);
        if (answer != null) {
            if (!TextUtils.isEmpty(answer.choice)) {
                if (TextUtils.equals("1", answer.judge)) {
                    selectBtn.setSelected(true);
                    otherBtn.setSelected(false);
                } else {
                    selectBtn.setSelected(false);
                    otherBtn.setSelected(true);
                }
            } else {
                selectBtn.setSelected(false);
                otherBtn.setSelected(false);
            }
        }
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        final TypedItem info = dataSource.getQuestion(position);
        View view = null;
        // Title page; it is never tracked in webViews because it has no question web view.
        if (info.getStatus() == 1) {
            ItemTag titleInfo = (ItemTag) info;
            view = View.inflate(activity, R.layout.activity_papers_title_item, null);
            TextView title = (TextView) view.findViewById(R.id.paper_title);
            TextView desc = (TextView) view.findViewById(R.id.paper_desc);
            TextView tag = (TextView) view.findViewById(R.id.paper_tag);
            TextView selectTipText = (TextView) view.findViewById(R.id.paper_select_tip);

            desc.setText(titleInfo.tag);
            tag.setText(titleInfo.name);

            EvaluationExam$Profile profile = dataSource.getProfile();
            if (profile != null) {
                title.setText(profile.title);
            }

            selectTipText.setVisibility(View.INVISIBLE);

            // The select tip shows only when the next page is a status 2 question and the item
            // found by this title's source id has qType 0; e.g. title at 4 of 10 checks page 5.
            if (position + 1 < getCount()) {
                TypedItem question = dataSource.getQuestion(position+1);
                if (question != null && question.getStatus() == 2) {
                    EvaluationExam$TListItem tListItem = dataSource.getTListItem(info.getSourceId());
                    if (tListItem != null && tListItem.qType == 0) {
                        selectTipText.setVisibility(View.VISIBLE);
                    }
                }
            }

            View answerSheetContainer = view.findViewById(R.id.paper_answer_sheet_layout);
            // The answer sheet entry appears on the first page only.
            if (position == 0) {
                answerSheetContainer.setVisibility(View.VISIBLE);
                answerSheetContainer.findViewById(R.id.paper_answer_sheet).setOnClickListener(new AnswerSheetClickListener(this));
            } else {
                answerSheetContainer.setVisibility(View.GONE);
            }
        } else if (info.getStatus() == 2) {
            // Passing this as the adapter makes createSubQuestionView use the item's source id as
            // its data position.
            view = createSubQuestionView(position, this);
        }else if (info.getStatus() == 3) {
            final PaperQuery paperQueryItem = (PaperQuery) info;

            view = View.inflate(activity, R.layout.activity_paper_question_item, null);

            ((PaperDragLinearLayout) view).setHeightListener(new DragPositionSelectedListener(this, paperQueryItem));
            ((PaperDragLinearLayout)view).setPendingHeight(paperQueryItem.getSelectedIndex());

            final ViewPager viewPager = (ViewPager) view.findViewById(R.id.sub_question_viewpager);

            final HybridWebView webView = ((ErrorTipHybridWebView) view.findViewById(R.id.paper_material_webview)).getWebView();

            webView.setHorizontalScrollBarEnabled(false);
            webView.setHapticFeedbackEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setOverScrollMode(HybridWebView.OVER_SCROLL_NEVER);
            webView.setOnLongClickListener(new MaterialLongClickListener(this));

            webView.setJsActionListener(new MaterialJsActionListener(this));

            // The material is looked up by the item's getCount() value, not by its section ids.
            EvaluationExam$MaterialsItem mi = dataSource.getMaterial(paperQueryItem.getCount());
            if (mi != null && mi.content != null) {
                // Config.getHost() is the base URL, so relative references in the HTML resolve
                // against that host.
                webView.loadDataWithBaseURL(Config.getHost(), mi.content, "text/html", "utf-8", "");
                webView.setTag(R.id.paper_detail_item_tag, mi);
                // Content without an "<html>" marker is still loaded; only a DECRYPT_HTML_FAIL
                // stat event is sent.
                if (!mi.content.contains("<html>")) {
                    StatManager.sendEventTag("DECRYPT_HTML_FAIL", "tag", "PaperDetailAdapter");
                }
            }
            int[] subPositions = paperQueryItem.getSectionIds();
            // Without section ids the inner pager gets no adapter in release builds; QA and debug
            // builds throw so the data problem surfaces.
            if (subPositions != null) {
                viewPager.setAdapter(new IndexPagerAdapter(this, subPositions));
            } else {
                if (BaseApplication.isQaOrDebug()) {
                    throw new RuntimeException("材料试题没有对应的题目");
                }
            }
            // The listener saves each selected section into the PaperQuery, and setCurrentItem
            // restores the saved one when the page is rebuilt.
            viewPager.addOnPageChangeListener(new SectionPageChangeListener(this, paperQueryItem));
            viewPager.setCurrentItem(paperQueryItem.getPage());
        }
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // This tag is what checkPageEnd and notifyPageActive read back to decide how to treat the
        // page.
        view.setTag(R.id.paper_detail_item_tag, info);
        pageViews.put(position, new WeakReference<View>(view));
        return view;
    }

    /**
     * Binds question HTML and tags the web view with the question; checkPageEnd, notifyPageActive
     * and onPageFinished read that tag, so null question or content leaves the view blank and
     * untagged.
     */
    void bindWebContent(final HybridWebView webView, EvaluationExam$TListItem question) {
        if (question != null && question.content != null) {
            webView.loadDataWithBaseURL(Config.getHost(), question.content, "text/html", "utf-8", "");
            webView.setTag(R.id.paper_detail_item_tag, question);
            if (!question.content.contains("<html>")) {
                StatManager.sendEventTag("DECRYPT_HTML_FAIL", "tag", "PaperDetailAdapter");
            }
        }
    }
    @Override public int getCount() {
        return dataSource.getQuestionCount();
    }

    @Override public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Status 2 releases one web view by source id; status 3 releases every sub-question listed in
     * its section ids. destroyWebView tolerates ids the inner adapter already released.
     */
    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        TypedItem info = dataSource.getQuestion(position);
        if (info != null) {
            if (info.getStatus() == 2) {
                final int dataPos = info.getSourceId();
                destroyWebView(dataPos);
            } else if (info.getStatus() == 3) {
                PaperQuery paperQueryItem = (PaperQuery) info;
                int[] subPositions = paperQueryItem.getSectionIds();
                if (subPositions != null) {
                    for (int pos : subPositions) {
                        destroyWebView(pos);
                    }
                }
            }
            log.debug("remove load listener position = " + position);
        }
        container.removeView((View) object);
    }

    /**
     * Destroys the live web view if still referenced and removes its entry, then calls
     * removeCallback for dataPos whether or not a web view was recorded.
     */
    void destroyWebView(int dataPos) {
        WeakReference<HybridWebView> ref = webViews.get(dataPos);
        if (ref != null) {
            if (ref.get() != null) {
                ref.get().destroy();
            }
            webViews.remove(dataPos);
        }
        dataSource.removeCallback(dataPos);
    }

    /**
     * Data position comes from positions[position] for an inner adapter (positions {7, 9, 12} and
     * position 1 give 9), from the item's source id for this adapter, and is -1 otherwise or when
     * position is out of range.
     */
    View createSubQuestionView(final int position, final PagerAdapter adapter) {
        View view = View.inflate(activity, R.layout.activity_paper_subquestion_pager_item, null);
        final int dataPos;
        final boolean fromInnerAdapter;
        if (adapter instanceof IndexPagerAdapter) {
            int[] positions = ((IndexPagerAdapter)adapter).getPositions();
            fromInnerAdapter = true;
            if (positions != null && position < positions.length) {
                dataPos = positions[position];
            } else {
                dataPos = -1;
            }
        } else if (adapter == this) {
            final TypedItem info = dataSource.getQuestion(position);
            dataPos = info.getSourceId();
            fromInnerAdapter = false;
        } else {
            dataPos = -1;
            fromInnerAdapter = false;
        }
        final ErrorTipHybridWebView errorTip = (ErrorTipHybridWebView) view.findViewById(R.id.errortip_webview);
        errorTip.setWebViewBackgroundColor(Color.WHITE);
        final HybridWebView webView = errorTip.getWebView();
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHapticFeedbackEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(HybridWebView.OVER_SCROLL_NEVER);
        webView.setOnLongClickListener(new QuestionLongClickListener(this));
        // The client gets the pager index in whichever adapter built the page as well as the data
        // position, and compares that index with currentPosition.
        errorTip.setHybridWebViewClient(new QuestionWebViewClient(this, webView, position, dataPos, view, fromInnerAdapter));
        webView.setJsActionListener(new QuestionJsActionListener(this));

        webView.setDomStorageEnabled(true);
        webView.setCacheEnabled(true);

        // With dataPos -1 the view is fully configured but never registered or loaded, so it stays
        // blank.
        if (dataPos >= 0) {
            webViews.put(dataPos, new WeakReference<HybridWebView>(webView));
            EvaluationExam$TListItem question = dataSource.getTListItem(dataPos);
            if (question != null) {
                log.debug("loadData item != null,  dataPos = " + dataPos);
                // Cached items are bound at once; otherwise the data source is asked to load and
                // QuestionLoadCallback binds later into this same web view.
                bindWebContent(webView, question);
            } else {
                log.debug("loadData item == null,  dataPos = " + dataPos);
                dataSource.requestQuestion(dataPos, new QuestionLoadCallback(this, webView));
            }
        }
        return view;
    }

    /**
     * Toggles the select button and clears the other button when newly selected. Selecting calls
     * checkAnswer; deselecting resets the stored answer to choice "" and judge "0", which
     * bindSelectButtons reads back as neither button selected.
     */
    static class SelectButtonClickListener implements View.OnClickListener {
        final PaperDetailAdapter outer;
        final View selectBtn;
        final View otherBtn;
        final int position;
        final String tid;

        SelectButtonClickListener(PaperDetailAdapter outer, View selectBtn, View otherBtn, int position, String tid) {
            this.outer = outer;
            this.selectBtn = selectBtn;
            this.otherBtn = otherBtn;
            this.position = position;
            this.tid = tid;
        }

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

    /**
     * Runs the WebAction registered for the action name against the activity; unknown names are
     * ignored and a JSONException ends the call silently.
     */
    static class QuestionJsActionListener implements JsActionListener {
        final PaperDetailAdapter outer;

        QuestionJsActionListener(PaperDetailAdapter outer) {
            this.outer = outer;
        }

        @Override
        public void onAction(String action, JSONObject param, JsCallback jsCallback) {
            WebAction act = WebActionHandler.getAction(action);
            if (act != null) {
                try {
                    act.onAction(outer.activity, param, jsCallback);
                } catch (JSONException e) {
                    //not handle exception
                    return;
                }
            }
        }
    }

    /**
     * After the base class handles the load, binds the item at the callback's dataPos into the web
     * view this callback was created for.
     */
    static class QuestionLoadCallback extends PageLoadCallback {
        final PaperDetailAdapter outer;
        final HybridWebView webView;

        QuestionLoadCallback(PaperDetailAdapter outer, HybridWebView webView) {
            this.outer = outer;
            this.webView = webView;
        }

        @Override
        void onDataLoaded(PaperDetailDataManager dataSource) {
            super.onDataLoaded(dataSource);
            outer.log.debug("loadPageData onLoad dataPos = " + dataPos);
            outer.bindWebContent(webView, outer.dataSource.getTListItem(dataPos));
        }
    }

    /**
     * Mirror of SelectButtonClickListener: selecting the other button calls uncheckAnswer,
     * deselecting resets the stored answer to choice "" and judge "0".
     */
    static class OtherButtonClickListener implements View.OnClickListener {
        final PaperDetailAdapter outer;
        final View otherBtn;
        final View selectBtn;
        final int position;
        final String tid;

        OtherButtonClickListener(PaperDetailAdapter outer, View otherBtn, View selectBtn, int position, String tid) {
            this.outer = outer;
            this.otherBtn = otherBtn;
            this.selectBtn = selectBtn;
            this.position = position;
            this.tid = tid;
        }

        @Override
        public void onClick(View v) {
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

    static class AnswerSheetClickListener implements View.OnClickListener {
        final PaperDetailAdapter outer;

        AnswerSheetClickListener(PaperDetailAdapter outer) {
            this.outer = outer;
        }

        @Override public void onClick(View v) {
            outer.activity.openAnswerSheet();
        }
    }

    /**
     * Only the new drag position is kept; checkPageEnd compares it against totalOptions and
     * instantiateItem restores it.
     */
    static class DragPositionSelectedListener implements OnPositionSelectedListener {
        final PaperDetailAdapter outer;
        final PaperQuery item;

        DragPositionSelectedListener(PaperDetailAdapter outer, PaperQuery item) {
            this.outer = outer;
            this.item = item;
        }

        @Override
        public void onPositionSelected(int oldPos, int newPos) {
            item.setSelectedIndex(newPos);
        }
    }

    /**
     * Returning true consumes the long click, so the web view's default long-press handling does
     * not run.
     */
    static class MaterialLongClickListener implements View.OnLongClickListener {
        final PaperDetailAdapter outer;

        MaterialLongClickListener(PaperDetailAdapter outer) {
            this.outer = outer;
        }

        @Override public boolean onLongClick(View v) {
            return true;
        }
    }

    /**
     * Same dispatch as QuestionJsActionListener, used for the material web view.
     */
    static class MaterialJsActionListener implements JsActionListener {
        final PaperDetailAdapter outer;

        MaterialJsActionListener(PaperDetailAdapter outer) {
            this.outer = outer;
        }

        @Override
        public void onAction(String action, JSONObject param, JsCallback jsCallback) {
            WebAction act = WebActionHandler.getAction(action);
            if (act != null) {
                try {
                    act.onAction(outer.activity, param, jsCallback);
                } catch (JSONException e) {
                    //not handle exception
                    return;
                }
            }
        }
    }

    /**
     * Stores the selected section index in the PaperQuery so instantiateItem can reopen the page
     * on it.
     */
    static class SectionPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        final PaperDetailAdapter outer;
        final PaperQuery item;

        SectionPageChangeListener(PaperDetailAdapter outer, PaperQuery item) {
            this.outer = outer;
            this.item = item;
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            item.setPage(position);
        }
    }

    /**
     * Consumes long clicks on question web views, as MaterialLongClickListener does for material.
     */
    static class QuestionLongClickListener implements View.OnLongClickListener {
        final PaperDetailAdapter outer;

        QuestionLongClickListener(PaperDetailAdapter outer) {
            this.outer = outer;
        }

        @Override public boolean onLongClick(View v) {
            return true;
        }
    }

    /**
     * Reacts when question HTML finishes loading; index is the pager position within the adapter
     * that built the page, dataPos the question's data position.
     */
    static class QuestionWebViewClient extends HybridWebViewClient {
        final PaperDetailAdapter outer;
        final HybridWebView webView;
        final int index;
        final int dataPos;
        final View pageView;
        final boolean fromInnerAdapter;

        QuestionWebViewClient(final PaperDetailAdapter outer, final HybridWebView webView, final int index, final int dataPos, View pageView, boolean fromInnerAdapter) {
            this.outer = outer;
            this.webView = webView;
            this.index = index;
            this.dataPos = dataPos;
            this.pageView = pageView;
            this.fromInnerAdapter = fromInnerAdapter;
        }

        @Override public void onPageFinished(WebView view, String url) {
            // Loads that finish before bindWebContent has tagged the view are ignored.
            EvaluationExam$TListItem question = (EvaluationExam$TListItem) webView.getTag(R.id.paper_detail_item_tag);
            if (question != null) {
                if (index == outer.currentPosition) {
                    view.loadUrl("javascript:window.pageActive({index:" + dataPos + "});void(0);");
                }
                // qType 0 shows the judgement buttons bound to this question's data position and
                // tid; any other type hides them.
                if (question.qType == 0) {
                    pageView.findViewById(R.id.paper_answer_layout).setVisibility(View.VISIBLE);
                    outer.bindSelectButtons(pageView, dataPos, question.tid);
                    // First-time hints fire only on outer pages (not inner sub-questions) that are
                    // current, outside lookup mode, and not shown before.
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
}
