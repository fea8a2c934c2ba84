/*
 * Shows a course list for one grade, block and tag. onCreate reads the launch extras, finds the
 * views and calls loadCourseTab, which requests SKU tab data for those ids. A successful response
 * fills the header and builds a ViewPager with one page per remaining subject. A failed one shows
 * an error view whose click retries the same request. SwitchListViewUtil switches between the
 * loading, main and error views. The static scrollListeners list is shared: its first entry is
 * dismissed on every scroll and every tab change, and onDestroy clears it.
 */
package com.baidu.homework.activity.live.lesson.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.activity.live.lesson.courselist.CourseFilterMenu;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$Input;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SubjectListItem$FilterListItem;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.stat.event.StatEvent;
import com.baidu.homework.livecommon.helper.LiveFileHelper;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.livecommon.widget.IndexChangedListener;
import com.baidu.homework.livecommon.widget.PagerSlidingTabStrip;
import com.baidu.homework.livecommon.widget.ScrollChangeListener;
import com.baidu.homework.livecommon.widget.StickyNavLayoutCopy;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;

@Route(path = "/basework/live/courselist")
public class ChooseCourseActivity extends LiveBaseActivity implements
        View.OnClickListener {

    @Autowired(name = "subjectId")
    public int subjectId;
    @Autowired(name = "gradeId")
    public int gradeId;
    /**
     * Also picks the default header drawable in loadHeaderImage: 2 gives one drawable, 0 another,
     * and any other value, including the missing-extra value -1, gives the custom one.
     */
    @Autowired(name = "tagId")
    public int tagId;
    @Autowired(name = "blockId")
    public int blockId;
    @Autowired(name = "lastfrom")
    public String lastFrom;
    @Autowired(name = "from")
    public String from;
    @Autowired(name = "logpath")
    public String logPath;
    @Autowired(name = "defaults")
    public String defaults;
    @Autowired(name = "conditionData")
    public String conditionData;

    ViewPager viewPager;
    SwitchListViewUtil switchListViewUtil;

    ImageButton leftButton;
    TextView titleView;
    TextView secondTitleView;
    RelativeLayout titleContainer;
    /**
     * Set each time loadCourseTab starts, so reportRequestTime measures only the latest attempt,
     * including retries.
     */
    private long requestStartTime;
    StickyNavLayoutCopy stickyNavLayout;
    PagerSlidingTabStrip tabStrip;
    CoursePagerAdapter pagerAdapter;
    View dividerView;
    TextView courseTypeDescView;
    TextView askButton;
    RecyclingImageView headerBgImage;
    /**
     * Holds the wall-clock time taken in onCreate right after the layout is set.
     */
    public long createTime;

    public final static String ARG_PARAM_SUBJECT_ID = "subjectId";
    public final static String ARG_PARAM_GRADE_ID = "gradeId";
    public final static String ARG_PARAM_TAG_ID = "tagId";
    public final static String ARG_PARAM_BLOCK_ID = "blockId";
    public final static String ARG_PARAM_LOG_PATH = "logpath";
    public final static String ARG_PARAM_LAST_FROM = "lastfrom";
    public final static String ARG_PARAM_FROM = "from";
    public final static String ARG_PARAM_DEFAULTS = "defaults";
    public final static String ARG_PARAM_CONDITION_DATA = "conditionData";

    /**
     * Static, so its value is shared by every instance. It is prefixed to the built params of each
     * page-view report; it starts empty.
     */
    public static String extraParams = "";

    /**
     * Static filter menus; only index 0 is ever dismissed, on sticky scroll or tab index change.
     */
    public static ArrayList<CourseFilterMenu> scrollListeners = new ArrayList<>();

    /**
     * Same as the full overload, but sends an empty string for defaults.
     */
    public static Intent createIntent(Context context, int subjectId, int gradeId, int blockId, int tagId, String lastFrom, String from, String logPath, String conditionData) {
        return createIntent(context, subjectId, gradeId, blockId, tagId, lastFrom, from, logPath, "", conditionData);
    }

    /**
     * blockId comes before tagId in the parameter list, so a caller that swaps them requests the
     * wrong filter. Each value is stored under the ARG_PARAM key that readIntentExtras reads back.
     */
    public static Intent createIntent(Context context, int subjectId, int gradeId, int blockId, int tagId, String lastFrom, String from, String logPath, String defaults, String conditionData) {
        Intent intent = new Intent(context, ChooseCourseActivity.class);
        intent.putExtra(ARG_PARAM_GRADE_ID, gradeId);
        intent.putExtra(ARG_PARAM_SUBJECT_ID, subjectId);
        intent.putExtra(ARG_PARAM_TAG_ID, tagId);
        intent.putExtra(ARG_PARAM_BLOCK_ID, blockId);
        intent.putExtra(ARG_PARAM_LOG_PATH, logPath);
        intent.putExtra(ARG_PARAM_LAST_FROM, lastFrom);
        intent.putExtra(ARG_PARAM_FROM, from);
        intent.putExtra(ARG_PARAM_DEFAULTS, defaults);
        intent.putExtra(ARG_PARAM_CONDITION_DATA, conditionData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_choose_course);
        createTime = System.currentTimeMillis();
        setTitleBarVisible(false);
        // Must run before initViews, because initTitleViews calls loadHeaderImage, which switches
        // on tagId.
        readIntentExtras();
        initViews();
        // Created before the first loadCourseTab, which calls showView on it. Its click callback
        // is the retry path from the error view.
        switchListViewUtil = new SwitchListViewUtil(this, stickyNavLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCourseTab();
            }
        });
        loadCourseTab();
        bindClickListeners();
        // Page-view report with an empty event name; onPageSelected sends an identical one.
        LiveStatHelper.report("", from, lastFrom, logPath, extraParams + LiveStatHelper.buildParams(new String[]{}), new String[0]);
    }

    private void bindClickListeners() {
        leftButton.setOnClickListener(this);
    }

    private void initViews() {
        initTitleViews();
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
    }

    private void initTitleViews() {
        headerBgImage = ((RecyclingImageView) this.findViewById(R.id.rim_header_bg));
        titleContainer = (RelativeLayout) findViewById(R.id.rl_title_container);
        stickyNavLayout = ((StickyNavLayoutCopy) this.findViewById(R.id.result_root));
        askButton = (TextView) findViewById(R.id.btn_ask);
        titleView = (TextView) findViewById(R.id.tv_title);
        secondTitleView = (TextView) findViewById(R.id.tv_second_title);
        dividerView = findViewById(R.id.divider);
        leftButton = ((ImageButton) this.findViewById(R.id.title_left_btn));
        courseTypeDescView = (TextView) findViewById(R.id.tv_course_type_desc);
        askButton.setVisibility(View.GONE);
        loadHeaderImage("");
        // Runs on every layout pass, so the sticky layout's extra offset keeps tracking the title
        // bar's current height, negated.
        titleContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                stickyNavLayout.setExtraOffset(-titleContainer.getHeight());
            }
        });
    }

    /**
     * Called only when the response has a header image URL, and then on every successful load that
     * has one. Each call replaces the scroll listener.
     */
    final void setupStickyNav() {
        stickyNavLayout.setCheckPending(true);
        stickyNavLayout.setScrollListener(new ScrollChangeListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // Any scroll closes the first open filter menu before the title bar is restyled.
                if (scrollListeners.size() != 0) {
                    scrollListeners.get(0).dismissAndReset();
                }
                // Fraction of the sticky header scrolled away. For example, y=150 and
                // stickyHeight=300 give 0.5: the title is shown at alpha 0.1, and the bar
                // background alpha is (int)(0.5*255*0.2)=25. Only exactly 1 switches to the opaque
                // white bar with a gray title and a divider.
                float offset = (float) y / (float) stickyNavLayout.getStickyHeight();
                if (offset == 1) {
                    titleView.setTextColor(getResources().getColor(R.color.live_common_gray_1));
                    leftButton.setImageResource(R.drawable.skin_titlebar_title_left_button_bg_normal);
                    dividerView.setVisibility(View.VISIBLE);
                    titleContainer.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    titleView.setAlpha(1);
                } else {
                    // The title fades in once the header is scrolled past 30%
                    if (offset > 0.3f) {
                        titleView.setVisibility(View.VISIBLE);
                        titleView.setAlpha(0.2f * offset);
                    } else {
                        titleView.setVisibility(View.GONE);
                    }
                    titleView.setTextColor(Color.BLACK);
                    leftButton.setImageResource(R.drawable.courselist_title_left_button_bg_normal);
                    dividerView.setVisibility(View.GONE);
                    titleContainer.setBackgroundColor(Color.argb((int) (offset * 255 * 0.2), 255, 255, 255));
                }
            }
        });

    }

    /**
     * Missing int extras become -1. A gradeId of -1 is replaced by the grade stored through
     * LiveFileHelper. Missing strings become null. This overwrites whatever the field initializers
     * held.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            subjectId = getIntent().getIntExtra(ARG_PARAM_SUBJECT_ID, -1);
            gradeId = getIntent().getIntExtra(ARG_PARAM_GRADE_ID, -1);
            if (gradeId == -1){
                gradeId = LiveFileHelper.getLiveGradeId();
            }
            tagId = getIntent().getIntExtra(ARG_PARAM_TAG_ID, -1);
            blockId = getIntent().getIntExtra(ARG_PARAM_BLOCK_ID, -1);
            lastFrom = getIntent().getStringExtra(ARG_PARAM_LAST_FROM);
            from = getIntent().getStringExtra(ARG_PARAM_FROM);
            logPath = getIntent().getStringExtra(ARG_PARAM_LOG_PATH);
            defaults = getIntent().getStringExtra(ARG_PARAM_DEFAULTS);
            conditionData = getIntent().getStringExtra(ARG_PARAM_CONDITION_DATA);
        }

    }

    // Reports how long the sku tab request took
    public void reportRequestTime() {
        // The duration runs from the last loadCourseTab start to now. It is sent after a non-null
        // success and after an error.
        StatEvent.create().eventName("N17_requestTime").label("").duration(System.currentTimeMillis() - requestStartTime)
                .from(from).lastFrom(lastFrom).logPath(logPath).extra("").path("/goods/na/course/getskutab").build().send();
    }


    final void loadCourseTab() {
        switchListViewUtil.showView(SwitchListViewUtil.ViewType.LOADING_VIEW);
        requestStartTime = System.currentTimeMillis();
        // The request uses gradeId, blockId, tagId, defaults and conditionData; subjectId is not
        // sent. onDestroy cancels requests made with this activity.
        NetRequestHelper.request(this, GoodsGetSkuTab$Input.buildInput(gradeId, blockId, tagId, defaults, conditionData), new NetResponseListener() {
            @Override
            public void onResponse(Object response) {
                GoodsGetSkuTab tab = (GoodsGetSkuTab) response;
                // A null response leaves the loading view showing and sends no timing report.
                if (tab != null) {
                    // Runs before the adapter is built, so the pager sees only the padded or kept
                    // subjects.
                    normalizeSubjects(tab);
                    switchListViewUtil.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
                    titleContainer.setVisibility(View.VISIBLE);
                    bindCourseType(tab);
                    // With no header image, the title bar is drawn fully opaque and the sticky
                    // behaviour is turned off. Otherwise the scroll handler fades the bar in.
                    if (tab.courseTypeImg == null || TextUtils.isEmpty(tab.courseTypeImg.imgUrl)) {
                        leftButton.setImageResource(R.drawable.skin_titlebar_title_left_button_bg_normal);
                        titleView.setVisibility(View.VISIBLE);
                        titleView.setTextColor(getResources().getColor(R.color.live_common_gray_1));
                        titleContainer.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        dividerView.setVisibility(View.VISIBLE);
                        stickyNavLayout.setStickyActive(false);
                    } else {
                        stickyNavLayout.setStickyActive(true);
                        setupStickyNav();
                        leftButton.setImageResource(R.drawable.courselist_title_left_button_bg_normal);
                        loadHeaderImage(tab.courseTypeImg.imgUrl);
                    }
                    // If normalization removed every subject, no adapter is set and the pager
                    // stays empty.
                    if (tab.subjectList != null && tab.subjectList.size() > 0) {
                        pagerAdapter = new CoursePagerAdapter(ChooseCourseActivity.this.getSupportFragmentManager(), gradeId, tab, conditionData, from, lastFrom);
                        viewPager.setAdapter(pagerAdapter);
                        viewPager.setOffscreenPageLimit(1);
                        tabStrip.setViewPager(viewPager);
                        // subjectCnt comes from the server and is not recounted after
                        // normalizeSubjects removes subjects. If several subjects have
                        // selected==1, the last one becomes current.
                        if (tab.subjectCnt > 1) {
                            tabStrip.setVisibility(View.VISIBLE);
                            for (int i = 0; i < tab.subjectList.size(); i++) {
                                if (tab.subjectList.get(i).selected == 1) {
                                    viewPager.setCurrentItem(i);
                                }
                            }
                        } else {
                            tabStrip.setVisibility(View.GONE);
                        }
                        // Switching tabs closes any open filter menu, the same as scrolling does.
                        tabStrip.setOnIndexChangedListener(new IndexChangedListener() {
                            @Override
                            public void onIndexChanged(int index) {
                                if (scrollListeners.size() != 0) {
                                    scrollListeners.get(0).dismissAndReset();
                                }
                            }
                        });
                        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageSelected(int index) {
                                LiveStatHelper.report("", from, lastFrom, logPath, extraParams + LiveStatHelper.buildParams(new String[]{}), new String[]{});
                            }

                            @Override
                            public void onPageScrolled(int x, float y, int index) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int index) {

                            }
                        });
                    }
                    reportRequestTime();
                }
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // Shows the server's error text, switches to the error view (whose click retries)
                // and hides the title bar.
                ToastUtil.show(error.getErrorCode().getErrorInfo());
                switchListViewUtil.showView(SwitchListViewUtil.ViewType.ERROR_VIEW);
                titleContainer.setVisibility(View.GONE);
                reportRequestTime();
            }

        });
    }

    // Pads short filter lists with two empty items when a sort list exists, otherwise drops the subject
    private void normalizeSubjects(GoodsGetSkuTab tab) {
        // A null subject list is left as is, which later skips building the pager.
        if (tab.subjectList == null) {
            return;
        }
        for (int i = 0; i < tab.subjectList.size(); i++) {
            // A subject with fewer than 3 filters is handled one of two ways. If a sort list
            // exists, two empty filter items are appended, so 2 becomes 4 and 0 becomes 2. If not,
            // the subject is removed. Subjects with 3 or more filters are untouched.
            if (tab.subjectList.get(i).filterList.size() < 3) {
                if (tab.sortList == null || tab.sortList.size() == 0) {
                    tab.subjectList.remove(i);
                    // Steps back so the element shifted into index i after the removal is still
                    // checked.
                    i--;
                } else {
                    tab.subjectList.get(i).filterList.add(new GoodsGetSkuTab$SubjectListItem$FilterListItem());
                    tab.subjectList.get(i).filterList.add(new GoodsGetSkuTab$SubjectListItem$FilterListItem());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests made with this activity so their callbacks do not run after teardown.
        NetRequestHelper.cancel(this);
        // Empties the static list so the next instance starts without menus from this one.
        scrollListeners.clear();
    }

    /**
     * Called with "" from initTitleViews, so only the tag-based default drawable shows until the
     * response arrives.
     */
    final void loadHeaderImage(String imgUrl) {
        int defaultRim = 0;
        switch (tagId) {
            case 2:
                defaultRim = R.drawable.course_list_ban_class_header;
                break;
            case 0:
                defaultRim = R.drawable.course_list_ban_topic_header;
                break;
            default:
                defaultRim = R.drawable.course_list_ban_custom_header;
                break;

        }
        // Passes the chosen tag-based drawable for both drawable arguments.
        headerBgImage.bind(imgUrl, defaultRim, defaultRim);
    }

    /**
     * Puts the same courseTypeTitle into both title views and rebinds the header image when the
     * response carries an image object.
     */
    private void bindCourseType(GoodsGetSkuTab tab) {
        courseTypeDescView.setText(tab.courseTypeDesc);
        titleView.setText(tab.courseTypeTitle);
        secondTitleView.setText(tab.courseTypeTitle);
        if (tab.courseTypeImg != null) {
            loadHeaderImage(tab.courseTypeImg.imgUrl);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back button is registered, and it closes the screen.
        if (v.getId() == R.id.title_left_btn) {
            finish();
        }
    }

}
