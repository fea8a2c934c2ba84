/*
 * A horizontally scrolling list of teachers with 16 dp gaps; bindBlock fills it with a block's
 * teachers and the teacher detail link, or hides it when there are none.
 */
package com.baidu.homework.activity.live.main.teachercard.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.baidu.homework.activity.live.main.teachercard.adapter.SpaceItemDecoration;
import com.baidu.homework.activity.live.main.teachercard.adapter.TeacherSayAdapter;
import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;
import com.baidu.homework.livecommon.util.DisplayUtils;

/**
 * The home page's horizontal list of teachers ("teacher say" block).
 */
public class LiveBaseTeacherSayListView extends RecyclerView {
    private TeacherSayAdapter adapter;

    public LiveBaseTeacherSayListView(Context context) {
        this(context, null);
    }

    public LiveBaseTeacherSayListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The 16 dp gap is converted to pixels once, when the view is built.
        addItemDecoration(new SpaceItemDecoration(DisplayUtils.dpToPx(16.0F)));
        adapter = new TeacherSayAdapter(context);
        setAdapter(adapter);
    }

    public void bindBlock(GoodsCourseindexv4.TeacherShowBlock block, String teacherDetailUrl) {
        if (block == null || block.teacherList == null || block.teacherList.isEmpty()) {
            // GONE so the empty block takes no space; the adapter is not cleared, so it keeps any
            // earlier data while hidden.
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        adapter.setData(block, teacherDetailUrl);
    }
}
