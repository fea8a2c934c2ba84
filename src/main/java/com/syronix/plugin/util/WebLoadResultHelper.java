/*
 * Drives the error and recovery views of a plugin container around a CacheHybridWebView page load.
 * Each method finds the PluginConfig tagged on the web view's parent and returns quietly when it
 * or its contentView is missing. onPageError shows the error UI once, guarded by
 * config.isErrorShown; onClick answers the retry, leave and close views it wired up, and
 * showPageContent clears the flag and reveals the page after a successful load.
 */
package com.syronix.plugin.util;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syronix.log.Logger;
import com.syronix.plugin.R;
import com.syronix.plugin.PluginConfig;
import com.syronix.plugin.listener2.PluginListener;
import com.syronix.widget.CacheHybridWebView;

public class WebLoadResultHelper implements View.OnClickListener {

    /**
     * Receives the PluginConfig when the user leaves or closes an errored plugin.
     */
    private PluginListener callback;

    public WebLoadResultHelper(PluginListener listener) {
        callback = listener;
    }

    public void onPageError(CacheHybridWebView webView) {
        if (webView == null) {
            return;
        }
        PluginConfig config = null;
        if (webView.getParent() != null) {
            config = (PluginConfig) ((View) webView.getParent()).getTag();
        }
        if (config == null || config.contentView == null) {
            return;
        }

        Logger.log("h5plugin: WebLoadResultHelper.onPageError isPartOfScreen=[" + config.isPartOfScreen + "] url=[" + config.url + "] pid=[" + config.id + "]");

        // Repeated errors while the error UI is up are ignored until a close, leave or successful
        // load clears the flag.
        if (config.isErrorShown) {
            return;
        }
        config.isErrorShown = true;

        View contentView = config.contentView;
        // isPartOfScreen is set by PluginUtils.applyLayout for sized plugins; those keep the web
        // view visible and offer only a close icon.
        if (config.isPartOfScreen) {
            // partial-screen plugin: show the close button on a white background
            config.webView.setVisibility(View.VISIBLE);
            config.webView.setBackgroundColor(Color.parseColor("#ffffff"));

            ImageView webErrorClose = (ImageView) contentView.findViewById(R.id.web_error_close);
            webErrorClose.setVisibility(View.VISIBLE);
            webErrorClose.setTag(config);
            webErrorClose.setOnClickListener(this);

        } else {
            // full-screen plugin: hide the web view and show the retry container
            config.webView.setBackgroundColor(Color.parseColor("#000000"));
            config.webView.setVisibility(View.GONE);

            LinearLayout errorContainer = (LinearLayout) contentView.findViewById(R.id.web_error_container);
            Button webTryAgain = (Button) contentView.findViewById(R.id.web_error_try_again);
            Button webTryChooseLeave = (Button) contentView.findViewById(R.id.web_error_try_choose_leave);

            errorContainer.setVisibility(View.VISIBLE);
            // Tags form a chain the click handler follows: retry button to leave button to
            // PluginConfig, with the leave button starting hidden.
            webTryChooseLeave.setTag(config);
            webTryChooseLeave.setVisibility(View.GONE);
            webTryAgain.setTag(webTryChooseLeave);

            webTryAgain.setOnClickListener(this);
            webTryChooseLeave.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The first retry reveals the leave button so the user can give up; every retry, the first
        // included, reloads the page.
        if (id == R.id.web_error_try_again) {
            Button webTryChooseLeave = (Button) v.getTag();
            if (webTryChooseLeave != null) {
                if (webTryChooseLeave.getVisibility() == View.GONE) {
                    Logger.log("h5plugin: WebLoadResultHelper.onClick.webTryAgain visibility==gone");
                    webTryChooseLeave.setVisibility(View.VISIBLE);
                    v.setTag(webTryChooseLeave);
                }
            }
            if (webTryChooseLeave != null) {
                PluginConfig config = (PluginConfig) webTryChooseLeave.getTag();
                if (config != null) {
                    config.webView.retryLoad();
                }
            }
        } else if (id == R.id.web_error_try_choose_leave) {
            // Clearing the flag lets a later load error show the error UI again before the
            // callback receives the config.
            PluginConfig config = (PluginConfig) v.getTag();
            config.isErrorShown = false;
            callback.onPlugin(config);
        } else if (id == R.id.web_error_close) {
            PluginConfig config = (PluginConfig) v.getTag();
            config.isErrorShown = false;
            callback.onPlugin(config);
        }
    }

    public void showPageContent(CacheHybridWebView webView) {
        if (webView == null) {
            return;
        }
        PluginConfig config = null;
        if (webView.getParent() != null) {
            config = (PluginConfig) ((View) webView.getParent()).getTag();
        }
        if (config != null && config.contentView != null) {
            // Reset so a later error is shown again; the error container is used only by
            // full-screen plugins, hence the isPartOfScreen check.
            config.isErrorShown = false;
            config.loadingView.setVisibility(View.GONE);
            if (!config.isPartOfScreen) {
                config.contentView.findViewById(R.id.web_error_container).setVisibility(View.GONE);
            }
            config.webView.setVisibility(View.VISIBLE);
        }
    }
}
