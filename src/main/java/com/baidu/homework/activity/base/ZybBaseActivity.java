/*
 * Base activity that wraps each content view set through setContentView in a SwapBackLayout, can
 * switch the window to a translucent status bar and then color it, and keeps per-activity
 * resources for cleanup. The three setContentView overloads follow one order:
 * setupTransparentStatusBar runs before the view is attached, and applyStatusBarLayout runs
 * afterwards only if that first step reported a change. An int-keyed extras map, tracked web views
 * and pending network requests are released when the activity finishes or is destroyed. Subclasses
 * steer the status bar through supportsTransparentStatusBar, shouldUseDarkStatusBar,
 * getDefaultStatusBarColor and the statusBarColor field.
 */
package com.baidu.homework.activity.base;

import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.skin.base.BaseSkinActivity;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.StatusBarHelper;
import com.dradenor.lib.R;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class ZybBaseActivity extends BaseSkinActivity {
    /**
     * Arbitrary objects stored by int key; emptied in both finish and onDestroy.
     */
    private SparseArray<Object> extras = new SparseArray<Object>();

    /**
     * Null until addWebView first runs; the weak references let onDestroy skip web views that were
     * already collected.
     */
    protected List<WeakReference<HybridWebView>> hybridWebViews;

    /**
     * Created lazily by getLoadingDialog, so every later call returns the same instance.
     */
    private DialogHelper loadingDialog;
    /**
     * When non-null it wins over getDefaultStatusBarColor in getStatusBarColor;
     * applyStatusBarLayout sets it to 0 when the icon mode cannot be applied.
     */
    protected Integer statusBarColor;

    public void addWebView(HybridWebView webView) {
        if (hybridWebViews == null) {
            hybridWebViews = new LinkedList<WeakReference<HybridWebView>>();
        }
        hybridWebViews.add(new WeakReference<HybridWebView>(webView));
    }

    public DialogHelper getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new DialogHelper();
        }
        return loadingDialog;
    }

    public void putExtraObject(int key, Object obj) {
        extras.put(key, obj);
    }

    /**
     * Returns true only when a non-null value was stored under the key; remove runs either way, so
     * a key mapped to null is still dropped but reports false.
     */
    public boolean removeExtraObject(int key) {
        boolean removed = false;
        if (extras.get(key) != null) {
            removed = true;
        }
        extras.remove(key);
        return removed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Must run before the view is attached so the translucent flag is in place first; its
        // result decides whether the layout pass afterwards is needed.
        boolean changed = setupTransparentStatusBar();
        super.setContentView(wrapInSwapBackLayout(View.inflate(ZybBaseActivity.this, layoutResID, null)));
        if (changed) {
            applyStatusBarLayout();
        }
    }

    @Override
    public void setContentView(View view) {
        boolean changed = setupTransparentStatusBar();
        super.setContentView(wrapInSwapBackLayout(view));
        if (changed) {
            applyStatusBarLayout();
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        boolean changed = setupTransparentStatusBar();
        super.setContentView(wrapInSwapBackLayout(view), params);
        if (changed) {
            applyStatusBarLayout();
        }
    }

    private SwapBackLayout swapBackLayout;

    /**
     * Reuses the view when it already is a SwapBackLayout, otherwise wraps it as a full-size
     * child; either way the layout is kept for setSwapBackEnabled.
     */
    private View wrapInSwapBackLayout(View view) {
        if (view instanceof SwapBackLayout) {
            swapBackLayout = (SwapBackLayout) view;
        } else {
            swapBackLayout = new SwapBackLayout(view.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            swapBackLayout.addView(view, params);
        }

        if (swapBackLayout.getChildCount() > 0) {
            View child = swapBackLayout.getChildAt(0);
            // Only the first child gets the default activity background, and only when it has
            // none, so a background set in the layout is kept.
            if (child != null && child.getBackground() == null) {
                child.setBackgroundResource(R.color.common_activity_background);
            }
        }
        return swapBackLayout;
    }

    /**
     * Does nothing before the first setContentView call, since the layout is only created there.
     */
    public void setSwapBackEnabled(boolean enabled) {
        if (swapBackLayout != null) {
            swapBackLayout.setEnabled(enabled);
        }
    }

    /**
     * Returns true only on KitKat or later, while the app is in the foreground and the subclass
     * allows it; the setContentView overloads use that result to decide on applyStatusBarLayout.
     */
    protected boolean setupTransparentStatusBar() {
        boolean changed = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && AppContext.isAppInForeground()
                && supportsTransparentStatusBar()) {
            StatusBarHelper.setTranslucentStatus(this);
            changed = true;
        }
        return changed;
    }

    protected void applyStatusBarLayout() {
        // Skipped for fullscreen windows, where there is no status bar to lay out against.
        if (!hasFullscreenFlag()) {
            StatusBarHelper.initialize(this);
            // The first child of the content frame is the SwapBackLayout attached by
            // setContentView; fitsSystemWindows makes it pad itself so content sits below the
            // translucent bar.
            View content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            if (content != null) {
                content.setFitsSystemWindows(true);
            }

            // This local shadows the field, hence this.statusBarColor below; a null default from a
            // subclass skips coloring entirely.
            Integer statusBarColor = getStatusBarColor();
            if (statusBarColor != null) {
                // Fall back to a transparent status bar when the icon mode cannot be applied
                if (shouldUseDarkStatusBar()) {
                    if (!StatusBarHelper.setDarkStatusBarIcons(this)) {
                        statusBarColor = 0;
                        // Storing 0 makes later getStatusBarColor calls return 0 too, so a
                        // repeated layout pass keeps the transparent color instead of going back
                        // to the default.
                        this.statusBarColor = statusBarColor;
                    }
                } else {
                    if (!StatusBarHelper.setLightStatusBarIcons(this)) {
                        statusBarColor = 0;
                        this.statusBarColor = statusBarColor;
                    }
                }
                StatusBarHelper.setStatusBarColor(this, statusBarColor.intValue());
            }
        }
    }

    public boolean shouldUseDarkStatusBar() {
        return true;
    }

    /**
     * Returns whether the color was applied: false in fullscreen and before KitKat, and on KitKat
     * only true when supportsTransparentStatusBar allows it; Lollipop or later passes the version
     * check unconditionally.
     */
    public boolean applyStatusBarColor(int color) {
        boolean ret = false;
        if (!hasFullscreenFlag()
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && supportsTransparentStatusBar()))) {
            StatusBarHelper.setStatusBarColor(this, color);
            ret = true;
        }
        return ret;
    }

    public boolean supportsTransparentStatusBar() {
        return true;
    }

    public final Integer getStatusBarColor() {
        return statusBarColor == null ? getDefaultStatusBarColor() : statusBarColor;
    }

    protected Integer getDefaultStatusBarColor() {
        return getResources().getColor(R.color.status_bar_default);
    }

    public boolean hasFullscreenFlag() {
        // Tests the FLAG_FULLSCREEN bit of the current window attributes.
        return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) > 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the extras and cancels requests tied to this activity, then releases each tracked
        // web view that is still reachable.
        extras.clear();
        NetRequestHelper.cancelRequests(this);

        if (hybridWebViews != null) {
            for (int i = 0; i < hybridWebViews.size(); i++) {
                HybridWebView webView = hybridWebViews.get(i).get();
                if (webView != null) {
                    webView.release();
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Clearing here as well drops extras and pending requests as soon as the activity starts
        // finishing, before onDestroy arrives.
        extras.clear();
        NetRequestHelper.cancelRequests(this);
    }
}
