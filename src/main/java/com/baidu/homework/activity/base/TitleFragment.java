package com.baidu.homework.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.common.skin.base.BaseSkinActivity;
import com.baidu.homework.common.skin.util.SkinUtils;
import com.dradenor.lib.R;

/**
 * Builds its view once and reuses it. On the first call, onCreateView makes a vertical
 * LinearLayout with a skinned background, inflates the old-style title bar into it, adds the
 * subclass layout from getContentLayoutRes, and then calls onCreateContent. On later calls, while
 * viewCreated is true and the fragment is not detached, the same contentLayout is removed from its
 * old parent and returned. Subclass views and their state therefore survive view recreation.
 */
public abstract class TitleFragment extends BaseFragment {

    /**
     * Set after the first full build; together with a non-null contentLayout it selects the reuse
     * path.
     */
    public boolean viewCreated = false;
    /**
     * 主界面
     */
    public LinearLayout contentLayout;
    /**
     * 顶部菜单栏
     */
    private RelativeLayout titleBar;
    private Button rightButton;

    /**
     * 菜单项模式
     */
    private int titleBarMode = -1;
    private final int modeLeft = 1;
    private final int modeRight = 2;
    private final int modeCustom = 3;
    private final int modeText = 4;

    /**
     * 左边的按钮
     */
    private ImageButton leftButton;

    /**
     * 右边的图标按钮
     */
    private ImageButton rightImageButton;
    private ProgressBar rightProgress;
    TextView rightTextView3;
    /**
     * 标题
     */
    private TextView titleName;

    /**
     * 右边的文字
     */
    TextView rightText;

    private RelativeLayout rightView3Container;

    public TitleFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every call, including the reuse path.
        onPrepareView();
        if (contentLayout == null || isDetached() || !viewCreated) {
            contentLayout = new LinearLayout(getActivity());
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            int bgColor = R.color.skin_bg_1;
            // The host activity must be a BaseSkinActivity, or this cast throws
            // ClassCastException.
            BaseSkinActivity activity = (BaseSkinActivity) getActivity();
            SkinUtils.applyBackgroundColor(activity, contentLayout, bgColor);
            inflateTitleBar();
            // A value of 0 or less skips this step, leaving onCreateContent to add the views
            // itself.
            if (getContentLayoutRes() > 0) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Inflated with no parent, so the root's own layout attributes are replaced by the
                // MATCH_PARENT params.
                View view = LayoutInflater.from(getActivity()).inflate(getContentLayoutRes(), null);
                contentLayout.addView(view, params);
            }
            onCreateContent(inflater, container, savedInstanceState);

            viewCreated = true;
        } else {
            // A view can have only one parent, so the reused layout is removed from its previous
            // container before it is returned.
            if (contentLayout.getParent() != null) {
                ((ViewGroup) contentLayout.getParent()).removeView(contentLayout);
            }
        }
        return contentLayout;
    }

    /**
     * 加载内容页面资源
     * 
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    protected abstract void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void onPrepareView() {
    }

    protected abstract int getContentLayoutRes();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 菜单挂载
     */
    private void inflateTitleBar() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated directly into contentLayout so the bar comes first in the vertical order, above
        // the content.
        inflater.inflate(R.layout.common_title_bar_old, contentLayout);
        titleBar = (RelativeLayout) contentLayout.findViewById(R.id.title_bar);
        titleName = (TextView) titleBar.findViewById(R.id.title_name);
        leftButton = (ImageButton) titleBar.findViewById(R.id.title_left_btn);
        // The left button starts hidden.
        leftButton.setVisibility(View.GONE);
        rightButton = (Button) titleBar.findViewById(R.id.title_right_btn);
        rightImageButton = (ImageButton) titleBar.findViewById(R.id.title_right_view);

        rightTextView3 = (TextView) titleBar.findViewById(R.id.title_right_view3);
        rightProgress = (ProgressBar) titleBar.findViewById(R.id.title_right_progressBar);
        rightText = (TextView) titleBar.findViewById(R.id.title_right_tv);
        rightView3Container = (RelativeLayout) titleBar.findViewById(R.id.title_right_view3_container);
    }

    protected void setTitleBarVisible(boolean visible) {
        // Requires onCreateView to have run, since titleBar is assigned in inflateTitleBar.
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
