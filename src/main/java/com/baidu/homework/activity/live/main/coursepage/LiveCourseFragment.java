/*
 * Loads one subject's course cards for a grade, page by page, with the category tags and sort
 * options the server returns. Every load goes through requestData, which cancels any request still
 * in flight and then either reloads from offset 0 or asks for the next page of 10. A tag or sort
 * change resets to the first page under the new filter. pageOffset moves only when a page arrives,
 * and renderData picks replace or append from isRefreshing.
 */
package com.baidu.homework.activity.live.main.coursepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.baidu.homework.activity.live.main.card.CommonClassAdapterV4;
import com.baidu.homework.activity.live.main.card.commonClass.CommonClassDataV4;
import com.baidu.homework.activity.live.main.view.LiveCourseCategoryView;
import com.baidu.homework.activity.live.main.view.LiveCourseSortView;
import com.baidu.homework.activity.live.main.view.OnSortSelectListener;
import com.baidu.homework.activity.live.main.view.OnTagSelectListener;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.GoodsNaCourseSubjectIndexV4;
import com.baidu.homework.common.net.model.v1.GoodsNaCourseSubjectIndexV4$Input;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.OnRefreshListener;
import com.homework.lib_lessondetail.R;

import java.util.List;

/**
 * One subject's course page of the legacy store home: category tags and sort options over the
 * subject's course cards, 10 a page.
 */
public class LiveCourseFragment extends Fragment implements OnRefreshListener, OnTagSelectListener,
        OnSortSelectListener {
    /**
     * Filled from the arguments in onCreate; this and subjectId stay 0 when the fragment was
     * created without arguments.
     */
    private int gradeId;
    private int subjectId;
    private int tagId;
    private int sortType;
    /**
     * Offset of the last page that arrived.
     */
    private int pageOffset;
    /**
     * True makes requestData ask for the next page and renderData append; false reloads from
     * offset 0 and replaces the cards.
     */
    private boolean isRefreshing;
    private View rootView;
    private ListPullView pullListView;
    private LiveCourseCategoryView categoryView;
    private LiveCourseSortView sortView;
    private CommonClassAdapterV4 cardAdapter;
    private Request<?> request;

    public static Fragment newInstance(int gradeId, String subjectName, int subjectId) {
        LiveCourseFragment fragment = new LiveCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("grade_id", gradeId);
        bundle.putString("subject_name", subjectName);
        bundle.putInt("subject_id", subjectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            gradeId = getArguments().getInt("grade_id");
            subjectId = getArguments().getInt("subject_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept when the view is re-created, so returning it skips a second
        // inflate and a second first-page load.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.live_course_fragment, container, false);
        categoryView = (LiveCourseCategoryView) rootView.findViewById(R.id.live_course_category);
        categoryView.setOnTagSelectListener(this);
        sortView = (LiveCourseSortView) rootView.findViewById(R.id.live_course_sort);
        sortView.setOnSortSelectListener(this);
        pullListView = (ListPullView) rootView.findViewById(R.id.live_course_list);
        cardAdapter = new CommonClassAdapterV4(getActivity(), subjectId, 0, "", "", "", true, 1);
        pullListView.getListView().setAdapter(cardAdapter);
        // This page size and the step of 10 in requestData must agree, or paging would skip or
        // repeat cards.
        pullListView.setPageSize(10);
        pullListView.setOnRefreshListener(this);
        requestData();
        return rootView;
    }

    @Override
    public void onRefresh(boolean isRefresh) {
        this.isRefreshing = isRefresh;
        requestData();
    }

    @Override
    public void onTagSelected(int tagId, String txt, int pos) {
        this.tagId = tagId;
        // A new tag starts again from the first page, which also resets the tag bar, the sort bar
        // and the cards.
        onRefresh(false);
    }

    @Override
    public void onSortSelected(int sortId, String txt, int pos) {
        this.sortType = sortId;
        onRefresh(false);
    }

    void requestData() {
        if (request != null) {
            // Cancelling first keeps a single request in flight, so the response renderData
            // handles matches the isRefreshing value set for the latest call.
            request.cancel();
        }
        // Example: after the first page pageOffset is 0, so load-more asks for offset 10; on
        // success pageOffset becomes 10 and the next load-more asks for 20.
        final int offset = isRefreshing ? pageOffset + 10 : 0;
        request = NetRequestHelper.request(getContext(),
                GoodsNaCourseSubjectIndexV4$Input.buildInput(gradeId, subjectId, tagId, sortType, 0, offset, 10),
                new NetResponseListener<GoodsNaCourseSubjectIndexV4>() {
                    @Override
                    public void onResponse(GoodsNaCourseSubjectIndexV4 response) {
                        // Set only on success, so a failed load-more asks for the same offset
                        // again next time.
                        pageOffset = offset;
                        renderData(response);
                    }
                },
                new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        // The second flag is true on failure; the first reports whether the list
                        // is still empty.
                        pullListView.refresh(cardAdapter.getCount() == 0, true, false);
                    }
                });
    }

    void renderData(GoodsNaCourseSubjectIndexV4 response) {
        // The response can arrive after the fragment has left its activity, and nothing is
        // rendered then.
        if (getActivity() == null) {
            return;
        }
        List<CommonClassDataV4> cards = CommonClassDataV4.convertListFromSubjectIndexV4(response, "", "");
        if (isRefreshing) {
            cardAdapter.appendData(cards, response.skuDetailUrl, response.teacherDetailUrl);
        } else {
            // Tags and sort options are taken only from a first-page load; an appended page leaves
            // both bars as they are.
            categoryView.setTags(response.cateTagList);
            sortView.setSortItems(response.sortTagList);
            cardAdapter.setData(cards, response.skuDetailUrl, response.teacherDetailUrl);
        }
        // Paging goes on only while the server reports hasMore as 1; any other value ends it.
        pullListView.refresh(cardAdapter.getCount() == 0, false, response.hasMore == 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (request != null) {
            request.cancel();
        }
    }
}
