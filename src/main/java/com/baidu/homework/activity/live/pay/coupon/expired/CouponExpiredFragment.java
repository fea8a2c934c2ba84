/*
 * Shows two coupon tabs, used and expired, as pages of a ViewPager with a sliding indicator.
 * Tab-header clicks and page swipes both update currentTab, the header styling and event logging,
 * and the host activity reads the tab through getCurrentTab.
 */
package com.baidu.homework.activity.live.pay.coupon.expired;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.live.pay.coupon.expired.adapter.CouponPagerAdapter;
import com.baidu.homework.activity.live.usercenter.mycourse.ui.LiveTabIndicator;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework.livecommon.widget.SecureViewPager;

public class CouponExpiredFragment extends Fragment implements View.OnClickListener {
    /**
     * 0 is the used tab and 1 the expired tab; starts at 0 to match the pager's first page.
     */
    int currentTab;
    private TextView usedTab;
    private TextView expiredTab;
    private SecureViewPager pager;

    public static CouponExpiredFragment newInstance() {
        return new CouponExpiredFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.coupon_expired_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = (SecureViewPager) view.findViewById(R.id.pager);
        // The pager adapter is built on the activity's fragment manager, not this fragment's child
        // manager.
        CouponPagerAdapter adapter = new CouponPagerAdapter(getActivity().getSupportFragmentManager(), getContext());
        pager.setAdapter(adapter);
        usedTab = (TextView) view.findViewById(R.id.coupon_used);
        expiredTab = (TextView) view.findViewById(R.id.coupon_expired);
        LiveTabIndicator indicator = (LiveTabIndicator) view.findViewById(R.id.tab_indicator);
        view.findViewById(R.id.tab1).setOnClickListener(this);
        view.findViewById(R.id.tab2).setOnClickListener(this);
        // Example: on a 1080 px wide screen at density 3, 15 dp is 45 px, so the left margin is
        // (1080 - 2 * 45) / 4 = 247 px and the indicator is 45 px wide.
        int indicatorPaddingLeft = DisplayUtils.dpToPx(15.0F);
        int leftWidth = (DisplayUtils.getScreenWidth() - indicatorPaddingLeft * 2) / 4;
        indicator.setLeftMargin(leftWidth);
        indicator.setRightMargin(0);
        indicator.setIndicatorWidth(indicatorPaddingLeft);
        // The pager opens on page 0, so the used tab is styled as selected at start.
        updateTabStyle(true);
        trackCurrentTab();
        indicator.setViewPager(pager, new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only pages 0 and 1 are handled; any other position leaves the tab and styling
                // unchanged.
                if (position == 0) {
                    updateTabStyle(true);
                    currentTab = 0;
                    StatManager.trackEvent("LIVE_USED_COUPON_DETAILS_SHOWED");
                } else if (position == 1) {
                    updateTabStyle(false);
                    currentTab = 1;
                    StatManager.trackEvent("LIVE_OVERDUE_COUPON_DETAILS_SHOWED");
                }
            }
        });
    }

    private void trackCurrentTab() {
        if (currentTab == 0) {
            StatManager.trackEvent("");
        } else {
            StatManager.trackEvent("");
        }
    }

    /**
     * true makes the used tab bold and the expired tab regular; false does the reverse, each with
     * its own colour.
     */
    private void updateTabStyle(boolean used) {
        if (used) {
            usedTab.setTextColor(Color.parseColor(""));
            usedTab.getPaint().setFakeBoldText(true);
            expiredTab.setTextColor(Color.parseColor(""));
            expiredTab.getPaint().setFakeBoldText(false);
        } else {
            usedTab.setTextColor(Color.parseColor(""));
            usedTab.getPaint().setFakeBoldText(false);
            expiredTab.setTextColor(Color.parseColor(""));
            expiredTab.getPaint().setFakeBoldText(true);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    public void onClick(View v) {
        // Clicking a header moves the pager, which can also fire onPageSelected with the same tab.
        int id = v.getId();
        if (id == R.id.tab1) {
            currentTab = 0;
            pager.setCurrentItem(0);
            LiveStatHelper.log("", "", "", "", "", new String[0]);
        } else if (id == R.id.tab2) {
            currentTab = 1;
            pager.setCurrentItem(1);
            LiveStatHelper.log("", "", "", "", "", new String[0]);
        }
    }
}
