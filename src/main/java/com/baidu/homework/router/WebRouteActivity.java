/*
 * Entry activity for external links: it resolves the incoming link to an ARouter page, opens it
 * and finishes itself, showing only a blank TextView in the meantime.
 */
package com.baidu.homework.router;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.livecommon.log.LiveLogger;

public class WebRouteActivity extends BaseActivity {

    /**
     * Resolved link, or null when the path matched no registered page; the delayed task reads it
     * later.
     */
    private Uri targetUri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new TextView(this));

        Uri uri = getIntent().getData();
        LiveLogger.log("router: " + uri);
        LiveLogger.log("router: host = " + RouteUriHelper.getHost());
        LiveLogger.log("router: schema = " + RouteUriHelper.getSchema());

        targetUri = RouteUriHelper.resolveUri(uri);

        // When the INDEX_ACTIVITY_ISCREATE action returns false, or nothing resolved, home opens
        // first and the target follows two seconds later. A null target then just finishes this
        // activity.
        if (!FunctionRouter.performAction(Function.INDEX_ACTIVITY_ISCREATE) || targetUri == null) {
            HomeRouter.jumpHome();
            LiveLogger.log("router: 首页未打开，或者链接为空，跳转到首页");
            // 等首页打开后再跳转目标页
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openTargetAndFinish();
                }
            }, 2000);
        } else {
            openTargetAndFinish();
        }
    }

    final void openTargetAndFinish() {
        if (targetUri != null) {
            LiveLogger.log("router: 跳转地址：fixUri = " + targetUri);
            ARouter.getInstance().build(targetUri).navigation();
        }
        finish();
    }
}
