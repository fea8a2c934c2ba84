/*
 * Builds and manages the overlay view for the live control bar. It inflates the layout into the
 * activity's content container, wires the buttons to the plugin's requester, and shows or hides
 * the toolbars when MediaControllerPlugin asks. It keeps the extreme speed mode icon in step with
 * a value stored in DataStorage and debounces the restart button. It also shows a sliding help
 * panel whose state the plugin reads through helpShowing.
 */
package com.telvonia.flip.lib.plugin.bar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.common.utils.StatusBarUtils;
import com.baidu.homework.livecommon.base.ActivityRef;
import com.telvonia.flip.lib.R;
import com.telvonia.flip.lib.plugin.bar.input.MediaControllerRequest;
import com.telvonia.flip.lib.util.LiveConstants;
import com.telvonia.flip.lib.util.ToastUtil;
import com.syronix.common.datastorage.DataStorage;

public class MediaControllerView extends ActivityRef<com.baidu.homework.livecommon.base.IPresenter> implements View.OnClickListener {


    private ViewGroup container;
    private View rootView;

    private RelativeLayout fullContainer;
    private LinearLayout topToolbar;
    private RelativeLayout bottomToolbar;
    private RelativeLayout rightToolbar;

    private ImageView finishButton;
    private TextView titleView;
    private TextView allTitleTimeView;
    private TextView titleTimeView;
    private TextView restartButton;
    private TextView helpButton;
    private ImageView extremeSpeedButton;

    private RelativeLayout topBar;
    private RelativeLayout helpLayout;
    private ImageView barrageSwitch;

    /**
     * Read by MediaControllerPlugin.toggleBar, so that a tap closes the help panel before the bar
     * is toggled.
     */
    public boolean helpShowing = false;
    /**
     * Status bar height, used as the top bar's height.
     */
    private int barHeight = 0;

    /**
     * Time of the last accepted restart click; it starts at 0, so the first click always passes.
     */
    private long lastRestartTime = 0;

    private MediaControllerPlugin plugin;
    private MediaControllerRequest requester;

    public MediaControllerView(MediaControllerPlugin mediaControllerPlugin) {
        super(mediaControllerPlugin.activity);
        this.plugin = mediaControllerPlugin;
        // Copied from the plugin here, so the plugin must set its requester before it creates this
        // view.
        this.barHeight = StatusBarUtils.getStatusBarHeight(plugin.activity);
        this.requester = plugin.requester;
        createView();
    }

    private void createView() {
        Activity act = activity.get();
        // If the activity has been released there is nothing to attach to, and every view field
        // stays null.
        if (act == null) {
            return;
        }

        // Makes createView idempotent, so the call from show does not inflate a second copy.
        if (this.container != null && rootView != null) {
            return;
        }

        this.container = (ViewGroup) act.findViewById(android.R.id.content);
        // Inflated without a parent; addView attaches it to the activity's content view at the end
        // of this method.
        this.rootView = View.inflate(act, R.layout.hx_live_control_view, null);
        fullContainer = rootView.findViewById(R.id.full_container);
        topToolbar = rootView.findViewById(R.id.toolbar_top_layout);
        bottomToolbar = rootView.findViewById(R.id.toolbar_bottom_layout);
        rightToolbar = rootView.findViewById(R.id.toolbar_right_layout);

        finishButton = rootView.findViewById(R.id.btn_finish);
        titleView = rootView.findViewById(R.id.tv_title);
        titleTimeView = rootView.findViewById(R.id.tv_title_time);
        allTitleTimeView = rootView.findViewById(R.id.tv_all_title_time);

        topBar = rootView.findViewById(R.id.controler_top_bar);

        helpButton = rootView.findViewById(R.id.tv_help_btn);
        extremeSpeedButton = rootView.findViewById(R.id.tv_extreme_speed_btn);
        restartButton = rootView.findViewById(R.id.btn_restart);
        helpLayout = rootView.findViewById(R.id.rl_help_layout);

        barrageSwitch = rootView.findViewById(R.id.tv_barrage_switch);

        updateExtremeSpeedIcon();

        // The cast requires topBar's parent in the layout to be a LinearLayout; the height is set
        // on the existing params object.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topBar.getLayoutParams();
        layoutParams.height = barHeight;

        rightToolbar.setVisibility(View.VISIBLE);

        finishButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        restartButton.setOnClickListener(this);
        barrageSwitch.setOnClickListener(this);
        extremeSpeedButton.setOnClickListener(this);

        // Added last, so the bar sits on top of whatever the container already holds.
        container.addView(rootView);
    }

    /**
     * 初始化极速模式icon
     */
    private void updateExtremeSpeedIcon() {
        // A boolean stored under the key plus "_first" marks that the mode has been set up. On the
        // first run it is absent: the code stores the flag, resets the stored mode to 0 and shows
        // the unselected icon. After that, 0 means unselected and any other value means selected.
        boolean first = !DataStorage.getBoolean(LiveConstants.getExtremeSpeedKey() + "_first");
        if (first) {
            DataStorage.putBoolean(LiveConstants.getExtremeSpeedKey() + "_first", true);
            extremeSpeedButton.setImageResource(R.drawable.ic_extreme_speed_mode_unselected);
            DataStorage.putInt(LiveConstants.getExtremeSpeedKey(), 0);
        } else {
            if (DataStorage.getInt(LiveConstants.getExtremeSpeedKey()) == 0) {
                extremeSpeedButton.setImageResource(R.drawable.ic_extreme_speed_mode_unselected);
            } else {
                extremeSpeedButton.setImageResource(R.drawable.ic_extreme_speed_mode_selected);
            }
        }
    }

    public View getView() {
        return rootView;
    }

    public void show() {
        // On later calls createView does nothing, since the views exist; setToolbarsVisible then
        // reveals the top and bottom toolbars.
        rootView.bringToFront();
        createView();
        setToolbarsVisible(true);
    }

    public void bringToFront() {
        if (rootView != null) {
            rootView.bringToFront();
        }
    }

    public void hide() {
        setToolbarsVisible(false);
    }

    private void setToolbarsVisible(boolean isVisible) {
        topToolbar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        bottomToolbar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // Whatever isVisible is, the right toolbar and root view stay visible, so hide only
        // removes the top and bottom toolbars.
        rightToolbar.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.VISIBLE);
    }

    public void setCountdownText(String text, int state) {
        // The plugin passes state 1 before the start time and 2 after it; any value other than 1
        // gets the second prefix.
        if (state == 1) {
            titleTimeView.setText("\u8ddd\u4e0a\u8bfe\uff1a" + text);
        } else {
            titleTimeView.setText("\u5df2\u4e0a\u8bfe\uff1a" + text);
        }
    }

    public void setDurationText(String text) {
        // The text is the minute count from the plugin, placed between a fixed prefix and suffix.
        allTitleTimeView.setText("\u65f6\u957f\uff1a" + text + "\u5206\u949f|");
    }

    public void setAllTitleTimeVisibility(int visibility) {
        allTitleTimeView.setVisibility(visibility);
    }

    public void setTitle(String text) {
        // Concatenating with an empty string shows "null" for a null text instead of throwing.
        titleView.setText("" + text);
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_finish) {
            requester.returnClick();
        } else if (viewId == R.id.tv_help_btn) {
            showHelp();
        } else if (viewId == R.id.btn_restart) {
            // The help panel closes on every restart tap, even one the debounce below rejects.
            hideHelp();
            // A restart is accepted only if more than 1000 ms have passed since the last accepted
            // one. Taps at 5000 and 5600 send one request; a third tap at 6100 sends another.
            if (System.currentTimeMillis() - lastRestartTime > 1000) {
                requester.meetingProblems();
                lastRestartTime = System.currentTimeMillis();
            }
        } else if (viewId == R.id.tv_barrage_switch) {
            if (requester != null) {
                requester.swtichBarrage();
            }
        } else if (viewId == R.id.tv_extreme_speed_btn) {
            switchExtremeSpeed();
        }
    }

    /**
     * 切换极速模式
     */
    private void switchExtremeSpeed() {
        // The choice depends only on the stored int, and this method does not write it. The icon,
        // the requester callback and the toast all follow from that value.
        if (DataStorage.getInt(LiveConstants.getExtremeSpeedKey()) == 0) {
            extremeSpeedButton.setImageResource(R.drawable.ic_extreme_speed_mode_selected);
            requester.switchExtremeSpeedBtn(true);
            ToastUtil.showToast("已开启极速模式");
        } else {
            extremeSpeedButton.setImageResource(R.drawable.ic_extreme_speed_mode_unselected);
            requester.switchExtremeSpeedBtn(false);
            ToastUtil.showToast("已关闭极速模式");
        }
    }

    private void showHelp() {
        helpLayout.setVisibility(View.VISIBLE);
        // Slides the panel in from an offset equal to its own width to its resting position over
        // 500 ms.
        Animation ta = new TranslateAnimation(helpLayout.getWidth(), 0f, 0f, 0f);
        ta.setDuration(500);
        helpLayout.startAnimation(ta);
        helpShowing = true;
    }

    public void hideHelp() {
        // Hidden at once, without an animation.
        helpLayout.setVisibility(View.GONE);
        helpShowing = false;
    }
}
