/*
 * Shows a full-screen disconnect panel over the activity's content root and lets the user retry
 * loading the lesson. The plugin supplies the activity at construction, and the panel is inflated
 * once. show() attaches the panel, while hide() detaches it and drops it for good. A retry click
 * checks connectivity first, then removes this view through the plugin and asks the plugin's
 * request to reload.
 */
package com.telvonia.flip.lib.plugin.videoui.lessonstatus.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.telvonia.flip.lib.R;
import com.telvonia.flip.lib.plugin.videoui.lessonstatus.LessonStatus;
import com.telvonia.flip.lib.plugin.videoui.lessonstatus.LessonStatusPlugin;
import com.telvonia.flip.lib.plugin.videoui.lessonstatus.LessonStatusView;
import com.telvonia.flip.lib.util.LiveLogger;

public class ErrorView implements LessonStatusView {

    private LiveBaseActivity activity;
    private ViewGroup contentRoot;
    private ViewGroup errorView;
    private Button retryButton;

    LessonStatusPlugin plugin;

    public ErrorView(LessonStatusPlugin lessonStatusPlugin) {
        this.plugin = lessonStatusPlugin;
        activity = lessonStatusPlugin.getInputConfig().activity;
        initView();
    }

    private void initView() {
        contentRoot = (ViewGroup) activity.findViewById(android.R.id.content);
        errorView =(ViewGroup) LayoutInflater.from(activity).inflate(R.layout.hx_live_error_layout,null);
        retryButton = (Button) errorView.findViewById(R.id.hx_live_error_bt);
        // With no network the click only shows a toast and the panel stays. Otherwise plugin is
        // cleared after the reload request, so later clicks do nothing.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtil.show("请检查网络连接!");
                    return;
                }

                if (plugin != null) {
                    plugin.removeView(ErrorView.this);
                    plugin.getRequest().retryLoad();
                    plugin = null;
                }
            }
        });
    }

    @Override
    public LessonStatus getStatus() {
        return LessonStatus.DISCONNECT;
    }

    @Override
    public void show() {
        if (null != errorView && null != contentRoot) {
            // Removing before adding keeps a single copy in the content root. It also avoids the
            // exception Android throws when a view that already has a parent is added again, and
            // puts the panel above the other children.
            contentRoot.removeView(errorView);
            errorView.setVisibility(View.VISIBLE);
            contentRoot.addView(errorView);
            LiveLogger.logDebug("lessonStatus LiveErrorView show...");
        } else {
            LiveLogger.logDebug("lessonStatus LiveErrorView show but is null ");
        }
    }

    @Override
    public void hide() {
        LiveLogger.logDebug("lessonStatus LiveErrorView release...");
        if (null != errorView) {
            errorView.setVisibility(View.GONE);
            if (null != contentRoot) {
                contentRoot.removeView(errorView);
            }
            errorView.removeAllViews();
            // Once errorView is null, show() can no longer attach anything and only logs, so
            // showing the panel again takes a new ErrorView.
            errorView = null;
        }
        activity = null;
    }
}
