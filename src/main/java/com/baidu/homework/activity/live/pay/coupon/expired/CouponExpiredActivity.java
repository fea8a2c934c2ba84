/*
 * Hosts the tabbed used and expired coupon screen and adds a title-bar button that opens a readme
 * page. It reuses or creates a CouponExpiredFragment, and on a button click reads that fragment's
 * current tab for logging and the readme url from the shared CouponListLoader.
 */
package com.baidu.homework.activity.live.pay.coupon.expired;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.BaseTitleActivity;
import com.baidu.homework.activity.live.helper.FragmentSwitcher;
import com.baidu.homework.activity.live.pay.coupon.expired.data.CouponListLoader;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.util.ToastUtil;

public class CouponExpiredActivity extends BaseTitleActivity implements View.OnClickListener {
    private CouponExpiredFragment fragment;

    public static Intent createIntent(Context context) {
        return new Intent(context, CouponExpiredActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_expired);
        setTitleText("");
        setRightView(LayoutInflater.from(this).inflate(R.layout.coupon_expired_mine, null));
        getRightView().setOnClickListener(this);
        // After recreation, the fragment manager may already hold the fragment, so it is reused
        // rather than added twice.
        fragment = (CouponExpiredFragment) getSupportFragmentManager().findFragmentById(R.id.content_id);
        if (fragment == null) {
            fragment = CouponExpiredFragment.newInstance();
            FragmentSwitcher.replaceFragment(getSupportFragmentManager(), fragment, R.id.content_id);
        }
        LiveStatHelper.log("", "", "", "", "", new String[0]);
    }

    @Override
    public void onClick(View v) {
        // fragment is set in onCreate before the listener can fire, so reading the tab here does
        // not hit null.
        if (fragment.getCurrentTab() == 0) {
            StatManager.trackEvent("");
        } else {
            StatManager.trackEvent("");
        }
        CouponListLoader loader = CouponListLoader.getInstance(this);
        LiveStatHelper.log("", "", "", "", "", new String[0]);
        // With no readme url, a toast is shown instead of opening a web page; the url goes through
        // Config.buildUrl before the web screen starts.
        if (!TextUtils.isEmpty(loader.getReadmeUrl())) {
            startActivity(WebActivity.createIntent(this, Config.buildUrl(loader.getReadmeUrl())));
            LiveStatHelper.log("", "", "", "", "", new String[0]);
        } else {
            ToastUtil.showRes(R.string.no_more_data);
        }
    }
}
