/*
 * Shows one paged list of papers in one of four modes picked by the INPUT_TYPE extra: three area
 * lists for a subject and province, and an exercise list. onCreate reads the extras, sets the
 * title, creates the adapter for the mode and loads offset 0; pulling up calls loadPapers(true)
 * for the next page. Responses go to showSubjectPapers or showExamPapers, which replace the rows
 * at offset 0 and append otherwise, both filling the one listItems list. Tapping a row needs login
 * and opens a web page or the detail screen, and results with request code 25 or 26 reload from
 * offset 0.
 */
package com.baidu.homework.activity.papers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.baidu.homework.R;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList$Input;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList$ListItem;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.OnRefreshListener;

import java.util.ArrayList;

/**
 * 试卷列表页面：按科目、地区的试卷列表，或练习试卷列表。
 */
public class SpecificSubjectListActivity extends PaperBaseActivity implements OnItemClickListener {
	/**
	 * Also given to the pull view through setPageSize in initViews.
	 */
	private final int pageSize = 10;

	private String subjectName;
	private int subjectId;
	/**
	 * Overwritten by getStringExtra, which gives null when the extra is missing, as with the
	 * exercise intent; type 4 uses neither this value nor subjectName.
	 */
	private String provinceNameValue = "";
	/**
	 * 1, 2 and 3 are area lists using PaperListAdapter. 4 is the exercise list using
	 * ExercisePaperListAdapter plus a footer. Defaults to 1 when the extra is missing.
	 */
	int listType;

	ListPullView listView;
	PaperListAdapter paperAdapter;
	ExercisePaperListAdapter exerciseAdapter;
	private ArrayList<EvaluationPaperList$ListItem> listItems = new ArrayList<EvaluationPaperList$ListItem>();
	private int pageOffset = 0;

	public static Intent createIntent(Context context, String provinceName, String subjectName, int subjectId,
			int listType) {
		Intent intent = new Intent(context, SpecificSubjectListActivity.class);
		intent.putExtra("INPUT_PROVINCE_NAME", provinceName);
		intent.putExtra("INPUT_TYPE", listType);
		intent.putExtra("INPUT_SUBJECT_ID", subjectId);
		intent.putExtra("INPUT_SUBJECT_NAME", subjectName);
		return intent;
	}

	/**
	 * Sets only the type, so subjectId reads as 0 and subjectName as null.
	 */
	public static Intent createExerciseIntent(Context context) {
		Intent intent = new Intent(context, SpecificSubjectListActivity.class);
		intent.putExtra("INPUT_TYPE", 4);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_papers_area_list);
		readIntentExtras();
		initViews();
		loadPapers(false);
	}

	private void readIntentExtras() {
		if (getIntent() != null) {
			provinceNameValue = getIntent().getStringExtra("INPUT_PROVINCE_NAME");
			subjectName = getIntent().getStringExtra("INPUT_SUBJECT_NAME");
			listType = getIntent().getIntExtra("INPUT_TYPE", 1);
			subjectId = getIntent().getIntExtra("INPUT_SUBJECT_ID", 0);
		}
		// 设置标题
		switch (listType) {
		case 1:
			setRightText(getString(R.string.paper_tip_label_special_params, subjectName, provinceNameValue));
			break;
		case 2:
			setRightText(getString(R.string.paper_tip_label_special_params, subjectName, provinceNameValue));
			break;
		case 3:
			setRightText(getString(R.string.paper_tip_label_special_params, subjectName, provinceNameValue));
			break;
		case 4:
			setRightText(getString(R.string.paper_exercise_title));
			break;
		default:
			break;
		}
	}

	private void initViews() {
		listView = (ListPullView) findViewById(R.id.lv_pull);
		ListView listPullView = listView.getListView();
		listPullView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listPullView.setOnItemClickListener(this);
		listView.setPullDownEnabled(false);
		listView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(boolean isStart) {
				loadPapers(true);
			}
		});
		// The adapter matches the response handler chosen in loadPapers; the footer is added only
		// to the exercise list.
		switch (listType) {
		case 1:
		case 2:
		case 3:
			paperAdapter = new PaperListAdapter(this, listItems);
			listPullView.setAdapter(paperAdapter);
			break;
		case 4:
			exerciseAdapter = new ExercisePaperListAdapter(this, listItems);
			listPullView.setAdapter(exerciseAdapter);
			listView.addFooterView(createFooterView());
			break;
		default:
			break;
		}
		listView.setPageSize(pageSize);
	}

	/**
	 * 生成Footer
	 */
	private View createFooterView() {
		return View.inflate(this, R.layout.footer_exercise_list, null);
	}

	/**
	 * false restarts at offset 0 and true moves one page on, e.g. 0, 10, 20; the error callback
	 * undoes the move only for load-more.
	 */
	void loadPapers(final boolean forLoadMore) {
		if (!forLoadMore)
			pageOffset = 0;
		else
			pageOffset += pageSize;
		EvaluationPaperList$Input input = null;
		switch (listType) {
		case 1:
			// Type 1 uses class 5. Types 2 and 3 take their class id from
			// PapersAreaHelper.getSemesterCode with the current grade. Type 4 sends no class, subject
			// or area, and swaps the last two values to 0, 1.
			input = EvaluationPaperList$Input.buildInput(5, subjectId, gradeId, semesterId, "",
					pageOffset, pageSize, provinceNameValue, 1, 0);
			break;
		case 2:
			input = EvaluationPaperList$Input.buildInput(PapersAreaHelper.getSemesterCode(2, gradeId), subjectId, gradeId,
					semesterId, "", pageOffset, pageSize, provinceNameValue, 1, 0);
			break;
		case 3:
			input = EvaluationPaperList$Input.buildInput(PapersAreaHelper.getSemesterCode(3, gradeId), subjectId, gradeId,
					semesterId, "", pageOffset, pageSize, provinceNameValue, 1, 0);
			break;
		case 4:
			input = EvaluationPaperList$Input.buildInput(0, 0, gradeId, semesterId, "", pageOffset, pageSize, "",
					0, 1);
		default:
			break;
		}

		NetRequestHelper.request(this, input, new NetResponseListener<EvaluationPaperList>() {
			@Override
			public void onResponse(EvaluationPaperList baseResult) {
				switch (listType) {
				case 1:
				case 2:
				case 3:
					showSubjectPapers(baseResult);
					break;
				case 4:
					showExamPapers(baseResult);
					break;
				default:
					break;
				}
			}
		}, new NetErrorListener() {
			@Override
			public void onErrorResponse(NetError error) {
				if (forLoadMore) {
					pageOffset -= pageSize;
				}
				if (listType == 4) {
					// Only the adapter of the current mode is checked, since the other one is
					// never created.
					listView.refreshComplete(exerciseAdapter == null || exerciseAdapter.getCount() <= 0, true, true);
				} else {
					listView.refreshComplete(paperAdapter == null || paperAdapter.getCount() <= 0, true, true);
				}
			}
		});
	}

	/**
	 * 展示套卷类型的试卷列表
	 */
	void showSubjectPapers(EvaluationPaperList baseResult) {
		// Offset 0 replaces the rows and a later offset appends them; a null or empty response
		// ends paging and passes whether the adapter is still empty.
		if (baseResult != null && baseResult.list != null && !baseResult.list.isEmpty()) {
			if (pageOffset == 0) {
				listItems.clear();
				listItems.addAll(baseResult.list);
				paperAdapter.notifyDataSetChanged();
			} else {
				listItems.addAll(baseResult.list);
				paperAdapter.notifyDataSetChanged();
			}
			listView.refreshComplete(false, false, baseResult.hasMore);
		} else {
			listView.refreshComplete(paperAdapter == null || paperAdapter.getCount() <= 0, false, false);
		}
	}

	/**
	 * 展示练习类型的试卷列表
	 */
	void showExamPapers(EvaluationPaperList baseResult) {
		// Mirrors showSubjectPapers for the exercise adapter.
		if (baseResult != null && baseResult.list != null && !baseResult.list.isEmpty()) {
			if (pageOffset == 0) {
				listItems.clear();
				listItems.addAll(baseResult.list);
				exerciseAdapter.notifyDataSetChanged();
			} else {
				listItems.addAll(baseResult.list);
				exerciseAdapter.notifyDataSetChanged();
			}
			listView.refreshComplete(false, false, baseResult.hasMore);
		} else {
			listView.refreshComplete(exerciseAdapter == null || exerciseAdapter.getCount() <= 0, false, false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// No header is added here, so the position is the list index directly; a position at or
		// past the size, such as the exercise footer, is ignored.
		if (listItems == null || listItems.isEmpty()) {
			return;
		}
		if (position >= listItems.size()) {
			return;
		}
		EvaluationPaperList$ListItem item = listItems.get(position);
		if (item == null) {
			return;
		}
		// Without login it starts the login flow with code 26; with login, state 2 opens
		// displayUrl and any other state opens examId, and an empty value does nothing.
		if (LoginManager.getInstance().isLoggedIn()) {
			if (item.isFinish == 2) {
				if (!TextUtils.isEmpty(item.displayUrl)) {
					startActivityForResult(WebActivity.createIntent(this, item.displayUrl), 25);
				}
			} else {
				if (!TextUtils.isEmpty(item.examId)) {
					startActivityForResult(PaperDetailActivity.createIntent(this, item.examId), 25);
				}
			}
		} else {
			LoginManager.getInstance().startPassportForResult(SpecificSubjectListActivity.this, 26);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (LoginManager.getInstance().isLoggedIn()) {
			// Runs only when logged in, and restarts paging from offset 0.
			if (requestCode == 26 || requestCode == 25) {
				loadPapers(false);
			}
		}
	}
}
