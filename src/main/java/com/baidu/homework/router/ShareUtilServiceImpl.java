/*
 * Router-registered share service that adapts ShareUtils to the ShareUtilService interface. Both
 * share methods fill a ShareBuilder with the caller's fields, fix the type to SHARE_NG and attach
 * an adapter. The adapter forwards each event to the caller's ShareListener after mapping the
 * channel through convertChannel. shareWithPlatforms also limits the offered channels. The service
 * keeps no state between calls.
 */
package com.baidu.homework.router;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.common.utils.ShareBuilder;
import com.baidu.homework.common.utils.ShareListenerAdapter;
import com.baidu.homework.common.utils.ShareUtils;
import com.baidu.homework.common.utils.ShareUtils$ShareChannel;
import com.baidu.homework.common.utils.ShareUtils.ShareType;
import com.baidu.homework.livecommon.util.ShareListener;
import com.baidu.homework.router.service.ShareUtilService;

import java.util.List;

/**
 * ARouter registers this class under /app/service/share, so callers reach it through that path
 * instead of constructing it.
 */
@Route(path = "/app/service/share")
public class ShareUtilServiceImpl implements ShareUtilService {
    /**
     * No setup is needed, so init leaves the instance unchanged.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void share(Activity activity, String title, String content, String summary,
                      String imageUrl, String targetUrl, int requestCode, String statPage, String statSource, final boolean isRecommend,
                      final ShareListener listener) {
        // statPage goes into the builder's link and statSource into its text. isRecommend is
        // passed to ShareUtils.share alongside the builder and is not stored in it.
        new ShareUtils().share(new ShareBuilder()
                .setActivity(activity).setTitle(title).setContent(content).setSummary(summary)
                .setImageUrl(imageUrl).setTargetUrl(targetUrl).setRequestCode(requestCode)
                .setLink(statPage).setText(statSource).setShareType(ShareType.SHARE_NG)
                .setListener(new ShareListenerAdapter() {
                    // Each override calls the adapter's own handler first, then notifies the
                    // caller only if a listener was given. A null listener means the caller hears
                    // nothing about the share.
                    @Override
                    public void onSuccess(ShareUtils$ShareChannel shareChannel) {
                        super.onSuccess(shareChannel);
                        if (listener != null){
                            listener.onShareSuccess(convertChannel(shareChannel));
                        }
                    }
                    @Override
                    public void onStart(ShareUtils$ShareChannel shareChannel){
                        super.onStart(shareChannel);
                        if (listener != null){
                            listener.onShareStart(convertChannel(shareChannel));
                        }
                    }
                    @Override
                    public void onCancel(ShareUtils$ShareChannel shareChannel){
                        super.onCancel(shareChannel);
                        if (listener != null){
                            listener.onShareCancel(convertChannel(shareChannel));
                        }
                    }
                    @Override
                    public void onError(ShareUtils$ShareChannel shareChannel, int code, String message){
                        // Code and message pass through unchanged alongside the mapped channel.
                        super.onError(shareChannel,code,message);
                        if (listener != null){
                            listener.onShareFailed(convertChannel(shareChannel),code,message);
                        }
                    }
                }), isRecommend);
    }

    /**
     * shareList is handed to the builder unchanged, and ShareBuilder interprets its integer
     * values.
     */
    @Override
    public void shareWithPlatforms(Activity activity, String title, String content,
                                   String summary, String imageUrl, String targetUrl, int requestCode,
                                   String statPage, String statSource, final boolean isRecommend,
                                   final ShareListener listener, List<Integer> shareList) {
        // Same flow as share, plus setChannels(shareList) to limit which platforms are offered.
        new ShareUtils().share(new ShareBuilder()
                .setActivity(activity).setTitle(title).setContent(content).setSummary(summary)
                .setImageUrl(imageUrl).setTargetUrl(targetUrl).setRequestCode(requestCode)
                .setLink(statPage).setText(statSource).setChannels(shareList).setShareType(ShareType.SHARE_NG)
                .setListener(new ShareListenerAdapter() {
                    // These four overrides repeat the adapter in share() exactly, so any change to
                    // the event mapping must be made in both methods.
                    @Override
                    public void onSuccess(ShareUtils$ShareChannel shareChannel) {
                        super.onSuccess(shareChannel);
                        if (listener != null){
                            listener.onShareSuccess(convertChannel(shareChannel));
                        }
                    }
                    @Override
                    public void onStart(ShareUtils$ShareChannel shareChannel){
                        super.onStart(shareChannel);
                        if (listener != null){
                            listener.onShareStart(convertChannel(shareChannel));
                        }
                    }
                    @Override
                    public void onCancel(ShareUtils$ShareChannel shareChannel){
                        super.onCancel(shareChannel);
                        if (listener != null){
                            listener.onShareCancel(convertChannel(shareChannel));
                        }
                    }
                    @Override
                    public void onError(ShareUtils$ShareChannel shareChannel, int code, String message){
                        super.onError(shareChannel,code,message);
                        if (listener != null){
                            listener.onShareFailed(convertChannel(shareChannel),code,message);
                        }
                    }
                }), isRecommend);
    }

    /**
     * Maps each of the six handled share channels to the ShareListener channel of the same name.
     */
    final ShareListener.Channel convertChannel(final ShareUtils$ShareChannel channel){
        // QQ_FRIEND is the default, so any ShareChannel value without a case below is reported as
        // QQ_FRIEND.
        ShareListener.Channel result = ShareListener.Channel.QQ_FRIEND;
        // Switching on a null channel throws NullPointerException inside the share callback.
        switch (channel){
            case QQ_FRIEND:
                result = ShareListener.Channel.QQ_FRIEND;
                break;
            case QQ_CIRCLE:
                result = ShareListener.Channel.QQ_CIRCLE;
                break;
            case WEIXIN_FRIEND:
                result = ShareListener.Channel.WEIXIN_FRIEND;
                break;
            case WEIXIN_CIRCLE:
                result = ShareListener.Channel.WEIXIN_CIRCLE;
                break;
            case WEIBO:
                result = ShareListener.Channel.WEIBO;
                break;
            case QRCODE:
                result = ShareListener.Channel.QRCODE;
                break;
        }
        return result;
    }
}
