/*
 * Exercise book screen showing one pager page per subject under a tab strip, with an export/cancel
 * toggle in the title bar. Logged-out users are sent away; otherwise it builds the views and a
 * pager adapter over a list it owns. The presenter fills that list and calls back through showTabs
 * and showState. Edit mode is one flag mirrored into the title label and the adapter's export flag
 * for the current page. Page changes, back and the left button all leave it. Returning from a
 * child screen refreshes the current page, and leaving records the stay time.
 */
package com.baidu.homework.activity.live.lesson.exercisebook.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.live.lesson.exercisebook.adapter.ListItemPagerAdapter;
import com.baidu.homework.activity.live.lesson.exercisebook.presenter.ExerciseBookPresenter;
import com.baidu.homework.common.net.model.v1.Getsubjectlist;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.list.SimpleSwitchListViewUtil;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.livecommon.widget.PagerSlidingTabStrip;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.List;

public class ExerciseBookActivity extends LiveBaseActivity implements ExerciseBookView {

    private PagerSlidingTabStrip tabStrip;
    SecureViewPager viewPager;
    ListItemPagerAdapter adapter;
    private View emptyView;
    private TextView emptyTextView;
    private SwitchListViewUtil switchListViewUtil;
    private TextView titleText;
    /**
     * Set when data loading starts; onDestroy reports the milliseconds since then.
     */
    private long startTime = 0;
    /**
     * -1 until initViews reads the pager. It is updated on export clicks and page selection, and
     * it is the page that edit mode and refreshes act on.
     */
    int currentPage = -1;
    boolean isEditMode = false;
    private ExerciseBookPresenter presenter;
    /**
     * Shared with the pager adapter and refilled in place by the presenter, so it must never be
     * reassigned.
     */
    private List<Getsubjectlist.ListItem> list = new ArrayList<Getsubjectlist.ListItem>();

    public static Intent createIntent(Context context){
        return new Intent(context, ExerciseBookActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() does not end onCreate, so return after the toast to skip the layout and the
        // load below.
        if(!LiveCommon.getInstance().isLogin()){
            ToastUtil.show(getString(R.string.live_unlogin_text));
            finish();
            return;
        }
        setContentView(R.layout.live_base_activity_exercise_book);
        setTitleBarText(getResources().getString(R.string.live_base_exercise_book_title));
        ColorStateList color = getResources().getColorStateList(R.color.live_base_skin_selectable_titlebar_selector);
        String titleRight = getResources().getString(R.string.live_base_exercise_book_title_export);
        // The export toggle is ignored until the adapter reports the current page as loaded.
        setRightTextWithListener(titleRight, color, new View.OnClickListener() {
            public void onClick(View v) {
                if (adapter == null || viewPager == null) {
                    return;
                }
                currentPage = viewPager.getCurrentItem();
                if (!adapter.isPageLoaded(currentPage)) {
                    return;
                }
                toggleEditMode();
                // Checked after toggling, so the flag already holds the new state: entering edit
                // mode logs the export event, leaving it logs the cancel event.
                if (isEditMode) {
                    StatManager.trackEvent("LIVE_EXPORTBUTTON_CLICKD");
                } else {
                    StatManager.trackEvent("LIVE_DAOCHU_CANCELBUTTON_CLICKD");
                }
            }
        });
        setRightInvisible(false);
        initViews();
        initData();
    }

    private void initViews(){
        createEmptyView();
        // The right button's text view, kept so edit mode can swap its label between export and
        // cancel.
        titleText = (TextView) this.titleBar.findViewById(R.id.right_layout_text_view);
        viewPager = (SecureViewPager) findViewById(R.id.live_base_exercise_book_pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.live_base_exercise_book_tab);
        // Its retry click reruns loadData, which also covers the error and no-network states.
        switchListViewUtil = new SimpleSwitchListViewUtil(this, contentView, new View.OnClickListener() {
            public void onClick(View v) {
                loadData();
            }
        });
        adapter = new ListItemPagerAdapter(list, ExerciseBookActivity.this);
        viewPager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive, so their loaded state
        // survives short swipes.
        viewPager.setOffscreenPageLimit(2);
        tabStrip.setOnPageChangeListener(new OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            public void onPageScrollStateChanged(int state) {}

            // Order matters. exitEditMode clears the flag first, then setExportChecked runs with
            // the old currentPage and a false flag, clearing the page being left. Only then does
            // currentPage advance; swapping the last two steps would clear the new page instead.
            public void onPageSelected(int position) {
                exitEditMode();
                ExerciseBookActivity.this.adapter.setExportChecked(currentPage, isEditMode);
                currentPage = position;
            }
        });
        currentPage = viewPager.getCurrentItem();
    }

    private void initData(){
        startTime = System.currentTimeMillis();
        presenter = new ExerciseBookPresenter(this, this);
        loadData();
    }

    /**
     * Also the retry path. It shows loading before the request and recreates the presenter if it
     * has not been made yet.
     */
    final void loadData(){
        showState(SwitchListViewUtil.ViewType.LOADING_VIEW);
        if (presenter == null){
            presenter = new ExerciseBookPresenter(this, this);
        }
        presenter.loadList(list);
    }

    /**
     * The adapter is notified before the strip is bound, so the strip is attached only after the
     * adapter knows about the new items.
     */
    @Override
    public void showTabs() {
        tabStrip.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        tabStrip.setViewPager(viewPager);
    }

    /**
     * Inflated once and reused, while the empty text is set again on every call. initViews ignores
     * the return value; showState uses the field.
     */
    private View createEmptyView() {
        if (this.emptyView == null) {
            this.emptyView = LayoutInflater.from(this).inflate(R.layout.live_base_view_error_page, null);
        }
        this.emptyTextView = (TextView) this.emptyView.findViewById(R.id.empty_content);
        emptyTextView.setText(getResources().getString(R.string.live_base_exercise_book_list_empty));
        return this.emptyView;
    }

    @Override
    public void showState(SwitchListViewUtil.ViewType type) {
        // EMPTY_VIEW passes the custom empty view to displayView. PANDA_LOADING_VIEW shows the
        // ordinary loading view. Any other type is ignored.
        switch (type) {
            case EMPTY_VIEW:
                this.switchListViewUtil.displayView(SwitchListViewUtil.ViewType.EMPTY_VIEW, this.emptyView);
                return;
            case ERROR_VIEW:
                this.switchListViewUtil.showView(SwitchListViewUtil.ViewType.ERROR_VIEW);
                return;
            case NO_NETWORK_VIEW:
                this.switchListViewUtil.showView(SwitchListViewUtil.ViewType.NO_NETWORK_VIEW);
                return;
            case LOADING_VIEW:
                this.switchListViewUtil.showView(SwitchListViewUtil.ViewType.LOADING_VIEW);
                return;
            case MAIN_VIEW:
                this.switchListViewUtil.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
                return;
            case PANDA_LOADING_VIEW:
                this.switchListViewUtil.showView(SwitchListViewUtil.ViewType.LOADING_VIEW);
                return;
            default:
                return;
        }
    }

    /**
     * Updates the flag, the label and the adapter together, so all three stay in step for
     * currentPage.
     */
    public void toggleEditMode() {
        isEditMode = !isEditMode;
        String text = isEditMode ?
                getResources().getString(R.string.live_base_exercise_book_title_cancel) :
                getResources().getString(R.string.live_base_exercise_book_title_export);
        titleText.setText(text);
        adapter.setExportChecked(currentPage, isEditMode);
    }

    /**
     * Changes only the flag and the label, not the adapter. The page listener clears the adapter
     * itself right after calling this. It does nothing when edit mode is already off.
     */
    public void exitEditMode() {
        if (isEditMode) {
            if (titleText != null) {
                titleText.setText(getResources().getString(R.string.live_base_exercise_book_title_export));
            }
            isEditMode = !isEditMode;
        }
    }

    @Override
    public void onLeftButtonClicked(View v) {
        // While editing, the left button only leaves edit mode. Otherwise it closes the screen and
        // logs the return event.
        if (isEditMode) {
            toggleEditMode();
        } else {
            super.onLeftButtonClicked(v);
            StatManager.trackEvent("LIVE_RETURN_BUTTON_CLICKD");
        }
    }

    @Override
    public void onBackPressed() {
        if (isEditMode) {
            toggleEditMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is null when the logged-out path finished before initViews, so the stay-time
        // event is skipped too.
        if (adapter == null) {
            return;
        }
        adapter.releaseAll();
        StatManager.trackEventWithTag("LIVE_LENGTH_TIME_OF_XITIBEN_STAYED", (System.currentTimeMillis() - startTime) + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16 is set by the detail page when all its items were deleted
        if (resultCode == 16) {
            // true is passed for the all-deleted result and false for any other result, including
            // a plain back press.
            adapter.refreshPage(currentPage, true);
        } else {
            adapter.refreshPage(currentPage, false);
        }
    }

}
