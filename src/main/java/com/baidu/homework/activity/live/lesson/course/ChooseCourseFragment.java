/*
 * Shows a paged list of courses for one subject of a SKU tab and fetches them from the course-list
 * endpoint. onCreate reads the arguments packed by newInstance. onCreateView inflates the view
 * once, and initViews then shows either a row of sort buttons (when sortList is non-empty) or a
 * FiltrateTabLayout of filter options, and sends the first request. Sort clicks, filter callbacks
 * and pull-to-refresh all go through requestCourseList, which steps pageOffset by 10 and hands
 * cached and network results to bindCourseList to rebuild the banner header and set or append
 * adapter data. Chosen filter options live in fields that buildFilterJson turns into a JSON
 * string.
 */
package com.baidu.homework.activity.live.lesson.course;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.live.lesson.courselist.FilterCallback;
import com.baidu.homework.activity.live.lesson.courselist.FiltrateTabLayout;
import com.baidu.homework.activity.live.lesson.courselist.OnSubOptionsChosenListener;
import com.baidu.homework.activity.live.main.card.CommonClassAdapterV4;
import com.baidu.homework.activity.live.main.card.commonClass.CommonClassDataV4;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.GoodsNaGetCourseListV3;
import com.baidu.homework.common.net.model.v1.GoodsNaGetCourseListV3$Input;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SortListItem;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SubjectListItem;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.OnRefreshListener;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.stat.perf.PerfTracker;
import com.baidu.homework.livecommon.helper.LiveFileHelper;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.widget.ListStateViewManager;
import com.baidu.homework.livecommon.widget.StickyNavLayoutCopy;
import com.baidu.homework.router.Function;
import com.homework.lib_lessondetail.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the scroll listener only to tell StickyNavLayoutCopy whether the list is scrolled to
 * its very top.
 */
public class ChooseCourseFragment extends BaseFragment implements AbsListView.OnScrollListener {
  ListPullView listView;
  ChooseCourseActivity activity;
  CommonClassAdapterV4 courseAdapter;
  private RelativeLayout rootView;
  /**
   * Bundle key for the position of this fragment's subject in skuTab.subjectList.
   */
  private static String fragmentIndexKey = "fragment_index";
  private int fragmentIndex, gradeId;
  private LinearLayout headerLayout, topicClassContainer;
  private TextView hotTab, timeTab, priceTab, newestTab;
  GoodsGetSkuTab skuTab;
  private FiltrateTabLayout tabLayout;
  String from, lastFrom;
  /**
   * Overwritten by every requestCourseList call, so with overlapping requests reportRequestTime
   * measures from the latest start.
   */
  private long requestStartTime;//请求开始时间

  /**
   * fragmentIndex must be a valid position in data.subjectList, because loadArguments and
   * initViews index that list with it.
   */
  public static ChooseCourseFragment newInstance(int gradeId, int index,
                                                 GoodsGetSkuTab data,
                                                 String conditionData, String from, String lastFrom) {
    ChooseCourseFragment chooseCourseFragment = new ChooseCourseFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("grade_id", gradeId);
    bundle.putInt(fragmentIndexKey, index);
    bundle.putString("conditionData", conditionData);
    bundle.putString("from", from);
    bundle.putString("last_from", lastFrom);
    bundle.putSerializable("data", data);
    chooseCourseFragment.setArguments(bundle);
    return chooseCourseFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    loadArguments();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // The inflated view is kept in rootView, so a recreated fragment view reuses it, and initViews
    // and its first request do not run again.
    if (rootView != null) {
      return rootView;
    }
    rootView = (RelativeLayout) inflater.inflate(
        R.layout.live_fragment_choose_course, container, false);
    // 第一次没有传进来gradeId，我们需要从记录的数据中获取
    if (gradeId == -1) {
      // -1 is what loadArguments reads when the caller passed -1 or no grade_id, so the stored
      // grade is used instead.
      gradeId = LiveFileHelper.getLiveGradeId();
    }
    initViews();
    return rootView;
  }

  private void loadArguments() {
    // newInstance always sets arguments, so the bundle is expected to be non-null here.
    Bundle bundle = getArguments();
    fragmentIndex = bundle.getInt(fragmentIndexKey, -1);
    gradeId = bundle.getInt("grade_id", -1);
    conditionData = bundle.getString("conditionData");
    from = bundle.getString("from");
    lastFrom = bundle.getString("last_from");

    skuTab = (GoodsGetSkuTab) bundle.getSerializable("data");
    // The default of -1 for fragmentIndex would make this get throw, so the fragment must be built
    // through newInstance.
    subjectId = skuTab.subjectList.get(fragmentIndex).subjectId;
  }

  private void initViews() {
    // Without a SKU tab no views are bound and listView and courseAdapter stay null, which
    // bindCourseList guards against.
    if (skuTab == null) {
      return;
    }
    // 排序按钮容器
    topicClassContainer = (LinearLayout) rootView.findViewById(R.id.ll_topic_class_container);
    hotTab = (TextView) rootView.findViewById(R.id.tv_filter_hot);
    timeTab = (TextView) rootView.findViewById(R.id.tv_filter_time);
    priceTab = (TextView) rootView.findViewById(R.id.tv_filter_price);
    newestTab = (TextView) rootView.findViewById(R.id.tv_filter_newest);
    //筛选选项栏
    tabLayout = (FiltrateTabLayout) rootView.findViewById(R.id.tabs);
    // Must be set before any request, because requestCourseList and buildFilterJson both read
    // subjectItem.
    subjectItem = skuTab.subjectList.get(fragmentIndex);
    if (skuTab.sortList != null && skuTab.sortList.size() > 0) {
      // Only the first getChildCount sort items get a button; any further items in sortList are
      // not shown.
      for (int i = 0; i < skuTab.sortList.size(); i++) {
        GoodsGetSkuTab$SortListItem sortItem = skuTab.sortList.get(i);//分类排序
        if (i < topicClassContainer.getChildCount()) {
          TextView topicSortBtn = (TextView) topicClassContainer.getChildAt(i);
          topicSortBtn.setText(sortItem.tabName);
          topicSortBtn.setVisibility(View.VISIBLE);
          // The tab type is stored as the tag and cast back to int on click, so tabType must box
          // to Integer.
          topicSortBtn.setTag(sortItem.tabType);
          topicSortBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Keeping the type in the field makes pull-to-refresh repeat the same sort; a click
              // sends an empty filter string.
              selectedSortType = (int) v.getTag();
              selectSortTab(v);
              requestCourseList(selectedSortType, "", false);
            }
          });
        }
      }
      // The first sort item is the default; for sortList types [1, 3], selectedSortType becomes 1
      // and the first button is highlighted.
      selectedSortType = skuTab.sortList.get(0).tabType;
      selectSortTab(topicClassContainer.getChildAt(0));// 默认选中第一项
      topicClassContainer.setVisibility(View.VISIBLE);
      tabLayout.setVisibility(View.GONE);// 默认排序时，隐藏下方菜单
      // With no option chosen yet and at least three filters, buildFilterJson gives only the
      // second and third filter keys, each with an empty string value.
      requestCourseList(selectedSortType, buildFilterJson(), false);
    } else {// 无排序，加载分类
      tabLayout.setVisibility(View.VISIBLE);
      topicClassContainer.setVisibility(View.GONE);
      // Binding needs at least three filters, because buildFilterJson reads filterList indices 0
      // to 2, and the first two filters must both offer options.
      if (skuTab != null && skuTab.subjectList.get(fragmentIndex) != null
          && skuTab.subjectList.get(fragmentIndex).filterList.size() > 2) {
        if (skuTab.subjectList.get(fragmentIndex).filterList.get(0).optionsList.size() > 0
            && skuTab.subjectList.get(fragmentIndex).filterList.get(1).optionsList.size() > 0) {
          tabLayout.bind(skuTab.subjectList.get(fragmentIndex).filterList,
              new OnSubOptionsChosenListener() {
                @Override
                public void onSubOptionsChosen(GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem firstOption, GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem secondOption, GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem thirdOption, GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem subOption) {
                  // Records all four choices from the layout at once, then reloads page one with
                  // the current sort type.
                  ChooseCourseFragment.this.firstOption = firstOption;
                  ChooseCourseFragment.this.secondOption = secondOption;
                  ChooseCourseFragment.this.thirdOption = thirdOption;
                  ChooseCourseFragment.this.subOption = subOption;
                  requestCourseList(selectedSortType, ChooseCourseFragment.this.buildFilterJson(), false);
                }
              });
        } else {
          tabLayout.setVisibility(View.GONE);
        }
      }
    }

    // Each callback records one choice, logs it and reloads from page one with sort type -1.
    // selectedSortType itself is left unchanged.
    tabLayout.setFilterListener(new FilterCallback() {
      @Override
      public void onOptionSelected(GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem option) {
        secondOption = option;
        LiveStatHelper
            .log("", activity.from, activity.lastFrom, activity.logPath,
                ChooseCourseActivity.extraParams + LiveStatHelper
                    .buildParams());
        requestCourseList(-1, buildFilterJson(), false);
      }

      @Override
      public void onOptionConfirmed(GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem option) {
        thirdOption = option;
        LiveStatHelper
            .log("", activity.from, activity.lastFrom, activity.logPath,
                ChooseCourseActivity.extraParams + LiveStatHelper
                    .buildParams());
        requestCourseList(-1, buildFilterJson(), false);
      }

      @Override
      public void onOptionToggled(GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem option, boolean toShow) {
        firstOption = option;
        LiveStatHelper
            .log("", activity.from, activity.lastFrom, activity.logPath,
                ChooseCourseActivity.extraParams + LiveStatHelper
                    .buildParams());
        // Showing an option whose id is not -1 opens its sub-options, and the reload waits for
        // onSubOptionSelected. Hiding, or option -1, reloads at once.
        if (toShow && option.optionId != -1) {
          // 有小分类但是小分类没有选择
        } else {
          requestCourseList(-1, buildFilterJson(), false);
        }
      }

      @Override
      public void onSubOptionSelected(GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem option) {
        subOption = option;
        LiveStatHelper
            .log("", activity.from, activity.lastFrom, activity.logPath,
                ChooseCourseActivity.extraParams + LiveStatHelper
                    .buildParams());
        requestCourseList(-1, buildFilterJson(), false);
      }
    });

    listView = (ListPullView) rootView.findViewById(R.id.live_main_list);
    listView.getListView().setVerticalScrollBarEnabled(false);
    // Page size 10 matches the step that requestCourseList adds to pageOffset for each load-more.
    listView.setPageSize(10);
    listView.setOnScrollListener(this);

    View topView = View.inflate(getActivity(),
        R.layout.live_home_course_header, null);
    headerLayout = (LinearLayout) topView.findViewById(R.id.live_home_course_card_llyt);
    // The header container is added once; bindCourseList empties and refills it on every response.
    listView.getListView().addHeaderView(headerLayout);
    ListStateViewManager listStateViewManager = new ListStateViewManager(
        getContext(), listView);
    listStateViewManager.setCustomEmptyText(getString(R.string.live_main_empty));
    listStateViewManager.setEmptyText(getString(R.string.live_main_empty));
    listStateViewManager.setupStateViews();

    // The host must be ChooseCourseActivity, since the logging, the adapter and both timing
    // reports read its from, lastFrom, logPath and createTime.
    activity = (ChooseCourseActivity) getActivity();
    String extraParamsValue = ChooseCourseActivity.extraParams + LiveStatHelper.buildParams();
    courseAdapter = new CommonClassAdapterV4(getActivity(), 0, 0,
        activity.from, activity.lastFrom,
        activity.logPath + "__" + extraParamsValue,
        fragmentIndex == 0, 3);
    listView.getListView().setAdapter(courseAdapter);

    listView.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(boolean isLoadMore) {
        // In sort mode a refresh repeats the sort with an empty filter. Otherwise it sends sort
        // type 0 with the filter JSON, unlike the filter callbacks, which send -1.
        if (selectedSortType != -1) {
          requestCourseList(selectedSortType, "", isLoadMore);
        } else {
          requestCourseList(0, buildFilterJson(), isLoadMore);
        }
      }
    });
  }

  Handler mainHandler = new Handler(Looper.getMainLooper());

  int selectedSortType = -1;
  int subjectId = 0;//学科id
  private boolean loading = false;
  /**
   * Offset of the first item requested; any request that is not a load-more resets it to 0,
   * whichever sort or filter triggered it.
   */
  private int pageOffset = 0;


  /**
   * Offsets go 0, 10, 20 for the first load and two load-mores; the error listener takes the step
   * back on a failed load-more.
   */
  void requestCourseList(int selectedSortType, String filterJson, final boolean loadMore) {
    if (loadMore) {
      pageOffset = pageOffset + 10;
    } else {
      pageOffset = 0;
    }

    InputBase input = GoodsNaGetCourseListV3$Input.buildInput(skuTab.tagId, skuTab.blockId,
        filterJson, selectedSortType,
        pageOffset, 10, gradeId, subjectItem.subjectId, conditionData);
    // Only the first page asks for the cache, so for offset 0 onCacheResponse may bind stale data
    // before onResponse replaces it.
    if (pageOffset == 0)
      input.__needCache = true;

    requestStartTime = System.currentTimeMillis();
    addRequest(NetRequestHelper.request(getActivity(), input,
        new NetResponseListener<GoodsNaGetCourseListV3>() {
          @Override
          public void onCacheResponse(GoodsNaGetCourseListV3 object) {
            onCourseCached(object, loadMore);
          }

          @Override
          public void onResponse(GoodsNaGetCourseListV3 object) {
            onCourseLoaded(object, loadMore);
          }

          // A network response binds as non-cache and reports both render time and request time.
          public void onCourseLoaded(
              final GoodsNaGetCourseListV3 object, boolean loadMore) {
            bindCourseList(object, false, loadMore);
            reportRenderTime();
            reportRequestTime();
          }

          // A cached response reports only render time, because the network request is still in
          // flight.
          public void onCourseCached(
              final GoodsNaGetCourseListV3 object, boolean loadMore) {
            bindCourseList(object, true, loadMore);
            reportRenderTime();
          }
        },
        new NetErrorListener() {
          @Override
          public void onErrorResponse(NetError error) {
            // Undoes the step so the next load-more asks for the same page again; for example 20
            // goes back to 10.
            if (loadMore) {
              pageOffset = pageOffset - 10;
            }
            if (listView != null && courseAdapter != null) {
              // Marks the list empty only if the adapter has nothing, flags an error and reports
              // no more pages.
              listView.refresh(courseAdapter.getCount() == 0, true, false);
            }
            DialogHelper.showToast(getActivity(), R.string.common_network_error, false);
            reportRenderTime();
            reportRequestTime();
          }
        }));
  }

  /**
   * Reports the time since the activity's createTime, then zeroes it, so only the first response
   * reaching here after activity creation is reported, whichever fragment gets it.
   */
  public void reportRenderTime() {
    if (activity.createTime != 0) {
      PerfTracker.create().setName("N17_renderTime").setExtra("").setLabel("")
          .setDuration(System
              .currentTimeMillis()
              - activity.createTime)
          .setFrom(activity.from)
          .setLastFrom(activity.lastFrom)
          .setLogPath(activity.logPath)
          .setExtra(ChooseCourseActivity.extraParams
              + LiveStatHelper.buildParams())
          .finish().report();
      activity.createTime = 0;
    }
  }

  /**
   * Called for every network response and error, but not for cached ones, and measured from the
   * latest requestStartTime.
   */
  public void reportRequestTime() {
    PerfTracker.create().setName("N17_requestTime").setExtra("").setLabel("")
        .setDuration(System
            .currentTimeMillis()
            - requestStartTime)
        .setFrom(activity.from)
        .setLastFrom(activity.lastFrom)
        .setLogPath(activity.logPath)
        .setExtra(ChooseCourseActivity.extraParams
            + LiveStatHelper.buildParams())
        .setUrl("/goods/na/course/getcourselistv3")
        .finish().report();
  }

  private void bindCourseList(
      final GoodsNaGetCourseListV3 object, boolean isCache,
      boolean loadMore) {
    // The header is cleared on every bind, load-more included, and the banner is added back only
    // if this response still asks for it.
    if (headerLayout != null) {
      headerLayout.removeAllViews();
    }
    // The banner is built only when quickToolBar.isShow is exactly 1.
    if (object.quickToolBar != null && object.quickToolBar.isShow == 1) {
      View topView = View.inflate(getActivity(),
          R.layout.live_main_season_course_banner, null);
      RecyclingImageView headerImage = ((RecyclingImageView) topView
          .findViewById(R.id.live_main_course_banner));
      if (!StringUtils.isEmpty(object.quickToolBar.imgUrl)) {
        headerImage.bind(object.quickToolBar.imgUrl,
            0, 0);
      }
      if (!StringUtils.isEmpty(object.quickToolBar.jumpUrl)) {
        final String jumpUrl = object.quickToolBar.jumpUrl;
        headerImage.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            LiveStatHelper
                .log(
                    "",
                    object.quickToolBar.fr,
                    object.quickToolBar.lastfrom,
                    "",
                    ChooseCourseActivity.extraParams);
            String url = LiveStatHelper.appendFromParams(jumpUrl,
                from, object.quickToolBar.fr, lastFrom, object.quickToolBar.lastfrom, "");
            // URLs that do not start with "homework" are passed through LiveCommon.sign before
            // opening; the rest open unchanged.
            if (!url.startsWith("homework")) {
              url = LiveCommon.sign(url);
            }
            LiveHelper.openUrl(getContext(), url);
          }
        });
      }
      if (headerLayout != null) {
        headerLayout.addView(topView);
      }
      // Logs the banner display each time a response shows it, for cached and network responses
      // alike.
      LiveStatHelper
          .log(
              "",
              object.quickToolBar.fr,
              object.quickToolBar.lastfrom,
              "",
              ChooseCourseActivity.extraParams);
    }

    List<CommonClassDataV4> list = CommonClassDataV4
        .convertListFromNaGetIndexV4(object);

    // A load-more appends to the adapter, and anything else replaces its data, so a network
    // page-one result overwrites the cached one.
    if (loadMore) {
      if (courseAdapter != null) {
        courseAdapter.appendData(list, object.skuDetailUrl, object.teacherDetailUrl);
      }
    } else {
      if (courseAdapter != null) {
        courseAdapter.setData(list, object.skuDetailUrl, object.teacherDetailUrl);
      }
    }

    // Joins the skuIds with commas, for example "101,102,103"; the text is only used to check that
    // the response produced any ids.
    StringBuilder builder = new StringBuilder();
    for (int index = 0; index < list.size(); index++) {
      if (index != 0) {
        builder.append(",");
      }
      builder.append(list.get(index).skuId);
    }

    // The course list is logged only for network responses, so showing cached data does not count.
    if (!isCache && !StringUtils.isEmpty(builder.toString())) {
      LiveStatHelper
          .log("", activity.from, activity.lastFrom,
              activity.logPath,
              ChooseCourseActivity.extraParams + LiveStatHelper.buildParams());
    }

    if (courseAdapter != null) {
      courseAdapter.notifyDataSetChanged();
    }

    if (listView != null) {
      // Empty is judged from the adapter after appending, with no error, and hasMore equal to 1
      // enables further loading. courseAdapter is assigned in initViews together with listView.
      listView.refresh(courseAdapter.getCount() == 0, false, object.hasMore == 1);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Sets the live first-enter flag to false each time the fragment pauses; failures are printed
    // and ignored so the pause goes on.
    Bundle bundle = new Bundle();
    bundle.putString("INPUT_ENUM_NAME", "KEY_LIVE_IS_FIRST_ENTER");
    bundle.putSerializable("INPUT_IS_FIRST_ENTER", false);
    try {
      LiveBaseActivity.routeFunctionWithBundle(Function.KEY_LIVE_DATA, bundle);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  @Override
  public void onUserVisibilityChanged(boolean visible) {
    super.onUserVisibilityChanged(visible);
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
                       int visibleItemCount, int totalItemCount) {
    // The flag is updated only while the first row is visible, and is true only when that row's
    // top edge is at 0.
    if (firstVisibleItem == 0) {
      View listTopView = listView.getListView().getChildAt(0);
      if (listTopView != null && listTopView.getTop() == 0) { // 如果已经滚动到了最顶端
        StickyNavLayoutCopy.setListAtTop(true);
      } else {
        StickyNavLayoutCopy.setListAtTop(false);
      }
    }
  }

  /**
   * Clears all four known sort tabs, then selects the given view.
   */
  private void selectSortTab(View tab) {
    hotTab.setSelected(false);
    timeTab.setSelected(false);
    priceTab.setSelected(false);
    newestTab.setSelected(false);

    tab.setSelected(true);
  }

  private String conditionData = "";
  GoodsGetSkuTab$SubjectListItem subjectItem;

  GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem firstOption, secondOption, thirdOption;
  GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem subOption;

  /**
   * Returns an empty string unless the subject has at least three filters; otherwise a JSON object
   * keyed by each filter's optionType.
   */
  final String buildFilterJson() {
    String value = "";
    JSONObject object = new JSONObject();
    if (subjectItem.filterList != null && subjectItem.filterList.size() > 2) {
      try {
        if (firstOption != null) {
          object.put(subjectItem.filterList.get(0).optionType, firstOption.optionId);
        }
        // The sub-option key is added only when a first option other than -1 is chosen and a
        // sub-option is set.
        if (firstOption != null && firstOption.optionId != -1 && subOption != null) {
          object.put(firstOption.subOptionsType, subOption.optionId);
        }
        // The second and third keys are always present; for second option id 5 and nothing else
        // chosen, the result is {"<type1>":5,"<type2>":""}.
        object.put(subjectItem.filterList.get(1).optionType, secondOption == null ? "" : secondOption.optionId);
        object.put(subjectItem.filterList.get(2).optionType, thirdOption == null ? "" : thirdOption.optionId);
      } catch (JSONException e) {
        // On a JSONException the stack trace is printed, and the partly filled object is still
        // returned below.
        e.printStackTrace();
      }
      value = object.toString();
    }
    return value;
  }

}
