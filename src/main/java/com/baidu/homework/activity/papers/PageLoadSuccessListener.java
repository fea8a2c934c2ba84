/*
 * Handles a successful page response: stores the returned questions in the manager's tListItems,
 * notifies the matching pending callbacks, then clears the page's loading flag.
 */
package com.baidu.homework.activity.papers;

import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.EvaluationExam;
import com.baidu.homework.common.net.model.v1.EvaluationExam$TListItem;

class PageLoadSuccessListener extends NetResponseListener {

    final PaperDetailDataManager manager;
    final int page;

    PageLoadSuccessListener(PaperDetailDataManager manager, int page) {
        this.manager = manager;
        this.page = page;
    }

    @Override
    public void onResponse(Object o) {
        handleLoadSuccess((EvaluationExam) o);
    }

    public void handleLoadSuccess(EvaluationExam exam) {
        manager.logger.log("loadPage success page = " + page);
        if (exam != null && exam.tList != null) {
            // Items are stored by absolute index starting at exam.pn; for example, pn 10 with
            // three items fills slots 10, 11 and 12.
            int pos = exam.pn;
            for (EvaluationExam$TListItem item : exam.tList
                    ) {
                manager.tListItems.put(pos, item);
                pos++;
            }
        }

        // Callbacks stay in pendingCallbacks after firing; a slot cleared by removeCallback holds
        // null and is skipped.
        int size = manager.pendingCallbacks.size();
        for (int i = 0; i < size; i++) {
            PageLoadCallback callback = manager.pendingCallbacks.valueAt(i);
            if (callback != null && callback.page == page) {
                manager.logger.log("OnSuccess dataPos = " + callback.dataPos);
                callback.onDataLoaded(manager);
            }
        }

        manager.pageLoading.put(page, 0);
    }
}
