/*
 * Opens the play guide for one course on click. The url and title go into a Bundle, FunctionRouter
 * builds the intent, and the adapter's context starts it. Any exception along the way is caught
 * and printed, so a failed launch leaves the list as it was.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.newui;

import android.os.Bundle;
import android.view.View;

import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;

class PlayGuideClickListener implements View.OnClickListener {

    String guideUrl;
    String guideTitle;

    final CourseListAdapter adapter;

    public PlayGuideClickListener(CourseListAdapter adapter, String guideUrl, String guideTitle) {
        this.adapter = adapter;
        this.guideUrl = guideUrl;
        this.guideTitle = guideTitle;
    }

    @Override
    public void onClick(View v) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("LIVE_PLAY_GUIDE_URL", guideUrl);
            bundle.putString("LIVE_PLAY_GUIDE_TITLE", guideTitle);
            adapter.context.startActivity(FunctionRouter.createIntent(Function.PLAY_GUIDE_COURSE, bundle));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
