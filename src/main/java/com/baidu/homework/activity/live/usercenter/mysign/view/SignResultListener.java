/*
 * Callback that delivers one lesson's loaded marks and says whether the load was a refresh.
 */
package com.baidu.homework.activity.live.usercenter.mysign.view;

import com.baidu.homework.common.net.model.v1.Lessonvideosign;

public interface SignResultListener {

    /**
     * 标记列表数据加载完成
     */
    void onSignDataLoaded(boolean isRefresh, Lessonvideosign data);
}
