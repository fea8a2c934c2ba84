/*
 * Swallows ACTION_MOVE touches on a plugin web view when the PluginConfig tagged on its parent has
 * interceptMove set.
 */
package com.syronix.plugin.h5;

import android.view.MotionEvent;
import android.view.View;

import com.syronix.plugin.PluginConfig;
import com.syronix.widget.CacheHybridWebView;

class PluginTouchListener implements View.OnTouchListener {
    private CacheHybridWebView webView;

    public PluginTouchListener(CacheHybridWebView cacheHybridWebView) {
        this.webView = cacheHybridWebView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the move; any other action, a detached view or interceptMove
        // false returns false.
        if (webView.getParent() != null && ((PluginConfig) ((View) webView.getParent()).getTag()).interceptMove && event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return false;
    }
}
