/*
 * Fetches the sign-in detail for one lesson on behalf of a fragment and starts playback of its
 * video. loadSignList stores the last reply in signInfo, refills the caller's list when the reply
 * carries a download video, and reports success or failure through SignResultListener. playVideo
 * then reads that stored reply, so it does nothing until a load has returned. The fragment is held
 * weakly and each request is handed to it through addRequest. The position given at construction
 * goes into the PlayVideoInfo used for playback.
 */
package com.baidu.homework.activity.live.usercenter.mysign.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.live.lesson.videocache.PlayVideoInfo;
import com.baidu.homework.activity.live.lesson.videocache.VideoPlayHelper;
import com.baidu.homework.activity.live.usercenter.mysign.view.SignResultListener;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Lessonvideosign;
import com.baidu.homework.common.net.model.v1.Lessonvideosign$Input;
import com.baidu.homework.common.net.model.v1.Lessonvideosign$SignlistItem;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.livecommon.util.playback.PlayRecordManager;
import com.homework.lib_lessondetail.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class SignListVideoPresenter {

    private WeakReference<BaseFragment> fragmentRef;
    SignResultListener view;
    /**
     * Last reply from loadSignList, possibly null; playVideo reads its status, video, expiry and
     * lesson fields.
     */
    Lessonvideosign signInfo;
    private int position;

    public SignListVideoPresenter(BaseFragment fragment, SignResultListener view, int position) {
        fragmentRef = new WeakReference<>(fragment);
        this.view = view;
        this.position = position;
    }

    /**
     * The request is built from pageId, lessonSignId and the literal "default"; the boolean sent
     * to onSignDataLoaded is false for a reply and true for a failure.
     */
    public void loadSignList(final int lessonSignId, int pageId, final List<Lessonvideosign$SignlistItem> list) {
        final BaseFragment fragment = fragmentRef.get();
        if (fragment == null) {
            return;
        }

        Lessonvideosign$Input input =
                Lessonvideosign$Input.buildInput(pageId, lessonSignId, "default");
        fragment.addRequest(NetRequestHelper.request(fragment.getActivity(), input, new NetResponseListener<Lessonvideosign>() {
                    @Override
                    public void onResponse(Lessonvideosign response) {
                        if (view != null) {
                            // Stored before any check, so a null reply also replaces the earlier
                            // data and makes playVideo return at once.
                            signInfo = response;
                            // The list is refilled only when downloadVideo is non-empty; otherwise
                            // it keeps its old items while the listener still receives the reply.
                            if (response != null && !TextUtils.isEmpty(response.downloadVideo)) {
                                list.clear();
                                list.addAll(response.signlist);
                            }
                            view.onSignDataLoaded(false, response);
                        }
                    }
                }, new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        if (fragment == null || view == null) {
                            return;
                        }

                        DialogHelper.showToastResource(fragment.getActivity(), R.string.common_network_error, false);
                        view.onSignDataLoaded(true, null);
                    }
                }
        ));
    }


    /**
     * Stops early when the fragment is gone or the given list is null or empty; the parameter
     * shadows the signInfo field of the same name.
     */
    public void processSignList(final int lessonSignId, final List<Lessonvideosign$SignlistItem> signInfo) {
        final BaseFragment fragment = fragmentRef.get();
        if (fragment == null) {
            return;
        }

        if (signInfo == null || signInfo.size() == 0) {
            return;
        }

        for (Lessonvideosign$SignlistItem item : signInfo) {

        }
    }

    /**
     * Without a stored reply this returns silently; otherwise a status matching either listed
     * string or a missing lesson video shows novideotoast and stops, an expired video shows the
     * expiry toast and stops, and only then is progress saved and playback started.
     */
    public void playVideo(Activity activity, long progress, String source) {
        if (signInfo == null) {
            return;
        }
        if (signInfo.status.equals("未开始") || signInfo.status.equals("直播中") || TextUtils.isEmpty(signInfo.lessonVideo)) {
            ToastUtil.show(signInfo.novideotoast);
            return;
        }
        if (VideoPlayHelper.isExpiredByTime(signInfo.videoExpireFlag, signInfo.videoExpire)) {
            ToastUtil.show(activity.getString(R.string.live_base_playback_expire_common_text));
            return;
        }

        // progress is multiplied by 1000 for the second argument and by a further 20 for the
        // third, so 30 gives 30000 and 600000.
        PlayRecordManager.savePlayProgress(signInfo.lessonName, progress * 1000l, progress * 1000l * 20l, signInfo.lessonId);
        VideoPlayHelper.play(activity, new PlayVideoInfo(signInfo, position), source, "signList");
    }


}
