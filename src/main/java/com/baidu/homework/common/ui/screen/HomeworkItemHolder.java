package com.baidu.homework.common.ui.screen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;

/**
 * Holds a main view and the state view (loading, error, empty...) shown in its place: the state
 * view takes the main view's place in its parent while the main view is hidden.
 */
public class HomeworkItemHolder {
    final Activity activity;
    final View mainView;
    final View.OnClickListener listener;
    View stateView;

    public HomeworkItemHolder(Activity activity, View mainView) {
        this(activity, mainView, null);
    }

    public HomeworkItemHolder(Activity activity, View mainView, View.OnClickListener listener) {
        this.activity = activity;
        this.mainView = mainView;
        this.listener = listener;
    }

    public void showMainView() {
        this.removeStateView();
        if (this.mainView != null) {
            this.mainView.setVisibility(View.VISIBLE);
        }
    }

    public void setStateView(View view) {
        this.removeStateView();
        if (this.mainView == null || view == null || !(this.mainView.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) this.mainView.getParent();
        parent.addView(view, parent.indexOfChild(this.mainView) + 1, this.mainView.getLayoutParams());
        this.mainView.setVisibility(View.GONE);
        this.stateView = view;
    }

    /**
     * Shows the state view of the type (see SwitchListViewUtil).
     */
    public void showView(SwitchListViewUtil.ViewType type) {
        new SwitchListViewUtil(this.activity, this, this.listener).showView(type);
    }

    private void removeStateView() {
        if (this.stateView != null && this.stateView.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.stateView.getParent()).removeView(this.stateView);
        }
        this.stateView = null;
    }
}
