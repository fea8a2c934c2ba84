/*
 * Per-request hook; requestQuestion fills in page and dataPos.
 */
package com.baidu.homework.activity.papers;

class PageLoadCallback {
    int dataPos;
    int page;

    void onDataLoaded(PaperDetailDataManager dataManager){}

    void onDataFailed(PaperDetailDataManager dataManager){}
}
