/*
 * Shows one subject's papers for a chosen area as two sections of one list: a header of up to ten
 * rows built by hand, and an adapter-backed list below it that pages in ten at a time. Loading is
 * chained. requestFirstPage fetches the header rows, and its success or failure calls refreshList
 * for the first list page. That callback calls updateViewState, which picks the error, empty or
 * main view from the two loaded flags. A pull at the bottom calls loadNextPage, which adds rows
 * through appendPage, while picking a new area restarts the chain and asks the host activity to
 * reload its other page.
 */
package com.baidu.homework.activity.papers;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.papers.search.PaperSearchActivity;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.OnRefreshListener;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.utils.LocationHelper;

import java.util.ArrayList;
import java.util.Arrays;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList$Input;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList$ListItem;

public class DifferentTypeSubjectFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, PaperActionListener, TextCallback {

    /**
     * Response of the header request; it is null after a failed request or a reload, and
     * mainLoaded records whether that request last succeeded.
     */
    EvaluationPaperList mainPaperList;
    boolean mainLoaded;

    /**
     * Response of the first list page; examLoaded records whether that request last succeeded.
     */
    EvaluationPaperList examPaperList;
    boolean examLoaded;
    /** 数据 */
    ArrayList<EvaluationPaperList$ListItem> mainItems = new ArrayList<EvaluationPaperList$ListItem>();
    /**
     * Rows behind paperAdapter; refreshExamSection replaces them and appendPage adds each further
     * page to the end.
     */
    ArrayList<EvaluationPaperList$ListItem> examItems = new ArrayList<EvaluationPaperList$ListItem>();

    private SwitchListViewUtil switchListUtil;
    /**
     * Offset of the last list page requested; refreshList sets it to 0 and loadNextPage moves it
     * by pageSize, so the third page starts at 20.
     */
    private int pageOffset = 0;
    /**
     * Row count of each list request, and also the header row count at which the more link and the
     * last divider show.
     */
    private final int pageSize = 10;

    ListPullView pullListView;
    private ListView listView;
    PaperListAdapter paperAdapter;

    private View headerView;
    private LinearLayout mainContainer;
    private RelativeLayout moreContainer;
    private TextView emptyHintText;
    private TextView areaText;
    private View examEmptyView;
    private TextView examEmptyText;

    private Typeface scoreTypeface; // 分数字体

    // Activity传递值
    private int subjectId;
    private String subjectName;
    private int subjectType;
    private int gradeId;
    private int semesterId;

    private SubjectAreaDialogView areaDialog;
    private TextView searchHintText;
    private String areaName = "";

    //从资源文件获取区域数据
    private String[] areaNames;
    /**
     * List copy of areaNames, the form the area dialog and PapersAreaHelper.matchArea take.
     */
    private ArrayList<String> areaList = new ArrayList<String>();

    /**
     * Puts subject, type, grade and semester in the arguments under the keys onCreate reads back.
     */
    public static DifferentTypeSubjectFragment newInstance(String name, int subjectId, int subjectType, int gradeId, int semesterId) {
        DifferentTypeSubjectFragment f = new DifferentTypeSubjectFragment();
        Bundle args = new Bundle();
        args.putString("INPUT_SUBJECT_NAME", name);
        args.putInt("INPUT_SUBJECT_ID", subjectId);
        args.putInt("INPUT_SUBJECT_TYPE", subjectType);
        args.putInt("INPUT_GRADE_ID", gradeId);
        args.putInt("INPUT_SEMESTER_ID", semesterId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the ids stay 0 and subjectName stays null.
        if (getArguments() != null) {
            subjectId = getArguments().getInt("INPUT_SUBJECT_ID");
            subjectType = getArguments().getInt("INPUT_SUBJECT_TYPE");
            gradeId = getArguments().getInt("INPUT_GRADE_ID");
            semesterId = getArguments().getInt("INPUT_SEMESTER_ID");
            subjectName = getArguments().getString("INPUT_SUBJECT_NAME");
        }
        areaNames = getResources().getStringArray(R.array.resource_area_names);
        areaList.clear();
        areaList.addAll(Arrays.asList(areaNames));
        // The score font is loaded once here and applied to each finished row's score in
        // createItemView.
        scoreTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/score.ttf");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paper_subject_fragment, container, false);
        pullListView = ((ListPullView) view.findViewById(R.id.pull_list_view));
        // listView is taken here, before onActivityCreated, because initList and initHeader both
        // attach to it.
        listView = pullListView.getListView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initList must run before initSubjectArea, whose requestFirstPage shows the loading view
        // through switchListUtil; the header and empty views must exist before the request
        // callbacks draw into them.
        initList();
        initHeader();
        initEmptyView();
        initSubjectArea();
    }

    /**
     * Creates the dialog on first need and makes this fragment its listener, so a picked area
     * arrives in onTextSelected.
     */
    private void ensureAreaDialog() {
        if (areaDialog == null) {
            areaDialog = new SubjectAreaDialogView(getContext());
            areaDialog.setListener(this);
        }
    }

    private void initList() {
        // Only loading at the bottom is used, and each such pull calls loadNextPage.
        pullListView.setPullDownEnabled(false);
        pullListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(boolean refreshStatus) {
                loadNextPage();
            }

        });
        listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        listView.setOnItemClickListener(this);
        // The adapter is given the examItems list, which later code changes and passes back
        // through setItems.
        paperAdapter = new PaperListAdapter(getActivity(), examItems);
        listView.setAdapter(paperAdapter);
        switchListUtil = new SwitchListViewUtil(getActivity(), listView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }

        });
    }

    private void initHeader() {
        headerView = View.inflate(getContext(), R.layout.paper_subject_header, null);
        LinearLayout searchView = (LinearLayout) headerView.findViewById(R.id.search);
        areaText = (TextView) headerView.findViewById(R.id.area);
        searchHintText = (TextView) headerView.findViewById(R.id.search_hint);
        emptyHintText = (TextView) headerView.findViewById(R.id.empty_hint);
        mainContainer = (LinearLayout) headerView.findViewById(R.id.main_content);
        moreContainer = (RelativeLayout) headerView.findViewById(R.id.more_content);
        searchView.setOnClickListener(this);
        moreContainer.setOnClickListener(this);
        // The header is list position 0, which is why onItemClick subtracts one.
        listView.addHeaderView(headerView);
        // Stays hidden until refreshMainSection has a result to draw.
        headerView.setVisibility(View.GONE);
        // subjectType 2 puts 真题 in the hint and any other value puts 模拟题.
        String subjectTypeName = subjectType == 2 ? "真题" : "模拟题";
        searchHintText.setText("搜索全部地区的" + subjectName + subjectTypeName);
    }

    private void initEmptyView() {
        examEmptyView = View.inflate(getContext(), R.layout.paper_exam_list_empty_view, null);
        examEmptyText = (TextView) examEmptyView.findViewById(R.id.exam_empty_hint);
        // The pull view uses this as its empty view; refreshList hides it and refreshExamSection
        // shows it for an empty or failed result.
        pullListView.setCustomEmptyView(examEmptyView);
    }

    private void initSubjectArea() {
        // A saved area is used first; otherwise the saved province is matched against the area
        // list.
        if (PapersAreaHelper.hasArea()) {
            areaName = PapersAreaHelper.getArea();
            if (getActivity() != null) {
                ((DifferentTypesSubjectActivity)getActivity()).setAreaTitle(areaName);
            }
            requestFirstPage();
        } else {
            areaName = PapersAreaHelper.matchArea(LocationHelper.getSavedProvince(), areaList);
            // With no match, the first area becomes the default and is saved, and the dialog opens
            // so it can be changed; the request below starts with the default either way.
            if (TextUtils.isEmpty(areaName)) {
                ensureAreaDialog();
                areaName = areaNames[0];
                PapersAreaHelper.saveArea(areaName);
                areaDialog.setItems(areaList, areaName);
                areaDialog.show();
            }
            if (getActivity() != null) {
                ((DifferentTypesSubjectActivity)getActivity()).setAreaTitle(areaName);
            }
            requestFirstPage();
        }
    }

    /**
     * 主请求，从服务器加载数据
     */
    private void requestFirstPage() {
        switchListUtil.showView(SwitchListViewUtil.ViewType.LOADING_VIEW);
        // 请求最新数据
        EvaluationPaperList$Input input = EvaluationPaperList$Input.buildInput(PapersAreaHelper.getSemesterCode(subjectType, gradeId), subjectId, gradeId, semesterId, "", 0, 10, areaName, 1, 0);
        NetRequestHelper.request(getContext(), input, new NetResponseListener() {
            @Override
            public void onResponse(Object response) {
                onFirstPageLoaded((EvaluationPaperList) response);
            }

            // Both this and the error path go on to refreshList, so the list request starts only
            // after this one ends and updateViewState sees a settled mainLoaded.
            public void onFirstPageLoaded(EvaluationPaperList paperList) {
                mainLoaded = true;
                mainPaperList = paperList;
                mainItems.clear();
                mainItems.addAll(paperList.list);
                refreshList();
            }

        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // A failure still clears the header rows, so rows from an earlier area are not
                // drawn again.
                mainLoaded = false;
                mainPaperList = null;
                mainItems.clear();
                refreshList();
            }

        });
    }

    /**
     * Reloads the list from its first page: resets the pull view, hides the empty view and sets
     * pageOffset to 0 before asking for pageSize rows.
     */
    void refreshList() {
        pullListView.setPageSize(pageSize);
        examEmptyView.setVisibility(View.GONE);
        pullListView.reset();

        pageOffset = 0;
        EvaluationPaperList$Input input = EvaluationPaperList$Input.buildInput(PapersAreaHelper.getSemesterCode(subjectType, gradeId), subjectId, gradeId, semesterId, "", pageOffset, pageSize, areaName,
                2, 0);
        NetRequestHelper.request(getContext(), input, new NetResponseListener() {
            @Override
            public void onResponse(Object response) {
                onExamListLoaded((EvaluationPaperList) response);
            }

            // Success and failure both end in updateViewState, which draws both sections.
            public void onExamListLoaded(EvaluationPaperList paperList) {
                examPaperList = paperList;
                examLoaded = true;
                updateViewState();
            }

        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // examItems is cleared here before refreshExamSection shows the failed-load hint.
                examPaperList = null;
                examItems.clear();
                examLoaded = false;
                updateViewState();
            }

        });
    }

    /**
     * pageOffset moves before the request, so from 10 the next request asks for the rows starting
     * at 20.
     */
    void loadNextPage() {
        pageOffset += pageSize;
        EvaluationPaperList$Input input = EvaluationPaperList$Input.buildInput(PapersAreaHelper.getSemesterCode(subjectType, gradeId), subjectId, gradeId, semesterId, "", pageOffset, pageSize, areaName,
                2, 0);
        NetRequestHelper.request(getContext(), input, new NetResponseListener() {
            @Override
            public void onResponse(Object response) {
                onNextPageLoaded((EvaluationPaperList) response);
            }

            public void onNextPageLoaded(EvaluationPaperList paperList) {
                appendPage(paperList);
            }

        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // Rolls the offset back so the next pull asks for the same page; a failed request
                // at 20 returns it to 10.
                pageOffset -= pageSize;
                // The first flag is true when the adapter is missing or has no rows.
                pullListView.refresh(paperAdapter == null || paperAdapter.getCount() <= 0, true, true);
            }

        });
    }

    /**
     * Draws the header: the area name, then either the empty hint or one row per mainItems entry.
     */
    private void refreshMainSection() {
        headerView.setVisibility(View.VISIBLE);
        areaText.setText(areaName);
        emptyHintText.setVisibility(mainItems.isEmpty() ? View.VISIBLE : View.GONE);

        if (mainPaperList == null || mainItems.isEmpty()) {
            mainContainer.removeAllViews();
            mainContainer.setVisibility(View.GONE);
            moreContainer.setVisibility(View.GONE);
            // A loaded but empty result shows text2, and a failed request shows text3.
            emptyHintText.setText(getString(mainLoaded ? R.string.paper_exam_list_empty_view_text2 : R.string.paper_exam_list_empty_view_text3));
        } else {
            // The more link appears only when exactly pageSize rows came back: 10 rows show it, 7
            // do not.
            moreContainer.setVisibility(mainItems.size() == pageSize ? View.VISIBLE : View.GONE);
            // Old rows are removed first because this runs again on every reload.
            mainContainer.removeAllViews();
            mainContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < mainItems.size(); i++) {
                mainContainer.addView(createItemView(i, mainItems.get(i)));
            }
        }
    }

    /**
     * Draws the list part from examPaperList; a response with rows replaces examItems with its
     * list and passes hasMore to the pull view.
     */
    private void refreshExamSection() {
        // An empty or failed response clears examItems, so the empty view appears in place of
        // rows from an earlier request.
        if (examPaperList == null || examPaperList.list.isEmpty()) {
            examItems.clear();
            paperAdapter.setItems(examItems);
            if (examItems.isEmpty()) {
                examEmptyView.setVisibility(View.VISIBLE);
                examEmptyText.setVisibility(View.VISIBLE);
                // text1 when the request succeeded with no rows, text3 when it failed.
                examEmptyText.setText(getString(examLoaded ? R.string.paper_exam_list_empty_view_text1 : R.string.paper_exam_list_empty_view_text3));
            } else {
                examEmptyView.setVisibility(View.GONE);
            }
        } else {
            examEmptyView.setVisibility(View.GONE);
            examItems.clear();
            paperAdapter.notifyDataSetChanged();
            examItems.addAll(examPaperList.list);
            paperAdapter.setItems(examItems);
            // hasMore tells the pull view whether loadNextPage may run again.
            pullListView.refresh(false, false, examPaperList.hasMore);
        }
    }

    /**
     * 合并数据数据至适配器
     */
    void appendPage(EvaluationPaperList paperList) {
        // A null or empty page leaves the list untouched and ends loading.
        if (paperList != null && !paperList.list.isEmpty()) {
            // The new page goes after the rows already shown, so each row keeps its index until
            // the next refreshList.
            examItems.addAll(paperList.list);
            paperAdapter.setItems(examItems);
            pullListView.refresh(false, false, paperList.hasMore);
        } else {
            // The last flag false ends further loading, and the first is true only while there are
            // still no rows.
            pullListView.refresh(examItems.isEmpty(), false, false);
        }
    }

    /**
     * 状态转换
     */
    void updateViewState() {
        // Neither request succeeded shows the error view; both succeeded with no rows shows the
        // empty view; any other mix, such as header rows with a failed list request, shows the
        // main view and draws both sections.
        if (!examLoaded && !mainLoaded) {
            switchListUtil.showView(SwitchListViewUtil.ViewType.ERROR_VIEW);
        } else if (examLoaded && !hasItems(examPaperList) && mainLoaded && !hasItems(mainPaperList)) {
            switchListUtil.showView(SwitchListViewUtil.ViewType.EMPTY_VIEW);
        } else {
            switchListUtil.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
            refreshMainSection();
            refreshExamSection();
        }
    }

    private boolean hasItems(EvaluationPaperList paperList) {
        return paperList != null && !paperList.list.isEmpty();
    }

    /**
     * Builds the header row for mainItems index i, laid out by the item's finish state and opening
     * the paper when tapped.
     */
    private View createItemView(int i, final EvaluationPaperList$ListItem item) {
        View view = View.inflate(getContext(), R.layout.paper_list_item, null);
        TextView examName = (TextView) view.findViewById(R.id.exam_name);
        TextView userNum = (TextView) view.findViewById(R.id.exam_users);
        TextView time = (TextView) view.findViewById(R.id.exam_time);
        TextView fcState = (TextView) view.findViewById(R.id.fc_state);
        TextView myScore = (TextView) view.findViewById(R.id.my_score);
        ImageView ivDivider = (ImageView) view.findViewById(R.id.divider);
        // Only the last row's divider is changed: it shows when the header holds pageSize or more
        // rows.
        if ((i == mainItems.size() - 1)) {
            ivDivider.setVisibility(mainItems.size() >= pageSize ? View.VISIBLE : View.GONE);
        }
        examName.setText(item.title);
        userNum.setText(getString(R.string.paper_item_user, String.valueOf(item.userNum)));
        // isFinish 2 shows the finish time and the score in scoreTypeface, 1 shows the time and
        // the fc_state label, and any other value hides all three.
        if (item.isFinish == 2) {//完成
            time.setText(item.finishTime);
            fcState.setVisibility(View.GONE);

            myScore.setText(item.myScore);
            myScore.setTypeface(scoreTypeface);
            myScore.setVisibility(View.VISIBLE);
        } else if (item.isFinish == 1) {
            time.setText(item.finishTime);
            fcState.setVisibility(View.VISIBLE);
            myScore.setVisibility(View.GONE);
        } else {
            time.setVisibility(View.GONE);
            fcState.setVisibility(View.GONE);
            myScore.setVisibility(View.GONE);
        }
        view.setTag(Integer.valueOf(i));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-in tap opens a finished paper's displayUrl in WebActivity and any other
                // paper by examId, both with request code 25; otherwise login starts with code 26,
                // and the host reloads both pages when either code returns while logged in.
                if (LoginManager.getInstance().isLoggedIn()) {
                    if (item.isFinish == 2) {
                        if (!TextUtils.isEmpty(item.displayUrl) && getActivity() != null) {
                            getActivity().startActivityForResult(WebActivity.createIntent(getContext(), item.displayUrl), 25);
                        }
                    } else if (!TextUtils.isEmpty(item.examId) && getActivity() != null) {
                        getActivity().startActivityForResult(PaperDetailActivity.createIntent(getContext(), item.examId), 25);
                    }
                } else {
                    LoginManager.getInstance().startPassportForResult(getActivity(), 26);
                }
            }

        });
        return view;
    }

    /**
     * 试卷列表中，点击进入到试卷详情
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Position 0 is the header and positions past examItems.size() are not rows; position 3
        // maps to examItems.get(2).
        if (position < 1 || position > examItems.size())
            return;//排除空视图和头视图
        // Same launch rules as a header row's tap in createItemView.
        if (LoginManager.getInstance().isLoggedIn()) {
            EvaluationPaperList$ListItem item = examItems.get(position - 1);//减1是去掉头视图
            if (item != null) {
                if (item.isFinish == 2) {
                    if (!TextUtils.isEmpty(item.displayUrl) && getActivity() != null) {
                        getActivity().startActivityForResult(WebActivity.createIntent(getContext(), item.displayUrl), 25);
                    }
                } else if (!TextUtils.isEmpty(item.examId) && getActivity() != null) {
                    getActivity().startActivityForResult(PaperDetailActivity.createIntent(getContext(), item.examId), 25);
                }
            }
        } else {
            LoginManager.getInstance().startPassportForResult(getActivity(), 26);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                // Search opens with the current area and request code 25, and logs a PAPER_SEARCH
                // event with type, subject name and grade.
                if (getActivity() != null) {
                    getActivity().startActivityForResult(PaperSearchActivity.createIntent(getContext(), PapersAreaHelper.getSemesterCode(subjectType, gradeId),
                            subjectId, gradeId, semesterId, areaName), 25);
                    StatManager.trackEventWithParams("PAPER_SEARCH", "from", String.valueOf(subjectType), "sname", subjectName,
                            "gid", String.valueOf(gradeId));
                }
                break;
            case R.id.more_content:
                // Only types 2 and 3 open the full list, each with its own title; any other type
                // ignores the tap.
                switch (subjectType) {
                    case 2://真题
                        if (getActivity() != null) {
                            getActivity().startActivityForResult(SpecificSubjectListActivity.createIntent(getContext(), areaName, getString(R.string.titlebar_exam_paper), subjectId, 2), 25);
                        }
                        break;
                    case 3://模拟题
                        if (getActivity() != null) {
                            getActivity().startActivityForResult(SpecificSubjectListActivity.createIntent(getContext(), areaName, getString(R.string.titlebar_simulation_paper), subjectId, 3), 25);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * The new area is saved first, so reloadOtherPage(true) reloads the other page with it.
     * This page then drops its data and reloads.
     */
    @Override
    public void onTextSelected(String text) {
        areaName = text;
        PapersAreaHelper.saveArea(areaName);
        if (getActivity() != null) {
            ((DifferentTypesSubjectActivity)getActivity()).reloadOtherPage(true);
            ((DifferentTypesSubjectActivity)getActivity()).setAreaTitle(areaName);
        }
        examLoaded = false;
        mainLoaded = false;
        examPaperList = null;
        mainPaperList = null;
        requestFirstPage();
    }

    /**
     * Reload asked for by the host activity; it re-reads the saved area first, so an area picked
     * on the other page is used here.
     */
    @Override
    public void onFirstAction() {
        if (PapersAreaHelper.hasArea()) {
            areaName = PapersAreaHelper.getArea();
        }
        examLoaded = false;
        mainLoaded = false;
        examPaperList = null;
        mainPaperList = null;
        requestFirstPage();
    }

    /**
     * Called by the host when its area title is tapped; opens the dialog with the current area
     * selected.
     */
    @Override
    public void onSecondAction() {
        ensureAreaDialog();
        areaDialog.setItems(areaList, areaName);
        areaDialog.show();
    }

    private void dismissAreaDialog() {
        if (areaDialog != null && areaDialog.isShowing()){
            areaDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the area dialog if it is still showing when the fragment is destroyed.
        dismissAreaDialog();
    }
}
