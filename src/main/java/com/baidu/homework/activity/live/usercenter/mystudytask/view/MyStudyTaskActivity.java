/*
 * Shows a login-gated list of remaining study tasks, with a header of filter tags above the list.
 * On resume, pull-to-refresh, retry clicks and return from request 1300, the taskItems and
 * tagItems lists are handed to the presenter's loadTasks. The presenter reports back through
 * onTaskListLoaded, which refreshes the adapter and rebuilds the tag views, and through
 * onViewTypeChanged, which picks the loading, empty, error or main view. Tapping a tag stores its
 * type in selectedTag, restyles all tags and swaps in the presenter's filtered task list.
 */
package com.baidu.homework.activity.live.usercenter.mystudytask.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.live.usercenter.mystudytask.adapter.TaskListAdapter;
import com.baidu.homework.activity.live.usercenter.mystudytask.presenter.TaskListPresenter;
import com.baidu.homework.common.net.model.v1.Remaintasklist;
import com.baidu.homework.common.net.model.v1.Remaintasklist.TagListItem;
import com.baidu.homework.common.net.model.v1.Remaintasklist.TaskListItem;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.list.HomeworkListPullView;
import com.baidu.homework.common.ui.list.OnRefreshListener;
import com.baidu.homework.common.ui.list.SimpleSwitchListViewUtil;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.ui.widget.AutoLineLayout;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 直播课学习任务页面
 */
public class MyStudyTaskActivity extends LiveBaseActivity implements View.OnClickListener, MyStudyTaskView {

    private HomeworkListPullView listView;
    TaskListAdapter adapter;
    TaskListPresenter presenter;

    private View headView;

    //标签布局控件，符合流式布局
    AutoLineLayout tagLayout;
    /**
     * Holds one TextView per entry of tagItems, in the same order, each carrying its tag type as
     * its view tag; highlightTag walks this list, and refreshTagViews clears and refills it.
     */
    private List<TextView> tagViews = new ArrayList<TextView>();
    //展开隐藏开关控件
    ImageView toggleImage;

    private View listContainer;

    //associate with tag list view
    List<TaskListItem> taskItems = new ArrayList<TaskListItem>();
    /**
     * Passed to loadTasks together with taskItems; refreshTagViews builds one tag view per entry.
     */
    List<TagListItem> tagItems = new ArrayList<TagListItem>();

    //选中项
    int selectedTag = 0;

    private SwitchListViewUtil switchHelper;

    private View emptyView;

    /**
     * 2 means the tag layout is collapsed, which matches setCollapsed(true) in initViews, and 1
     * means expanded; onClick flips between the two.
     */
    private int toggleState = 2;

    public static Intent createIntent(Context context) {
        return new Intent(context, MyStudyTaskActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() does not return from onCreate, so the layout and list setup below still run
        // before the activity closes.
        if (!LiveCommon.getInstance().isLogin()) {
            ToastUtil.show(getString(R.string.live_unlogin_text));
            finish();
        }
        setContentLayoutWithTitle(R.layout.live_base_mystudy_task_layout, false);
        initViews();
        initListView();
        setRightText("学习");
        setRightInvisible(false);
        showTaskPage(true);
    }

    private void showTaskPage(boolean isShow) {
        setTitleBarText("学习任务");
        setTitleNameVisible(isShow);
        setTitleLineVisible(isShow);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatManager.trackEvent("LIVE_INDEX_TASK_PAGE_SHOWED");
        // Loading here rather than in onCreate covers both the first start and every return to the
        // page.
        presenter.loadTasks(taskItems, tagItems);
    }
    /**
     * 加载部分页面控件
     */
    private void initViews() {
        listContainer = findViewById(R.id.study_task_list_container);

        listView = (HomeworkListPullView) findViewById(R.id.live_base_mystudy_task_list);

        headView = View.inflate(this, R.layout.live_base_mystudy_task_head_layout, null);
        tagLayout = (AutoLineLayout) headView.findViewById(R.id.live_base_mystudy_task_auto_layout);
        toggleImage = (ImageView) headView.findViewById(R.id.live_base_mystudy_task_open_hide);

        adapter = new TaskListAdapter(this, taskItems);

        // Swaps listContainer between the loading, empty, error, no-network and main views as
        // onViewTypeChanged requests.
        switchHelper = new SimpleSwitchListViewUtil(this, listContainer);
        tagLayout.setSpacing(20, 20);
        // Starts collapsed, consistent with the initial toggleState of 2.
        tagLayout.setCollapsed(true);

        toggleImage.setOnClickListener(this);
    }


    private void initListView() {

       presenter = new TaskListPresenter(this, this);

        // The loading view stays up until the presenter reports a view type through
        // onViewTypeChanged.
        switchHelper.showView(SwitchListViewUtil.ViewType.LOADING_VIEW);
        switchHelper.setCachedView(SwitchListViewUtil.ViewType.EMPTY_VIEW, createEmptyView());

        // These views send clicks to this activity's onClick, whose non-toggle branch shows
        // loading and reloads.
        switchHelper.setClickListener(SwitchListViewUtil.ViewType.EMPTY_VIEW, this);
        switchHelper.setClickListener(SwitchListViewUtil.ViewType.ERROR_VIEW, this);
        switchHelper.setClickListener(SwitchListViewUtil.ViewType.NO_NETWORK_VIEW, this);

        listView.prepareLoad(1000);
        listView.getListView().setAdapter(adapter);

        // The header holds the tag layout and toggle, so they scroll together with the task rows.
        listView.getListView().addHeaderView(headView);
        listView.getListView().setVerticalScrollBarEnabled(true);
        listView.getListView().setScrollbarFadingEnabled(true);
        listView.getListView().setHorizontalFadingEdgeEnabled(true);

        listView.getListView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        listView.refresh(false, false, false);
        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(boolean refresh) {
                presenter.loadTasks(taskItems, tagItems);
            }
        });

        listView.setOnItemClickListener(new TaskItemClickListener(this));
    }


    private View createEmptyView() {
        // The inflated view is kept and reused; the text and image are set again on every call.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this)
                    .inflate(R.layout.live_base_view_error_page, null);
        }
        ImageView addPicImg = (ImageView) (emptyView
                .findViewById(R.id.empty_image));
        TextView addTextView = (TextView) (emptyView
                .findViewById(R.id.empty_content));
        addTextView.setText("目前没有学习任务哦~");
        addPicImg.setImageResource(R.drawable.live_base_my_task_empty);
        return emptyView;
    }


    /**
     * Rebuilds the tag views from tagItems, then waits for the next layout pass to decide the
     * toggle's visibility, because overflow can only be known once the tags are measured.
     */
    private void refreshTagViews() {
        //初始化标签组件
        tagLayout.removeAllViews();
        tagViews.clear();
        LiveLogger.log("study mTagData "+tagItems);
        for (int i = 0; i < tagItems.size(); i++) {
            TagListItem item = tagItems.get(i);
            addTagView(item.tagName, item.num, item.tagType);
        }
        tagLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LiveLogger.log("study 绘制完成...");
                if (tagLayout.isOverflow()) {//绘制完成，标签一行放得下时隐藏展开按钮
                    toggleImage.setVisibility(View.GONE);
                }else{
                    toggleImage.setVisibility(View.VISIBLE);
                }
                // Removing the listener makes it run once per rebuild; otherwise each rebuild
                // would add another listener that fires on every later layout.
                tagLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    private void addTagView(String tagName, int tagNum, int tagType) {
        TextView view = new TextView(this);
        // Builds labels such as "homework(3)" from the name "homework" and the count 3; the fixed
        // locale keeps the digit format independent of the device locale.
        view.setText(String.format(Locale.CHINA, "%s(%d)", tagName, tagNum));
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        view.setTextColor(Color.WHITE);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DisplayUtils.dpToPx(10.0F);
        lp.rightMargin = DisplayUtils.dpToPx(10.0F);
        view.setLayoutParams(lp);
        // Matching is by tag type, not position, so a selection survives a rebuild as long as a
        // tag of that type still exists; selectedTag starts at 0.
        if (tagType == selectedTag) {
            view.setBackgroundResource(R.drawable.live_base_lesson_mystudy_task_back_checked);
            view.setTextColor(getResources().getColor(R.color.live_base_common_normal));
        } else {
            view.setBackgroundResource(R.drawable.live_base_lesson_mystudy_task_back_default);
            view.setTextColor(this.getResources().getColor(R.color.live_common_text_color));
        }
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag type is set by setTag further down, before the view is added, so it is
                // present by the time any click arrives.
                int tag = (Integer) v.getTag();
                selectedTag = tag;
                highlightTag(tag);
                // Replaces the taskItems field itself, so later loadTasks calls receive this
                // filtered list.
                taskItems = presenter.filterTasks(tag);
                adapter.setTaskList(taskItems);
                // Only types 2 and 3 send a statistics event, labelled playback and homework;
                // other tags send none.
                if (tag == 2) {
                    StatManager.sendEventTag("LIVE_INDEX_TASK_TYPE_CLICKED", "task_type", "playback");
                } else if (tag == 3) {
                    StatManager.sendEventTag("LIVE_INDEX_TASK_TYPE_CLICKED", "task_type", "homework");
                }
            }
        });
        view.setTag(tagType);
        tagViews.add(view);
        tagLayout.addView(view);
    }
    @Override
    public void onTaskListLoaded(Remaintasklist taskList) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // The first argument is true only when the adapter has no rows after the update.
            listView.refresh(adapter.getCount() == 0, false, false);
            refreshTagViews();
            // A frame value of 1 adds a completion toast on top of the normal refresh.
            if (taskList.frame == 1) {
                ToastUtil.show("任务已完成");
            }
        }
    }

    @Override
    public int getSelectedTag() {
        return selectedTag;
    }

    @Override
    public void setSelectedTag(int tag) {
        selectedTag = tag;
    }

    @Override
    public void onViewTypeChanged(SwitchListViewUtil.ViewType viewType) {
        // For error and no-network states, existing rows are kept. For example, if 5 tasks are
        // shown and a refresh fails, the main list stays and a toast appears; the full error page
        // replaces the list only when the adapter is empty.
        switch (viewType) {
            case EMPTY_VIEW:
                switchHelper.showView(SwitchListViewUtil.ViewType.EMPTY_VIEW);
                break;
            case ERROR_VIEW:
                if (adapter != null && adapter.getCount() != 0) {
                    switchHelper.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
                    ToastUtil.show("刷新失败，网络错误");
                } else {
                    switchHelper.showView(SwitchListViewUtil.ViewType.ERROR_VIEW);
                }
                break;
            case NO_NETWORK_VIEW:
                if (adapter != null && adapter.getCount() != 0) {
                    switchHelper.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
                    ToastUtil.show("刷新失败，请打开网络");
                } else {
                    switchHelper.showView(SwitchListViewUtil.ViewType.NO_NETWORK_VIEW);
                }
                break;
            case LOADING_VIEW:
            // Both loading variants are shown as the plain loading view.
            case PANDA_LOADING_VIEW:
                switchHelper.showView(SwitchListViewUtil.ViewType.LOADING_VIEW);
                break;
            case MAIN_VIEW:
                switchHelper.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // This handler serves both the toggle image and the switch helper's empty, error and
        // no-network views; any click not from the toggle shows loading and reloads.
        if(v.getId() == R.id.live_base_mystudy_task_open_hide){
            // From state 2 (collapsed) a click expands and sets 1; from 1 it collapses and sets 2.
            switch (toggleState){
                case 1:
                    tagLayout.setCollapsed(true);
                    toggleImage.setImageResource(R.drawable.live_base_mystudy_task_icon1);
                    toggleState = 2;
                    break;
                case 2:
                    tagLayout.setCollapsed(false);
                    toggleImage.setImageResource(R.drawable.live_base_mystudy_task_icon2);
                    toggleState = 1;
                    break;
            }
        }else{
            LiveLogger.log("study 点击刷新数据....");
            switchHelper.showView(SwitchListViewUtil.ViewType.LOADING_VIEW);
            presenter.loadTasks(taskItems, tagItems);
        }
    }

    /**
     * 高亮标签
     */
    final void highlightTag(int position) {
        // position is a tag type compared against each view's stored type, not an index into
        // tagViews.
        for (int i = 0; i < tagViews.size(); ++i) {
            TextView view = tagViews.get(i);
            if ((Integer) view.getTag() == position) {
                view.setBackgroundResource(R.drawable.live_base_lesson_mystudy_task_back_checked);
                view.setTextColor(getResources().getColor(R.color.live_base_common_normal));
            } else {
                view.setTextColor(this.getResources().getColor(R.color.live_common_text_color));
                view.setBackgroundResource(R.drawable.live_base_lesson_mystudy_task_back_default);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 1300, ignoring resultCode, so the list is refreshed even
        // if that screen returns without a result.
        if (requestCode == 1300) {//提交作业回来
            LiveLogger.log("study 提交作业回来....");
            presenter.loadTasks(taskItems, tagItems);
        }
    }

}
