/*
 * Shows a mobile-data reminder panel over the activity's content root and pauses the live stream
 * while the panel is up. show() attaches the panel and asks the plugin's request to stop the
 * stream. The button removes this view and asks the request to continue. hide() detaches and drops
 * the panel and the activity.
 */
package com.telvonia.flip.lib.plugin.videoui.lessonstatus.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.telvonia.flip.lib.R;
import com.telvonia.flip.lib.plugin.videoui.lessonstatus.LessonStatus;
import com.telvonia.flip.lib.plugin.videoui.lessonstatus.LessonStatusPlugin;
import com.telvonia.flip.lib.plugin.videoui.lessonstatus.LessonStatusView;
import com.telvonia.flip.lib.util.LiveLogger;

public class Traffic4gView implements LessonStatusView {

    private LiveBaseActivity activity;
    private ViewGroup contentRoot;
    private ViewGroup trafficView;
    private Button retryButton;
    LessonStatusPlugin plugin;

    public Traffic4gView(LessonStatusPlugin lessonStatusPlugin) {
        this.plugin = lessonStatusPlugin;
        activity = lessonStatusPlugin.getInputConfig().activity;
        initView();
    }

    private void initView() {
        contentRoot = (ViewGroup) activity.findViewById(android.R.id.content);
        trafficView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.hx_live_4g_trafficremind_layout,null);

        retryButton = (Button) trafficView.findViewById(R.id.hx_live_4g_trafficremind_bt);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing plugin after continuing makes repeated clicks do nothing. A later
                // show() then skips the stop call, which needs the plugin.
                if (null != plugin) {
                    plugin.removeView(Traffic4gView.this);
                    plugin.getRequest().continueLive();
                    plugin = null;
                }
            }
        });
    }

    @Override
    public LessonStatus getStatus() {
        return LessonStatus.TRAFFIC_REMIND;
    }

    @Override
    public void show() {
        if (null != trafficView && null != contentRoot) {
            // Removing before adding keeps one copy in the content root and avoids adding a view
            // that already has a parent.
            contentRoot.removeView(trafficView);
            trafficView.setVisibility(View.VISIBLE);
            contentRoot.addView(trafficView);
            if (plugin != null) {
                plugin.getRequest().stopLive();
            }
            LiveLogger.logDebug("lessonStatus 4gView show...");
        } else {
            LiveLogger.logDebug("lessonStatus 4gView show but is null ");
        }
    }

    @Override
    public void hide() {
        LiveLogger.logDebug("lessonStatus 4gView release...");
        if (null != trafficView) {
            trafficView.setVisibility(View.GONE);
            if (null != contentRoot) {
                contentRoot.removeView(trafficView);
            }
            trafficView.removeAllViews();
            // Once trafficView is null, a later show() only logs, although plugin is left in
            // place.
            trafficView = null;
        }
        activity = null;
    }
}
