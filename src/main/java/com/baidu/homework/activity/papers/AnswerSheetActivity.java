package com.baidu.homework.activity.papers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.common.net.model.v1.EvaluationExam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.baidu.homework.common.net.model.v1.EvaluationExam$Profile;
import com.baidu.homework.common.net.model.v1.EvaluationExam$UserAnswerListItem;

/**
 * 答题卡: 每题一格, 已作答的格子为 activated 状态 (GridView 会重置 selected). 点一格返回该题的序号 SUBJECT_PAGE, 交卷返回 -1.
 */
public class AnswerSheetActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    static final String INPUT_PROFILE = "INPUT_PROFILE";
    static final String INPUT_ANSWERS = "INPUT_ANSWERS";

    List<EvaluationExam$UserAnswerListItem> answers;

    public static Intent createIntent(Context context, EvaluationExam$Profile profile, List<EvaluationExam$UserAnswerListItem> answers) {
        Intent intent = new Intent(context, AnswerSheetActivity.class);
        intent.putExtra(INPUT_PROFILE, profile);
        intent.putExtra(INPUT_ANSWERS, answers == null ? new ArrayList<EvaluationExam$UserAnswerListItem>()
                : new ArrayList<EvaluationExam$UserAnswerListItem>(answers));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paper_answer_sheet_activity);
        EvaluationExam$Profile profile = (EvaluationExam$Profile) getIntent().getSerializableExtra(INPUT_PROFILE);
        answers = (List<EvaluationExam$UserAnswerListItem>) getIntent().getSerializableExtra(INPUT_ANSWERS);
        if (answers == null) {
            answers = new ArrayList<EvaluationExam$UserAnswerListItem>();
        }
        TextView title = (TextView) findViewById(R.id.paper_answer_sheet_title);
        if (profile != null) {
            title.setText(profile.title);
        }
        GridView grid = (GridView) findViewById(R.id.paper_answer_sheet_grid);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return answers.size();
            }

            @Override
            public Object getItem(int position) {
                return answers.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = convertView != null ? (TextView) convertView
                        : (TextView) View.inflate(AnswerSheetActivity.this, R.layout.paper_answer_sheet_item, null);
                EvaluationExam$UserAnswerListItem item = answers.get(position);
                cell.setText(String.valueOf(item.index + 1));
                cell.setActivated(item.myChoice != null && item.myChoice.length() > 0);
                return cell;
            }
        });
        grid.setOnItemClickListener(this);
        findViewById(R.id.paper_answer_sheet_submit).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        finishWithPage(answers.get(position).index);
    }

    @Override
    public void onClick(View v) {
        finishWithPage(-1);
    }

    void finishWithPage(int page) {
        Intent data = new Intent();
        data.putExtra("SUBJECT_PAGE", page);
        setResult(RESULT_OK, data);
        finish();
    }
}
