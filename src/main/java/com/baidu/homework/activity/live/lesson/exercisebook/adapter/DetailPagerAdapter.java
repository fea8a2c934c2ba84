/*
 * Pages one web view per SubjectDetailBean and picks the layout by question type. Types 14 and 15
 * get a MixtureWebItem page, which holds a nested pager of material pages. All other types get a
 * single CommonWebItem web view loaded from bean.url. Each page is stored in the inherited weak
 * view cache under its position. resetPage later reads that cache to send the reset script to the
 * page, or, for a mixture page, to the sub-page the nested pager currently shows.
 */
package com.baidu.homework.activity.live.lesson.exercisebook.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.homework.activity.live.lesson.exercisebook.adapter.item.CommonWebItem;
import com.baidu.homework.activity.live.lesson.exercisebook.adapter.item.MixtureWebItem;
import com.baidu.homework.common.net.model.v1.SubjectDetailBean;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.widget.viewpager.ViewPager;
import com.homework.lib_lessondetail.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class DetailPagerAdapter extends WebPagerAdapter<SubjectDetailBean> {

    public DetailPagerAdapter(List<SubjectDetailBean> items, Context context) {
        super(items, context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SubjectDetailBean bean = items.get(position);
        View view = null;
        // 题型 14 和 15 使用带材料的混合布局
        if (bean.questionType == 14 || bean.questionType == 15) {
            MixtureWebItem webItem = new MixtureWebItem();
            view = webItem.createView(context, container, bean, position);
        } else {
            CommonWebItem webItem = new CommonWebItem();
            view = webItem.createView(context, container, bean.url, position);
        }
        // Tags the root with its position and caches it weakly, so resetPage and the base class's
        // load and release helpers can find the page while the pager still holds it.
        view.setTag(position);
        viewCache.put(position, new WeakReference<View>(view));
        return view;
    }

    // POSITION_NONE：数据变化时重建所有页面
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    /**
     * Does nothing when the position has no live cached view, for example a page the pager has
     * already destroyed. The web-view test comes first, so the FrameLayout branch sees only roots
     * that are not ErrorTipHybridWebView. Any exception is swallowed.
     */
    public void resetPage(int position) {
        try {
            WeakReference<View> viewRef = viewCache.get(position);
            if (viewRef != null) {
                View view = viewRef.get();
                if (view instanceof ErrorTipHybridWebView) {
                    ErrorTipHybridWebView webView = (ErrorTipHybridWebView) view;
                    HybridWebView ww = webView.getWebView();
                    if (ww != null) {
                        LiveLogger.log("普通题型 ，页面开始 reset ....");
                        ww.loadUrl("javascript:window.RESET();void(0);");

                    }
                } else if (view instanceof FrameLayout) {
                    LiveLogger.log("阅读题型 ，页面准备 reset ....");
                    // The mixture layout's nested pager carries the StringPagerAdapter built in
                    // MixtureWebItem.bindWebView. Only its current sub-page is reset, for example
                    // sub-page 1 of 3, not the others.
                    ViewPager viewPager = (ViewPager)view.findViewById(R.id.live_base_homework_exercisebook_detail_item_viewpager);
                    StringPagerAdapter adapter = (StringPagerAdapter)viewPager.getAdapter();
                    adapter.resetPage(viewPager.getCurrentItem());
                }
            }
        } catch (Exception e) {
        }
    }

}
