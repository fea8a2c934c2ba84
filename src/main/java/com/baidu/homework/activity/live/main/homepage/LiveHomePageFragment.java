/*
 * Shows one grade's live course home page as a pull-to-refresh list: a header of banner, ads,
 * navigation and card modules, with course rows below it. requestData asks for the course index
 * with an item offset. The static listener classes then call onCourseIndexLoaded or showLoadError,
 * and onCourseIndexLoaded stores the response in courseIndex and calls renderData. On the first
 * page a cached response can be delivered as well as the network one, and renderData skips the
 * card sections and the ad popup for cached data. The isRefreshing flag set by onRefresh(boolean)
 * is shared state: it decides whether the offset advances and whether rows are appended or
 * replaced. View lookups happen once in initViews, so lifecycle and visibility callbacks rely on
 * them being done.
 */
package com.baidu.homework.activity.live.main.homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.baidu.homework.R;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.live.main.AdDialogHelper;
import com.baidu.homework.activity.live.main.FloatingAdView;
import com.baidu.homework.activity.live.main.LiveContainerFragment;
import com.baidu.homework.activity.live.main.LiveSelectTabFragment;
import com.baidu.homework.activity.live.main.RefreshListener;
import com.baidu.homework.activity.live.main.banner.HomePageBannerView;
import com.baidu.homework.activity.live.main.bannerlink.BannerClickHandler;
import com.baidu.homework.activity.live.main.card.CommonClassAdapterV4;
import com.baidu.homework.activity.live.main.card.commonClass.CommonClassDataV4;
import com.baidu.homework.activity.live.main.teachercard.view.LiveBaseTeacherSayListView;
import com.baidu.homework.activity.live.main.teachercard.view.LiveBaseYiKeVideoListView;
import com.baidu.homework.activity.live.main.view.index.PinTuanListView;
import com.baidu.homework.activity.live.main.view.index.SugarNavView;
import com.baidu.homework.activity.live.main.view.index.webAd.LiveWebAdView;
import com.baidu.homework.activity.live.update.AppUpdateStoreInfo;
import com.baidu.homework.activity.message.MessageManager;
import com.baidu.homework.activity.update.UpdatePrompt;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.OnRefreshListener;
import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.eventbus.events.EventBus;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.stat.performance.PerformanceLogger;
import com.baidu.homework.livecommon.util.PreferenceUtil;

import java.util.List;
import com.baidu.homework.livecommon.LiveCommon;
import android.widget.AbsListView;
import com.baidu.homework.activity.live.main.banner.SharedVideoHolder;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import android.graphics.drawable.Drawable;
import com.baidu.homework.common.net.ImageBindCallback;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;

/**
 * 首页直播科目Fragment
 */
public class LiveHomePageFragment extends BaseFragment implements RefreshListener,
        OnRefreshListener {
    /**
     * Grade read from the arguments; a value of 0 stops setUserVisibleHint from requesting, though
     * onResume does not check it.
     */
    private int gradeId;
    public int subjectId;

    /**
     * Set only by onRefresh(boolean); when true, requestData advances the offset and renderData
     * appends rows without re-binding the header modules.
     */
    private boolean isRefreshing;
    /**
     * Item offset sent with the course index request; it steps by the page size of 10 and goes
     * back to 0 whenever a request is made while isRefreshing is false.
     */
    private int pageOffset = 0;
    public int pageIndex = 1;

    /**
     * Taken just before each request is sent, so reportRequestTime can measure the elapsed cost.
     */
    private long requestStartTime;

    /**
     * Kept after the first inflation so onCreateView can hand back the same view tree instead of
     * building it again.
     */
    public View rootView;
    public View headerView;
    private View footerView;
    /**
     * Looked up in the parent container fragment; its visibility follows the header's scroll
     * position and the loading state.
     */
    View tabBarView;
    private LiveWebAdView webAdView;
    private SugarNavView sugarNavView;

    public ListPullView pullListView;

    private LiveBaseYiKeVideoListView yiKeVideoListView;
    private LiveBaseTeacherSayListView teacherSayListView;

    private LinearLayout firstCardContainer;
    private TextView firstCardTitle;
    private LinearLayout secondCardContainer;
    private TextView secondCardTitle;
    private LinearLayout adContainer;
    RecyclingImageView adImageView;

    private HomePageBannerView bannerView;
    private HomePageCardFiller cardBinder;
    private PinTuanListView pinTuanListView;
    public CommonClassAdapterV4 cardAdapter;

    FloatingAdView floatingAdView;

    /**
     * The request in flight; it is cancelled before a new one starts and in onDestroyView, so an
     * older response cannot render over newer data.
     */
    private Request request;
    /**
     * Latest response, cached or from the network; renderData, the ad helpers and AdClickListener
     * all read it from here.
     */
    GoodsCourseindexv4 courseIndex;

    private boolean hasLoaded = false;
    /**
     * Pixel height of the banner area, computed in initViews and compared with the header offset
     * in HeaderScrollListener.
     */
    int bannerHeight;

    /**
     * Stores both ids in the argument bundle so they survive fragment recreation; onCreate reads
     * them back under the same keys.
     */
    public static LiveHomePageFragment newInstance(int gradeId, int subjectId) {
        LiveHomePageFragment fragment = new LiveHomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("grade_id", gradeId);
        bundle.putInt("subject_id", subjectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids keep their default of 0.
        if (getArguments() != null) {
            gradeId = getArguments().getInt("grade_id");
            subjectId = getArguments().getInt("subject_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the retained view keeps the views, adapter and listeners that initViews built
        // earlier.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.live_home_page_grade, container, false);
        initViews(rootView);
        cardBinder = new HomePageCardFiller();

        return rootView;
    }

    /**
     * Finds every header and list view used later, so it must run before any response renders. The
     * parent fragment has to be a LiveContainerFragment or the cast throws.
     */
    public void initViews(View rootView) {
        headerView = View.inflate(getActivity(), R.layout.live_home_page_grade_header, null);
        bannerView = (HomePageBannerView) headerView.findViewById(R.id.pager_home_page);
        bannerView.setFragment(this);
        // Banner width is the screen width minus 16dp on each side, scaled by 300/656, plus 12dp
        // above and below. At density 3 on a 1080px screen this gives (1080 - 96) * 300 / 656 =
        // 450, plus 72, so 522px. The multiplication comes before the division to keep integer
        // precision.
        bannerHeight = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(16.0F) * 2) * 300 / 656 + ScreenUtils.dpToPx(12.0F) * 2;
        pinTuanListView = (PinTuanListView) headerView.findViewById(R.id.lay_pintuan_list);

        footerView = View.inflate(getActivity(), R.layout.list_footer_layout, null);
        tabBarView = ((LiveContainerFragment) getParentFragment()).findViewInFragment(R.id.title_home_page);
        firstCardContainer = (LinearLayout) headerView.findViewById(R.id.card_container);
        firstCardTitle = (TextView) headerView.findViewById(R.id.lbl_home_page_class_title);
        secondCardContainer = (LinearLayout) headerView.findViewById(R.id.card_container_second);
        secondCardTitle = (TextView) headerView.findViewById(R.id.txt_introduce_sweet);
        webAdView = (LiveWebAdView) headerView.findViewById(R.id.lay_learn_sweet);
        sugarNavView = (SugarNavView) headerView.findViewById(R.id.lay_item_sugar_nav);

        adImageView = (RecyclingImageView) headerView.findViewById(R.id.adImage);
        adContainer = (LinearLayout) headerView.findViewById(R.id.ad_container);
        // The listener reads courseIndex at click time, so it works with whichever response
        // arrived last.
        adContainer.setOnClickListener(new AdClickListener(this));

        pullListView = (ListPullView) rootView.findViewById(R.id.pulllist);
        pullListView.setPullEnabled(true);
        pullListView.getListView().setVerticalScrollBarEnabled(false);
        pullListView.setOnRefreshListener(this);
        // The header is added before setAdapter, which older ListView versions require.
        pullListView.getListView().addHeaderView(headerView);
        pullListView.setNoMoreText("我是有底线的噢");
        pullListView.setLoadMoreText("");
        pullListView.setFooterView(footerView);

        ((TextView) footerView.getRootView().findViewById(R.id.txtview_item_list_loading_end)).setPadding(0, ScreenUtils.dpToPx(23.0F), 0, ScreenUtils.dpToPx(23.0F));
        ((TextView) footerView.getRootView().findViewById(R.id.txtview_item_list_loading_end)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        // The adapter takes subjectId and pageIndex as they are at this point.
        cardAdapter = new CommonClassAdapterV4(getActivity(), subjectId, pageIndex, "", "", "", true, 1);
        pullListView.getListView().setAdapter(cardAdapter);

        // Matches the count of 10 requested in requestData and the step applied to pageOffset.
        pullListView.setPageSize(10);
        pullListView.getListView().setOnScrollListener(new HeaderScrollListener(this));

        yiKeVideoListView = (LiveBaseYiKeVideoListView) headerView.findViewById(R.id.lay_yi_ke_video);
        teacherSayListView = (LiveBaseTeacherSayListView) headerView.findViewById(R.id.lay_teacher_say);
    }

    /**
     * Can be called before onCreateView, so views may still be null here. A visible page with no
     * rows and a non-zero grade starts a request, and banner video is resumed or paused to match
     * visibility.
     */
    @Override
    public void setUserVisibleHint(boolean isVisiable) {
        super.setUserVisibleHint(isVisiable);

        // With the header flush at the top of the list the tab bar is hidden; otherwise it is
        // shown.
        if (headerView != null && headerView.getTop() == 0) {
            tabBarView.setVisibility(View.GONE);
        } else {
            if (tabBarView != null) {
                tabBarView.setVisibility(View.VISIBLE);
            }
        }
        // Loads only when nothing is shown yet, so switching back to a filled page does not
        // refetch.
        if (isVisiable && (cardAdapter == null || cardAdapter.getCount() == 0) && gradeId != 0) {
            requestData();
        }

        if (bannerView != null) {
            if (isVisiable) {
                bannerView.resumeCurrentItem();
            } else {
                bannerView.pauseVideo();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on resume only if the list is still empty, for example after a failed
        // first load.
        if (cardAdapter == null || cardAdapter.getCount() == 0) {
            requestData();
        }
        bannerView.onResume();
        // Resets the unread count for live push messages to zero while this page is showing.
        MessageManager.setUnreadCount(MessageManager.MessageType.LIVE_PUSH_MESSAGE, 0, null);
        LiveStatHelper.logEvent("", "", "", "", "", new String[]{});
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerView.onPause();

        // A floating ad that is showing is dismissed when the page pauses.
        if (null != floatingAdView && floatingAdView.shown) {
            floatingAdView.dismiss(false);
        }
    }

    /**
     * Cancels any earlier request, picks the offset from isRefreshing, and sends a request for 10
     * items. The response goes to CourseIndexResponseListener and failures go to
     * CourseIndexErrorListener.
     */
    public void requestData() {

        if (request != null) {
            request.cancel();
        }

        // Offset trace: a first load sends 0, and each following call with isRefreshing true sends
        // 10, then 20, and so on. A call with the flag false starts again at 0.
        if (this.isRefreshing) {
            pageOffset += 10;
        } else {
            pageOffset = 0;
        }

        InputBase input = GoodsCourseindexv4.Input.buildInput(gradeId, pageOffset, 10);
        // Only the first page asks for cached data, so a cached copy can render before the network
        // reply. The tab bar is made invisible while this page loads.
        if (pageOffset == 0) {
            input.__needCache = true;
            tabBarView.setVisibility(View.INVISIBLE);
        }

        requestStartTime = System.currentTimeMillis();
        request = NetRequestHelper.request(getContext(), input, new CourseIndexResponseListener(this), new CourseIndexErrorListener(this));
    }

    /**
     * Reports the time from requestStartTime to now for the course index API.
     */
    public void reportRequestTime() {
        PerformanceLogger.getInstance().setEventName("N1_requestTime").setExtra("").setTag("").setCost(System.currentTimeMillis() - requestStartTime).setExtra("").setApi("/goods/na/course/courseindexv4").build().send();
    }

    public void reportRenderTime() {
        // renderStartTime is static and is reset to 0 after sending, so only the first response
        // after it was set reports a render time.
        if (LiveContainerFragment.renderStartTime != 0) {
            PerformanceLogger.getInstance().setEventName("N1_renderTime").setExtra("").setTag("").setCost(System.currentTimeMillis() - LiveContainerFragment.renderStartTime).setExtra("").build().send();
            LiveContainerFragment.renderStartTime = 0;
        }
    }

    /**
     * Binds courseIndex to the page. isCache marks data delivered through the cache callback, and
     * the whole method does nothing once the fragment has no activity.
     */
    public void renderData(boolean isCache) {
        if (getActivity() != null) {
            // Header modules are bound only for a fresh page, not when more rows are appended.
            if (!this.isRefreshing) {
                webAdView.bindData(courseIndex);
                setSugarNavItems(courseIndex.tangDouBlock);

                bannerView.setBanners(courseIndex.bannerList, isCache);
                bannerView.setPageClickListener(new BannerClickHandler(this, courseIndex.bannerList));

                updateAdvertisement();

                postHomeEvent();

                // Goes up two fragment levels to find the update dialog view; the ad popup is
                // tried only while that view is absent or gone.
                View addView = ((LiveSelectTabFragment) ((LiveContainerFragment) getParentFragment()).getParentFragment()).findViewInFragment(R.id.update_dialog_layout);
                // The popup also needs network data, an ad image and a false result from
                // AdDialogHelper.checkAndRecordAdShown with the maximum count.
                if ((addView == null || addView.getVisibility() == View.GONE) && !isCache && !TextUtils.isEmpty(courseIndex.adInfo.adImg) && !AdDialogHelper.checkAndRecordAdShown(courseIndex.adMaxNum, courseIndex.adInfo.adImg)) {
                    loadAdPopup();
                }

                // The two card sections are filled only from network data, never from the cached
                // copy.
                if (!isCache) {
                    cardBinder.fillBanCards(getActivity(), firstCardTitle, firstCardContainer, courseIndex, subjectId, gradeId);
                    cardBinder.fillSpecialCards(getActivity(), secondCardTitle, secondCardContainer, courseIndex, subjectId, gradeId);
                }

                yiKeVideoListView.bindBlock(courseIndex.browseOneBlock);
                pinTuanListView.bindBlock(courseIndex.joinTeamBlock);
                teacherSayListView.bindBlock(courseIndex.teacherShowBlock, courseIndex.teacherDetailUrl);
            }

            // Joins the sku ids with commas, for example "11,12,13"; the string is only checked
            // for emptiness before the event is logged.
            List<CommonClassDataV4> commonClassData = CommonClassDataV4.convertListFromIndexV4(courseIndex, "", "");
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < commonClassData.size(); i++) {
                if (i != 0) {
                    builder.append(",");
                }
                CommonClassDataV4 data = commonClassData.get(i);
                builder.append(data.skuId);
            }

            if (!StringUtils.isEmpty(builder.toString()) && !isCache) {
                LiveStatHelper.logEvent("", "", "", "", "", new String[]{});
            }

            // Appending keeps the rows already loaded; otherwise the adapter is given the new list
            // together with pageIndex.
            if (this.isRefreshing) {
                cardAdapter.appendData(commonClassData, courseIndex.skuDetailUrl, courseIndex.teacherDetailUrl);
            } else {
                cardAdapter.setDataWithFilter(commonClassData, pageIndex, courseIndex.skuDetailUrl, courseIndex.teacherDetailUrl);
            }

            if (pullListView != null) {
                // hasMore equal to 1 tells the list that another page can be loaded.
                pullListView.refresh(false, false, courseIndex.hasMore == 1);
            }
        }
    }

    /**
     * Shows the advertisement strip only when the block has an image and both dimensions are
     * non-zero. Width is the divisor in the aspect ratio, so a zero width never reaches the
     * division.
     */
    private void updateAdvertisement() {
        if (courseIndex == null) {
            return;
        }
        if (courseIndex.advertisementBlock.width != 0 && courseIndex.advertisementBlock.height != 0
                && !TextUtils.isEmpty(courseIndex.advertisementBlock.backGroundImg)) {

            LiveStatHelper.logEvent("", "", "", "", "", new String[]{});

            adContainer.setVisibility(View.VISIBLE);
            int availableWidth = LiveHelper.getScreenSize(getContext()).x - ScreenUtils.dpToPx(16.0F) * 2;
            LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) adImageView.getLayoutParams();
            LinearLayout.LayoutParams wrapperParams = (LinearLayout.LayoutParams) adContainer.getLayoutParams();
            wrapperParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            // Container height keeps the block's aspect ratio across the available width: 984px
            // wide with a 750 by 200 block gives round(984 * 0.2667), so 262px.
            wrapperParams.height = Math.round(availableWidth * ((float) courseIndex.advertisementBlock.height / courseIndex.advertisementBlock.width));
            adContainer.setLayoutParams(wrapperParams);

            // The callback sizes the image view once the load succeeds or fails.
            adImageView.bind(courseIndex.advertisementBlock.backGroundImg, R.drawable.trans_bg, R.drawable.trans_bg, null, new AdImageBindCallback(this, imageParams));
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    private void postHomeEvent() {
        // Posts event code 21 on the event bus each time a fresh page renders.
        EventBus.post(21);
    }

    /**
     * Hides the navigation row for a null or empty item list; otherwise shows it and binds the
     * items.
     */
    public void setSugarNavItems(List<GoodsCourseindexv4.TangDouBlockItem> items) {
        if (items == null || items.isEmpty()) {
            sugarNavView.setVisibility(View.GONE);
        } else {
            sugarNavView.setVisibility(View.VISIBLE);
            sugarNavView.bindItems(items);
        }
    }

    /**
     * Loads the popup image first; AdImageCallback receives the ad info, and a failure goes to
     * AdPopupErrorListener, which does nothing.
     */
    private void loadAdPopup() {
        if (!TextUtils.isEmpty(courseIndex.adInfo.adImg)) {
            NetRequestHelper.loadImage(getActivity(), courseIndex.adInfo.adImg, new AdImageCallback(this, courseIndex.adInfo), new AdPopupErrorListener(this));
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Called by the pull list. The flag it stores decides the offset in requestData and the append
     * path in renderData.
     */
    @Override
    public void onRefresh(boolean isRefresh) {
        this.isRefreshing = isRefresh;
        requestData();
    }

    /**
     * Stores the response before rendering, because renderData and the ad helpers read courseIndex
     * instead of taking a parameter. It then saves the update info and the user role and asks the
     * tab fragment to show any update prompt.
     */
    public void onCourseIndexLoaded(GoodsCourseindexv4 courseIndex, boolean isCache) {
        this.courseIndex = courseIndex;
        AppUpdateStoreInfo.getInstance().storeUpdateInfo(this.courseIndex);
        renderData(isCache);


        // Saves the user type from each response, cached or from the network, in preferences.
        PreferenceUtil.putInt(LiveCommonPreference.KEY_LIVE_USER_ROLE, courseIndex.userType);

        if (getParentFragment() != null && getParentFragment() instanceof LiveContainerFragment) {
            UpdatePrompt.showUpdateInFragment(((LiveSelectTabFragment) ((LiveContainerFragment) getParentFragment()).getParentFragment()), "", "");
        }
    }

    /**
     * With no rows loaded, shows an error view whose button opens the download monitor. With rows
     * already present it keeps them and only updates the list's state. The toast is shown in both
     * cases.
     */
    public void showLoadError() {
        if (pullListView != null && getActivity() != null) {
            if (cardAdapter == null || cardAdapter.getCount() == 0) {
                View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.net_error_layout, null);
                errorView.findViewById(R.id.bt_net_to_set).setOnClickListener(new DownloadMonitorClickListener(this));
                pullListView.setErrorView(errorView);
                pullListView.refresh(true, false, false);
            } else {
                pullListView.refresh(false, true, false);
            }
        }
        DialogHelper.showToast(BaseApplication.getApplication().getText(R.string.net_error_text));
    }

    /**
     * Cancels any pending request so no callback renders into destroyed views, then releases the
     * pull list.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (request != null) {
            request.cancel();
        }

        pullListView.release();
    }

    /**
     * Opens the advertisement strip's jump URL with source parameters added, and logs a click
     * event first.
     */
    static class AdClickListener implements android.view.View.OnClickListener {

        final LiveHomePageFragment fragment;

        AdClickListener(LiveHomePageFragment homePageFragment) {
            fragment = homePageFragment;
        }

        @Override
        public void onClick(View view) {
            if (fragment.courseIndex == null || fragment.courseIndex.advertisementBlock == null) {
                return;
            }
            LiveStatHelper.logEvent("", "", "", "", "", new String[0]);
            String url = LiveStatHelper.addFromParams(fragment.courseIndex.advertisementBlock.jumpUrl, "", fragment.courseIndex.advertisementBlock.fr, "", fragment.courseIndex.advertisementBlock.lastfrom, "");
            // URLs that do not start with "homework" are passed through LiveCommon.sign; the
            // others are opened as they are.
            if (!url.startsWith("homework")) {
                url = LiveCommon.sign(url);
            }
            LiveHelper.jumpToUrl(fragment.getContext(), url);
        }
    }

    /**
     * Acts only when the scroll state changes; onScroll is left empty.
     */
    static class HeaderScrollListener implements android.widget.AbsListView.OnScrollListener {

        final LiveHomePageFragment fragment;

        HeaderScrollListener(LiveHomePageFragment homePageFragment) {
            fragment = homePageFragment;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (fragment.headerView.getTop() == 0) {
                fragment.tabBarView.setVisibility(View.INVISIBLE);
            } else {
                fragment.tabBarView.setVisibility(View.VISIBLE);
            }
            // Pauses the shared banner video once the header has scrolled further than
            // bannerHeight minus 24dp; with the 522px example at density 3, that is past 450px.
            // Otherwise it restarts the video, and both branches act only while the video view is
            // attached to a parent.
            if (Math.abs(fragment.headerView.getTop()) > fragment.bannerHeight - ScreenUtils.dpToPx(12.0F) * 2) {
                if (SharedVideoHolder.getSharedVideoView(fragment.getContext()).getParent() != null) {
                    SharedVideoHolder.getSharedVideoView(fragment.getContext()).pause();
                }
            } else if (SharedVideoHolder.getSharedVideoView(fragment.getContext()).getParent() != null) {
                SharedVideoHolder.getSharedVideoView(fragment.getContext()).start();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    }

    /**
     * Sends both cached and network course index responses back into the fragment with the
     * matching isCache flag.
     */
    static class CourseIndexResponseListener extends NetResponseListener {

        final LiveHomePageFragment fragment;

        CourseIndexResponseListener(LiveHomePageFragment homePageFragment) {
            fragment = homePageFragment;
        }

        @Override
        public void onCacheResponse(Object response) {
            handleCacheResponse((GoodsCourseindexv4) response);
        }

        @Override
        public void onResponse(Object response) {
            handleNetResponse((GoodsCourseindexv4) response);
        }

        /**
         * Network path: renders the data, then reports both the request time and the render time.
         */
        public void handleNetResponse(GoodsCourseindexv4 response) {
            fragment.onCourseIndexLoaded(response, false);
            fragment.reportRequestTime();
            fragment.reportRenderTime();
        }

        /**
         * Cache path: renders the data but reports no request time, since the network reply is
         * still to come.
         */
        public void handleCacheResponse(GoodsCourseindexv4 response) {
            fragment.onCourseIndexLoaded(response, true);
            fragment.reportRenderTime();
        }
    }

    /**
     * On failure, shows the error state and still reports both timings so the measurements are not
     * lost.
     */
    static class CourseIndexErrorListener extends NetErrorListener {

        final LiveHomePageFragment fragment;

        CourseIndexErrorListener(LiveHomePageFragment homePageFragment) {
            fragment = homePageFragment;
        }

        @Override
        public void onErrorResponse(NetError error) {
            fragment.showLoadError();
            fragment.reportRequestTime();
            fragment.reportRenderTime();
        }
    }

    /**
     * Holds the image layout params taken in updateAdvertisement and changes them once the image
     * load finishes.
     */
    static class AdImageBindCallback implements ImageBindCallback {

        final LiveHomePageFragment fragment;
        final android.widget.LinearLayout.LayoutParams layoutParams;

        AdImageBindCallback(LiveHomePageFragment homePageFragment, android.widget.LinearLayout.LayoutParams imageParams) {
            fragment = homePageFragment;
            layoutParams = imageParams;
        }

        @Override
        public void onSuccess(Drawable drawable, RecyclingImageView imageView) {
            // A loaded image fills the container, whose height updateAdvertisement already set
            // from the aspect ratio.
            layoutParams.width = android.widget.LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = android.widget.LinearLayout.LayoutParams.MATCH_PARENT;
            fragment.adImageView.setLayoutParams(layoutParams);
        }

        @Override
        public void onFailure(RecyclingImageView imageView) {
            // On failure the image view falls back to wrap_content.
            layoutParams.width = android.widget.LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = android.widget.LinearLayout.LayoutParams.WRAP_CONTENT;
            fragment.adImageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * A popup image that fails to load is ignored, so no popup appears.
     */
    static class AdPopupErrorListener extends NetErrorListener {

        final LiveHomePageFragment fragment;

        AdPopupErrorListener(LiveHomePageFragment homePageFragment) {
            fragment = homePageFragment;
        }

        @Override
        public void onErrorResponse(NetError error) {
        }
    }

    /**
     * Handles the button on the network error view: records an event, then opens the download
     * monitor screen through the function router.
     */
    static class DownloadMonitorClickListener implements android.view.View.OnClickListener {

        final LiveHomePageFragment fragment;

        DownloadMonitorClickListener(LiveHomePageFragment homePageFragment) {
            fragment = homePageFragment;
        }

        @Override
        public void onClick(View view) {
            com.baidu.homework.common.stat.StatManager.trackEvent("LIVE_NO_NETWORK_DOWNLAOD_CLICKED");
            try {
                // Any exception from creating or starting the intent is caught and printed, so a
                // failed launch does not crash the page.
                fragment.startActivity(FunctionRouter.createIntent(Function.DOWNLOAD_MONITOR, null));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
