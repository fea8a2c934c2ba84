/*
 * Builds the top bar of the live lesson page: a middle row of main tabs, each owning a child
 * fragment in the pager; a right row of icon items for the selected tab; and a left slot holding
 * either a grade label or a score-shop view. Tabs come from MenuFactory at creation. selectTab
 * shows the chosen tab's fragment, hides the previous one and rebuilds both side rows, and a
 * server request may then switch the initial choice. EventBus events, delivered on the main thread
 * while the fragment is registered, drive badges, visibility, grade text and the guide dialog,
 * locating right-row views in tabViews by item label.
 */
package com.baidu.homework.activity.live.main;

import com.baidu.homework.common.net.model.v1.Tab$Input;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.base.TitleFragment;
import com.baidu.homework.activity.live.main.grade.GradeName;
import com.baidu.homework.activity.live.preference.LiveBaseWorkPreference;
import com.baidu.homework.activity.live.usercenter.mycourse.newui.NewCourseChangeFragment;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Getpreloadconf;
import com.baidu.homework.common.net.model.v1.Tab;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.eventbus.events.BusEvent;
import com.baidu.homework.eventbus.events.EventBus;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.helper.LiveWebNavigator;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework.livecommon.util.ListPopup;
import com.baidu.homework.livecommon.util.PreferenceUtil;
import com.baidu.homework.livecommon.widget.TextViewWithPoint;
import com.homework.lib_lessondetail.R;
import com.syronix.log.Logger;
import com.syronix.h5plugin.H5PreloadUtils;
import com.syronix.net.httpdns.HttpDnsReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveSelectTabFragment extends TitleFragment implements View.OnClickListener {
  private LinearLayout middleLayout;
  private LinearLayout rightLayout;
  /**
   * Main tabs in display order. Index 0 is the default selection; index 1 is chosen by a server
   * selectedPageType of 1, or after login in the homework app.
   */
  List<MenuTab> tabs;
  /**
   * The tab whose fragment is shown, or null after a deselect.
   */
  MenuTab selectedTab = null;
  private ViewGroup leftLayout;
  TextViewWithPoint scoreShopView;
  TextViewWithPoint gradeView;
  FrameLayout adContainer;
  String statusText;
  String statusExtra;
  String pointHint;
  TabClickListener clickListener;
  /**
   * Right-row views keyed by MenuItem label, filled by fillRightTabs and read by the badge and
   * status events. Entries are never removed, and a repeated label keeps only the last view.
   */
  private Map<String, TextViewWithPoint> tabViews;
  private FragmentManager fragmentManager;
  private ListPopup stopwatch;
  private LiveGuideDialog guideDialog;
  private View gradeLayout;
  private TextView gradeText;

  @Override
  protected int getContentLayoutRes() {
    return R.layout.live_base_fragment_select_tab;
  }

  @Override
  protected void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    setTitleBarVisible(false);
    middleLayout = (LinearLayout) contentLayout.findViewById(R.id.middle_layout);
    leftLayout = (ViewGroup) contentLayout.findViewById(R.id.left_layout);
    rightLayout = (LinearLayout) contentLayout.findViewById(R.id.right_layout);

    stopwatch = new ListPopup();
    // Created with each content view; it shows its guide at most once, when showGuide runs.
    guideDialog = new LiveGuideDialog(getActivity());
    tabViews = new HashMap<String, TextViewWithPoint>();
    clickListener = new TabClickListener(this);
    fragmentManager = getChildFragmentManager();
    EventBus.register(this);
    // init tab data first, and then create the fragments and attach to tab data later.
    if (LiveCommon.isHomeworkApp()) {
      tabs = MenuFactory.getMenuTabs(getActivity());
    } else if (LiveCommon.isAirClassApp()) {
      boolean isAutoPlay = getTag().contains("_0");
      tabs = MenuFactory.getMenuTabs(getActivity(), isAutoPlay ? "" : "");
    }
    // fillTabs must run before selectTab, which reads each tab's indicator.
    fillTabs(tabs);
    selectTab(tabs.get(0), true);
    // The response may move the selection; until then the first tab is shown.
    requestTabs();

    preloadH5Cache();

    if (LiveCommon.isAirClassApp()) {
      // The air-class build looks up the ad root in the activity layout, and the other build looks
      // in this fragment's own layout; removeAllDialog clears whichever was found.
      adContainer = (FrameLayout) findViewInActivity(R.id.live_container_ad_root_layout);
    } else {
      adContainer = (FrameLayout) contentLayout.findViewById(R.id.live_container_ad_root_layout);
    }
  }

  private void requestTabs() {
    final long startTime = TimeUtils.now();
    final Tab$Input input = Tab$Input.buildInput();
    NetRequestHelper.request(getActivity(), input,
        new NetResponseListener<Tab>() {
          @Override
          public void onResponse(Tab response) {
            // Only page types 1 and 0 change the selection; any other value keeps the current tab.
            if (response.selectedPageType == 1) {
              selectTab(tabs.get(1), true);
            } else if (response.selectedPageType == 0) {
              selectTab(tabs.get(0), true);
            }
          }
        },
        new NetErrorListener() {
          @Override
          public void onErrorResponse(NetError error) {
            // startTime, taken before the request was sent, is passed to the logger along with the
            // error.
            LiveStatLogger.logNetError(input.toString(), error, startTime);
          }
        }
    );
  }

  private void updateLeftLayout(String title) {
    // The left slot holds one view at a time. Both candidate views are created lazily and cached
    // in fields, so switching tabs reuses them instead of building them again.
    leftLayout.removeAllViews();
    leftLayout.setOnClickListener(clickListener);
    if (title.equals("")) {
      if(gradeLayout == null) {
        gradeLayout = View.inflate(getActivity(), R.layout.live_base_fragment_grade_textview, null);
        gradeText = (TextView) gradeLayout.findViewById(R.id.grade_text);
        gradeLayout.setTag("");
      }
      leftLayout.addView(gradeLayout,0);
      leftLayout.setTag("");
    } else {
      if(scoreShopView == null) {
        scoreShopView = new TextViewWithPoint(getContext());
        scoreShopView.getIconView().setImageResource(R.drawable.score_shop_icon);
        scoreShopView.getIconView().setVisibility(View.GONE);
        scoreShopView.setTag("");
      }
      leftLayout.setTag("");
      leftLayout.addView(scoreShopView);
    }
  }

  private void bindGradeView(String title) {
    if (title.equals("") && gradeView == null) {
      // Bound only once. Later calls keep the first view found, which is null if that label was
      // not yet in tabViews.
      gradeView = tabViews.get("");
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN, code = 21)
  public void removeAllDialog(BusEvent busEvent) {
    // Handles bus code 21 by clearing every view in the ad container.
    adContainer.removeAllViews();
  }

  public void postFirstTabSelected() {
    // Posts code 22 only when the first tab exists, its title passes the check and it is the
    // selected tab; otherwise it returns silently.
    if (tabs == null || tabs.get(0) == null || !"".equals(tabs.get(0).title)
        || !tabs.get(0).title.equals(selectedTab.title)) {
      return;
    }

    EventBus.postCode(22);
  }

  private void preloadH5Cache() {
    final long startTime = TimeUtils.now();
    NetRequestHelper.request(getActivity(), Getpreloadconf.Input.buildInput(),
        new NetResponseListener<Getpreloadconf>() {
          @Override
          public void onResponse(Getpreloadconf response) {
            LiveStatLogger.logNetResponse(Getpreloadconf.Input.buildInput().toString(), null, startTime);
            // A null response leaves the HTTP DNS switch and the cache path unchanged.
            if (response != null) {
              // HTTP DNS reporting is enabled only when httpdnsSwitch equals 1.
              HttpDnsReporter.setEnabled(response.httpdnsSwitch == 1);
              Logger.log("H5Plugin: LiveSelectTabFragment.preloadH5Cache.success response=["
                  + response + "] cacheSwitch=[" + response.cacheSwitch + "]");
              H5PreloadUtils.setCacheUsePath(response.cacheSwitch);
              List<String> htmlList = response.htmlList;
              List<String> resourceList = response.resourceList;
              // Resource URLs are appended after the HTML list, so html [a, b] and resources [c]
              // preload [a, b, c]. A null HTML list starts empty, and a null resource list adds
              // nothing.
              if (htmlList == null) {
                htmlList = new ArrayList<String>();
              }
              if (resourceList != null) {
                htmlList.addAll(resourceList);
              }
              H5PreloadUtils.preload(htmlList);
            }
          }
        },
        new NetErrorListener() {
          @Override
          public void onErrorResponse(NetError error) {
            LiveStatLogger.logNetResponse(Getpreloadconf.Input.buildInput().toString(), error, startTime);
            Logger.log("H5Plugin: LiveSelectTabFragment.preloadH5Cache.error");
          }
        }
    );
  }

  /**
   * switch fragment
   */
  public void selectTab(MenuTab tab, boolean select) {
    // The title checks decide how the tab's fragment reaches the pager: an existing fragment is
    // added if not yet added, or a NewCourseChangeFragment is created and added when none exists.
    if (tab.title.equals("")) {
      if (tab.fragment !=null && tab.fragment.isAdded() == false) {
        fragmentManager.beginTransaction()
            .add(R.id.pager, tab.fragment)
            .commit();
      }
    } else if (tab.title.equals("")){
      if (tab.fragment == null) {
        tab.fragment = NewCourseChangeFragment.newInstance(1);
        fragmentManager.beginTransaction()
            .add(R.id.pager, tab.fragment)
            .commit();
      }
    }
    tab.indicator.setSelected(select);
    if (select) {
      // Selecting a different tab first deselects the current one by recursion, which hides its
      // fragment and clears selectedTab and the left slot. Selecting the current tab again only
      // rebuilds the right row and returns.
      if (selectedTab != null) {
        if (!tab.title.equals(selectedTab.title)) {
          selectTab(selectedTab, false);
        } else {
          fillRightTabs(tab.items);
          return;
        }
      }
      selectedTab = tab;
      fillRightTabs(tab.items);
      updateLeftLayout(tab.title);
      showRightPoints(tab.title);
      bindGradeView(tab.title);
      // The tab's fragment must be non-null here, since it is shown in a separate transaction
      // after any add above.
      fragmentManager.beginTransaction()
          .show(tab.fragment)
          .commit();
    } else {
      // Reached from the recursive call above when switching tabs; the tab's fragment is hidden
      // but stays added.
      selectedTab = null;
      tab.indicator.setSelected(false);
      leftLayout.removeAllViews();
      fragmentManager.beginTransaction()
          .hide(tab.fragment)
          .commit();
    }
  }

  private void showRightPoints(String title) {
    if (title.equals("")) {
      ((TextViewWithPoint) rightLayout.findViewWithTag("")).setVisibility(View.VISIBLE);
      ((TextViewWithPoint) rightLayout.findViewWithTag("")).setVisibility(View.VISIBLE);
    }
  }

  /**
   * top right layout tabs
   */
  private void fillRightTabs(List<MenuItem> tabs) {
    // Rebuilds the row from scratch each time; views cached on each MenuItem keep their badge
    // state across rebuilds.
    rightLayout.removeAllViews();
    for (int i = 0; i < tabs.size(); i++) {
      MenuItem tab = tabs.get(i);
      TextViewWithPoint indicator = createRightTab(tabs.get(i));
      tab.pointView = indicator;
      indicator.setOnClickListener(clickListener);

      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      // 8 dp on both sides leaves 16 dp between neighbouring icons.
      layoutParams.leftMargin = DisplayUtils.dpToPx(8.0F);
      layoutParams.rightMargin = DisplayUtils.dpToPx(8.0F);
      tabViews.put(tab.label, tab.pointView);
      rightLayout.addView(indicator, layoutParams);
    }
  }

  public TextViewWithPoint createRightTab(MenuItem tab) {
    TextViewWithPoint view;
    // Each MenuItem's view is created once and then reused from pointView, which fillRightTabs
    // assigns.
    if (tab.pointView==null) {
      view = new TextViewWithPoint(getActivity());
      view.getIconView().setBackgroundResource(tab.iconRes);
      view.setTag(tab.label);
      view.setPadding(0, 0, 0, 0);
    } else {
      view = tab.pointView;
    }
    return view;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void setGradeText(GradeName grade) {
    // The grade label exists only after the left slot has shown it once, so earlier grade events
    // are dropped.
    if (gradeText != null) {
      gradeText.setText(grade.name);
    }
  }

  /**
   * top right bar
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void setPoint(NamedToggle point) {
    // Events for labels that fillRightTabs never added are ignored.
    TextViewWithPoint view = tabViews.get(point.name);
    if (view != null) {
      view.setNoticeVisible(point.enabled);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void setNewPoint(NamedFlag flag) {
    // Matches the event name against the score-shop view's tag. The icon is revealed on the first
    // matching event and is never hidden again here.
    if (scoreShopView != null && flag.name.equals(scoreShopView.getTag())) {
      scoreShopView.getIconView().setVisibility(View.VISIBLE);
      scoreShopView.setNewVisible(flag.enabled);
    }
  }

  /**
   * top right bar
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void setNumPoint(NamedInt point) {
    TextViewWithPoint view = tabViews.get(point.name);
    if (view != null) {
      // A count is shown only for the matching name and values 1 to 99. Values of 0, negatives and
      // 100 or more all call setNumber with false.
      if ("".equals(point.name) && point.value > 0 && point.value < 100) {
        view.setNumber(true, point.value);
      } else {
        view.setNumber(false, point.value);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void setViewStatus(SubjectEntry status) {
    if(scoreShopView != null && status.name.equals(scoreShopView.getTag()) && !StringUtils.isEmpty(status.hint)) {
      // Only non-empty values overwrite the stored hint, tag and description, so an empty field
      // keeps the earlier text.
      statusExtra = status.hint;
    }

    TextViewWithPoint view = tabViews.get(status.name);
    if (view != null) {
      if (status.selected) {
        view.setVisibility(View.VISIBLE);
      } else {
        view.setVisibility(View.GONE);
      }
      if (!StringUtils.isEmpty(status.tag)) {
        statusText = status.tag;
      }
      if (!StringUtils.isEmpty(status.description)) {
        pointHint = status.description;
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void showGuide(RectHolder holder) {
    if (guideDialog != null) {
      // The middle tab row's visible area becomes the first highlight, and the other three come
      // from the event. adjustRects must run before show because it builds the steps.
      Rect visibleRect = RectHolder.getVisibleRect(middleLayout);
      guideDialog.adjustRects(visibleRect, holder.parentRect, holder.childRect, holder.anchorRect);
      guideDialog.show();
      // The shown flag is written whenever the dialog object exists, even when show() skips
      // because the guide was already dismissed.
      PreferenceUtil.putBoolean(LiveBaseWorkPreference.KEY_LIVE_GUIDE_SHOWED, true);
    }
  }

  private void fillTabs(List<MenuTab> tabs) {
    if(tabs != null) {
      middleLayout.removeAllViews();
      int count = tabs.size();
      // Air-class indicators are plain text views with no tag or click listener, so onClick never
      // receives them. The other build's views carry their MenuTab as the tag that onClick reads.
      if (LiveCommon.isAirClassApp()) {
        for (int i = 0; i < count; i++) {
          MenuTab tab = tabs.get(i);
          TextView indicator = new TextView(getContext());
          indicator.setText(tabs.get(i).title);
          indicator.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.common_text_size_23));
          indicator.setTextColor(getResources().getColor(R.color.common_gray_level_1));
          tab.indicator = indicator;
          middleLayout.addView(indicator);
        }
      } else {
        for (int i = 0; i < count; i++) {
          MenuTab tab = tabs.get(i);
          TextView indicator = createTabView(tab);
          tab.indicator = indicator;
          middleLayout.addView(indicator);
        }
      }
    }
  }

  public TextView createTabView(MenuTab tab) {
    TextView view = (TextView) View.inflate(getActivity(), R.layout.live_base_fragment_textview, null);
    view.setBackgroundResource(tab.title.equals("") ?
        R.drawable.live_select_tab_select_class_select :
          R.drawable.live_select_tab_attend_class_selector);
    view.setText(tab.title);
    view.setTag(tab);
    view.setIncludeFontPadding(false);
    view.setOnClickListener(this);
    return view;
  }

  @Override
  public void onClick(View view) {
    MenuTab tab = (MenuTab) view.getTag();
    if (tab.title.equals("")) {
      // Login uses request code 1201, so onActivityResult can pick the tab once login finishes.
      if (!LiveCommon.getInstance().isLogin()) {
        LiveCommon.getInstance().login(this, 1201);
        return;
      }
      StatManager.trackEvent("LIVE_INDEX_CLASS_CLICKED");
    } else if (tab.title.equals("")) {
      LiveStatHelper.onEvent("", "", "", "", "", new String[0]);
    }
    selectTab(tab, true);
  }

  @Subscribe(threadMode = ThreadMode.MAIN, code = 14)
  public void goToSwitchPage(BusEvent event){
    if(tabs == null) {
      return;
    }

    selectTab(tabs.get(0), true);
  }

  @Override
  public void onResume() {
    // Registers again on every resume because onPause unregisters. Logged-out users get code 14,
    // which goToSwitchPage handles by returning to the first tab.
    EventBus.register(this);
    if (!LiveCommon.getInstance().isLogin()) {
      EventBus.postCode(14);
    } else {
      EventBus.postCode(18);
    }
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    EventBus.unregisterIfRegistered(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A login flow that ends without a logged-in user does nothing here.
    if (!LiveCommon.getInstance().isLogin()) {
      return;
    }
    if (requestCode == 1200) {
      LiveWebNavigator.startZybPage(
          getActivity(),
          "in_yike_chooseClass_sell_1",
          "in_yike_chooseClass_sell_1",
          "");
    } else if (requestCode == 1201) {
      // After a login started from a tab tap, the homework app selects the second tab.
      if (LiveCommon.isHomeworkApp()) {
        selectTab(tabs.get(1), true);
      }
    }
  }

  public View getContentView() {
    return contentLayout;
  }

  /**
   * The bottom tab of this page tapped again: the course tab reloads its grade.
   */
  public void onTabReselected() {
    // Only a LiveContainerFragment reloads, using its own refreshParam; other tab fragments are
    // left as they are.
    if (selectedTab != null && selectedTab.fragment instanceof LiveContainerFragment) {
      LiveContainerFragment container = (LiveContainerFragment) selectedTab.fragment;
      container.refreshData(container.refreshParam, false);
    }
  }

  public View findViewInFragment(int id) {
    // Returns null before the content layout exists.
    return contentLayout == null ? null : contentLayout.findViewById(id);
  }

  public View findViewInActivity(int id) {
    return getActivity().findViewById(id);
  }
}
