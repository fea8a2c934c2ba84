/*
 * Fragment base class with three jobs. It collects Volley requests passed to addRequest and
 * cancels them in onDestroy. It forwards every setUserVisibleHint change to the
 * onUserVisibilityChanged hook. It also reports onResume and onPause to StatManager as fragment
 * start and end.
 */
package com.baidu.homework.activity.live.base;

import android.support.v4.app.Fragment;

import com.android.volley.Request;
import com.baidu.homework.common.stat.StatManager;

import java.util.LinkedList;
import java.util.List;

public class BaseFragment extends Fragment{
	/**
	 * Null until the first addRequest call creates it.
	 */
	List<Request> requests;
	public void addRequest(Request request){
		if (requests == null){
			// Creation uses double-checked locking on the class object; the add itself happens
			// outside the lock.
			synchronized (BaseFragment.class){
				if (requests == null){
					requests = new LinkedList<Request>();
				}
			}

		}
		requests.add(request);
	}
	// cancels the requests still pending and forgets them
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Skipped when no request was ever added or the list is already empty.
		if(requests != null && requests.size() > 0){
			for(Request request:requests){
				// Requests that were already canceled are not canceled again.
				if(!request.isCanceled()){
					request.cancel();
				}
			}
			requests.clear();;
		}
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Subclasses override the hook; it runs after the framework has stored the hint.
		onUserVisibilityChanged(isVisibleToUser);
	}
	// called with each change of the fragment's visibility to the user
	public void onUserVisibilityChanged(boolean visible) {
	}
	@Override
	public void onPause() {
		super.onPause();
		// StatManager's end call pairs with the start call in onResume.
		StatManager.onFragmentEnd(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		StatManager.onFragmentStart(this);
	}
}
