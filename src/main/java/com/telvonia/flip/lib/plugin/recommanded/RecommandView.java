/*
 * Holds the recommendation panel. It inflates its own layout, owns the item list that
 * RecommandAdapter reads, and keeps the ActionCallback last passed to toggleVisibility, which the
 * row holders also use for clicks. Until the first toggle the listener is null, so touches and
 * clicks report nothing. Showing and hiding go through toggleVisibility, which flips between
 * VISIBLE and GONE and reports the new state.
 */
package com.telvonia.flip.lib.plugin.recommanded;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.homework.common.net.model.v1.FlippedClassInRecomend$RecommendList;
import com.telvonia.flip.lib.R;
import com.telvonia.flip.lib.util.FileUtils;
import com.telvonia.flip.lib.util.LiveLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 课中购课.
 */
public class RecommandView extends RelativeLayout implements View.OnClickListener {

    /**
     * 外部容器
     */
    private RelativeLayout rootView;

    /**
     * 关闭按钮
     */
    private ImageView closeButton;

    /**
     * 推荐列表
     */
    RecyclerView recyclerView;

    /**
     * 数据
     */
    List<FlippedClassInRecomend$RecommendList> recommendList = new ArrayList<>();

    /**
     * 回调
     */
    ActionCallback listener;

    /**
     * 列表项适配器
     */
    private RecommandAdapter adapter;

    /**
     * Shared with RecommandAdapter for inflating item rows.
     */
    LayoutInflater inflater;

    public RecommandView(Context context) {
        super(context);
        initView(context);
    }

    public RecommandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RecommandView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {
        // Inflates the panel layout and attaches it as this view's child, so the ids below are
        // found under this view.
        inflate(context, R.layout.hx_live_course_recommand_layout, this);
        inflater = LayoutInflater.from(context);
        rootView = findViewById(R.id.hx_live_course_recommand_rootview);
        closeButton = findViewById(R.id.hx_live_course_recommand_close_bt);
        closeButton.setOnClickListener(this);
        recyclerView = findViewById(R.id.hx_live_course_recommand_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecommandAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch-down on the list reports onClose to the listener.
                if (v == recyclerView &&
                        event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
                    listener.onClose();
                }
                // 让RecyclerView继续处理触摸事件
                return false;
            }
        });
    }

    public void setRecommendList(List<FlippedClassInRecomend$RecommendList> recommendList) {
        // A list that FileUtils.isListEmpty judges empty is only logged, and the previous items
        // stay shown; otherwise the contents are replaced and the adapter is refreshed.
        if (FileUtils.isListEmpty(recommendList)) {
            LiveLogger.logInfo("课中购课数据为空");
        } else {
            // Copies into the owned list instead of keeping the caller's list, since the adapter
            // reads this field.
            this.recommendList.clear();
            this.recommendList.addAll(recommendList);
            adapter.notifyDataSetChanged();
        }
    }

    public void toggleVisibility(ActionCallback listener) {
        // The listener is replaced on every toggle, so the latest caller's callback also receives
        // later list and close events.
        this.listener = listener;
        // Any state other than VISIBLE, including INVISIBLE set by the controller's hideViews,
        // counts as hidden and is shown on the next toggle.
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
            if (this.listener != null) {
                this.listener.onVisibilityChanged(false);
            }
        } else {
            setVisibility(View.VISIBLE);
            if (this.listener != null) {
                this.listener.onVisibilityChanged(true);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The close button hides an open panel through the same toggle, so the listener learns of
        // the change; other clicked views report onClose.
        if (v == closeButton) {
            toggleVisibility(listener);
        } else {
            if (listener != null) {
                listener.onClose();
            }
        }
    }
}
