/*
 * Shows the signed-in user's marks for one course as a set of swipeable lesson pages under a tab
 * strip, with an edit toggle in the title bar. onCreate reads the course id, builds the views and
 * pager, then asks a LessonListPresenter for the lesson list. The presenter reports back through
 * SignListListener: switchViewType picks the loading, empty, error, no-network or main view, and
 * onSignListLoaded refreshes the pager and jumps to the reported lesson. The editing flag and the
 * title-bar text are shared state; pages call setEditMode and setRightTextVisible to change them.
 */
package com.baidu.homework.activity.live.usercenter.mysign.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.activity.live.usercenter.mysign.adapter.LessonPagerAdapter;
import com.baidu.homework.activity.live.usercenter.mysign.presenter.LessonListPresenter;
import com.baidu.homework.common.net.model.v1.Lessonvideosignlist;
import com.baidu.homework.common.net.model.v1.Lessonvideosignlist$LessonlistItem;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.list.SimpleSwitchListViewUtil;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.livecommon.widget.PagerSlidingTabStrip;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/basework/live/mylessonsign")
public class MyLessonSignActivity extends LiveBaseActivity implements View.OnClickListener, SignListListener {

    /**
     * Also read in onCreate, where a missing extra sets it to -1; each MyLessonSignFragment copies
     * this value in its own onCreate.
     */
    @Autowired(name = "courseid")
    public int courseId;

    PagerSlidingTabStrip tabStrip;
    SecureViewPager viewPager;
    LessonPagerAdapter pagerAdapter;
    private SwitchListViewUtil listViewSwitcher;
    TextView rightText;
    private LessonListPresenter presenter;

    /**
     * The same list object is handed to the pager adapter and to the presenter's loadLessonList,
     * so both work on one lesson list.
     */
    public List<Lessonvideosignlist$LessonlistItem> lessonList = new ArrayList<>();

    /**
     * True while the current page is in delete mode; the title-bar text reads "完成" when it is true
     * and "编辑" when it is false.
     */
    boolean editing = false;

    /**
     * Puts the course id under "courseid", the key that onCreate and the ARouter injector both
     * read.
     */
    public static Intent createIntent(Context context, int courseId) {
        Intent intent = new Intent(context, MyLessonSignActivity.class);
        intent.putExtra("courseid", courseId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!LiveCommon.getInstance().isLogin()) {
            ToastUtil.show(getString(R.string.live_unlogin_text));
            finish();
        }

        // 解析参数
        Intent intent = getIntent();
        if (intent != null) {
            // Overrides any injected value; with no extra, courseId becomes -1, and that value is
            // what loadData sends to the presenter.
            courseId = intent.getIntExtra("courseid", -1);
        }

        // The order matters. The layout must exist before initViews looks up views. Those
        // views and the adapter must exist before loadData, because requestData calls
        // switchViewType, which uses listViewSwitcher and pagerAdapter.
        setContentLayoutWithTitle(R.layout.live_base_mylesson_sign_activity, false);
        initViews();
        // 加载数据
        loadData();

        setTitleBarText("我的标记");

        setRightTextWithListener("编辑", getResources()
                        .getColorStateList(R.color.live_base_skin_selectable_titlebar_selector),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap flips the mode for the page now showing only; setEditModeAt
                        // returns that page's lesson id, which is logged only when entering edit
                        // mode.
                        editing = !editing;
                        rightText.setText(editing ? "完成" : "编辑");
                        int lessonId = pagerAdapter.setEditModeAt(viewPager.getCurrentItem(), editing);
                        if (editing) {
                            StatManager.sendEventTag(
                                    "LIVE_MARK_LIST_EDIT_CLICKED",
                                    "lesson_id", "" + lessonId);
                        }
                    }
                });
    }

    /**
     * Called by a page after a delete is confirmed; the label goes back to "编辑" whatever value is
     * passed in.
     */
    public void setEditMode(boolean editMode) {
        editing = editMode;
        rightText.setText("编辑");
        pagerAdapter.setEditModeAt(viewPager.getCurrentItem(), editMode);
    }

    // 加载页面元素
    private void initViews() {
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.live_base_mylesson_sign_tab);
        viewPager = (SecureViewPager) findViewById(R.id.live_base_mylesson_sign_pager);
        rightText = (TextView) titleBar.findViewById(R.id.right_layout_text_view);

        // The switcher swaps state views inside contentView. Taps on its empty, error and
        // no-network views reach onClick, which calls requestData again to retry.
        listViewSwitcher = new SimpleSwitchListViewUtil(this, contentView);
        listViewSwitcher.setClickListener(SwitchListViewUtil.ViewType.EMPTY_VIEW, this);
        listViewSwitcher.setCachedView(SwitchListViewUtil.ViewType.EMPTY_VIEW, createEmptyView());
        listViewSwitcher.setClickListener(SwitchListViewUtil.ViewType.ERROR_VIEW, this);
        listViewSwitcher.setClickListener(SwitchListViewUtil.ViewType.NO_NETWORK_VIEW, this);

        pagerAdapter = new LessonPagerAdapter(getSupportFragmentManager(), this.lessonList);
        viewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive, so their fragments and loaded
        // marks survive while the user swipes between nearby lessons.
        viewPager.setOffscreenPageLimit(2);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                LiveLogger.log("position -- " + i);
                // The new page pushes its own right-text visibility, which depends on whether it
                // has marks; cancelEdit then leaves any edit mode begun on the previous page.
                MyLessonSignFragment fragment = pagerAdapter.getFragment(i);
                if (null != fragment) {
                    fragment.updateActivityRight();
                }
                cancelEdit();
            }
        });
    }

    private View createEmptyView() {
        View guideLayout = LayoutInflater.from(this)
                .inflate(R.layout.live_mylesson_sign_empty_view, contentView, false);
        TextView tvTips = (TextView) guideLayout.findViewById(R.id.tv_mylesson_sign_list_tips);
        tvTips.setText(Html
                .fromHtml(getResources().getString(R.string.live_playback_no_sign_list_guide)));
        return guideLayout;
    }

    // 加载数据
    private void loadData() {
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // After a 500 ms delay, the tab strip selects the tab for the pager's current page again.
        postDelayedToHandler(new Runnable() {
            @Override
            public void run() {
                tabStrip.selectTab(viewPager.getCurrentItem(), false);
            }
        }, 500);
    }

    private void requestData() {
        // The presenter is created once and reused, so retries from the state views go through the
        // same instance.
        if (presenter == null) {
            presenter = new LessonListPresenter(this, this);
        }
        switchViewType(SwitchListViewUtil.ViewType.LOADING_VIEW);
        presenter.loadLessonList(courseId, lessonList);
    }

    final void cancelEdit() {
        if (editing) {
            if (null != rightText) {
                rightText.setText("编辑");
            }
            // Selections are cleared before the flag flips back, so leaving edit mode never keeps
            // checked items from an earlier page.
            pagerAdapter.clearSelections();
            editing = !editing;
        }
    }

    public void setRightTextVisible(boolean rightTextVisible) {
        if (null != rightText) {
            // INVISIBLE rather than GONE keeps the title-bar slot's space when the edit text is
            // hidden.
            rightText.setVisibility(rightTextVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onSignListLoaded(Lessonvideosignlist data) {
        switchViewType(SwitchListViewUtil.ViewType.MAIN_VIEW);
        tabStrip.setVisibility(View.VISIBLE);
        if (pagerAdapter != null) {
            // The adapter is refreshed before the strip is bound to the pager, so the tabs are
            // built from the updated page count.
            pagerAdapter.notifyDataSetChanged();
            tabStrip.setViewPager(viewPager);
        }

        // When findLessonIndex returns -1, the pager stays on its current page.
        if (viewPager != null && -1 != findLessonIndex(data)) {
            viewPager.setCurrentItem(findLessonIndex(data), false);
        }
    }

    @Override
    public void onClick(View v) {
        requestData();
    }

    @Override
    public void switchViewType(SwitchListViewUtil.ViewType type) {
        // While no pages exist, the requested state view is shown and the edit text is hidden,
        // with PANDA_LOADING_VIEW shown as the ordinary loading view. Once the adapter has pages,
        // every request shows the main view, so a retry that fails with 3 pages loaded keeps those
        // pages on screen.
        if (pagerAdapter == null || pagerAdapter.getCount() == 0) {
            setRightTextVisible(false);
            switch (type) {
                case LOADING_VIEW:
                case PANDA_LOADING_VIEW:
                    listViewSwitcher.showView(SwitchListViewUtil.ViewType.LOADING_VIEW);
                    break;
                case EMPTY_VIEW:
                    listViewSwitcher.showView(SwitchListViewUtil.ViewType.EMPTY_VIEW);
                    break;
                case ERROR_VIEW:
                    listViewSwitcher.showView(SwitchListViewUtil.ViewType.ERROR_VIEW);
                    break;
                case NO_NETWORK_VIEW:
                    listViewSwitcher.showView(SwitchListViewUtil.ViewType.NO_NETWORK_VIEW);
                    break;
                case MAIN_VIEW:
                    listViewSwitcher.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
                    break;
            }
        } else {
            listViewSwitcher.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
            setRightTextVisible(true);
        }
    }

    /**
     * Finds the position of the lesson named by data.lessonId with a linear scan that returns the
     * first match; for lesson ids [5, 8, 9] and lessonId 8 it returns 1, and it returns -1 when no
     * lesson matches.
     */
    private int findLessonIndex(Lessonvideosignlist data) {
        for (int index = 0; index < data.lessonlist.size(); index++) {
            if (data.lessonlist.get(index).lessonId == data.lessonId) {
                return index;
            }
        }
        return -1;
    }

}
