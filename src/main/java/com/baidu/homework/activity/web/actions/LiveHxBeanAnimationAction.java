/*
 * Updates praise counts on the live video from a web message. When the host is a LiveActivity
 * whose presenter has a video presenter, the request JSON is parsed with Gson into a BeanModle.
 * Each list entry's uid, count, total and answer type are then applied through updatePraiseState.
 * A host of another type, or a missing video presenter, leaves everything unchanged.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.net.model.v1.BeanModle;
import com.baidu.homework.common.net.model.v1.BeanModle$ListBean;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.google.gson.reflect.TypeToken;
import com.telvonia.flip.lib.LiveActivity;
import com.telvonia.flip.lib.util.LiveLogger;
import com.telvonia.flip.lib.plugin.video.VideoPresenter;

import java.util.List;

import org.json.JSONObject;

public class LiveHxBeanAnimationAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, JsCallback callback) {
        LiveLogger.logDebug("onBeanAnimation " + jsonObject);
        if (activity instanceof LiveActivity) {

            LiveActivity liveActivity = LiveActivity.class.cast(activity);
            liveActivity.getRoomParams();

            VideoPresenter videoPresenter = liveActivity.getPresenter().getVideoPresenter();
            // update the praise data
            if (videoPresenter != null) {
                // The request object is turned back into a string so that Gson can map its fields
                // onto BeanModle by name.
                BeanModle beanModle = (BeanModle) GsonUtil.getGson().fromJson(jsonObject.toString(), new TypeToken<BeanModle>() {
                }.getType());

                // A message without a list produces no updates.
                if (beanModle.getList() != null) {
                    List<BeanModle$ListBean> starCountBeen = beanModle.getList();
                    if (starCountBeen != null) {
                        for (int i = 0; i < starCountBeen.size(); i++) {
                            // Entries are applied in list order, and the fifth and sixth arguments
                            // are the same -1 and false for every entry.
                            videoPresenter.updatePraiseState(starCountBeen.get(i).getUid(),
                                    starCountBeen.get(i).getCount(),
                                    starCountBeen.get(i).getTotal(),
                                    starCountBeen.get(i).getAnswerType(),
                                    -1,
                                    false);
                        }
                    }
                }

            }

        }


    }

}
