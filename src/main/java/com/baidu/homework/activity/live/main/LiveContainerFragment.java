/*
 * Shows a grade picker over a pager of one grade's subject pages, fed by one category request sent
 * when the view is created. loadGrades stores the response in cates and then calls refreshData
 * with refreshParam, so refreshData does nothing until that response has arrived. A grade chosen
 * in the list adapter sets refreshParam and posts a FragmentRefreshTask to the content view.
 * refreshData resolves the id to a grade, marks it in the list, loads its pages into the pager and
 * posts the grade name on the event bus.
 */
package com.baidu.homework.activity.live.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.live.main.grade.GradeLookup;
import com.baidu.homework.activity.live.main.grade.GradeName;
import com.baidu.homework.activity.live.main.grade.adapter.OnXuebuSelectedListener;
import com.baidu.homework.activity.live.main.grade.adapter.XuebuAdapter;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.GoodsGetskucate;
import com.baidu.homework.eventbus.events.EventBus;
import com.homework.lib_lessondetail.R;

/**
 * The course tab of the legacy store home: a grade picker over the grade's subject pages (the
 * grade's home page first, then one course page per subject).
 */
public class LiveContainerFragment extends Fragment implements OnXuebuSelectedListener {
    /**
     * Static, so all instances share it; each onCreateView overwrites it with the current
     * wall-clock time in milliseconds.
     */
    public static long renderStartTime;
    /** The grade id that the next refresh loads. */
    public int refreshParam;

    private View contentView;
    private RecyclerView gradeList;
    private ViewPager pager;
    private XuebuAdapter xuebuAdapter;
    private SubjectPagerAdapter subjectAdapter;
    /**
     * Category response from loadGrades; null until that request succeeds, and still null after a
     * failure.
     */
    private GoodsGetskucate cates;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        renderStartTime = System.currentTimeMillis();
        contentView = inflater.inflate(R.layout.live_base_container_fragment, container, false);
        contentView.findViewById(R.id.title_home_page).setOnClickListener(new FragmentClickListener(this));
        gradeList = (RecyclerView) contentView.findViewById(R.id.live_container_grade_list);
        gradeList.setLayoutManager(new LinearLayoutManager(getContext()));
        xuebuAdapter = new XuebuAdapter(getContext());
        xuebuAdapter.setListener(this);
        gradeList.setAdapter(xuebuAdapter);
        pager = (ViewPager) contentView.findViewById(R.id.live_container_pager);
        subjectAdapter = new SubjectPagerAdapter(getChildFragmentManager());
        pager.setAdapter(subjectAdapter);
        loadGrades();
        return contentView;
    }

    private void loadGrades() {
        NetRequestHelper.request(getContext(), GoodsGetskucate.Input.buildInput(0, 0),
                new NetResponseListener<GoodsGetskucate>() {
                    @Override
                    public void onResponse(GoodsGetskucate response) {
                        // Stored before refreshData runs, because refreshData reads cates and
                        // returns early while it is null.
                        cates = response;
                        xuebuAdapter.setData(response);
                        refreshData(refreshParam, false);
                    }
                },
                new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        // A failure is only logged and not retried, so the picker and pager stay
                        // empty for this view.
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Shows the subject pages of the grade. Grade 0, or one that the list lacks, falls back to the
     * first grade of the first section.
     */
    public void refreshData(int gradeId, boolean showPicker) {
        // Before the category response, or with no sections, the call does nothing and
        // refreshParam keeps the requested id.
        if (cates == null || cates.cateList == null || cates.cateList.xuebuList.isEmpty()) {
            return;
        }
        GoodsGetskucate.CateList.XuebuListItem.GradeListItem grade = GradeLookup.findGrade(gradeId, cates.cateList);
        if (grade == null && !cates.cateList.xuebuList.get(0).gradeList.isEmpty()) {
            grade = cates.cateList.xuebuList.get(0).gradeList.get(0);
        }
        if (grade == null) {
            return;
        }
        // Overwritten with the grade actually shown, so after a fallback the next refresh asks for
        // the fallback's id rather than the missing one.
        refreshParam = grade.gradeId;
        xuebuAdapter.selectGrade(grade.gradeId, false);
        subjectAdapter.setData(grade.gradeId, grade);
        // Every grade change sends the pager back to its first page, the grade's home page.
        pager.setCurrentItem(0);
        gradeList.setVisibility(showPicker ? View.VISIBLE : View.GONE);
        EventBus.post(new GradeName(grade.gradeName));
    }

    /** The title bar opens and closes the grade picker. */
    public void handleClick() {
        // Flips between VISIBLE and GONE; a view that is INVISIBLE counts as not visible and so
        // becomes VISIBLE.
        gradeList.setVisibility(gradeList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onGradeSelected(int gradeId, String gradeName) {
        refreshParam = gradeId;
        // Posted to the content view's queue rather than run here, so the task runs after this
        // selection callback has returned.
        contentView.post(new FragmentRefreshTask(this));
    }

    public View findViewInFragment(int id) {
        // Returns null until onCreateView has inflated the layout.
        return contentView == null ? null : contentView.findViewById(id);
    }
}
