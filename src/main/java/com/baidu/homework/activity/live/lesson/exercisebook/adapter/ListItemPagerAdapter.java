/*
 * Shows one CommonWebItem web page per subject list item, loaded from the item's url, with the
 * subject name as the tab title. Pages are cached weakly by position. setExportChecked and
 * refreshPage push NATIVE_CALLBACK script calls into the page at a given position, so they reach
 * only pages the pager has created and not yet destroyed.
 */
package com.baidu.homework.activity.live.lesson.exercisebook.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.live.lesson.exercisebook.adapter.item.CommonWebItem;
import com.baidu.homework.common.net.model.v1.Getsubjectlist;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;

import java.lang.ref.WeakReference;
import java.util.List;

public class ListItemPagerAdapter extends WebPagerAdapter<Getsubjectlist.ListItem> {


    public ListItemPagerAdapter(List<Getsubjectlist.ListItem> items, Context context) {
        super(items, context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CommonWebItem webItem = new CommonWebItem();
        View view = webItem.createView(context, container, items.get(position).url, position);
        viewCache.put(position, new WeakReference<View>(view));
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty subject name gives an empty title rather than null.
        return !TextUtils.isEmpty(items.get(position).subjectName) ? items.get(position).subjectName : "";
    }

    /**
     * Tells the page at this position whether it is selected for export, by calling
     * window.NATIVE_CALLBACK with 'exportChoose' or 'exportCancel'. Nothing is sent when the
     * position has no cache entry.
     */
    public void setExportChecked(int position, boolean isChecked) {
        WeakReference<View> viewRef = viewCache.get(position);
        if (viewRef != null) {
            ErrorTipHybridWebView webView = (ErrorTipHybridWebView) viewRef.get();
            if (isChecked) {
                webView.getWebView().loadUrl("javascript:window.NATIVE_CALLBACK('exportChoose');void(0);");
            } else {
                webView.getWebView().loadUrl("javascript:window.NATIVE_CALLBACK('exportCancel');void(0);");
            }
        }
    }

    /**
     * Passes the playing flag as the second argument of a 'refresh' callback; for example,
     * isPlaying true sends ('refresh',true). A missing entry or any exception leaves the page
     * untouched.
     */
    public void refreshPage(int position, boolean isPlaying) {
        try {
            WeakReference<View> viewRef = viewCache.get(position);
            if (viewRef != null) {
                ErrorTipHybridWebView webView = (ErrorTipHybridWebView) viewRef.get();
                HybridWebView ww = webView.getWebView();
                if (ww != null) {
                    if (isPlaying) {
                        ww.loadUrl("javascript:window.NATIVE_CALLBACK('refresh',true);void(0);");
                    } else {
                        ww.loadUrl("javascript:window.NATIVE_CALLBACK('refresh',false);void(0);");
                    }
                }
            }
        } catch (Exception e) {
        }
    }

}
