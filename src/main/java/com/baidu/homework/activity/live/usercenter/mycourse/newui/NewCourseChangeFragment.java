/*
 * Shows the user's course list in pages, with status, subject and type filter tabs; when opened
 * with come-from type 1 it also shows a calendar header and reacts to event-bus events. Loads go
 * through CourseListPresenter, which answers through the CourseListCallback methods. Those
 * callbacks replace or append to mCourseList, the one list the adapter reads, and then set
 * courseCount to its size, which becomes the offset of the next request. Filter picks arrive
 * through TabSelectionListener into onFilterSelected, which stores the chosen ids (read back by
 * the SelectedIdProvider getters) and reloads from offset 0. In the air-class app, every load
 * first checks login and may show a login overlay instead.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.newui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.activity.base.TitleFragment;
import com.baidu.homework.activity.live.main.NamedFlag;
import com.baidu.homework.activity.live.main.SubjectEntry;
import com.baidu.homework.activity.live.preference.LiveBaseWorkPreference;
import com.baidu.homework.activity.live.update.AppUpdateStoreInfo;
import com.baidu.homework.activity.live.usercenter.mycourse.helper.ConsultButtonHelper;
import com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.CalendarDataLoader;
import com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.CalendarPagePresenter;
import com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.HomepageCalendarView;
import com.baidu.homework.activity.live.usercenter.mycourse.newui.filter.CourseTabs;
import com.baidu.homework.activity.live.usercenter.mycourse.newui.filter.FilterPopupManager;
import com.baidu.homework.activity.live.usercenter.mycourse.newui.filter.SelectedIdProvider;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.Mainindexv1;
import com.baidu.homework.common.net.model.v1.Mainmycourselistnew;
import com.baidu.homework.common.net.model.v1.common.GuideCourse;
import com.baidu.homework.common.net.model.v1.common.MyCourseList;
import com.baidu.homework.common.net.model.v1.common.MyCourseList$ListItem;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.list.HomeworkListPullView;
import com.baidu.homework.common.ui.list.OnRefreshListener;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil.ViewType;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.eventbus.events.BusEvent;
import com.baidu.homework.eventbus.events.EventBus;
import com.baidu.homework.eventbus.events.payloads.LoginStatusEvent;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework.livecommon.util.PreferenceUtil;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;
import com.baidu.homework.routernative.LivePageJumper;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the empty view's button, as the provider of the current
 * filter ids, as the handler for course-item taps and as the presenter's result callback.
 */
public class NewCourseChangeFragment extends TitleFragment implements View.OnClickListener, SelectedIdProvider,
        OnCourseItemClickListener, CourseListCallback {
    /**
     * Read from the arguments in onCreateContent and then fixed. Value 1 turns on the event bus,
     * calendar, section header and scroll tracking. Value 2 turns on the sticky filter bar. If
     * there are no arguments at all it stays 0, and neither branch runs.
     */
    public int comeFromType;
    HomeworkListPullView courseListView;
    private CourseListPresenter courseListPresenter;
    private View contentView;
    /**
     * Offset passed to loadCourseList. It is reset to 0 for a fresh first page and set to
     * mCourseList.size() after every success or failure, so load-more continues where the list
     * ends.
     */
    int courseCount = 0;
    private ListView lv;
    private CourseListAdapter myCourseAdapter;
    RelativeLayout mStickyViewContainer;
    View mSectionHeader;
    TextView mInterceptHeader;
    LinearLayout mSpecialPannel;
    /**
     * These three pixel values are only computed when comeFromType is 1; otherwise they stay 0.
     */
    int mThreshHold;
    int mDpToPx;
    int mTotalTransformAble;
    private GuideCourse mGuideCourse;
    public ConsultButtonHelper consultButtonHelper;
    private FilterPopupManager filterPopupManager;
    CourseTabs tagFilterView;
    private View calendarView;
    private CalendarPagePresenter calendarP;
    /**
     * Current filter selection, sent with every load and exposed through getStatusId, getSubjectId
     * and getTypeId.
     */
    private int mSelectedStatusId = 0;
    private int mSelectedSubjectId = 0;
    private int mSelectedTypeId = CourseListLoader.UNSET;
    /**
     * The adapter is built over this exact instance. The code only clears and refills it in place,
     * then calls notifyDataSetChanged, so the adapter always sees the current items.
     */
    private List<MyCourseList$ListItem> mCourseList = new ArrayList<MyCourseList$ListItem>();
    private TextView emptyTipTv;
    /**
     * Login overlay, built once on the first showHalfLoginView call and then only re-added or
     * removed.
     */
    private View headerView;
    private View halfEmptyView;
    private TextView emptyTextView;
    private ImageView emptyImgView;

    /**
     * Stores the come-from type in the arguments under the same key that onCreateContent reads.
     */
    public static NewCourseChangeFragment newInstance(int comeFromType) {
        NewCourseChangeFragment fragment = new NewCourseChangeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("come_from_type", comeFromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitleBarVisible(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to 2 when the key is missing from a bundle that does exist.
            comeFromType = bundle.getInt("come_from_type", 2);
        }
        // Only type 1 subscribes to the bus; onDestroy unregisters only if registered, which
        // covers the other types.
        if (comeFromType == 1) {
            EventBus.register(this);
        }

        contentView = contentLayout;
        courseCount = 0;
        // The order matters. initCourseList sets lv, which initStickyHeader uses as the inflate
        // parent, and it sets courseListView, which initScrollParams attaches a listener to.
        initCourseList();
        initStickyHeader();
        if (comeFromType == 1) {
            initScrollParams();
        }
        // The presenter is created after the views exist, because its callbacks touch lv and
        // courseListView. loadCourses skips the request while it is still null.
        courseListPresenter = new CourseListPresenter(getActivity(), this);
        TabSelectionListener tabListener = new TabSelectionListener(this);
        filterPopupManager = new FilterPopupManager(getActivity(), R.layout.mycourse_subject_item, tabListener);
        // mSectionHeader is only inflated for type 1, so other types pass null here.
        tagFilterView = new CourseTabs(contentView, mSectionHeader, filterPopupManager, this);
        // First load at offset 0, since courseCount was reset just above.
        loadCourses(comeFromType);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_course_page_change;
    }

    /**
     * After bus code 17 (payment success), the homepage variant reloads its first page.
     */
    @Subscribe(mode = ThreadMode.MAIN, value = 17)
    public void paySuccessFul(BusEvent event) {
        if (comeFromType == 1) {
            courseCount = 0;
            loadCourses(1);
        }
    }

    @Subscribe(mode = ThreadMode.MAIN)
    public void loginStatusChanged(LoginStatusEvent loginStatusEvent) {
        // A login reloads the first page. A logout shows the prompt in the air-class app and
        // empties the list, but only once an adapter exists to be told.
        if (loginStatusEvent.getFlag()) {
            courseCount = 0;
            loadCourses(1);
        } else {
            if (LiveCommon.isAirClassApp()) {
                showLoginPrompt();
            }
            if (mCourseList != null) {
                if (myCourseAdapter != null) {
                    mCourseList.clear();
                    myCourseAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the calendar each time the fragment becomes visible again. This only works
        // once bindCalendar has created the presenter and it reports itself initialized.
        if (!hidden && calendarP != null && calendarP.isInitialized()) {
            LiveLogger.log("new  onHiddenChanged 刷新数据.... ");
            calendarP.reloadCalendar();
        }
    }

    @Subscribe(mode = ThreadMode.MAIN, value = 18)
    public void onTabResume(BusEvent event) {
        // Bus code 18 triggers the same calendar refresh, but only while this fragment is not
        // hidden.
        if (calendarP != null && !isHidden() && calendarP.isInitialized()) {
            LiveLogger.log("new  onResume..刷新数据....");
            calendarP.reloadCalendar();
        }
    }

    private void initScrollParams() {
        courseListView.setOnScrollListener(new NewCourseScrollListener(this));
        mThreshHold = DisplayUtils.dpToPx(50.0F);
        mDpToPx = DisplayUtils.dpToPx(195.0F);
        // The screen width minus the 195-dp value, in pixels.
        mTotalTransformAble = DisplayUtils.getScreenWidth() - mDpToPx;
    }

    private void initStickyHeader() {
        mStickyViewContainer = (RelativeLayout) contentView.findViewById(R.id.sticky_view_container);
        mStickyViewContainer.setVisibility(View.GONE);

        // The calendar and section header exist only for type 1. Inside this guard the switch
        // always takes case 1, so the calendar always gets the homepage sub-page tag.
        if (comeFromType == 1) {
            calendarView = new HomepageCalendarView(getActivity());
            String subPage = "";
            switch (comeFromType) {
                case 1:
                    subPage = "from_homepage";
                    break;
                case 2:
                    subPage = "";
                    break;
            }
            ((HomepageCalendarView) calendarView).setResubmitData(subPage);

            // Inflated against lv without attaching, so it gets list-compatible layout params and
            // can later be added as a list header.
            mSectionHeader = LayoutInflater.from(getActivity()).inflate(R.layout.new_ui_course_header, lv, false);
            mInterceptHeader = (TextView) mSectionHeader.findViewById(R.id.header_alpha_view);
            mSpecialPannel = (LinearLayout) mSectionHeader.findViewById(R.id.my_name_is_container);
        }
    }

    public void initCourseList() {
        // init view data
        courseListView = (HomeworkListPullView) contentView.findViewById(R.id.course_content_list);
        // Pull-to-refresh is off and load-more is on. onRefresh resets the offset only for a
        // non-load-more refresh; a load-more keeps courseCount so the next page follows the
        // current items.
        courseListView.setPullToRefreshEnabled(false);
        courseListView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(boolean isLoadMore) {
                if (!isLoadMore) {
                    courseCount = 0;
                }
                loadCourses(comeFromType);
            }

        });
        // Puts custom empty and error layouts into the list's view switcher.
        courseListView.getLayoutSwitchViewUtil().setViewOfType(ViewType.EMPTY_VIEW, createEmptyView());
        courseListView.getLayoutSwitchViewUtil().setViewOfType(ViewType.ERROR_VIEW, createErrorView());
        // Matches the page size of 10 that loadCourses requests.
        courseListView.setPageSize(10);
        courseListView.getListView().setVerticalScrollBarEnabled(false);
        courseListView.setLoadMoreEnabled(true);
        lv = courseListView.getListView();
    }

    private View createEmptyView() {
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.new_course_fragment_emptyview, courseListView, false);
        itemView.setBackgroundColor(Color.WHITE);
        Button btnGoToSelectCourse = (Button) itemView.findViewById(R.id.go_to_select_course);
        emptyTipTv = (TextView) itemView.findViewById(R.id.empty_view_tv);
        if (comeFromType == 1) {
            btnGoToSelectCourse.setOnClickListener(this);
        } else {
            btnGoToSelectCourse.setVisibility(View.GONE);
        }
        // Setting a listener, even null, makes the view clickable, so taps on the empty area are
        // absorbed instead of reaching the views behind it.
        itemView.setOnClickListener(null);
        return itemView;
    }

    private View createErrorView() {
        View errView = LayoutInflater.from(getActivity()).inflate(R.layout.new_course_fragment_nonet_view, courseListView, false);
        errView.setBackgroundColor(Color.WHITE);
        errView.findViewById(R.id.error_btn_check_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the download-monitor screen. Any failure building or starting the
                    // intent is only printed.
                    startActivity(FunctionRouter.createIntent(Function.DOWNLOAD_MONITOR, null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        errView.findViewById(R.id.error_btn_try_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the loading view first, then reloads at the current courseCount
                // without resetting it.
                courseListView.getLayoutSwitchViewUtil().showView(ViewType.LOADING_VIEW);
                loadCourses(comeFromType);
            }
        });
        errView.setOnClickListener(null);
        return errView;
    }

    // 加载课程数据
    private void loadCourses(int fromType) {
        // In the air-class app a logged-out user gets the login overlay and no request is sent; a
        // logged-in user has any earlier overlay removed before the request.
        if (LiveCommon.isAirClassApp()) {
            if (!LiveCommon.getInstance().isLogin()) {
                showLoginPrompt();
                return;
            }
            removeLoginPrompt();
        }
        if (courseListPresenter != null) {
            // The arguments are offset courseCount, page size 10, then the status, subject and
            // type filters.
            courseListPresenter.loadCourseList(fromType, courseCount, 10, mSelectedStatusId, mSelectedSubjectId, mSelectedTypeId);
        }
    }

    private void showLoginPrompt() {
        String tipText = "您还没有登录，暂时看不到课程";
        String buttonText = "登录";
        int image = R.drawable.nologin_bg;
        // Login starts with request code 1200, which onActivityResult checks before reloading.
        showHalfLoginView(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                  LiveCommon.getInstance().login(NewCourseChangeFragment.this, 1200);
                              }
                          },
                tipText, buttonText, image
        );
    }

    @Override
    public void onIndexLoaded(Mainindexv1 mainindexv1) {
        // The index response drives the whole screen in order. storeCourseList refills the list
        // and filter data, bindCourseList adds headers and resets the filters, and showCourseList
        // attaches or refreshes the adapter. After that come the entry flags and the calendar.
        StatManager.sendEventParams("LIVE_INDEX_CLASS_SHOWED", "usersource_type", "" + mainindexv1.usersource_type, "user_type", "" + mainindexv1.user_type);
        AppUpdateStoreInfo.getInstance().storeUpdateInfo(mainindexv1);
        this.mGuideCourse = mainindexv1.guideCourse;
        storeCourseList(mainindexv1.myCourseList);
        bindCourseList(mainindexv1.myCourseList); // 绑定数据
        showCourseList(true, mainindexv1.myCourseList);
        // 通知是否展示群、老师说、学分商城
        EventBus.post(new SubjectEntry("群", mainindexv1.classConf.showIm == 1));
        EventBus.post(new SubjectEntry("老师说", mainindexv1.classConf.showTeacherTalk == 1, mainindexv1.classConf.teacherTalkUrl));
        EventBus.post(new SubjectEntry("学分商城", !StringUtils.isEmpty(mainindexv1.classConf.scoreShopUrl),
                mainindexv1.classConf.scoreShopUrl, mainindexv1.classConf.scoreShopRuleUrl));
        EventBus.post(new NamedFlag("学分商城", mainindexv1.classConf.showCreditSore == 1));
        bindCalendar(mainindexv1);
        // storeCourseList reset courseCount to 0, so it is set here to the new list size for the
        // next page offset.
        courseCount = mCourseList.size();
        if (!mCourseList.isEmpty()) {
            if (!isHidden() && comeFromType == 1) {
                showLiveGuide();
            }
        }
        try {
            // Failures from the router action are printed and otherwise ignored.
            FunctionRouter.performAction(Function.LIVE_UPDATE_INDEX, getContext(), "new_index", "enterClass");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindCourseList(MyCourseList myCourseList) {
        mStickyViewContainer.setVisibility(View.GONE);

        // Headers are added only on the first bind, so repeated index loads don't stack duplicate
        // calendar and section headers.
        if (lv.getHeaderViewsCount() == 0) {
            lv.addHeaderView(calendarView);
            lv.addHeaderView(mSectionHeader);
        }

        // An index load clears any filter choice. Status takes the server's listType, subject
        // becomes 0 and type -1, the tab labels go back to their defaults and all three tabs are
        // deselected.
        setFilterValues(myCourseList.listType, 0, -1);
        updateTagTexts("状态", "学科", "类型");
        tagFilterView.deselectTab(1);
        tagFilterView.deselectTab(2);
        tagFilterView.deselectTab(3);
    }

    @Override
    public void onIndexFailed(NetError e) {
        // 如果有数据,使用原有的数据
        courseCount = mCourseList.size();
        if (courseListView != null) {
            courseListView.refresh(mCourseList.isEmpty(), true, true);
        }
    }

    private void showHalfLoginView(View.OnClickListener listener, String tipText, String buttonText, int image) {
        // Text, image and listener are set only when the overlay is first built, so later calls
        // reuse the first values.
        if (headerView == null) {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.live_base_half_login_view, courseListView, false);
            headerView.setClickable(true);
            TextView tv = (TextView) headerView.findViewById(R.id.half_empty_and_error_text);
            tv.setText(tipText);
            ImageView iv = (ImageView) headerView.findViewById(R.id.half_empty_and_error_img);
            iv.setImageResource(image);
            TextView btn = (TextView) headerView.findViewById(R.id.btn_click);
            btn.setText(buttonText);
            btn.setOnClickListener(listener);
        }
        // The list's parent must be a RelativeLayout, or this cast fails.
        ViewParent parent = courseListView.getParent();
        RelativeLayout layout = (RelativeLayout) parent;

        // Removing first avoids adding the same view twice, since a view can have only one parent.
        // Adding it again puts it last, drawn above the list.
        layout.removeView(headerView);
        layout.addView(headerView);
    }

    @Override
    public void onCourseListLoaded(boolean loadMore, Mainmycourselistnew myCourseList) {
        // A fresh load replaces the list and re-evaluates the filter bar. A load-more appends the
        // page and tells the list view whether more pages remain through hasMore == 1.
        if (!loadMore) {
            storeCourseList(myCourseList.myCourseList);
            updateListLayout(myCourseList.myCourseList);
            showCourseList(false, myCourseList.myCourseList);
        } else {
            mCourseList.addAll(myCourseList.myCourseList.list);
            myCourseAdapter.setSelectedPosition(myCourseList.myCourseList.listType);
            myCourseAdapter.notifyDataSetChanged();
            courseListView.refresh(mCourseList.isEmpty(), false, myCourseList.myCourseList.hasMore == 1);
        }
        // For example, a first page of 10 and a second of 4 leave courseCount at 14, so the next
        // request starts at offset 14.
        courseCount = mCourseList.size();
    }

    private void updateListLayout(MyCourseList myCourseList) {
        int topPadding = 0;
        // With no items and no subject or type filter there is nothing to filter, so the bar is
        // hidden and the list sits at the top.
        if (mCourseList.isEmpty() && mSelectedSubjectId == 0 && mSelectedTypeId == -1) {
            mStickyViewContainer.setVisibility(View.GONE);
            topPadding = 0;
        } else {
            // Type 2 shows the sticky filter bar and pushes the list down by 42 dp so the bar does
            // not cover the first rows.
            if (comeFromType == 2) {
                mStickyViewContainer.setVisibility(View.VISIBLE);
                topPadding = DisplayUtils.dpToPx(42.0F);
            }
            // Keeps the user's subject and type choice but takes the status from the server's
            // listType.
            setFilterValues(myCourseList.listType, mSelectedSubjectId, mSelectedTypeId);
            if (tagFilterView != null) {
                tagFilterView.deselectTab(1);
                tagFilterView.deselectTab(2);
                tagFilterView.deselectTab(3);
            }
        }
        // The cast assumes the list sits in a RelativeLayout, the same parent that
        // showHalfLoginView relies on.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) courseListView.getLayoutParams();
        params.topMargin = topPadding;
        courseListView.setLayoutParams(params);
    }

    @Override
    public void onCourseListFailed(NetError e) {
        courseCount = mCourseList.size();
        // Type 2 keeps what it has, shows the filter bar again if there are items and refreshes
        // the list. Type 1 empties the list and shows the half-empty error view with a retry
        // action.
        if (comeFromType == 2) {
            // 显示筛选框
            if (courseCount != 0) {
                mStickyViewContainer.setVisibility(View.VISIBLE);
            }
            if (courseListView != null) {
                courseListView.refresh(false, true, true);
            }
        } else if (comeFromType == 1) {
            mCourseList.clear();
            myCourseAdapter.notifyDataSetChanged();
            String text = "哎～加载出错了～";
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry restarts from offset 0.
                    courseCount = 0;
                    loadCourses(2);
                }
            };
            showEmptyView(listener, text, R.drawable.skin_disconnected_search_uncertain);
            courseListView.showHalfEmptyView();
        }
    }

    /**
     * Clears the list and the offset, then hands the three tag lists to the filter popups before
     * adding the new items. Callers set courseCount again afterwards.
     */
    public void storeCourseList(MyCourseList myCourseList) {
        mCourseList.clear();
        courseCount = 0;
        if (filterPopupManager != null) {
            filterPopupManager.updateData(myCourseList.tagList.statusList,
                    myCourseList.tagList.subjectList,
                    myCourseList.tagList.typeList);
        }
        mCourseList.addAll(myCourseList.list);
    }

    public void showCourseList(boolean isBind, MyCourseList myCourseList) {
        // The adapter is created once over mCourseList. Later calls only update the selected
        // listType position and notify.
        if (myCourseAdapter == null) {
            myCourseAdapter = new CourseListAdapter(mCourseList, getActivity(), this);
            myCourseAdapter.setSelectedPosition(myCourseList.listType);
            lv.setAdapter(myCourseAdapter);
        } else {
            myCourseAdapter.setSelectedPosition(myCourseList.listType);
            myCourseAdapter.notifyDataSetChanged();
        }
        String text;
        int imageId;
        if (isBind) {
            // On the index path the list is refreshed only when no subject or type filter is set.
            if (mSelectedSubjectId == 0 && mSelectedTypeId == -1) {
                courseListView.refresh(mCourseList.isEmpty(), false, myCourseList.hasMore == 1);
            }
        } else if (comeFromType == 2) {
            // Type 2 only changes the empty view's tip text and lets the list switch to it when
            // there are no items.
            this.emptyTipTv.setText("这里暂时还没有课程~");
            courseListView.refresh(mCourseList.isEmpty(), false, myCourseList.hasMore == 1);
        } else {
            // Type 1 with no items shows the half-empty view with no click action instead of the
            // full empty view.
            if (mCourseList.isEmpty()) {
                text = "这里暂时还没有课程哦～";
                imageId = R.drawable.live_common_list_empty_bg;
                showEmptyView(null, text, imageId);
                courseListView.showHalfEmptyView();
            } else {
                courseListView.refresh(mCourseList.isEmpty(), false, myCourseList.hasMore == 1);
            }
        }
        try {
            FunctionRouter.performAction(Function.LIVE_UPDATE_INDEX, getContext(), "enterClass", "2");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showEmptyView(View.OnClickListener listener, String text, int imageId) {
        // Built once and registered with the list view. Later calls only swap the listener, text
        // and image, and a null listener removes the click action.
        if (halfEmptyView == null) {
            halfEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.live_base_half_empty_view, courseListView, false);
            courseListView.setHalfEmptyView(halfEmptyView);
            emptyTextView = (TextView) halfEmptyView.findViewById(R.id.half_empty_and_error_text);
            emptyImgView = (ImageView) halfEmptyView.findViewById(R.id.half_empty_and_error_img);
        }
        halfEmptyView.setOnClickListener(listener);
        emptyTextView.setText(text);
        emptyImgView.setImageResource(imageId);
    }

    private void showLiveGuide() {
        if (PreferenceUtil.getBoolean(LiveBaseWorkPreference.KEY_LIVE_GUIDE_SHOWED)) {
            return;
        }
    }

    /**
     * Writes all three filter ids together.
     */
    private void setFilterValues(int listType, int subjectId, int typeId) {
        mSelectedStatusId = listType;
        mSelectedSubjectId = subjectId;
        mSelectedTypeId = typeId;
    }

    private void updateTagTexts(String status, String subject, String type) {
        if (tagFilterView != null) {
            tagFilterView.setStatusText(status);
            tagFilterView.setSubjectText(subject);
            tagFilterView.setTypeText(type);
        }
    }


    private void bindCalendar(Mainindexv1 indexData) {
        // The first index load creates the calendar presenter and binds to it; later loads use
        // bindIndexDataWithTask on the existing one. The cast needs calendarView to be a
        // HomepageCalendarView, which is only set for type 1.
        if (calendarP == null) {
            CalendarDataLoader loder = new CalendarDataLoader(getActivity());
            calendarP = new CalendarPagePresenter(getActivity(), (HomepageCalendarView) calendarView, loder);
            calendarP.bindIndexData(indexData);
        } else {
            calendarP.bindIndexDataWithTask(indexData);
        }
    }


    /**
     * These three getters return the stored filter ids for the filter components that use this
     * fragment as their SelectedIdProvider.
     */
    @Override
    public int getStatusId() {
        return mSelectedStatusId;
    }

    @Override
    public int getSubjectId() {
        return mSelectedSubjectId;
    }

    @Override
    public int getTypeId() {
        return mSelectedTypeId;
    }

    @Override
    public void onClick(View v) {
        // The select-course button posts bus code 16 in the air-class app and 14 otherwise.
        if (v.getId() == R.id.go_to_select_course) {
            if (LiveCommon.isAirClassApp()) {
                EventBus.postCode(16);
            } else {
                EventBus.postCode(14);
            }
        }
    }

    @Override
    public void onCourseItemClick(MyCourseList$ListItem listItem, int position) {
// 字段为空,进详情,如果不为空,则进直播页面
        if (TextUtils.isEmpty(listItem.playUrl)) {
            // 进入课程详情页
            if (listItem == null || TextUtils.isEmpty(listItem.jmpUrlForCourseIndex)) {
                // With no play URL and no course-index jump URL, it opens the course page by
                // route, passing the course id and the source "myCourse".
                ARouter.getInstance()
                        .build("/teachsenior/live/seniorlessonmain")
                        .withInt("course_id", listItem.courseId)
                        .withString("from", "myCourse")
                        .navigation();

            } else {
                // A course-index jump URL takes priority over the default route.
                LivePageJumper.jump(getActivity(), listItem.jmpUrlForCourseIndex);
            }
            // The event name and its "from" value both depend on whether the fragment was opened
            // as type 1.
            StatManager.sendEventTag(comeFromType == 1
                    ? "LIVE_INDEX_COURSE_CARD_CLICKED" : "LIVE_CLICK_MY_COURSE_CARD",
                    "from", comeFromType == 1
                            ? "from_live_index_course_card" : "from_native_class");
        } else {
            //进入直播页
            try {
                // A non-empty playUrl opens the play-guide page with that URL and the course name
                // as title; any failure is only printed.
                Bundle bundle = new Bundle();
                bundle.putString("LIVE_PLAY_GUIDE_URL", listItem.playUrl);
                bundle.putString("LIVE_PLAY_GUIDE_TITLE", listItem.courseName);
                startActivity(FunctionRouter.createIntent(Function.PLAY_GUIDE_COURSE, bundle));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called when a tab is clicked. It resets the tab selection, deselects that tab, re-attaches
     * the tab click listeners and closes every open filter popup.
     */
    public void refreshTagFilter(int lastId) {
        if (tagFilterView != null) {
            tagFilterView.resetTabSelection(lastId);
            tagFilterView.deselectTab(lastId);
            tagFilterView.attachClickListeners();
        }
        if (filterPopupManager != null) {
            filterPopupManager.dismissAll();
        }
    }

    public void onFilterSelected(int type, int selectedId, String selectedText) {
        // Types 1, 2 and 3 map to status, subject and type. Each closes its own popup and stores
        // the id; choosing the "全部" item puts the tab's default label back. Any other type stores
        // nothing but still reloads.
        switch (type) {
            case 1:
                filterPopupManager.dismissStatusPopup();
                mSelectedStatusId = selectedId;
                if (tagFilterView != null) {
                    if (!TextUtils.isEmpty(selectedText) && selectedText.equals("全部")) {
                        selectedText = "状态";
                    }
                    tagFilterView.setStatusText(selectedText);
                }
                break;
            case 2:
                filterPopupManager.dismissSubjectPopup();
                mSelectedSubjectId = selectedId;
                if (tagFilterView != null) {
                    if (!TextUtils.isEmpty(selectedText) && selectedText.equals("全部")) {
                        selectedText = "学科";
                    }
                    tagFilterView.setSubjectText(selectedText);
                }
                break;
            case 3:
                filterPopupManager.dismissTypePopup();
                mSelectedTypeId = selectedId;
                if (tagFilterView != null) {
                    if (!TextUtils.isEmpty(selectedText) && selectedText.equals("全部")) {
                        selectedText = "类型";
                    }
                    tagFilterView.setTypeText(selectedText);
                }
                break;
        }
        // Each filter change restarts paging at offset 0 so results are not mixed with the old
        // filter's pages.
        courseCount = 0;
        loadCourses(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregisterIfRegistered(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from the login screen (request code 1200) reloads once the user is logged in,
        // at the current courseCount.
        if (LiveCommon.getInstance().isLogin() && requestCode == 1200) {
            loadCourses(comeFromType);
        }
    }

    private void removeLoginPrompt() {
        // This does nothing until showHalfLoginView has built the overlay at least once.
        if (headerView != null) {
            ViewParent parent = courseListView.getParent();
            RelativeLayout layout = (RelativeLayout) parent;
            layout.removeView(headerView);
        }
    }
}
