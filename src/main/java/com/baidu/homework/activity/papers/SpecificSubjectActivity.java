/*
 * Shows the papers for one subject in a chosen area: a header block with at most one page of area
 * papers, above a paged pull-up list of a second paper set. The area comes from a saved choice,
 * from a match against the device's saved province, or else from the first entry of a resource
 * array, with the selection dialog opened. requestPapers sends the area request, and both of its
 * callbacks call loadProvincePapers, whose callbacks call refreshState to pick the error, empty or
 * main view. Pulling up calls loadMore, which adds later pages through appendPapers. Tapping a
 * paper needs login and opens a web page or the detail screen, and coming back with request code
 * 25 or 26 reloads both lists.
 */
package com.baidu.homework.activity.papers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.baidu.homework.common.net.model.v1.EvaluationPaperList$ListItem;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.OnRefreshListener;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil.ViewType;
import com.baidu.homework.common.utils.LocationHelper;

import java.util.ArrayList;
import java.util.Arrays;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList$Input;

/**
 * 指定科目的试卷搜索页面，class_id = 5。
 */
public class SpecificSubjectActivity extends PaperBaseActivity implements
		OnClickListener, OnItemClickListener, TextCallback {
	/**
	 * Size of every page requested here; showMainList and createItemView also compare the area
	 * list's size with it to decide on the more entry and the last-row arrow.
	 */
	private final int pageSize = 10;
	/**
	 * 页面布局
	 */
	private LinearLayout loadingContainer;
	private ListPullView listPullView;
	private ListView listView;

	private String subjectName;// 科目名称
	private int subjectId;// 科目ID
	private SubjectAreaDialogView areaDialog;// 地区选择对话框
	private String[] areaNames;// 地区名称
	private String areaName = "";// 选择的地区名称
	/**
	 * Switches loadingContainer between the loading, error, empty and main views; it is built in
	 * initData, so loadingContainer must already be found.
	 */
	private SwitchListViewUtil switchListUtil;
	private Typeface scoreTypeface;// 字体样式
	/**
	 * 页面布局
	 */
	private View headerView, footerView;
	private LinearLayout resultContainer;
	private RelativeLayout moreContainer;
	private TextView areaText, emptyText, footerText;
	/**
	 * 请求返回的数据模型
	 */
	EvaluationPaperList subjectResult, searchResult;
	/**
	 * 加载是否地区试卷、全省试卷
	 */
	boolean subjectLoaded, searchLoaded;
	/**
	 * 适配器
	 */
	PaperListAdapter paperAdapter;
	/**
	 * 地区试卷列表
	 */
	ArrayList<EvaluationPaperList$ListItem> subjectItems = new ArrayList<EvaluationPaperList$ListItem>();
	/**
	 * 全省试卷列表
	 */
	ArrayList<EvaluationPaperList$ListItem> listItems = new ArrayList<EvaluationPaperList$ListItem>();
	/**
	 * 地区列表
	 */
	private ArrayList<String> areaList = new ArrayList<String>();
	/**
	 * Offset for the province list. loadProvincePapers resets it to 0 and each loadMore adds
	 * pageSize before sending, so pages start at 0, 10, 20.
	 */
	private int pageOffset = 0;

	public static Intent createIntent(Context context, String subjectName,
			int subjectId) {
		// initData reads these extras back; a missing subject id becomes 0.
		Intent intent = new Intent(context, SpecificSubjectActivity.class);
		intent.putExtra("INPUT_SUBJECT_NAME", subjectName);
		intent.putExtra("INPUT_SUBJECT_ID", subjectId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_papers_specific_subject);
		// Order matters: initData needs loadingContainer from initViews, initHeader needs listView
		// and subjectName, and loadSelectedArea comes last because its requests fill the header
		// and footer views.
		initViews();
		initData();
		initHeader();
		initFooter();
		loadSelectedArea();
	}

	/**
	 * 选择地区事件回调。
	 */
	@Override
	public void onRightButtonClicked(View btn) {
		// The dialog is reused, and setItems is called on each open so the current area is the
		// marked one.
		super.onRightButtonClicked(btn);
		ensureAreaDialog();
		areaDialog.setItems(areaList, areaName);
		areaDialog.show();
	}

	private void ensureAreaDialog() {
		// Created lazily; the activity is registered as its listener, so a pick comes back through
		// onTextSelected.
		if (areaDialog == null) {
			areaDialog = new SubjectAreaDialogView(this);
			areaDialog.setListener(this);
		}
	}

	private void initData() {
		if (getIntent() != null) {
			subjectName = getIntent().getStringExtra("INPUT_SUBJECT_NAME");
			subjectId = getIntent().getIntExtra("INPUT_SUBJECT_ID", 0);
			setRightText(subjectName);
		}
		areaNames = getResources().getStringArray(
				R.array.paper_params_area_names);
		areaList.clear();
		areaList.addAll(Arrays.asList(areaNames));
		// Loaded once here and applied to each score text in createItemView.
		scoreTypeface = Typeface.createFromAsset(getAssets(), "fonts/score.ttf");
		switchListUtil = new SwitchListViewUtil(this, loadingContainer,
				new OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
	}

	private void initViews() {
		loadingContainer = (LinearLayout) findViewById(R.id.loading_list_view);
		listPullView = (ListPullView) findViewById(R.id.lv_pull);
		// Only pull-up is enabled, and that refresh only pages the lower list through loadMore.
		listPullView.setPullDownEnabled(false);
		listPullView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(boolean isStart) {
				loadMore();
			}
		});
		listView = listPullView.getListView();
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setOnItemClickListener(this);
		// The adapter gets listItems; later code keeps refilling this same list and passes it
		// again through setItems.
		paperAdapter = new PaperListAdapter(this, listItems);
		listView.setAdapter(paperAdapter);
	}

	private void initHeader() {
		headerView = View.inflate(this, R.layout.header_item_subject_specific,
				null);
		LinearLayout searchLayout = (LinearLayout) headerView
				.findViewById(R.id.search_container);
		areaText = (TextView) headerView.findViewById(R.id.area_text);
		emptyText = (TextView) headerView.findViewById(R.id.empty_text);
		resultContainer = (LinearLayout) headerView
				.findViewById(R.id.result_container);
		moreContainer = (RelativeLayout) headerView
				.findViewById(R.id.more_container);
		searchLayout.setOnClickListener(this);
		moreContainer.setOnClickListener(this);
		// The header sits at list position 0, which is why onItemClick subtracts 1; it stays
		// hidden until showMainList runs.
		listView.addHeaderView(headerView);
		headerView.setVisibility(View.GONE);
		// 设置输入框提示信息
		TextView searchHint = (TextView) headerView
				.findViewById(R.id.search_hint);
		// Uses subjectName, so initData must have run first.
		searchHint.setText("搜索全部地区的" + subjectName + "试卷");
	}

	private void initFooter() {
		footerView = View.inflate(this, R.layout.footer_subject_specific, null);
		footerText = (TextView) footerView.findViewById(R.id.footer_text);
		listPullView.setBottomView(footerView);
	}

	/**
	 * 加载选择地区：有保存的地区就直接使用；否则按手机所在省份匹配地区，匹配不到则默认第一个地区并弹出地区选择框。
	 */
	private void loadSelectedArea() {
		// When no province match is found, the first area is saved at once, so the next launch
		// takes this branch; requests go out for that area while the dialog is still open.
		if (PapersAreaHelper.hasArea()) {
			areaName = PapersAreaHelper.getArea();
			setTitleText(areaName);
			requestPapers();
		} else {
			areaName = PapersAreaHelper.matchArea(
					LocationHelper.getSavedProvince(), areaList);
			if (TextUtils.isEmpty(areaName)) {
				ensureAreaDialog();
				areaName = areaNames[0];
				PapersAreaHelper.saveArea(areaName);
				areaDialog.setItems(areaList, areaName);
				areaDialog.show();
			}
			setTitleText(areaName);
			requestPapers();
		}
	}

	/**
	 * 发起请求
	 */
	private void requestPapers() {
		// Two requests run in sequence. First the area list (offset 0, one page), then
		// loadProvincePapers. Both callbacks always continue to loadProvincePapers, so refreshState
		// runs once with both outcomes known.
		switchListUtil.showView(ViewType.LOADING_VIEW);
		// Offset 0 and one pageSize, so at most ten area papers; this request differs from the
		// lower-list one only in its ninth argument, 1 here and 2 there.
		NetRequestHelper.request(
				this,
				EvaluationPaperList$Input.buildInput(5, subjectId, gradeId,
						semesterId, "", 0, pageSize, areaName, 1, 0),
				new NetResponseListener<EvaluationPaperList>() {
					@Override
					public void onResponse(EvaluationPaperList result) {
						subjectLoaded = true;
						subjectResult = result;
						subjectItems.clear();
						subjectItems.addAll(result.list);
						loadProvincePapers();
					}
				}, new NetErrorListener() {
					@Override
					public void onErrorResponse(NetError error) {
						// Clearing the items makes showMainList show the load-failed tip, because
						// subjectLoaded is now false.
						subjectLoaded = false;
						subjectResult = null;
						subjectItems.clear();
						loadProvincePapers();
					}
				});
	}

	/**
	 * 加载全省试卷
	 */
	void loadProvincePapers() {
		// Resets the pull view and hides the footer before a fresh first page; pageOffset goes
		// back to 0 so the next loadMore asks for offset 10.
		listPullView.prepareRefresh(pageSize);
		footerView.setVisibility(View.GONE);
		listPullView.resetState();
		pageOffset = 0;
		NetRequestHelper.request(
				this,
				EvaluationPaperList$Input.buildInput(5, subjectId, gradeId,
						semesterId, "", pageOffset, pageSize, areaName, 2, 0),
				new NetResponseListener<EvaluationPaperList>() {
					@Override
					public void onResponse(EvaluationPaperList result) {
						searchResult = result;
						searchLoaded = true;
						refreshState();
					}
				}, new NetErrorListener() {
					@Override
					public void onErrorResponse(NetError error) {
						searchResult = null;
						// With no result and an empty list, showSearchList puts the load-failed
						// tip in the footer.
						listItems.clear();
						searchLoaded = false;
						refreshState();
					}
				});
	}

	/**
	 * 加载更多
	 */
	void loadMore() {
		// The offset moves forward before sending; the error callback moves it back, so a retry
		// asks for the same page, e.g. 10 goes to 20, fails, and returns to 10.
		pageOffset += pageSize;
		NetRequestHelper
				.request(this,
						EvaluationPaperList$Input.buildInput(5, subjectId,
								gradeId, semesterId, "", pageOffset, pageSize,
								areaName, 2, 0),
						new NetResponseListener<EvaluationPaperList>() {
							@Override
							public void onResponse(EvaluationPaperList result) {
								appendPapers(result);
							}
						}, new NetErrorListener() {
							@Override
							public void onErrorResponse(NetError error) {
								pageOffset -= pageSize;
								// The first flag is true only when the adapter holds no rows,
								// which also covers a missing adapter.
								listPullView
										.refreshComplete(paperAdapter == null
												|| paperAdapter.getCount() <= 0,
												true, true);
							}
						});
	}

	/**
	 * 刷新状态
	 */
	void refreshState() {
		// Cases: both failed gives the error view; both loaded and both empty gives the empty
		// view; anything else gives the main view, e.g. area failed but province loaded empty
		// shows the header with the failed tip and the footer with the no-papers tip.
		if (!searchLoaded && !subjectLoaded) {
			switchListUtil.showView(ViewType.ERROR_VIEW);
		} else if ((searchLoaded && !hasPapers(searchResult))
				&& (subjectLoaded && !hasPapers(subjectResult))) {
			switchListUtil.showView(ViewType.EMPTY_VIEW);
		} else {
			switchListUtil.showView(ViewType.MAIN_VIEW);
			showMainList();
			showSearchList();
		}
	}

	/**
	 * 展示地区的试卷，最多显示10条
	 */
	private void showMainList() {
		// The header is shown even when the area list is empty, so its tip text can explain why.
		headerView.setVisibility(View.VISIBLE);
		areaText.setText(areaName);
		emptyText.setVisibility(subjectItems.isEmpty() ? View.VISIBLE
				: View.GONE);
		if (subjectResult != null && !subjectItems.isEmpty()) {
			// Shown only on a full page, e.g. 10 items shows the more entry and 7 hides it.
			moreContainer.setVisibility(subjectItems.size() == pageSize ? View.VISIBLE
					: View.GONE);
			// Old rows are removed first, so a reload after an area change or a returning screen
			// does not add duplicate rows.
			resultContainer.removeAllViews();
			resultContainer.setVisibility(View.VISIBLE);
			for (int i = 0; i < subjectItems.size(); i++) {
				resultContainer.addView(createItemView(i, subjectItems.get(i)));
			}
		} else {
			resultContainer.removeAllViews();
			resultContainer.setVisibility(View.GONE);
			moreContainer.setVisibility(View.GONE);
			// Tells an area that loaded with no papers apart from a failed request.
			String resultTip = subjectLoaded ? getString(R.string.paper_tip_no_papers_area)
					: getString(R.string.paper_tip_load_failed);
			emptyText.setText(resultTip);
		}
	}

	/**
	 * 展示全省下的试卷
	 */
	private void showSearchList() {
		// If a reload returned nothing but earlier rows are still held (a reload from
		// onActivityResult does not clear listItems), those rows stay and the footer is hidden.
		if (searchResult == null || searchResult.list.isEmpty()) {
			if (listItems.isEmpty()) {
				footerView.setVisibility(View.VISIBLE);
				footerText.setVisibility(View.VISIBLE);
				String resultTip = searchLoaded ? getString(R.string.paper_tip_no_papers_all)
						: getString(R.string.paper_tip_load_failed);
				footerText.setText(resultTip);
			} else {
				footerView.setVisibility(View.GONE);
			}
		} else {
			footerView.setVisibility(View.GONE);
			// The list is replaced by the new first page rather than appended to.
			listItems.clear();
			paperAdapter.notifyDataSetChanged();
			listItems.addAll(searchResult.list);
			paperAdapter.setItems(listItems);
			// Passes the server's hasMore flag to the pull view.
			listPullView.refreshComplete(false, false, searchResult.hasMore);
		}
	}

	/**
	 * 加载更多试卷数据
	 */
	void appendPapers(EvaluationPaperList result) {
		// An empty or missing page ends paging by passing false for the last flag; pageOffset
		// keeps its advanced value.
		if (result == null || result.list.isEmpty()) {
			listPullView.refreshComplete(listItems.isEmpty(), false, false);
			return;
		}
		listItems.addAll(result.list);
		paperAdapter.setItems(listItems);
		listPullView.refreshComplete(false, false, result.hasMore);
	}

	/**
	 * 判断是否有试卷
	 */
	private boolean hasPapers(EvaluationPaperList result) {
		// A null result counts as no papers, so a failed request never counts as having papers in
		// refreshState.
		return result != null && !result.list.isEmpty();
	}

	/**
	 * 生成地区列表的试卷
	 */
	private View createItemView(final int position, final EvaluationPaperList$ListItem item) {
		// Builds one area row by hand, because the area rows live in the header's container and
		// not in the adapter.
		View itemView = View
				.inflate(this, R.layout.item_subject_specific, null);
		TextView titleText = (TextView) itemView.findViewById(R.id.exam_title);
		TextView pepleNumText = (TextView) itemView
				.findViewById(R.id.exam_people_number);
		TextView ansTimeText = (TextView) itemView
				.findViewById(R.id.exam_ans_status);
		TextView statusText = (TextView) itemView
				.findViewById(R.id.exam_answer_status);
		TextView scoreText = (TextView) itemView.findViewById(R.id.tv_score);
		ImageView arrowImg = (ImageView) itemView
				.findViewById(R.id.arrow_icon_img);
		// The arrow is set only on the last row and only when a full page came back, e.g. 10 rows
		// shows it and 6 hides it.
		if (position == subjectItems.size() - 1) {
			arrowImg.setVisibility(subjectItems.size() >= pageSize ? View.VISIBLE
					: View.GONE);
		}
		titleText.setText(item.title);
		pepleNumText.setText(getString(R.string.paper_item_people_num,
				String.valueOf(item.userNum)));
		// 已完成
		if (item.isFinish == 2) {
			ansTimeText.setText(item.finishTime);
			statusText.setVisibility(View.GONE);
			scoreText.setVisibility(View.VISIBLE);
			scoreText.setText(item.myScore);
			scoreText.setTypeface(scoreTypeface);
			// 待完成
		} else if (item.isFinish == 1) {
			ansTimeText.setText(item.finishTime);
			statusText.setVisibility(View.VISIBLE);
			scoreText.setVisibility(View.GONE);
		} else {
			ansTimeText.setVisibility(View.GONE);
			statusText.setVisibility(View.GONE);
			scoreText.setVisibility(View.GONE);
		}
		itemView.setTag(Integer.valueOf(position));
		itemView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same routing as onItemClick: without login it starts the login flow (code 26);
				// with login, state 2 opens displayUrl and any other state opens examId, and an
				// empty value does nothing.
				if (LoginManager.getInstance().isLoggedIn()) {
					if (item.isFinish == 2) {
						if (!TextUtils.isEmpty(item.displayUrl)) {
							startActivityForResult(
									WebActivity.createIntent(
											SpecificSubjectActivity.this,
											item.displayUrl), 25);
						}
					} else {
						if (!TextUtils.isEmpty(item.examId)) {
							startActivityForResult(
									PaperDetailActivity.createIntent(
											SpecificSubjectActivity.this,
											item.examId), 25);
						}
					}
				} else {
					LoginManager.getInstance().startPassportForResult(
							SpecificSubjectActivity.this, 26);
				}
			}
		});
		return itemView;
	}

	/**
	 * 选择地区回调：更新地区变量、界面状态，并重新发起请求。
	 */
	@Override
	public void onTextSelected(String selectedText) {
		// Flags, results and lower-list items are cleared before requestPapers, so the new area's
		// outcome decides what shows, not the old one's.
		areaName = selectedText;
		setTitleText(areaName);
		PapersAreaHelper.saveArea(selectedText);
		searchLoaded = false;
		subjectLoaded = false;
		searchResult = null;
		subjectResult = null;
		listItems.clear();
		paperAdapter.notifyDataSetChanged();
		requestPapers();
	}

	/**
	 * 点击事件回调。
	 * <ul>
	 * <li>进入试卷搜索页面
	 * <li>查看该地区更多试卷
	 * </ul>
	 */
	@Override
	public void onClick(View v) {
		// The search screen gets class id 5 and the current area; the more entry opens the list
		// activity with type 1, passing the area as its province name.
		switch (v.getId()) {
		case R.id.search_container:
			startActivityForResult(PaperSearchActivity.createIntent(this,
					5, subjectId, gradeId, semesterId,
					areaName), 25);
			StatManager.sendEventParams("PAPER_SEARCH",
					"from", String.valueOf(1), "sname", subjectName, "gid",
					String.valueOf(gradeId));
			break;
		case R.id.more_container:
			startActivityForResult(SpecificSubjectListActivity.createIntent(
					this, areaName, subjectName, subjectId,
					1), 25);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the header, so the paper index is position minus 1, e.g. position 1 is
		// listItems[0]; anything past the last paper is ignored.
		if (position < 1 || position > listItems.size()) {
			return;
		}
		if (LoginManager.getInstance().isLoggedIn()) {
			EvaluationPaperList$ListItem item = listItems.get(position - 1);
			if (item != null) {
				if (item.isFinish == 2) {
					if (!TextUtils.isEmpty(item.displayUrl)) {
						startActivityForResult(
								WebActivity.createIntent(
										SpecificSubjectActivity.this,
										item.displayUrl), 25);
					}
				} else {
					if (!TextUtils.isEmpty(item.examId)) {
						startActivityForResult(
								PaperDetailActivity.createIntent(
										SpecificSubjectActivity.this,
										item.examId), 25);
					}
				}
			}
		} else {
			LoginManager.getInstance().startPassportForResult(this, 26);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only when logged in and an area is set; requestPapers then refetches both lists
		// from offset 0.
		if (LoginManager.getInstance().isLoggedIn()) {
			if ((requestCode == 26 || requestCode == 25)
					&& !TextUtils.isEmpty(areaName)) {
				requestPapers();
			}
		}
	}

	/**
	 * 关闭对话框
	 */
	private void dismissAreaDialog() {
		// A dialog still showing when the activity is destroyed would leak its window, so
		// onDestroy closes it here.
		if (areaDialog != null && areaDialog.isShowing()) {
			areaDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissAreaDialog();
	}
}
