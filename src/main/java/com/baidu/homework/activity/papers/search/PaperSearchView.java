package com.baidu.homework.activity.papers.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.papers.PaperListAdapter;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList;

import java.util.ArrayList;
import java.util.List;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList$ListItem;

/**
 * 试卷搜索页: 输入框, 以及一个列表. 无输入时列表是搜索记录, 输入中是提示, 提交后是搜索结果.
 * 每次 render 按 SearchState 整体刷新.
 */
public class PaperSearchView extends LinearLayout implements SearchView, View.OnClickListener,
        AdapterView.OnItemClickListener, TextWatcher, TextView.OnEditorActionListener {

    private SearchPresenter presenter;
    private SearchState state = new SearchState();
    private EditText input;
    private ListView listView;
    private TextView statusText;
    private TextView moreText;
    private TextView clearRecordText;
    private boolean rendering;

    public PaperSearchView(Context context) {
        super(context);
    }

    public PaperSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        input = (EditText) findViewById(R.id.paper_search_input);
        listView = (ListView) findViewById(R.id.paper_search_list);
        statusText = (TextView) findViewById(R.id.paper_search_status);
        moreText = (TextView) findViewById(R.id.paper_search_more);
        clearRecordText = (TextView) findViewById(R.id.paper_search_clear_record);
        input.addTextChangedListener(this);
        input.setOnEditorActionListener(this);
        findViewById(R.id.paper_search_clear).setOnClickListener(this);
        findViewById(R.id.paper_search_submit).setOnClickListener(this);
        statusText.setOnClickListener(this);
        moreText.setOnClickListener(this);
        clearRecordText.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public SearchState getState() {
        return state;
    }

    @Override
    public void setPresenter(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void render(SearchState state) {
        this.state = state;
        rendering = true;
        String text = state.searchText == null ? "" : state.searchText;
        if (!text.equals(input.getText().toString())) {
            input.setText(text);
            input.setSelection(text.length());
        }
        rendering = false;

        if (state.searchResultList != null || state.hasResults) {
            List<EvaluationPaperList$ListItem> list = state.searchResultList == null
                    ? new ArrayList<EvaluationPaperList$ListItem>() : state.searchResultList;
            listView.setAdapter(new PaperListAdapter(getContext(), new ArrayList<EvaluationPaperList$ListItem>(list)));
            clearRecordText.setVisibility(GONE);
        } else if (state.hintList != null && !TextUtils.isEmpty(text)) {
            listView.setAdapter(new PaperListAdapter(getContext(), new ArrayList<EvaluationPaperList$ListItem>(state.hintList)));
            clearRecordText.setVisibility(GONE);
        } else {
            List<String> records = state.searchRecord == null ? new ArrayList<String>() : state.searchRecord;
            listView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.paper_search_record_item, records));
            clearRecordText.setVisibility(records.isEmpty() || !TextUtils.isEmpty(text) ? GONE : VISIBLE);
        }

        if (state.isLoading) {
            statusText.setText("加载中…");
            statusText.setVisibility(VISIBLE);
        } else if (state.isLoadError) {
            statusText.setText("加载失败，点击重试");
            statusText.setVisibility(VISIBLE);
        } else if (state.hasResults && (state.searchResultList == null || state.searchResultList.isEmpty())) {
            statusText.setText("没有找到相关试卷");
            statusText.setVisibility(VISIBLE);
        } else {
            statusText.setVisibility(GONE);
        }
        moreText.setVisibility(state.hasMore && !state.isLoading ? VISIBLE : GONE);

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (state.softInputState == 1) {
            input.requestFocus();
            if (imm != null) {
                imm.showSoftInput(input, 0);
            }
        } else if (state.softInputState == 2 && imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (presenter == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.paper_search_clear) {
            presenter.clearSearchText();
        } else if (id == R.id.paper_search_submit) {
            presenter.submitSearch(input.getText().toString());
        } else if (id == R.id.paper_search_status) {
            if (state.isLoadError) {
                presenter.loadMore(false);
            }
        } else if (id == R.id.paper_search_more) {
            presenter.loadMore(true);
        } else if (id == R.id.paper_search_clear_record) {
            presenter.clearSearchRecords();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (presenter == null) {
            return;
        }
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof EvaluationPaperList$ListItem) {
            presenter.openPaper((EvaluationPaperList$ListItem) item);
        } else if (item instanceof String) {
            presenter.submitSearch((String) item);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH && presenter != null) {
            presenter.submitSearch(v.getText().toString());
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!rendering && presenter != null) {
            presenter.onTextChanged(s.toString());
        }
    }
}
