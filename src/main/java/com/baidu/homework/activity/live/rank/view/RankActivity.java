/*
 * Screen that shows a course's score ranking in a pull-to-refresh list. onCreate builds the
 * presenter, lays out the views and starts the first load. showRankList then swaps the loading
 * layout for the content and fills the "my rank" bar, the header and footer notices, and the
 * adapter. The title bar's right button opens the rules page through the presenter. courseId can
 * be set by handleIntent, onIntentParsed and the ARouter injector, but the presenter reads it only
 * once, in onCreate.
 */
package com.baidu.homework.activity.live.rank.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.activity.live.rank.presenter.RankPresenter;
import com.baidu.homework.activity.live.rank.presenter.RankPresenterImpl;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.CourseScoreRanklist;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.OnRefreshListener;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.widget.ListStateViewManager;
import com.homework.lib_lessondetail.R;

@Route(path = "/basework/live/rank")
public class RankActivity extends LiveBaseActivity implements RankView, OnRefreshListener {

  /**
   * Extra key shared by createIntent, handleIntent and the autowired injector.
   */
  public static final String INTENT_EXTRA_COURSE_ID = "INTENT_EXTRA_COURSE_ID";
  /**
   * Request code the presenter uses to open the rules page; onActivityResult only passes results
   * to the superclass.
   */
  public static final int REQUEST_ON_WEB_VIEW_RULES = 1001;
  RankPresenter presenter;
  @Autowired(name = INTENT_EXTRA_COURSE_ID)
  int courseId;
  private ListPullView listView;
  private RankListAdapter adapter;
  private RelativeLayout loadingLayout;
  private RelativeLayout mineContainer;
  private RelativeLayout rankContentLayout;
  private RecyclingImageView mineAvatar;
  private TextView myRankNum;
  private TextView myRankTotal;
  private TextView myScore;
  private com.android.volley.toolbox.AvatarCircleTransformation avatarTransformation;
  private View headerView;
  private View footerView;
  private TextView headerText;
  private TextView footerText;

  public static Intent createIntent(Context context, int courseId) {
    Intent intent = new Intent(context, RankActivity.class);
    intent.putExtra(RankActivity.INTENT_EXTRA_COURSE_ID, courseId);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // courseId is captured here and stored by the presenter and loader, so later changes to the
    // field do not reach the request.
    presenter = new RankPresenterImpl(this, this, courseId);
    setContentView(R.layout.live_base_rank_list_activity);
    initRankTitleBar();
    initViews();
    // The first load passes false, so the loader starts a fresh list.
    onRefresh(false);
  }

  @Override
  protected void handleIntent(Intent intent) {
    // Falls back to -1 when the extra is missing.
    courseId = getIntent().getIntExtra(RankActivity.INTENT_EXTRA_COURSE_ID, -1);
  }

  @Override
  protected void onIntentParsed() {
    // Reads the "courseId" parameter, also with a -1 default.
    courseId = getIntParam("courseId", -1);
  }

  @Override
  public void showRankList(boolean isFailure, CourseScoreRanklist ranklist) {
    showLoading(false);
    // With no data at all, the list shows its empty or failure state, and the "my rank" bar and
    // rules button are hidden, so the rules page cannot be opened without a ruleUrl.
    if (ranklist == null) {
      listView.refresh(true, isFailure, false);
      mineContainer.setVisibility(View.GONE);
      getRightView().setVisibility(View.GONE);
    } else {
      getRightView().setVisibility(View.VISIBLE);
      updateMyInfo(ranklist);
      // littleClassSwitch equal to 1 turns on the class-name column in every row.
      adapter.setShowMyRow(ranklist.littleClassSwitch == 1);
      // The adapter gets the loader's accumulating list itself, so appended rows appear after
      // notifyDataSetChanged.
      adapter.setItems(ranklist.rankList);
      adapter.notifyDataSetChanged();
      listView.refresh(ranklist.rankList.isEmpty(), isFailure, false);
    }
  }

  @Override
  public void onRefresh(boolean acceptRefresh) {
    // The listener flag goes straight through as the loader's append flag.
    presenter.loadRankList(acceptRefresh);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }


  private void initViews() {
    findViews();
    initList();
    // The loading layout stays visible until the first response, successful or failed, reaches
    // showRankList.
    showLoading(true);
  }

  private void showLoading(boolean isLoading) {
    if (isLoading) {
      loadingLayout.setVisibility(View.VISIBLE);
      rankContentLayout.setVisibility(View.GONE);
    } else {
      loadingLayout.setVisibility(View.GONE);
      rankContentLayout.setVisibility(View.VISIBLE);
    }
  }

  private void updateMyInfo(CourseScoreRanklist ranklist) {
    // The title, notices and "my rank" bar are updated only when there is at least one row;
    // otherwise only the bar is hidden.
    if (ranklist != null && !ranklist.rankList.isEmpty()) {
      updateTitle(ranklist);
      updateNotices(ranklist);
      mineContainer.setVisibility(View.VISIBLE);
      mineAvatar.bind(StringUtils.toImageUrl(ranklist.userScoreInfo.avatar), R.drawable.user_default_portrait_male_38,
          R.drawable.user_default_portrait_male_38, avatarTransformation);
      myRankNum.setText("" + ranklist.userScoreInfo.rankNo);
      myRankTotal.setText("名 / 共" + ranklist.userScoreInfo.totalCnt + "名");
      myScore.setText("" + ranklist.userScoreInfo.score);
    } else {
      mineContainer.setVisibility(View.GONE);
    }
  }

  private void updateTitle(CourseScoreRanklist ranklist) {
    if (ranklist != null && !TextUtils.isEmpty(ranklist.rankTitle)) {
      RankActivity.this.setTitleBarText(ranklist.rankTitle);
    } else {
      // Default title used when the response has no rankTitle.
      RankActivity.this.setTitleBarText("学分排行榜");
    }
  }

  private void updateNotices(CourseScoreRanklist ranklist) {
    // Both extras are removed before being re-added, so repeated loads do not stack duplicate
    // headers or footers, and a notice that becomes empty disappears.
    listView.removeFooterContent(footerView);
    listView.getListView().removeHeaderView(headerView);

    if (!TextUtils.isEmpty(ranklist.topNotice)) {
      listView.getListView().addHeaderView(headerView);
      headerText.setText(ranklist.topNotice);
    }

    if (!TextUtils.isEmpty(ranklist.bottomNotice)) {
      listView.addFooterContent(footerView);
      footerText.setText(ranklist.bottomNotice);
    }
  }

  private void initList() {
    avatarTransformation = new com.android.volley.toolbox.AvatarCircleTransformation();
    listView.getListView().setVerticalScrollBarEnabled(false);
    listView.prepareLoad(0);
    listView.setOnRefreshListener(this);
    ListStateViewManager stateViewManager = new ListStateViewManager(this, listView);
    stateViewManager.setCustomEmptyText(getString(R.string.rank_empty_data));
    stateViewManager.setEmptyText(getString(R.string.rank_empty_data));
    stateViewManager.setupStateViews();
    adapter = new RankListAdapter(this);
    listView.getListView().setAdapter(adapter);
    // Header and footer views are inflated once here, before any response, so updateNotices can
    // reuse them.
    initExtraViews();
  }

  private void initExtraViews() {
    headerView = View.inflate(this, R.layout.live_base_rank_extra_tv, null);
    headerText = (TextView) headerView.findViewById(R.id.rank_extra_tv);

    footerView = View.inflate(this, R.layout.live_base_rank_extra_foot_tv, null);
    footerText = (TextView) footerView.findViewById(R.id.rank_extra_foot_tv);
  }

  /**
   * Must run before initList, which uses listView.
   */
  private void findViews() {
    listView = (ListPullView) findViewById(R.id.live_rank_list_lv);
    loadingLayout = (RelativeLayout) findViewById(R.id.live_rank_root_loading);
    rankContentLayout = (RelativeLayout) findViewById(R.id.live_rank_root_complete);
    mineContainer = (RelativeLayout) findViewById(R.id.live_rank_list_mine_container);
    mineContainer.setBackgroundResource(R.drawable.live_base_rank_bottom_bg);
    mineAvatar = (RecyclingImageView) findViewById(R.id.live_rank_list_mine_info_avatar);
    myRankNum = (TextView) findViewById(R.id.live_rank_list_mine_info_rank_num);
    myRankTotal = (TextView) findViewById(R.id.live_rank_list_mine_info_rank_total);
    myScore = (TextView) findViewById(R.id.live_rank_list_mine_info_grade_num);
  }

  @Override
  public void onRightButtonClicked(View v) {
    // Guards against a click arriving before onCreate has created the presenter.
    if (presenter != null) {
      presenter.showRules();
    }
  }

  private void initRankTitleBar() {
    setTitleBarText("学分排行榜");
    setRightImage(R.drawable.live_base_rank_list_desc_icon);
  }
}
