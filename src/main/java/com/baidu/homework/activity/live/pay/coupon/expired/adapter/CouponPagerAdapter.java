/*
 * Serves a two-page pager of expired-coupon fragments. Each page's fragment is built with a
 * CouponPresenterImpl that links it to the shared CouponListLoader, then cached by position in a
 * SparseArray. getItem reuses the cached fragment while it still has a presenter and rebuilds it
 * otherwise.
 */
package com.baidu.homework.activity.live.pay.coupon.expired.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.baidu.homework.activity.live.pay.coupon.expired.CouponExpiredItemFragment;
import com.baidu.homework.activity.live.pay.coupon.expired.CouponPresenterImpl;
import com.baidu.homework.activity.live.pay.coupon.expired.data.CouponListLoader;

public class CouponPagerAdapter extends FragmentPagerAdapter {
	private Context context;
	/**
	 * Cache of built fragments keyed by page position (0 or 1), filled lazily by getItem.
	 */
	private SparseArray<CouponExpiredItemFragment> fragments = new SparseArray<CouponExpiredItemFragment>();
	
	public CouponPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Every page title is empty, so a tab strip bound to this adapter shows no labels.
		return "";
	}
		
	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		
		// A cached fragment counts only while its presenter is set; a missing fragment or one
		// without a presenter is replaced.
		if (fragments.get(position) != null && fragments.get(position).getPresenter() != null){
			return fragments.get(position);
		}
		else {
			fragments.put(position, createFragment(position));
			return fragments.get(position);
		}
	}
	
	public CouponExpiredItemFragment createFragment(int position) {
		
		// Both pages get the same loader from getInstance, so their presenters share its request
		// and per-type offsets.
		CouponListLoader loader = CouponListLoader.getInstance(context);
		CouponExpiredItemFragment f;
		
		// Position 0 gets type 2 and any other position gets type 3. Since getCount() returns 2, only
		// positions 0 and 1 occur.
		if (position == 0) {
			f = CouponExpiredItemFragment.newInstance(2);
		} else {
			f = CouponExpiredItemFragment.newInstance(3);
		}
        
        // The presenter gets both the loader and the fragment, which ties fragment, presenter and
        // loader together.
        f.setPresenter(new CouponPresenterImpl(loader, f));
        
        return f;
	}
}
