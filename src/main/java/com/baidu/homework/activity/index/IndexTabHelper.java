/*
 * Drives the three-tab bar at the bottom of the index screen. It keeps the selected state of the
 * tab views in step with the activity's TabHost and plays or settles each tab icon's frame
 * animation. It shows a dot on tab 2 when system messages are unread. Tapping the current tab
 * again asks its fragment to refresh. Tapping another tab switches the activity to it.
 */
package com.baidu.homework.activity.index;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.live.main.LiveSelectTabFragment;
import com.baidu.homework.activity.message.MessageCountListener;
import com.baidu.homework.activity.message.MessageManager;
import com.baidu.homework.activity.message.MessageManager.MessageType;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.login.RefreshResultCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

class IndexTabHelper implements View.OnClickListener, TabHost.OnTabChangeListener {
    final IndexActivity activity;
    private MessageCountListener messageListener;
    /**
     * The four arrays are parallel, indexed by tab position 0..2, and filled from the same child
     * view in the constructor.
     */
    private View[] tabBadges;
    private ImageView[] tabIcons;
    private ViewGroup[] tabRoots;
    private TextView[] tabTitles;

    @SuppressLint("CheckResult")
    public IndexTabHelper(IndexActivity context) {
        this.activity = context;
        this.tabRoots = new ViewGroup[3];
        this.tabTitles = new TextView[3];
        this.tabBadges = new View[3];
        this.tabIcons = new ImageView[3];
        // Passes 0 as the count, so on tab 2 only the dot reflects unread system messages and the
        // number stays hidden.
        this.messageListener = new MessageCountListener() {
            @Override
            public void onCountChanged(int allMessageType, int allUnreadCount) {
                IndexTabHelper.this.updateBadge(2, 0, MessageManager.getUnreadCount(MessageType.SYSTEM));
            }
        };
        LinearLayout tabRootViews = (LinearLayout) this.activity.findViewById(R.id.index_ll_tab_container);
        // The container is expected to hold exactly three tab children, matching the three-slot
        // arrays.
        for (int i = 0; i < tabRootViews.getChildCount(); i++) {
            this.tabRoots[i] = (ViewGroup) tabRootViews.getChildAt(i);
            this.tabBadges[i] = this.tabRoots[i].findViewById(R.id.index_tabs_dot);
            this.tabIcons[i] = (ImageView) this.tabRoots[i].findViewById(R.id.index_tabs_icon);
            this.tabTitles[i] = (TextView) this.tabRoots[i].findViewById(R.id.index_tabs_num);
            this.tabRoots[i].setOnClickListener(this);
        }
        this.tabRoots[0].setSelected(true);
        this.activity.tabHost.setOnTabChangedListener(this);
        MessageManager.addListener(MessageType.SYSTEM, this.messageListener);
        // One second after setup, on the main thread, tab 0 is selected without animation so its
        // icon rests on its last frame.
        Observable.timer(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                IndexTabHelper.this.selectTab(false, 0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = 0;
        // Finds the index of the tapped tab view; a view that matches no tab falls through without
        // effect.
        while (i < this.tabRoots.length) {
            if (this.tabRoots[i] != v) {
                i++;
                continue;
            }
            // A tap on the already selected tab refreshes its fragment instead of switching tabs.
            if (v.isSelected()) {
                Fragment tabOfSelectedTab = getFragment(i);
                if (tabOfSelectedTab instanceof Refreshable) {
                    ((Refreshable) tabOfSelectedTab).refresh();
                } else if (tabOfSelectedTab instanceof LiveSelectTabFragment) {
                    ((LiveSelectTabFragment) tabOfSelectedTab).onTabReselected();
                }
            } else {
                this.activity.selectTab(i);
                selectTab(this.activity.tabSelectionEnabled, i);
            }
            // Tab 2 refreshes user info on every tap, whether it was already selected or not.
            if (i == 2) {
                LoginManager.getInstance().refreshUserInfo((RefreshResultCallback) null);
            }
            break;
        }
    }

    public Fragment getFragment(int id) {
        // Returns null when no fragment with that tab tag has been added yet.
        return this.activity.getSupportFragmentManager().findFragmentByTag(IndexActivity.tabTag(id));
    }

    @Override
    public void onTabChanged(String tabId) {
        for (int index = 0; index < this.tabRoots.length; index++) {
            this.tabRoots[index].setSelected(false);
        }
        // Tab ids have the form "TAB_<index>": "TAB_2" gives 2. The index must lie in 0..2 or the
        // array access below fails.
        int tabIndex = Integer.parseInt(tabId.substring("TAB_".length()));
        selectTab(this.activity.tabSelectionEnabled, tabIndex);
        this.tabRoots[tabIndex].setSelected(true);
    }

    /**
     * The count is capped at 99, so 250 shows "99".
     */
    final void updateBadge(int id, int num, int message) {
        if (num > 99) {
            num = 99;
        }
        this.tabTitles[id].setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        this.tabTitles[id].setText(String.valueOf(num));
        this.tabBadges[id].setVisibility(message > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears selection on every tab before marking the chosen one, so exactly one tab view is
     * selected afterwards.
     */
    public void selectTab(boolean runAnimation, int tab) {
        for (int i = 0; i < this.tabRoots.length; i++) {
            this.tabRoots[i].setSelected(false);
        }
        this.tabRoots[tab].setSelected(true);
        if (runAnimation) {
            // Uses the drawable's current state, so a state-list icon yields the AnimationDrawable
            // for its selected state.
            if (this.tabIcons[tab].getDrawable() != null) {
                Drawable current = this.tabIcons[tab].getDrawable().getCurrent();
                if (current instanceof AnimationDrawable) {
                    AnimationDrawable drawable = (AnimationDrawable) current;
                    // An animation already in progress is left alone
                    if (drawable.isRunning()) {
                        return;
                    }
                    drawable.start();
                }
            }
        }
        // Reached only when no animation was already running. It moves an AnimationDrawable to its
        // last frame: with 5 frames, index 4.
        if (this.tabIcons[tab].getDrawable() != null) {
            Drawable current = this.tabIcons[tab].getDrawable().getCurrent();
            if (current instanceof AnimationDrawable) {
                AnimationDrawable drawable = (AnimationDrawable) current;
                drawable.selectDrawable(drawable.getNumberOfFrames() - 1);
            }
        }
    }
}
