/*
 * Shows the sugar item list as a pager of grid pages with a row of page dots, and routes taps to a
 * URL, a course chooser or a chat screen. bindItems builds the pages, sends a stat with the joined
 * tag ids, and creates one dot per page that follows the selected page. Clicks flow from
 * SugarGridAdapter through SugarPagerAdapter to handleItemClick with the item's full-list index.
 */
package com.baidu.homework.activity.live.main.view.index;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.homework.activity.live.lesson.course.ChooseCourseActivity;
import com.baidu.homework.activity.live.udesk.MyRobotChatActivity;
import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;
import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.helper.LiveFileHelper;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.homework.lib_lessondetail.R;

import java.util.List;

public class SugarNavView extends LinearLayout {
    /**
     * pageCount is set by each bindItems call with a non-empty list; indicators is rebuilt only
     * when there is more than one page.
     */
    ImageView[] indicators;
    int pageCount;
    private String userId;
    private LinearLayout pointsContainer;
    private AutoScrollViewPager viewPager;

    public SugarNavView(Context context) {
        this(context, null);
    }

    public SugarNavView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SugarNavView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.sugar_nav_view_layout, this, true);
        // The grade id is read once at construction and kept as text; handleItemClick parses it
        // back to int.
        userId = LiveFileHelper.getLiveGradeId() + "";
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both children are cached here, and bindItems uses them without null checks.
        pointsContainer = (LinearLayout) findViewById(R.id.ll_sugar_beans_nav_points);
        viewPager = (AutoScrollViewPager) findViewById(R.id.vp_sugar_beans_nav);
    }

    public void bindItems(List<GoodsCourseindexv4.TangDouBlockItem> items) {
        // A null or empty list leaves the view untouched, including pages and dots from an earlier
        // bind.
        if (items != null && !items.isEmpty()) {
            // The tag ids of all items are joined into one string, and the stat is sent only if
            // that string is not empty.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < items.size(); i++) {
                GoodsCourseindexv4.TangDouBlockItem currentItem = items.get(i);
                if (i != 0) {
                    sb.append("");
                }
                sb.append(currentItem.tagId);
            }
            if (!StringUtils.isEmpty(sb.toString())) {
                LiveStatHelper.sendStat("", "", "", "", "", new String[0]);
            }
            // Five items per page; a single page shows at least two columns
            pageCount = (int) Math.ceil(items.size() * 1.0 / 5);
            // Example: 12 items give ceil(2.4) = 3 pages of 5 columns. Four items give one page of
            // 4 columns, and a single item gives one page of max(2, 1) = 2 columns.
            int columns = pageCount <= 1 ? Math.max(2, items.size()) : 5;
            // columns is also passed down as the page size for each SugarGridAdapter, so a single
            // page holds all items and each page fills one row.
            SugarPagerAdapter adapter = new SugarPagerAdapter(pageCount, items, columns);
            viewPager.setAdapter(adapter);
            // SugarPagerAdapter reads the listener at tap time, so attaching it after setAdapter
            // still reaches pages already created.
            adapter.setPageClickListener(new OnPageClickListener() {
                @Override
                public void onPageClick(int index) {
                    handleItemClick(index, items);
                }
            });
            viewPager.setScrollMode(1);

            // Old dots are removed first so a rebind does not stack indicators from an earlier
            // list.
            pointsContainer.removeAllViews();
            // INVISIBLE rather than GONE keeps the dot row's space in the layout.
            if (pageCount <= 1) {
                pointsContainer.setVisibility(View.INVISIBLE);
            } else {
                pointsContainer.setVisibility(View.VISIBLE);
                indicators = new ImageView[pageCount];
                for (int i = 0; i < indicators.length; i++) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.dp2px(4.0F), ScreenUtils.dp2px(4.0F)));
                    // The first dot starts selected to match the pager's initial page.
                    if (i == 0) {
                        imageView.setBackgroundResource(R.drawable.page_selected_indicator);
                    } else {
                        imageView.setBackgroundResource(R.drawable.page_normal_indicator);
                    }
                    indicators[i] = imageView;
                    LinearLayout.LayoutParams params = new LayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    params.leftMargin = ScreenUtils.dp2px(2.0F);
                    params.rightMargin = ScreenUtils.dp2px(2.0F);
                    pointsContainer.addView(imageView, params);
                }
                // The listener is attached only when there are several pages. The modulo maps any
                // selected position to a dot; for example, with 3 pages, position 7 lights dot 1.
                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset,
                                  int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        for (int i = 0; i < indicators.length; i++) {
                            if (i == position % pageCount) {
                                indicators[i].setBackgroundResource(R.drawable.page_selected_indicator);
                            } else {
                                indicators[i].setBackgroundResource(R.drawable.page_normal_indicator);
                            }
                        }
                    }
                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }
    }

    /**
     * Routes a tap by the item's skipType. Type 1 opens jumpUrl after appending stat parameters,
     * type 2 starts the course chooser with the grade id and item fields, and type 3 opens the
     * robot chat with jumpUrl; any other value opens nothing. A stat event with the item's fr and
     * lastfrom is sent after every tap, whatever the type.
     */
    final void handleItemClick(int index, List<GoodsCourseindexv4.TangDouBlockItem> items) {
         String jumpUrl = items.get(index).jumpUrl;
            switch (items.get(index).skipType) {
                case 1:
                    // A null or empty jumpUrl skips opening for type 1, but the stat below is
                    // still sent.
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        jumpUrl = LiveStatHelper.appendStatParams(jumpUrl, "", items.get(index).fr, "", items.get(index).lastfrom, "");
                        LiveHelper.openUrl(getContext(), jumpUrl.startsWith("") ? jumpUrl :
                                LiveCommon.sign(jumpUrl));
                    }
                    break;
                case 2:
                    getContext().startActivity(ChooseCourseActivity.createIntent(
                            getContext(), -1, Integer.parseInt(userId),
                            items.get(index).blockId, items.get(index).tagId,
                            items.get(index).lastfrom,
                            items.get(index).fr, "",
                            items.get(index).conditionData
                    ));
                    break;

                case 3:
                    getContext().startActivity(MyRobotChatActivity.createIntent(getContext(), jumpUrl,
                            items.get(index).fr));
                    break;
            }

        LiveStatHelper.sendStat("",
                items.get(index).fr,
                items.get(index).lastfrom, "", "", new String[0]);
    }

}
