/*
 * Declares a sharing service as an ARouter provider, so an implementation can be fetched through
 * ARouter by this interface.
 */
package com.baidu.homework.router.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.baidu.homework.livecommon.util.ShareListener;

import java.util.List;

public interface ShareUtilService extends IProvider{

    void share(Activity activity, String bannerUrl, String description, String IconUrl,
               String webUrl, String title, int shareType, String jsCallback,
               String from, boolean cache2Local, ShareListener shareListener);

    /**
     * Takes the same arguments as share, plus a list of integer platform codes.
     */
    void shareWithPlatforms(
            Activity activity, String bannerUrl, String description, String IconUrl,
            String webUrl, String title, int shareType, String jsCallback,
            String from, boolean cache2Local, ShareListener shareListener,
            List<Integer> platforms
    );

}
