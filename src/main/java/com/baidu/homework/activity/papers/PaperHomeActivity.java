/*
 * Shows the paper home screen. Below a header, it lists the latest papers; the header holds a
 * horizontal strip of fresh papers, two subject grids and a more button, and a login footer serves
 * as the list's empty view. loadPaperIndex requests the index for the gradeId and semesterId
 * inherited from PaperBaseActivity, and bindIndex spreads the response over the header sections
 * and the latest list. The latestItems and freshItems lists are the same objects given to their
 * adapters, so they are changed in place and then notifyDataSetChanged is called. Taps on papers
 * and on the more button need a login, otherwise they open the passport with request code 10;
 * screens opened with code 11 trigger a reload when they return.
 */
package com.baidu.homework.activity.papers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.papers.widget.CustomGridLayout;
import com.baidu.homework.activity.papers.widget.GridItemBinder;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.EvaluationPaperIndex;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.OnRefreshListener;
import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.baidu.homework.common.ui.widget.recyclerview.CustomRecyclerView;
import com.baidu.homework.common.ui.widget.recyclerview.OnItemClickListener;
import com.baidu.homework.common.utils.PreferenceStore;

import java.util.ArrayList;
import java.util.List;
import com.baidu.homework.common.net.model.v1.EvaluationPaperIndex$FreshListItem;
import com.baidu.homework.common.net.model.v1.EvaluationPaperIndex$Input;
import com.baidu.homework.common.net.model.v1.EvaluationPaperIndex$LatestListItem;
import com.baidu.homework.common.net.model.v1.EvaluationPaperIndex$NoTypeListItem;
import com.baidu.homework.common.net.model.v1.EvaluationPaperIndex$TypeListItem;

public class PaperHomeActivity extends PaperBaseActivity {

    ListPullView listView;
    /**
     * Backing list of latestAdapter. It is cleared and refilled in place, never replaced, so the
     * adapter keeps seeing the current data.
     */
    List<EvaluationPaperIndex$LatestListItem> latestItems = new ArrayList<>();
    private CustomRecyclerView freshRecycler;
    /**
     * Backing list of freshAdapter, kept in place for the same reason; the fresh strip's click
     * handler indexes it by position.
     */
    List<EvaluationPaperIndex$FreshListItem> freshItems = new ArrayList<>();

    /**
     * One shared dialog helper. The grade picker and the login result show its waiting dialog, and
     * both network paths dismiss it.
     */
    DialogHelper loadingDialog = new DialogHelper();

    private LatestPaperAdapter latestAdapter;

    private CustomGridLayout noTypeGrid;

    private View gridSection;
    private View gridEmptyView;
    private CustomGridLayout typeGrid;
    private TextView semesterTitle;
    private TextView gradeTitle;
    private TextView moreButton;
    private TextView loginHint;
    private View loginContainer;

    private FreshPaperAdapter freshAdapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, PaperHomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paper_home_activity);
        setRightText(R.string.paper_home_change_button);
        // The title is built from the grade and semester held by the base activity.
        setTitleText(buildGradeSemesterTitle());
        initListView();
    }

    private void initListView() {
        listView = (ListPullView) findViewById(R.id.list_paper_view);
        listView.setPullDownEnabled(false);
        listView.setPageSize(10);

        // The header is added before setAdapter, so its views and the fresh-paper adapter exist
        // before the first load binds data into them.
        listView.getListView().addHeaderView(createFreshHeader());
        // The login footer is the list's empty view, and updateLoginState switches its text and
        // login button.
        listView.setEmptyView(createLoginFooter());
        latestAdapter = new LatestPaperAdapter(this, latestItems);

        listView.getListView().setAdapter(latestAdapter);
        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(boolean isReset) {
                // The refresh callback ignores isReset and always reloads the whole index.
                loadPaperIndex();
            }
        });
        listView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Without a login, the tap opens the passport with code 10, and onActivityResult
                // reloads after a successful login.
                if (LoginManager.getInstance().isLoggedIn()) {
                    final int headerViewsCount = listView.getListView().getHeaderViewsCount();
                    // List positions include header rows. Example: with one header, position 3
                    // maps to item 2, and a tap on the header (position 0) gives -1 and is
                    // ignored.
                    int index = position - headerViewsCount;
                    if (index < 0 || index >= latestItems.size()) {
                        return;
                    }
                    EvaluationPaperIndex$LatestListItem item = latestItems.get(index);
                    if (item != null) {
                        startPaperDetail(item.isFinish, item.displayUrl, item.examId);
                        StatManager.trackEvent("PAPER_HOME_LATEST_CLICK");
                    }
                } else {
                    LoginManager.getInstance().startPassportForResult(PaperHomeActivity.this, 10);
                }
            }
        });
        loadPaperIndex();
    }

    private View createFreshHeader() {
        View header = View.inflate(this, R.layout.paper_home_header, null);
        freshRecycler = (CustomRecyclerView) header.findViewById(R.id.fresh_recycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // A horizontal layout manager turns the header's recycler into a sideways strip of fresh
        // papers.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        freshRecycler.setLayoutManager(layoutManager);
        freshAdapter = new FreshPaperAdapter(this, freshItems);
        freshRecycler.setAdapter(freshAdapter);
        freshRecycler.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    // The position comes straight from the recycler, which has no header rows, so
                    // it indexes freshItems directly.
                    EvaluationPaperIndex$FreshListItem item = freshItems.get(position);
                    if (item != null) {
                        startPaperDetail(item.isFinish, item.displayUrl, item.examId);
                        StatManager.sendEventParams("PAPER_HOME_FRESH_CLICK", "examId", item.examId, "courseId", String.valueOf(item.courseId));
                    }
                } else {
                    LoginManager.getInstance().startPassportForResult(PaperHomeActivity.this, 10);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        gradeTitle = (TextView) header.findViewById(R.id.grade_title);
        noTypeGrid = (CustomGridLayout) header.findViewById(R.id.no_type_grid);

        gridSection = header.findViewById(R.id.grid_section);
        gridEmptyView = header.findViewById(R.id.paper_empty_icon);
        semesterTitle = (TextView) header.findViewById(R.id.semester_title);
        typeGrid = (CustomGridLayout) header.findViewById(R.id.type_grid);
        moreButton = (TextView) header.findViewById(R.id.paper_home_more);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent paperHistoryIntent = SpecificSubjectListActivity
                            .createExerciseIntent(PaperHomeActivity.this);
                    // Code 11 makes onActivityResult reload the index when this screen returns.
                    startActivityForResult(paperHistoryIntent, 11);
                    StatManager.trackEvent("PAPER_HOME_LATEST_MORE_CLICK");
                } else {
                    LoginManager.getInstance().startPassportForResult(PaperHomeActivity.this, 10);
                }
            }
        });
        return header;
    }

    private View createLoginFooter() {
        View loginFooter = View.inflate(this, R.layout.paper_home_login_footer, null);
        // The h_zhanwei_1 text shows either the login hint or the no-paper message, as set by
        // updateLoginState.
        loginHint = (TextView) loginFooter.findViewById(R.id.h_zhanwei_1);
        loginContainer = loginFooter.findViewById(R.id.login_container);
        loginContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance().startPassportForResult(PaperHomeActivity.this, 10);
            }
        });
        return loginFooter;
    }

    /**
     * Picks the screen for a paper: when isFinish is 2, a web page at displayUrl opens; for any
     * other value, the detail screen for examId opens. An empty url or id means nothing opens.
     * Both use code 11 so that the index reloads on return.
     */
    void startPaperDetail(int isFinish, String displayUrl, String examId) {
        if (isFinish == 2) {
            if (!TextUtils.isEmpty(displayUrl)) {
                Intent intent = WebActivity.createIntent(this, displayUrl);
                startActivityForResult(intent, 11);
            }
        } else {
            if (!TextUtils.isEmpty(examId)) {
                Intent intent = PaperDetailActivity.createIntent(this, examId);
                startActivityForResult(intent, 11);
            }
        }
    }

    @Override
    protected void saveGradeSemester() {
        super.saveGradeSemester();
        showGradeSemesterDialog();
    }

    @Override
    public void onRightButtonClicked(View view) {
        showGradeSemesterDialog();
    }

    /**
     * Opens the picker with the current grade and semester preselected. A choice changes state
     * only when it differs from the current one in grade or term.
     */
    private void showGradeSemesterDialog() {
        GradeSelector.showGradePicker(this, gradeId, semesterId, new GradeItemCallback() {
            @Override
            public void onGradeSelected(GradeItem gradeItem) {
                // A null choice, or one equal to the current grade and term, does nothing, so
                // reselecting the same value causes no reload.
                if (gradeItem != null && (gradeId != gradeItem.grade || semesterId != gradeItem.term)) {
                    gradeId = gradeItem.grade;
                    semesterId = gradeItem.term;
                    setTitleText(gradeItem.name);
                    // The choice is saved so that later visits can start from it.
                    PreferenceStore.putInt(PapersPreference.PAPER_HOME_GRADE_ID, gradeId);
                    PreferenceStore.putInt(PapersPreference.PAPER_HOME_SEMESTER_ID, semesterId);
                    // The waiting dialog is dismissed on both the success and the error path of
                    // loadPaperIndex.
                    loadingDialog.showWaiting(PaperHomeActivity.this, "正在加载...");
                    loadPaperIndex();
                    StatManager.sendEventParams("PAPER_HOME_GRADE_SELECT", "gradeId", String.valueOf(gradeId), "semesterId", String.valueOf(semesterId));
                }
            }
        });
    }

    /**
     * Sends one index request for the current gradeId and semesterId. Both the response path and
     * the error path dismiss the waiting dialog, so callers that show it need no cleanup of their
     * own.
     */
    void loadPaperIndex() {
        NetRequestHelper.request(this,
                EvaluationPaperIndex$Input.buildInput(gradeId, semesterId),
                new NetResponseListener<EvaluationPaperIndex>() {
                    @Override
                    public void onResponse(EvaluationPaperIndex response) {
                        onIndexLoaded(response);
                    }

                    // Binds the response first and then dismisses the dialog. A null response
                    // leaves the screen unchanged, but the dialog is still dismissed.
                    public void onIndexLoaded(EvaluationPaperIndex index) {
                        bindIndex(index);
                        loadingDialog.dismissWaiting();
                    }
                },
                new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        // On failure, no data is bound; the list is only refreshed with all three
                        // flags as passed here.
                        listView.refresh(true, true, false);
                        loadingDialog.dismissWaiting();
                    }
                }
        );
    }

    /**
     * Updates each section independently. A null list leaves the fresh strip or the no-type grid
     * with its old contents, while an empty or null type list hides the type section.
     */
    void bindIndex(EvaluationPaperIndex index) {
        if (index == null) {
            return;
        }

        bindFreshList(index.freshList);
        bindNoTypeList(index.noTypeList);
        bindTypeList(index.typeList);
        // Header titles are rebuilt on every load so they follow a grade change made through the
        // picker.
        gradeTitle.setText(buildGradeSemesterTitle());
        semesterTitle.setText(buildGradeTitle());
        // The latest list is always cleared, so a response with no latestList empties it, and the
        // more button and login footer follow from that.
        latestItems.clear();
        if(index.latestList != null) {
            latestItems.addAll(index.latestList);
        }
        latestAdapter.notifyDataSetChanged();
        setMoreVisible(index.hasMore);
        // The footer's state is only updated when the list is empty, because the footer is only
        // shown as the empty view then.
        if (latestItems.isEmpty()) {
            updateLoginState();
        }

        // The first argument tells the list whether there are no items after this load.
        listView.refresh(latestItems.isEmpty(), false, false);

    }

    private void bindFreshList(List<EvaluationPaperIndex$FreshListItem> freshList) {
        if(freshList != null) {
            // A non-null list replaces the old items completely; an empty list clears the strip.
            freshItems.clear();
            freshItems.addAll(freshList);
            freshAdapter.notifyDataSetChanged();
        }
    }

    private void bindNoTypeList(List<EvaluationPaperIndex$NoTypeListItem> noTypeList) {
        // A null or empty list returns early, so the grid keeps whatever it showed from an earlier
        // load.
        if(noTypeList == null || noTypeList.isEmpty()) {
            return;
        }

        noTypeGrid.bindItems(noTypeList, R.layout.paper_home_grid_item,
                new GridItemBinder<EvaluationPaperIndex$NoTypeListItem>() {
                    @Override
                    public void bindItem(View itemView, final EvaluationPaperIndex$NoTypeListItem item, int index, int columns, int total) {
                        bindNoTypeItem(itemView, item, index, columns, total);
                    }
                });
    }

    /**
     * Fills one grid cell with the course name, a course icon above the text and the paper count.
     * Taps open the subject screen with code 11 and do not check the login first.
     */
    void bindNoTypeItem(View dragViewItem, final EvaluationPaperIndex$NoTypeListItem item, int index, int column, int total) {
        TextView subjectNameText = (TextView) dragViewItem.findViewById(R.id.subject_name);
        TextView subjectCountText = (TextView) dragViewItem.findViewById(R.id.subject_count);
        subjectNameText.setText(item.courseName);
        subjectNameText.setCompoundDrawablesWithIntrinsicBounds(0, PaperStyles.getCourseIconRes(item.courseId), 0, 0);
        // The count is shown inside a fixed Chinese template around item.num.
        subjectCountText.setText("共" + item.num + "套");
        dragViewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent specificSubjectIntent = SpecificSubjectActivity
                        .createIntent(PaperHomeActivity.this, item.courseName, item.courseId);
                startActivityForResult(specificSubjectIntent, 11);
                StatManager.sendEventParams("PAPER_HOME_GRADE_SUBJECT_CLICK", "courseId", String.valueOf(item.courseId),
                        "gradeId", String.valueOf(gradeId), "semesterId", String.valueOf(semesterId));
            }
        });
        // Divider visibility depends on the cell's place in the grid, so it is recomputed for each
        // bound cell.
        updateItemDecor(dragViewItem, index, column, total);
    }

    /**
     * The type section and the paper_empty_icon view are always shown or hidden together.
     */
    private void setGridVisible(boolean isShow) {
        gridSection.setVisibility(isShow ? View.VISIBLE : View.GONE);
        gridEmptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    private void bindTypeList(List<EvaluationPaperIndex$TypeListItem> typeList) {
        if (typeList == null || typeList.isEmpty()) {
            // An empty or null type list hides the section instead of leaving the previous grid
            // visible.
            setGridVisible(false);
            return;
        }
        setGridVisible(true);
        typeGrid.bindItems(typeList, R.layout.paper_home_grid_item,
                new GridItemBinder<EvaluationPaperIndex$TypeListItem>() {
                    @Override
                    public void bindItem(View itemView, final EvaluationPaperIndex$TypeListItem item, int index, int columns, int total) {
                        bindTypeItem(itemView, item, index, columns, total);
                    }
                });
    }

    /**
     * Works like bindNoTypeItem, but uses the course tag icon and opens
     * DifferentTypesSubjectActivity, passing course id and name in that order.
     */
    void bindTypeItem(View dragViewItem, final EvaluationPaperIndex$TypeListItem item, int index, int column, int total) {
        TextView subjectNameText = (TextView) dragViewItem.findViewById(R.id.subject_name);
        TextView subjectCountText = (TextView) dragViewItem.findViewById(R.id.subject_count);
        subjectNameText.setText(item.courseName);
        subjectNameText.setCompoundDrawablesWithIntrinsicBounds(0, PaperStyles.getCourseTagRes(item.courseId), 0, 0);
        subjectCountText.setText("共" + item.num + "套");

        dragViewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent specificSubjectIntent = DifferentTypesSubjectActivity
                        .createIntent(PaperHomeActivity.this, item.courseId, item.courseName);
                startActivityForResult(specificSubjectIntent, 11);
                StatManager.sendEventParams("PAPER_HOME_EXAM_SUBJECT_CLICK",
                        "courseId", String.valueOf(item.courseId), "gradeId", String.valueOf(gradeId), "semesterId",
                        String.valueOf(semesterId));
            }
        });
        updateItemDecor(dragViewItem, index, column, total);
    }

    /**
     * Sets a cell's dividers from its place in the grid. The row divider is hidden when
     * CustomGridLayout.isLastColumn is true, and the column divider is hidden when isInLastRow is
     * true. Otherwise the column divider is inset 15 dp on the outer side for the first and last
     * columns, with no inset in between. Every branch sets visibility and padding, so a reused
     * cell never keeps stale values.
     */
    private void updateItemDecor(View dragViewItem, int index, int column, int total) {
        if (CustomGridLayout.isLastColumn(index, column)) {
            View rowDecor = dragViewItem.findViewById(R.id.row_decor);
            rowDecor.setVisibility(View.GONE);
        } else {
            View rowDecor = dragViewItem.findViewById(R.id.row_decor);
            rowDecor.setVisibility(View.VISIBLE);
        }
        View colDecor = dragViewItem.findViewById(R.id.col_decor);
        if (CustomGridLayout.isInLastRow(index, column, total)) {
            colDecor.setVisibility(View.GONE);
        } else {
            colDecor.setVisibility(View.VISIBLE);
            if (CustomGridLayout.isFirstColumn(index, column)) {
                colDecor.setPadding(ScreenUtils.dpToPx(15.0F), 0, 0, 0);
            } else if (CustomGridLayout.isLastColumn(index, column)) {
                colDecor.setPadding(0, 0, ScreenUtils.dpToPx(15.0F), 0);
            } else {
                colDecor.setPadding(0, 0, 0, 0);
            }
        }
    }

    private void setMoreVisible(boolean isShow) {
        if (isShow) {
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
        }
    }

    /**
     * Logged-in users see only the no-paper message, while others see the login hint and the
     * tappable login container.
     */
    private void updateLoginState() {
        if (LoginManager.getInstance().isLoggedIn()) {
            loginContainer.setVisibility(View.GONE);
            loginHint.setText(R.string.paper_home_no_review_paper);
        } else {
            loginContainer.setVisibility(View.VISIBLE);
            loginHint.setText(R.string.paper_home_login_hint);
        }
    }
    /**
     * The result code and data are ignored, and a reload depends only on the request code and the
     * current login state.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 comes from the passport. After a successful login, the waiting dialog is shown
        // and the index reloads so the user's own papers appear.
        if (requestCode == 10) {
            if (LoginManager.getInstance().isLoggedIn()) {
                loadingDialog.showWaiting(this, "正在加载...");
                loadPaperIndex();
            }
        } else if (requestCode == 11) {
            if (LoginManager.getInstance().isLoggedIn()) {
                loadPaperIndex();
            }
        }

    }
}
