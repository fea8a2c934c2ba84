/*
 * Shows one paged list of a course's questions, filtered by a type argument, grouped under day
 * headings, with a sticky date header and an ask-teacher button. onViewCreated wires the list and
 * calls loadData, which requests a page. The success listener stores the response, merges it into
 * items, rebuilds displayItems with date rows, and updates the adapter, the empty view and the ask
 * button; the error listener logs the failure and hides the button. Pull and load-more events go
 * back through loadData, where pageNum is an offset that grows by pageSize. Taps on a question, or
 * on the ask button when asking is allowed, open other screens through the host activity with
 * request codes 4098 and 4097.
 */
package com.baidu.homework.activity.live.question;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.live.question.adapter.QuestionDisplayAdapter;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.model.v1.Coursedayigetquestionlist;
import com.baidu.homework.common.net.model.v1.Coursedayigetquestionlist$Input;
import com.baidu.homework.common.net.model.v1.Coursedayigetquestionlist$ListItem;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.utils.TimeUtils;
import com.homework.lib_lessondetail.R;
import com.syronix.dialogs.MDialogBuilder;

import java.util.ArrayList;
import java.util.List;
import com.baidu.homework.common.ui.list.core.RefreshStateListener;
import android.widget.AbsListView;
import com.baidu.homework.common.ui.list.OnUpdateListener;
import android.widget.AdapterView;
import com.baidu.homework.common.net.SuccessListener;
import com.baidu.homework.common.net.ErrorListener;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.syronix.dialogs.ButtonCallback;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.MDialog;

public class LiveQuestionFragment extends BaseFragment implements View.OnClickListener {

    private View emptyView;
    ListPullView listView;
    TextView stickyHeader;
    QuestionDisplayAdapter adapter;
    /**
     * Latest successful reply; onClick ignores the ask button while it is null.
     */
    Coursedayigetquestionlist response;
    /**
     * Set only by ListRefreshStateListener, which is attached only for types other than 1, so for
     * type 1 it stays false.
     */
    boolean isRefreshing;
    /**
     * Last show-or-hide decision of the scroll listener, applied only together with isRefreshing.
     */
    boolean stickyVisible;
    TextView emptyText;
    private RelativeLayout emptyHead;
    private TextView emptySecondInfo;
    private TextView headSecondInfo;
    Button askButton;

    FrameLayout askLayout;

    long courseId;
    int type;
    /**
     * Offset of the first question requested, not a page index.
     */
    private int pageNum;
    private int pageSize;
    private LayoutInflater inflater;
    /**
     * All questions fetched so far, appended page by page.
     */
    private List<Coursedayigetquestionlist$ListItem> items = new ArrayList<>();
    /**
     * Rows the adapter shows: date rows and question rows built from items.
     */
    List<QuestionListItemInfo> displayItems = new ArrayList<>();

    /**
     * Arguments use the keys pn, rn, courseid and type, which onCreateView reads back.
     */
    public static LiveQuestionFragment newInstance(long courseId, int type, int pageNum, int pageSize) {
        LiveQuestionFragment fragment = new LiveQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pn", pageNum);
        bundle.putInt("rn", pageSize);
        bundle.putLong("courseid", courseId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments the fields stay zero; with pageSize 0 a load-more would request offset
        // 0 again.
        if (bundle != null) {
            this.courseId = bundle.getLong("courseid");
            this.type = bundle.getInt("type");
            this.pageNum = bundle.getInt("pn");
            this.pageSize = bundle.getInt("rn");
        }
        // Kept for initList, which inflates the list header with it.
        this.inflater = inflater;
        return inflater.inflate(R.layout.fragment_question_display, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListPullView) view.findViewById(R.id.question_display_fragment_lv);
        stickyHeader = (TextView) view.findViewById(R.id.text_question_display_data_title);
        stickyHeader.setVisibility(View.GONE);
        askButton = (Button) view.findViewById(R.id.btn_live_base_question_ask_teacher);
        askLayout = (FrameLayout) view.findViewById(R.id.fram_live_base_question_ask_teacher);
        askButton.setOnClickListener(this);
        // The empty view and its head are looked up before initList, because initList hides
        // emptyHead for types other than 1.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.live_question_display_empty, null);
        emptyText = (TextView) emptyView.findViewById(R.id.question_display_empty_tv);
        emptyHead = (RelativeLayout) emptyView.findViewById(R.id.question_display_empty_head);
        emptySecondInfo = (TextView) emptyView.findViewById(R.id.question_head_second_info);
        initList();
        // The first load starts at offset 0.
        loadData(false);
    }

    private void initList() {
        View viewItem = inflater.inflate(R.layout.view_live_question_head, null);
        headSecondInfo = (TextView) viewItem.findViewById(R.id.question_head_second_info);
        listView.getListView().setVerticalScrollBarEnabled(false);
        listView.setPageSize(pageSize);
        listView.setEmptyView(emptyView);
        // Type 1 gets a header view, which shifts list positions by one for the scroll and click
        // listeners; other types hide the empty head and track pull-refresh state instead.
        if (type == 1) {
            listView.getListView().addHeaderView(viewItem);
        } else {
            emptyHead.setVisibility(View.GONE);
            listView.setRefreshStateListener(new ListRefreshStateListener(this));
        }
        adapter = new QuestionDisplayAdapter(getActivity());
        listView.getListView().setAdapter(adapter);
        listView.setOnScrollListener(new StickyHeaderScrollListener(this));
        initListeners();
    }

    // Drops the year and the leading zeros of month and day from a date label
    String formatMonthDay(String data) {
        // Everything up to and including the first 年 is dropped, and the label must then contain 月
        // followed by at least one character, or split(...)[1] throws. Each part loses at most one
        // leading zero, and the day part keeps whatever follows up to a second 月. For example,
        // 07月09日 gives month 07 → 7 and day 09日 → 9日, so the result is 7月9日.
        if (data.contains("年")) {
            data = data.substring(data.indexOf("年") + 1);
        }
        String month = data.split("月")[0];
        String day = data.split("月")[1];
        if (month.startsWith("0")) {
            month = month.substring(1);
        }
        if (day.startsWith("0")) {
            day = day.substring(1);
        }
        data = month + "月" + day;
        return data;
    }

    private void initListeners() {

        listView.setOnUpdateListener(new ListUpdateListener(this));
        listView.getListView().setOnItemClickListener(new QuestionItemClickListener(this));
    }

    public void loadData(final boolean refresh) {
        if (refresh) {
            // Load-more moves the offset on by one page, so with pageSize 10 the offsets go 0, 10,
            // 20; any other call starts again at 0, and its result replaces the list.
            pageNum += pageSize;
        } else {
            pageNum = 0;
        }
        // Start time of the request, passed to the error logger.
        final long requestTime = TimeUtils.getCurrentTime();
        final Coursedayigetquestionlist$Input input = Coursedayigetquestionlist$Input.buildInput(courseId, type, pageNum, pageSize);
        addRequest(NetRequestHelper.request(getActivity(), input,
                new QuestionListSuccessListener(this, refresh),
                new QuestionListErrorListener(this, input, requestTime)));
    }

    // Groups the questions by day: a date row precedes the questions of each day
    void buildDisplayList(boolean refresh) {
        // A load from offset 0 drops earlier questions; a load-more keeps them and appends the new
        // page.
        if (!refresh) {
            items.clear();
        }
        // Reads the response that the success listener stores just before this call.
        items.addAll(response.list);

        // displayItems is rebuilt from all items each time, so a day that spans two pages still
        // gets only one date row.
        displayItems.clear();
        if (!(items == null || items.isEmpty())) {
            String tempTime = "";
            for (Coursedayigetquestionlist$ListItem item : items) {
                // createTime is in seconds and is widened to milliseconds for formatting and for
                // the today check.
                String _itemTime = TimeUtils.formatDate(item.createTime * 1000L);
                boolean isToday = TimeUtils.isSameDay(item.createTime * 1000L, TimeUtils.getCurrentTime());
                if (isToday) {
                    _itemTime += "  (今天)";
                }
                // A date row is added only when the label differs from the previous question's, so
                // questions share a row only when they sit next to each other; two questions from
                // one day and one from the next give five rows: date, question, question, date,
                // question.
                if (!tempTime.equals(_itemTime)) {
                    tempTime = _itemTime;
                    QuestionListItemInfo data = new QuestionListItemInfo();
                    data.position = QuestionListItemInfo.BASE_INDEX;
                    data.text = _itemTime;
                    displayItems.add(data);
                }
                QuestionListItemInfo questionRow = new QuestionListItemInfo();
                questionRow.position = QuestionListItemInfo.NEXT_INDEX;
                questionRow.listItem = item;
                // Question rows carry the day label as well, which lets the sticky header read a
                // date from whichever row is first visible.
                questionRow.text = _itemTime;
                displayItems.add(questionRow);
            }
        }

    }

    @SuppressLint("ResourceAsColor")
    void updateAskButton(Coursedayigetquestionlist response) {
        // showButton 0 hides the button and its frame, and any other value shows them; the button
        // is drawn selected only when showButton and canAsk are both 1, the same test onClick uses
        // to allow asking.
        askButton.setVisibility(response.showButton == 0 ? View.GONE : View.VISIBLE);
        askLayout.setVisibility(response.showButton == 0 ? View.GONE : View.VISIBLE);
        askButton.setSelected(response.showButton == 1 && response.canAsk == 1);
        askButton.setText(response.buttonMsg);
    }

    void updateEmptyView(Coursedayigetquestionlist response) {
        // Only type 1 has the list header and the empty head, so only it shows the server message.
        if (type != 1) {
            emptyHead.setVisibility(View.GONE);
        } else {
            headSecondInfo.setText(response.msg);
            emptySecondInfo.setText(response.msg);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_live_base_question_ask_teacher) {
            // Taps before the first successful reply are ignored.
            if (response == null) {
                return;
            }
            StatManager.sendEventParams("LIVE_ASK_QUESTION_ASK_CLICKED", "course_id", "" + courseId);
            if (response.showButton == 1 && response.canAsk == 1) {
                // The submit screen starts from the host activity with code 4097, so
                // LiveDisplayQuestionActivity handles its result and reloads the fragments when a
                // question was submitted.
                Intent intent = SubmitQuestionActivity.createIntent(getActivity(), (int) courseId);
                getActivity().startActivityForResult(intent, 4097);
                return;
            } else if (!TextUtils.isEmpty(response.toast)) {
                DialogHelper.showToast(getActivity(), response.toast, false);
                return;
            } else if (!TextUtils.isEmpty(response.blurTxt)) {
                new MDialogBuilder(getActivity())
                        .content(response.blurTxt)
                        .positiveText("朕知道了")
                        .onPositive(new DismissButtonCallback(this))
                        .show();
                return;
            } else {
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Screens started from this fragment report to the host activity, so nothing is handled
        // here.
        super.onActivityResult(requestCode, resultCode, data);
    }



    static class ListRefreshStateListener implements RefreshStateListener {
        final LiveQuestionFragment fragment;

        ListRefreshStateListener(LiveQuestionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRefreshStart() {
            fragment.isRefreshing = true;
        }

        @Override
        public void onRefreshEnd() {
            fragment.isRefreshing = false;
        }
    }

    static class StickyHeaderScrollListener implements AbsListView.OnScrollListener {
        final LiveQuestionFragment fragment;

        StickyHeaderScrollListener(LiveQuestionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (fragment.adapter != null && fragment.adapter.getCount() >= 1) {
                // The adapter does not count list header views, so they are subtracted: with type
                // 1's header, first visible item 3 maps to adapter row 2, and item 0 gives -1,
                // which means the header itself is on top and the date is hidden.
                int index = firstVisibleItem - fragment.listView.getListView().getHeaderViewsCount();
                Object item;
                if (index < 0) {
                    fragment.stickyHeader.setVisibility(View.GONE);
                    fragment.stickyVisible = false;
                } else {
                    item = fragment.adapter.getItem(index);
                    // Rows of any other type leave stickyVisible as it was.
                    if (item instanceof QuestionListItemInfo) {
                        fragment.stickyVisible = true;
                        fragment.stickyHeader.setVisibility(View.VISIBLE);
                        String data = ((QuestionListItemInfo) item).text;
                        data = fragment.formatMonthDay(data);
                        fragment.stickyHeader.setText(data);
                    }
                }

                // the sticky date header stays hidden while the list is refreshing
                fragment.stickyHeader.setVisibility(!fragment.isRefreshing && fragment.stickyVisible?View.VISIBLE : View.GONE);
            }
        }
    }

    static class ListUpdateListener implements OnUpdateListener {
        final LiveQuestionFragment fragment;

        ListUpdateListener(LiveQuestionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onUpdate(boolean loadMore) {
            // Load-more passes true to fetch the next offset, and a pull passes false to reload
            // from offset 0.
            fragment.loadData(loadMore);
        }
    }

    static class QuestionItemClickListener implements AdapterView.OnItemClickListener {
        final LiveQuestionFragment fragment;

        QuestionItemClickListener(LiveQuestionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (fragment.displayItems != null && !fragment.displayItems.isEmpty()) {
                // Positions include header views, so a tap on the type-1 header gives a negative
                // index and is ignored, while positions past the last row are clamped to the last
                // row.
                int index = position - fragment.listView.getListView().getHeaderViewsCount();
                if (index >= 0) {
                    if (index >= fragment.displayItems.size()) {
                        index = fragment.displayItems.size() - 1;
                    }
                    Coursedayigetquestionlist$ListItem listItem = fragment.displayItems.get(index).listItem;
                    // Details open from the host activity with code 4098; on return the activity
                    // clears the red dot and reloads the first fragment.
                    fragment.getActivity().startActivityForResult(QuestionDetailsActivity.createIntent(fragment.getActivity(), listItem.qid, false, fragment.courseId, listItem.studentUid, fragment.type),
                            4098);
                }
            }
        }
    }

    static class QuestionListSuccessListener extends SuccessListener<Coursedayigetquestionlist> {
        final LiveQuestionFragment fragment;
        final boolean refresh;

        QuestionListSuccessListener(LiveQuestionFragment fragment, boolean refresh) {
            this.fragment = fragment;
            this.refresh = refresh;
        }

        @Override
        public void onResponse(Coursedayigetquestionlist response) {
            // The response is stored before buildDisplayList, which reads its list.
            fragment.response = response;
            fragment.buildDisplayList(refresh);
            // The adapter receives the full display list and a flag set when showAsk equals 1.
            fragment.adapter.setItems(fragment.displayItems, fragment.response.showAsk == 1);
            fragment.emptyText.setText(response.desc);
            if (fragment.listView != null && fragment.adapter != null) {
                // The list is told whether it is now empty and whether the server reports more
                // pages; the second argument is false here and true in the error listener.
                fragment.listView.refresh(fragment.adapter.getCount() == 0, false, response.hasMore == 1);
            }
            fragment.updateAskButton(response);
            fragment.updateEmptyView(response);
        }
    }

    static class QuestionListErrorListener extends ErrorListener {
        final LiveQuestionFragment fragment;
        final Coursedayigetquestionlist$Input input;
        final long requestTime;

        QuestionListErrorListener(LiveQuestionFragment fragment, Coursedayigetquestionlist$Input input, long requestTime) {
            this.fragment = fragment;
            this.input = input;
            this.requestTime = requestTime;
        }

        @Override
        public void onErrorResponse(NetError error) {
            // The failed input and its start time are logged before the ask controls are hidden.
            LiveStatLogger.logNetError(input.toString(), error, requestTime);
            fragment.askButton.setVisibility(View.GONE);
            fragment.askLayout.setVisibility(View.GONE);
            if (fragment.listView != null && fragment.adapter != null) {
                // Rows already shown are kept, and the list is told of the failure with no further
                // pages.
                fragment.listView.refresh(fragment.adapter.getCount() == 0, true, false);
            }
        }
    }

    static class DismissButtonCallback implements ButtonCallback {
        final LiveQuestionFragment fragment;

        DismissButtonCallback(LiveQuestionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(MDialog dialog, DialogAction which) {
            // Closing the dialog is its only action.
            dialog.dismiss();
        }
    }
}
