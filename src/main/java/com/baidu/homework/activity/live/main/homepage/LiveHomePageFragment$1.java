package com.baidu.homework.activity.live.main.homepage;

import android.view.View;

import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.stat.LiveStatHelper;

class LiveHomePageFragment$1 implements android.view.View.OnClickListener {

    final LiveHomePageFragment fragment;

    LiveHomePageFragment$1(LiveHomePageFragment livehomepagefragment) {
        fragment = livehomepagefragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.courseIndex == null || fragment.courseIndex.advertisementBlock == null) {
            return;
        }
        LiveStatHelper.logEvent("", "", "", "", "", new String[0]);
        String s = LiveStatHelper.addFromParams(fragment.courseIndex.advertisementBlock.jumpUrl, "", fragment.courseIndex.advertisementBlock.fr, "", fragment.courseIndex.advertisementBlock.lastfrom, "");
        if (!s.startsWith("homework")) {
            s = LiveCommon.sign(s);
        }
        LiveHelper.jumpToUrl(fragment.getContext(), s);
    }
}
