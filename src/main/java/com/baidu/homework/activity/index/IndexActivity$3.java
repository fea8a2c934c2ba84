package com.baidu.homework.activity.index;

import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Bootconfig;
import com.telvonia.flip.common.FlipUrls;
import com.telvonia.flip.page.FlippedWebBaseFragment;

class IndexActivity$3 extends NetResponseListener {
    final IndexActivity activity;

    IndexActivity$3(IndexActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        applyBootConfig((Bootconfig) response);
    }

    public void applyBootConfig(Bootconfig bootConfig) {
        // A null response leaves the stored URLs and tabs as they were.
        if (bootConfig != null) {
            // The URLs are set before the reloads below, so the reloaded pages use the new values.
            FlipUrls.setFindPage(bootConfig.findPage);
            FlipUrls.setPracticePage(bootConfig.practicePage);
            FlipUrls.setPersonal(bootConfig.personal);
            FlipUrls.setVoiceType(bootConfig.voiceType);
            // Tabs 0 and 1 are cast to FlippedWebBaseFragment. A tab that has never been opened
            // has no fragment yet and is skipped.
            FlippedWebBaseFragment courseFragment = ((FlippedWebBaseFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(IndexActivity.tabTag(0)));
            if (null != courseFragment) {
                courseFragment.reloadPage();
            }
            FlippedWebBaseFragment findFragment = ((FlippedWebBaseFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(IndexActivity.tabTag(1)));
            if (null != findFragment) {
                findFragment.reloadPage();
            }
        }
    }
}
