/*
 * Screen that hosts the paper search. createIntent packs five filter values into extras, and
 * onCreate unpacks them into a fresh SearchState. onCreate then finds the SearchView in the
 * layout, wires a SearchPresenterImpl to it, renders the initial state and asks the presenter to
 * load the stored search history.
 */
package com.baidu.homework.activity.papers.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;

public class PaperSearchActivity extends TitleActivity {
    /**
     * The extra keys written here must match the keys that onCreate checks and reads.
     */
    public static Intent createIntent(Context context, int typeId, int courseId, int gradeId, int semesterId, String province) {
        Intent intent = new Intent(context, PaperSearchActivity.class);
        // 这五个值必须提供
        intent.putExtra("INPUT_TYPE_ID", typeId);
        intent.putExtra("INPUT_COURSE_ID", courseId);
        intent.putExtra("INPUT_GRADE_ID", gradeId);
        intent.putExtra("INPUT_SEMESTER_ID", semesterId);
        intent.putExtra("INPUT_PROVINCE", province);

        return intent;
    }

    private SearchPresenter presenter;
    private SearchView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithFlag(R.layout.paper_search_activity, true);
        // The view must be found before the presenter is built, because the presenter's
        // constructor registers itself on the view through setPresenter.
        view = (SearchView) findViewById(R.id.search_view);
        presenter = new SearchPresenterImpl(this, view);

        Intent intent = getIntent();
        // All five extras must be present. If any is missing the screen closes at once, so the -1
        // defaults below are never used.
        if (intent.hasExtra("INPUT_TYPE_ID") &&
                intent.hasExtra("INPUT_COURSE_ID") &&
                intent.hasExtra("INPUT_GRADE_ID") &&
                intent.hasExtra("INPUT_SEMESTER_ID") &&
                intent.hasExtra("INPUT_PROVINCE")) {
            SearchState state = new SearchState();
            state.typeId = intent.getIntExtra("INPUT_TYPE_ID", -1);
            state.courseId = intent.getIntExtra("INPUT_COURSE_ID", -1);
            state.gradeId = intent.getIntExtra("INPUT_GRADE_ID", -1);
            state.semesterId = intent.getIntExtra("INPUT_SEMESTER_ID", -1);
            state.province = intent.getStringExtra("INPUT_PROVINCE");
            // Rendered before loadSearchRecords, which starts from a copy of view.getState() and
            // renders it again with the history added.
            view.render(state);
            presenter.loadSearchRecords();
        } else {
            finish();
        }
    }
}
