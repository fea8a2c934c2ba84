/*
 * Runs the device-check page flow and holds its results. It shows one DeviceCheckView at a time
 * inside the activity's container and swaps pages through switchView. It also keeps camera,
 * microphone, speaker and exit-permission flags for pages and the activity to read. refresh must
 * be called once after construction to show the first page.
 */
package com.telvonia.flip.lib.devicecheck;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.telvonia.flip.lib.devicecheck.pages.DefeatCheckView;
import com.telvonia.flip.lib.devicecheck.pages.StartCheckView;

public class DeviceCheckController {
    private LiveBaseActivity activity;
    private ViewGroup container;
    private boolean supported;
    private DeviceCheckView view;
    /**
     * Device flags start true, and isAllEnabled turns false as soon as any setter records false.
     */
    private boolean cameraEnabled = true;
    private boolean micEnabled = true;
    private boolean speakerEnabled = true;
    /**
     * Starts false, so the activity asks for confirmation on exit until setExitAllowed(true) is
     * called.
     */
    private boolean exitAllowed = false;

    public DeviceCheckController(LiveBaseActivity activity, ViewGroup container, boolean supported) {
        this.activity = activity;
        this.container = container;
        this.supported = supported;
    }

    public void refresh() {
        if (container == null) {
            return;
        }

        // The first page is chosen only once, when no page exists yet: StartCheckView when
        // supported, DefeatCheckView otherwise. Later pages arrive through switchView.
        if (view == null) {
            if (supported) {
                view = new StartCheckView(activity, this);
            } else {
                view = new DefeatCheckView(activity, this);
            }
        }
        View v = view.getView();
        if (v == null) {
            return;
        }
        v.setVisibility(View.VISIBLE);

        // Clearing first leaves the page as the only child, and avoids re-adding a view that is
        // already attached here when refresh runs again for the same page.
        container.removeAllViews();
        container.addView(v);
    }

    public void switchView(DeviceCheckView checker) {
        // The previous page's destroy runs before the new page is stored and attached.
        if (view != null) {
            view.destroy();
        }
        view = checker;
        refresh();
    }

    public void setTitle(String title) {
        activity.setTitleBarText(title);
    }

    public void setCameraEnabled(boolean enabled) {
        cameraEnabled = enabled;
    }

    public void setMicEnabled(boolean enabled) {
        micEnabled = enabled;
    }

    public void setSpeakerEnabled(boolean enabled) {
        speakerEnabled = enabled;
    }

    public void setExitAllowed(boolean exitAllowed) {
        this.exitAllowed = exitAllowed;
    }

    public boolean isCameraEnabled() {
        return cameraEnabled;
    }

    public boolean isMicEnabled() {
        return micEnabled;
    }

    public boolean isSpeakerEnabled() {
        return speakerEnabled;
    }

    public boolean isAllEnabled() {
        return speakerEnabled && cameraEnabled && micEnabled;
    }

    public boolean isExitAllowed() {
        return exitAllowed;
    }

    public void release() {
        // Destroys the current page; the view field is left set.
        if (view != null) {
            view.destroy();
        }
    }
}
