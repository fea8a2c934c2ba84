/*
 * Handles a failed page request for PaperDetailDataManager. Every pending callback whose page
 * matches is told of the failure. The page's loading flag is then reset to 0, so a later
 * requestQuestion can retry it.
 */
package com.baidu.homework.activity.papers;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;

class PageLoadErrorListener extends NetErrorListener {

    final PaperDetailDataManager manager;
    final int page;

    PageLoadErrorListener(PaperDetailDataManager manager, int page) {
        this.manager = manager;
        this.page = page;
    }

    @Override
    public void onErrorResponse(NetError error) {
        int size = manager.pendingCallbacks.size();
        for (int i = 0; i < size; i++) {
            PageLoadCallback callback = manager.pendingCallbacks.valueAt(i);
            if (callback != null && callback.page == page) {
                callback.onDataFailed(manager);
            }
        }
        manager.pageLoading.put(page, 0);
    }
}
