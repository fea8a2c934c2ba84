/*
 * A horizontally scrolling list of course videos with 16 dp gaps; bindBlock fills it from a
 * block's video list, or hides it when that list is null or empty.
 */
package com.baidu.homework.activity.live.main.teachercard.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.baidu.homework.activity.live.main.teachercard.adapter.SpaceItemDecoration;
import com.baidu.homework.activity.live.main.teachercard.adapter.YikeVideoAdapter;
import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;
import com.baidu.homework.livecommon.util.DisplayUtils;

/**
 * The home page's horizontal list of course videos ("browse one" block).
 */
public class LiveBaseYiKeVideoListView extends RecyclerView {
    /**
     * Built in the constructor and fed only through bindBlock.
     */
    private YikeVideoAdapter adapter;

    public LiveBaseYiKeVideoListView(Context context) {
        this(context, null);
    }

    public LiveBaseYiKeVideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addItemDecoration(new SpaceItemDecoration(DisplayUtils.dpToPx(16.0F)));
        adapter = new YikeVideoAdapter(context);
        setAdapter(adapter);
    }

    public void bindBlock(GoodsCourseindexv4.BrowseOneBlock block) {
        if (block == null || block.videoList == null || block.videoList.isEmpty()) {
            // Hidden rather than cleared: the adapter keeps the previous block's videos until a
            // non-empty block arrives.
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        adapter.setData(block);
    }
}
