/*
 * Shows a share dialog with QQ, Qzone, WeChat friend and timeline, Weibo and QR code entries, and
 * routes each tap to that channel's sharing helper. share() checks the builder, prepares local
 * image files and copies builder values into instance fields. Only then does it bind click
 * listeners, which read those fields when tapped. The per-channel and download listeners keep a
 * reference back to this instance and close its single DialogHelper. Static report methods log
 * click and success events and, on success, post the share url to the server. They read the static
 * shareOrigin set by the latest share() call.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.common.WeiboShareActivity;
import com.baidu.homework.activity.live.helper.LiveUtil;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.ActivityShareSuccess$Input;
import com.baidu.homework.common.net.model.v1.ActivityShareSuccess;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.dialog.core.DialogHost;
import com.baidu.homework.common.ui.dialog.core.DialogViewCallback;
import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.baidu.homework.livecommon.log.LiveLogger;

import java.io.File;

public class ShareUtils {
    /**
     * What a share is for: a plain share, the newer share page, or an invitation.
     */
    public enum ShareType {
        SHARE, SHARE_NG, INVITE
    }

    /**
     * Temp copy of the raw launcher image, used as the share image when the builder has none.
     */
    File launcherIconFile = new File(DirectoryManager.getDirectory(DirectoryType.TMP),
            "icon.jpg");
    /**
     * Temp copy of the raw resource given as builder.requestCode, used as the thumbnail. For
     * SHARE_NG, QQ friend and WeChat take the local-image path only when this file exists.
     */
    File shareImageFile = new File(DirectoryManager.getDirectory(DirectoryType.TMP),
            "share.jpg");
    /**
     * Maps each channel view id to two event names: index 0 for SHARE and SHARE_NG clicks, and
     * index 1 for INVITE clicks. The QR code entry has null at index 0.
     */
    private static SparseArray<String[]> channelEventNames = new SparseArray<String[]>();

    static {
        channelEventNames.put(R.id.share_qq_friend, new String[] {"SHARE_CHANNEL_QQ_CLICK",
                "INVITE_CHANNEL_QQ_CLICK"});
        channelEventNames.put(R.id.share_qq_circle, new String[] {"SHARE_CHANNEL_QZONE_CLICK",
                "INVITE_CHANNEL_QZONE_CLICK"});
        channelEventNames.put(R.id.share_wechat_friend, new String[] {
                "SHARE_CHANNEL_WEIXIN_MSG_CLK", "INVITE_CHANNEL_WEIXIN_MSG_CLK"});
        channelEventNames.put(R.id.share_wechat_circle, new String[] {
                "SHARE_CHANNEL_WEIXIN_TL_CLK", "INVITE_CHANNEL_WEIXIN_TL_CLK"});
        channelEventNames.put(R.id.share_weibo, new String[] {"SHARE_CHANNEL_WEIBO_CLICK",
                "INVITE_CHANNEL_WEIBO_CLICK"});
        channelEventNames.put(R.id.share_qr_code, new String[] {null, "INVITE_CHANNEL_QRCODE_CLICK"});
    }

    /**
     * Host activity from the builder, used as the context for toasts, raw resource copies,
     * inflation and started activities.
     */
    Activity activity;
    /**
     * After share(), this is the fixed temp file icon1.jpg. Every download listener shares this
     * path rather than the File passed to its callback.
     */
    File shareFile;
    String imageUrl;
    ShareUtils.ShareType shareType;
    /**
     * Shown in the QR code dialog; -1 hides both the invite text and the count.
     */
    int inviteCount;
    /**
     * Holds builder.targetUrl and is passed to the Weibo activity as its content.
     */
    String content;
    /**
     * builder.summary with an appid parameter added. Click listeners may add a sharechannel tag to
     * a local copy, while reports use this untagged value.
     */
    String shareUrl;
    /**
     * Static, so it keeps the value from the latest share() call on any instance. Both report
     * methods attach it to their events.
     */
    private static String shareOrigin;
    /**
     * One helper per instance serves both the share dialog and the QR code dialog, and every
     * listener dismisses through it.
     */
    DialogHelper shareDialog = new DialogHelper();

    /**
     * Image source for INVITE shares: QQ uses its url, and WeChat copies its raw resource.
     */
    ShareUtils$SHARE_ICON_RES iconRes = ShareUtils$SHARE_ICON_RES.LAUNCHER;

    /**
     * Checked before arranging channel views; while it is false, the arrangement runs on each
     * binding.
     */
    private boolean inited;

    /**
     * Holds builder.thumbFile, or its raw copy. Weibo shares it for every type except SHARE; title
     * and description feed the QQ and WeChat link shares.
     */
    File imageFile;
    String title;
    String description;


    /**
     * Starts a Weibo share without the dialog. The click is reported after the share starts, and
     * results arrive in WeiboResultCallback.
     */
    public static void shareToWeibo(Activity activity, final ShareUtils.ShareType shareType,
                                    final String content, File imageFile, String shareUrl, String imageUrl, final ShareListener listener) {
        final WeiboShareUtils weiboShareUtils = new WeiboShareUtils();
        // The callback keeps the urls and activity so it can report success and finish the
        // activity when the result arrives.
        ResultCallback resultCallback = new WeiboResultCallback(listener, shareUrl, imageUrl, activity);

        if (shareType == ShareUtils.ShareType.SHARE) {
            weiboShareUtils.share(activity, content, imageFile, resultCallback);
        } else if (shareType == ShareUtils.ShareType.SHARE_NG) {
            weiboShareUtils.share(activity, content, imageFile, resultCallback);
        } else {
            weiboShareUtils.share(activity, content, imageFile, resultCallback);
        }
        // The Weibo view id lets channelEventNames find the event. Example: an INVITE type logs
        // INVITE_CHANNEL_WEIBO_CLICK, and SHARE logs SHARE_CHANNEL_WEIBO_CLICK.
        reportShareClick(R.id.share_weibo, shareType, shareUrl, imageUrl);

    }

    /**
     * Removing both temp files means later exists() checks only see copies made after
     * construction.
     */
    public ShareUtils() {
        IoUtils.deleteFile(launcherIconFile);
        IoUtils.deleteFile(shareImageFile);
    }

    /**
     * Same as share(builder, false), so no sharechannel tag is added to the link.
     */
    public void share(ShareBuilder builder) {
        share(builder, false);
    }

    /**
     * Must run before any listener of this instance fires, since the listeners read the fields set
     * here. It throws NullPointerException for a null builder or a null builder activity. It
     * returns early, after a toast and a dismiss, when a needed image copy fails or external
     * storage is unusable.
     */
    public void share(ShareBuilder builder, boolean showChannelTags) {
        if (builder == null) {
            throw new NullPointerException("shareBuilder must not be null");
        }

        if (builder.activity == null) {
            throw new NullPointerException("shareBuilder's activity must not be null");
        }

        activity = builder.activity;

        // Storage counts as usable only when the state is mounted and the app's external files dir
        // resolves. Both raw copies below require it.
        boolean hasSdcard = "mounted".equals(Environment.getExternalStorageState())
                && (activity.getExternalFilesDir(null) != null);

        boolean result = true;

        // A null or nonexistent imageFile falls back to a copy of the raw launcher image. If that
        // is impossible, result becomes false and the share stops.
        if (builder.imageFile == null || !builder.imageFile.exists()) {
            if (hasSdcard) {
                result = IoUtils.copyRawResourceToFile(activity, R.raw.launcher, launcherIconFile);

                if (!result) {
                    DialogHelper.showToastResource(activity, R.string.generate_share_pic_failed, false);
                    shareDialog.dismissViewDialog();
                } else {
                    // The builder itself is changed, so a caller that reuses it sees the launcher
                    // copy as its image.
                    builder.imageFile = launcherIconFile;
                }
            } else {
                DialogHelper.showToastResource(activity, R.string.no_sdcard_short, false);
                shareDialog.dismissViewDialog();
                result = false;
            }
        }

        // Runs only if the image step succeeded and no thumbnail exists. builder.requestCode is
        // used as a raw resource id; at 0 or less nothing is copied and thumbFile stays as given,
        // possibly null.
        if (result && (builder.thumbFile == null || !builder.thumbFile.exists())) {
            if (builder.requestCode > 0) {
                if (hasSdcard) {
                    result = IoUtils.copyRawResourceToFile(activity, builder.requestCode, shareImageFile);

                    if (!result) {
                        DialogHelper.showToastResource(activity, R.string.generate_share_pic_failed, false);
                        shareDialog.dismissViewDialog();
                    } else {
                        builder.thumbFile = shareImageFile;
                    }
                } else {
                    DialogHelper.showToastResource(activity, R.string.no_sdcard_short, false);
                    shareDialog.dismissViewDialog();
                    result = false;
                }
            }
        }

        // An early return leaves every field except activity as it was after any earlier call.
        if (!result) {
            return;
        }

        // A null or empty imageUrl gets a fixed default, so the listeners' downloads always have
        // an address.
        if (TextUtils.isEmpty(builder.imageUrl)) {
            builder.imageUrl = "http://img.cdn.example/share_default.jpg";
        }

        // Field names differ from builder names: description takes builder.content, shareUrl comes
        // from builder.summary, and content takes builder.targetUrl.
        this.title = builder.title;
        this.description = builder.content;
        this.shareUrl = LiveUtil.addQueryParam(builder.summary, "appid", "airclass", false, "");
        this.imageUrl = builder.imageUrl;

        // shareFile holds the builder image only until the reassignment below. Only the launcher
        // temp copy is removed from disk here.
        shareFile = builder.imageFile;
        content = builder.targetUrl;
        imageFile = builder.thumbFile;
        // shareType must be set before bindClickListeners runs, because that method reads it to
        // decide whether to arrange the channel views.
        shareType = builder.shareType;
        // This is written to the static field, so reports from older instances also carry this
        // origin.
        shareOrigin = builder.link;

        // the image at imageUrl is later downloaded into this temp file before sharing
        if (shareFile == launcherIconFile) {
            IoUtils.deleteFile(shareFile);
        }
        shareFile = new File(DirectoryManager.getDirectory(DirectoryType.TMP), "icon1.jpg");

        // A fresh dialog view is inflated on each call, and listeners are bound to it anew.
        View view = View.inflate(activity, R.layout.share_dialog_content, null);
        bindClickListeners(view, builder, showChannelTags);

        // The default subtitle is written back into the builder, so later calls with the same
        // builder keep it.
        if (TextUtils.isEmpty(builder.subtitle)) {
            builder.subtitle = activity.getString(R.string.share_dialog_subtitle);
        }

        // ShareDialogViewCallback removes side margins and content padding.
        shareDialog.showViewDialogWithOptions(activity, builder.subtitle, null, null, null,
                view, true, true, null, -1, false, new ShareDialogViewCallback(this).setFlag(true));
    }

    /**
     * Hides channels that are missing from builder.channels and packs the visible ones to the
     * front of two rows of three slots. It runs only for 1 to 4 channels; null, empty or 5 and
     * more leave the inflated layout as is. It assumes the root's first two children are the rows:
     * QQ friend, QQ circle and WeChat friend in the first, and WeChat circle and Weibo in the
     * second.
     */
    private void arrangeChannelViews(View view, ShareBuilder builder) {
        View weixinFriendView = view.findViewById(R.id.share_wechat_friend);
        View weixinCircleView = view.findViewById(R.id.share_wechat_circle);
        View weiboView = view.findViewById(R.id.share_weibo);
        View qqFriendView = view.findViewById(R.id.share_qq_friend);
        View qqCircle = view.findViewById(R.id.share_qq_circle);
        View qrCodeView = view.findViewById(R.id.share_qr_code);

        if (builder.channels == null || builder.channels.size() == 0
                || builder.channels.size() >= 5) {
            return;
        }

        // The QR code entry is dropped whenever a channel subset is given, even if QRCODE is in
        // the list.
        qrCodeView.setVisibility(View.GONE);
        // These casts require the root and its first two children to be ViewGroups.
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) view).getChildAt(0);
        ViewGroup secondRow = (ViewGroup) ((ViewGroup) view).getChildAt(1);

        int count = 0;

        // channels holds enum ordinals, so contains() gets ordinal(), which is autoboxed for the
        // match.
        if (builder.channels.contains(ShareUtils$ShareChannel.QQ_FRIEND.ordinal())) {
            qqFriendView.setVisibility(View.VISIBLE);
            ++count;
        } else {
            qqFriendView.setVisibility(View.GONE);
            // A hidden first-row view moves to the end of its row, so the visible ones stay in
            // front in the order checked.
            firstRow.removeView(qqFriendView);
            firstRow.addView(qqFriendView);
        }

        if (builder.channels.contains(ShareUtils$ShareChannel.QQ_CIRCLE.ordinal())) {
            qqCircle.setVisibility(View.VISIBLE);
            ++count;
        } else {
            qqCircle.setVisibility(View.GONE);
            firstRow.removeView(qqCircle);
            firstRow.addView(qqCircle);
        }

        if (builder.channels.contains(ShareUtils$ShareChannel.WEIXIN_FRIEND.ordinal())) {
            weixinFriendView.setVisibility(View.VISIBLE);
            ++count;
        } else {
            weixinFriendView.setVisibility(View.GONE);
            firstRow.removeView(weixinFriendView);
            firstRow.addView(weixinFriendView);
        }

        if (builder.channels.contains(ShareUtils$ShareChannel.WEIXIN_CIRCLE.ordinal())) {
            weixinCircleView.setVisibility(View.VISIBLE);

            // move the visible channel into the first row and push the displaced view to the second row
            if (++count < 4) {
                secondRow.removeView(weixinCircleView);
                // count - 1 is the first slot after the visible first-row views, and it holds a
                // hidden view, so the swap never displaces a visible channel. At count 4 the view
                // stays in the second row.
                View removeView = firstRow.getChildAt(count - 1);
                firstRow.removeView(removeView);
                firstRow.addView(weixinCircleView, count - 1);
                secondRow.addView(removeView);
            }
        } else {
            weixinCircleView.setVisibility(View.GONE);
            secondRow.removeView(weixinCircleView);
            secondRow.addView(weixinCircleView);
        }

        if (builder.channels.contains(ShareUtils$ShareChannel.WEIBO.ordinal())) {
            weiboView.setVisibility(View.VISIBLE);

            // Same swap as above. Example: with only WEIXIN_CIRCLE and WEIBO, count goes 1 then 2,
            // and they land in first-row slots 0 and 1.
            if (++count < 4) {
                secondRow.removeView(weiboView);
                View removeView = firstRow.getChildAt(count - 1);
                firstRow.removeView(removeView);
                firstRow.addView(weiboView, count - 1);
                secondRow.addView(removeView);
            }
        } else {
            weiboView.setVisibility(View.GONE);
            secondRow.removeView(weiboView);
            secondRow.addView(weiboView);
        }

        // Empty slots become INVISIBLE rather than GONE, so they still take up their space.
        // Example: with QQ_FRIEND and WEIXIN_CIRCLE, count is 2, WeChat circle is swapped into
        // slot 1, slot 2 is made invisible, and the second row is removed.
        if (count <= 3) {
            for (int i = 0; i < 3 - count; ++i) {
                firstRow.getChildAt(count + i).setVisibility(View.INVISIBLE);
            }

            secondRow.setVisibility(View.GONE);
        } else if (count < 6) {
            for (int i = 0; i < 6 - count; ++i) {
                secondRow.getChildAt(count - 3 + i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Wires each channel view of the freshly inflated dialog to a listener that holds this
     * instance. The two WeChat views share one listener, which tells them apart by the circle
     * view. The two QQ views share another, which compares against the QQ friend view.
     */
    private void bindClickListeners(View view, ShareBuilder builder, boolean showChannelTags) {
        View weixinFriendView = view.findViewById(R.id.share_wechat_friend);
        View weixinCircleView = view.findViewById(R.id.share_wechat_circle);
        View weiboView = view.findViewById(R.id.share_weibo);
        View qqFriendView = view.findViewById(R.id.share_qq_friend);
        View qqCircle = view.findViewById(R.id.share_qq_circle);
        View qrCodeView = view.findViewById(R.id.share_qr_code);

        if (!inited) {
            // INVITE skips the arrangement, so the views keep their inflated visibility, including
            // the QR code entry.
            if (shareType == ShareUtils.ShareType.SHARE || shareType == ShareUtils.ShareType.SHARE_NG) {
                qrCodeView.setVisibility(View.INVISIBLE);
                arrangeChannelViews(view, builder);
            }
        }

        // One instance serves both WeChat views; circleView tells them apart.
        WxShareClickListener wxClickListener = new WxShareClickListener(this, showChannelTags, weixinCircleView, builder);

        weixinFriendView.setOnClickListener(wxClickListener);
        weixinCircleView.setOnClickListener(wxClickListener);

        weiboView.setOnClickListener(new WeiboShareClickListener(this, showChannelTags, builder));

        final QqShareClickListener qqClickListener = new QqShareClickListener(this, qqFriendView, builder, showChannelTags);

        qqFriendView.setOnClickListener(qqClickListener);
        qqCircle.setOnClickListener(qqClickListener);

        qrCodeView.setOnClickListener(new QrCodeClickListener(this, builder));

        view.findViewById(R.id.share_cancel).setOnClickListener(new CancelClickListener(this));
    }

    /**
     * Precondition: shareId must be one of the six ids registered in the static block, since get
     * returns null for any other id. Example: R.id.share_qq_friend logs INVITE_CHANNEL_QQ_CLICK
     * for INVITE, and SHARE_CHANNEL_QQ_CLICK for SHARE or SHARE_NG.
     */
    static void reportShareClick(int shareId, ShareUtils.ShareType shareType, String shareUrl, String imgUrl) {
        int index = 0;

        if (shareType == ShareUtils.ShareType.INVITE) {
            index = 1;
        }

        StatManager.trackEventWithParams(channelEventNames.get(shareId)[index],
                "shareUrl", shareUrl,
                "imageUrl", imgUrl,
                "share_origin", shareOrigin);
    }

    /**
     * Builds the event from index 0 whatever the share type. Example: the QQ circle id gives
     * SHARE_CHANNEL_QZONE_CLICK_SHARE_SUCCESS. An unregistered id returns before both the event
     * and the server request.
     */
    static void reportShareSuccess(int shareId, String shareUrl, String imgUrl) {
        String[] eventNames = channelEventNames.get(shareId);

        if (eventNames == null || eventNames.length < 1) {
            return;
        }

        StatManager.trackEventWithParams(eventNames[0] + "_SHARE_SUCCESS",
                "shareUrl", shareUrl,
                "imageUrl", imgUrl,
                "share_origin", shareOrigin);

        // The server is told only after the stat event is sent.
        requestShareSuccess(shareUrl);
    }

    /**
     * Empty urls are skipped. ShareSuccessResponseListener and ShareSuccessErrorListener ignore the
     * server's answer.
     */
    private static void requestShareSuccess(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ActivityShareSuccess$Input input = ActivityShareSuccess$Input.buildInput(url);

        NetRequestHelper.request(BaseApplication.getApplication(), input, new ShareSuccessResponseListener(),
                new ShareSuccessErrorListener());
    }

    /**
     * Receives the Weibo result for shareToWeibo. object must be a WeiboShareUtils.ShareStatus, or the
     * cast throws.
     */
    static final class WeiboResultCallback implements ResultCallback {

        final ShareListener listener;
        final String shareUrl;
        final String imageUrl;
        final Activity activity;

        WeiboResultCallback(ShareListener listener, String shareUrl, String imageUrl, Activity activity) {
            this.listener = listener;
            this.shareUrl = shareUrl;
            this.imageUrl = imageUrl;
            this.activity = activity;
        }

        @Override
        public void callback(Object object) {
            handleStatus((WeiboShareUtils.ShareStatus) object);
        }


        /**
         * SUCCESS notifies the listener, reports, shows a toast and finishes the activity given to
         * shareToWeibo. CANCEL notifies the listener of a cancel. Any other status notifies an
         * error with code -1 and the status message, logs a Weibo error event and shows a toast.
         */
        public void handleStatus(WeiboShareUtils.ShareStatus status) {
            DialogHelper dialog = new DialogHelper();
            if (status.getStatus() == WeiboShareUtils.ShareStatus.Status.SUCCESS) {
                if (listener != null) {
                    listener.onSuccess(ShareUtils$ShareChannel.WEIBO);
                }
                ShareUtils.reportShareSuccess(R.id.share_weibo, shareUrl, imageUrl);
                DialogHelper.showToastResource(activity, R.string.share_success, false);
                activity.finish();
            } else if (status.getStatus() == WeiboShareUtils.ShareStatus.Status.CANCEL) {
                dialog.dismissWaiting();
                if (listener != null) {
                    listener.onCancel(ShareUtils$ShareChannel.WEIBO);
                }
            } else {
                if (listener != null) {
                    listener.onError(ShareUtils$ShareChannel.WEIBO, -1, status.getMessage());
                }
                StatManager.trackEventWithTag("SHARE_ERROR", "WEIBO");
                // Example: with the message timeout, the toast reads the share_failed text
                // followed by a comma, a space and timeout. An empty message leaves the base text
                // alone.
                String msg = activity.getString(R.string.share_failed);
                if (!TextUtils.isEmpty(status.getMessage())) {
                    msg += ", " + status.getMessage();
                }
                DialogHelper.showToastWithFlag(activity, msg, false);
            }


        }
    }

    static class ShareDialogViewCallback extends DialogViewCallback {
        final ShareUtils shareUtils;

        ShareDialogViewCallback(ShareUtils utils) {
            shareUtils = utils;
        }

        /**
         * Expects the view's layout params to be FrameLayout.LayoutParams, or the cast throws.
         * Margins are zeroed after super has customized the view, so these values are the ones
         * that remain.
         */
        @Override
        protected void customizeView(DialogHost dialogHost, View view) {
            super.customizeView(dialogHost, view);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            view.setLayoutParams(layoutParams);

            // The white color resource is read through the host activity's resources.
            view.setBackgroundColor(shareUtils.activity.getResources().getColor(R.color.white));

            View title = view.findViewById(R.id.title);

            // Only top and bottom padding change, to 20dp and 26dp converted to pixels. A layout
            // without a title or content view skips that step.
            if (title != null) {
                title.setPadding(title.getPaddingLeft(),
                        ScreenUtils.dpToPx(20.0F),
                        title.getPaddingRight(),
                        ScreenUtils.dpToPx(26.0F));
            }

            View content = view.findViewById(R.id.content);

            if (content != null) {
                content.setPadding(0, 0, 0, 0);
            }
        }
    }

    static class WxShareClickListener implements View.OnClickListener {
        final ShareUtils shareUtils;
        final boolean showChannelTags;
        final View circleView;
        final ShareBuilder params;

        WxShareClickListener(
                ShareUtils utils,
                boolean showChannelTags,
                View view,
                ShareBuilder builder) {
            shareUtils = utils;
            this.showChannelTags = showChannelTags;
            circleView = view;
            params = builder;
        }

        /**
         * Runs the WeChat share by shareType. SHARE downloads the image and shares it as an image.
         * SHARE_NG shares a link, using the local thumbnail or downloading first. INVITE checks
         * storage, then downloads and shares a link. The click report and the dismiss at the end
         * run on every path, including after a toast.
         */
        @Override
        public void onClick(View view) {
            String newShareUrl;
            // With tags on, a timeline tap tags the link copy as wechatCircle and any other tap as
            // wechatFriend.
            if (showChannelTags) {
                if (view == circleView) {
                    newShareUrl = LiveUtil.addQueryParam(shareUtils.shareUrl,
                            "sharechannel", "wechatCircle", true, "_");
                } else {
                    newShareUrl = LiveUtil.addQueryParam(shareUtils.shareUrl,
                            "sharechannel", "wechatFriend", true, "_");
                }
            } else {
                newShareUrl = shareUtils.shareUrl;
            }

            // A new WxShareUtil per tap carries this tap's progress callback.
            final WxShareUtil weixinShareUtil = new WxShareUtil();
            // A one-element array so the SHARE_NG path and WxNgLinkShareListener can replace the title in
            // place.
            final String[] finalTitle = new String[]{shareUtils.title};
            final String finalDescription = shareUtils.description;
            // The callback is set before any share call, so results reach this tap's listener.
            weixinShareUtil.setCallback(new WxShareProgressCallback(this, view));

            final WxShareUtil.ShareType type;

            if (view == circleView) {
                StatManager.trackEventWithParams("AT_SHARE_CLICK",
                        "type", "wxcircle",
                        "source", params.text);

                if (params.listener != null) {
                    params.listener.onStart(ShareUtils$ShareChannel.WEIXIN_CIRCLE);
                }

                // TIMELINE goes with the circle view, and SESSION with any other view.
                type = WxShareUtil.ShareType.TIMELINE;
            } else {
                StatManager.trackEventWithParams("AT_SHARE_CLICK",
                        "type", "wxfriend",
                        "source", params.text);

                if (params.listener != null) {
                    params.listener.onStart(ShareUtils$ShareChannel.WEIXIN_FRIEND);
                }

                type = WxShareUtil.ShareType.SESSION;
            }

            if (shareUtils.shareType == ShareUtils.ShareType.SHARE) {
                NetRequestHelper.getInstance().download(shareUtils.shareFile.getPath(), shareUtils.imageUrl,
                        new WxImageShareListener(this, weixinShareUtil, type));
            } else if (shareUtils.shareType == ShareUtils.ShareType.SHARE_NG) {
                if (shareUtils.shareImageFile != null && shareUtils.shareImageFile.exists()) {
                    // Timeline shares pass the title as both title and description. A title equal
                    // to the fixed literal is replaced by the description first.
                    if (type == WxShareUtil.ShareType.TIMELINE) {
                        if (finalTitle[0].equals("一课")) {
                            finalTitle[0] = finalDescription;
                        }
                        weixinShareUtil.shareUrl(shareUtils.activity, type, finalTitle[0], finalTitle[0],
                                shareUtils.shareImageFile, newShareUrl);
                    } else if (type == WxShareUtil.ShareType.SESSION) {
                        weixinShareUtil.shareUrl(shareUtils.activity, type, finalTitle[0], finalDescription,
                                shareUtils.shareImageFile, newShareUrl);
                    }
                    shareUtils.shareDialog.dismissViewDialog();
                } else {// 没有本地图片时，先下载图片再分享
                    LiveLogger.log("ShareUtils", "begin download");
                    NetRequestHelper.getInstance().download(shareUtils.shareFile.getPath(), shareUtils.imageUrl,
                            new WxNgLinkShareListener(this, type, finalTitle, finalDescription, weixinShareUtil, newShareUrl));
                }
            } else {
                // The raw icon copy here only checks storage and copying; the link share below
                // uses the downloaded shareFile.
                if ("mounted".equals(Environment.getExternalStorageState())
                        && shareUtils.activity.getExternalFilesDir(null) != null) {
                    boolean result = IoUtils.copyRawResourceToFile(shareUtils.activity, shareUtils.iconRes.rawResId,
                            shareUtils.launcherIconFile);

                    if (result) {
                        NetRequestHelper.getInstance().download(shareUtils.shareFile.getPath(), shareUtils.imageUrl,
                                new WxLinkShareListener(this, weixinShareUtil, type, finalTitle, finalDescription, newShareUrl));
                    } else {
                        // On a failed copy or missing storage, only a toast is shown and no
                        // download starts.
                        DialogHelper.showToastResource(shareUtils.activity, R.string.generate_share_pic_failed, false);
                    }
                } else {
                    DialogHelper.showToastResource(shareUtils.activity, R.string.no_sdcard_short, false);
                }
            }

            // Reports use the untagged shareUrl, not newShareUrl.
            ShareUtils.reportShareClick(view.getId(), shareUtils.shareType, shareUtils.shareUrl, shareUtils.imageUrl);
            shareUtils.shareDialog.dismissViewDialog();
        }
    }

    /**
     * WeChat result callback: onSuccess reports the share and calls the listener's onSuccess.
     */
    static class WxShareProgressCallback implements ProgressCallback {
        final WxShareClickListener parentClick;
        final View clickedView;
        WxShareProgressCallback(WxShareClickListener parentClick, View view) {
            this.parentClick = parentClick;
            clickedView = view;
        }
        @Override
        public void onSuccess() {
            // Reports success and notifies the listener; unlike the QQ callback, it shows no toast
            // and closes no dialog.
            ShareUtils.reportShareSuccess(clickedView.getId(), parentClick.shareUtils.shareUrl, parentClick.shareUtils.imageUrl);
            ShareUtils$ShareChannel channel;
            if (clickedView == parentClick.circleView) {
                channel = ShareUtils$ShareChannel.WEIXIN_CIRCLE;
            } else {
                channel = ShareUtils$ShareChannel.WEIXIN_FRIEND;
            }

            if (parentClick.params.listener != null) {
                parentClick.params.listener.onSuccess(channel);
            }
        }


        @Override
        public void onError(int progress) {
            ShareUtils$ShareChannel channel;
            if (clickedView == parentClick.circleView) {
                channel = ShareUtils$ShareChannel.WEIXIN_CIRCLE;
            } else {
                channel = ShareUtils$ShareChannel.WEIXIN_FRIEND;
            }

            if (parentClick.params.listener != null) {
                // A progress of -3 becomes a cancel. Any other code goes to onError with that code
                // and an empty message.
                if (progress == -3) {
                    parentClick.params.listener.onCancel(channel);
                } else {
                    parentClick.params.listener.onError(channel, progress, "");
                }
            }
        }
    }

    /**
     * Image share for the SHARE type: it shares shareUtils.shareFile, the download target path,
     * then closes the dialog.
     */
    static class WxImageShareListener extends com.android.volley.FileDownloadListener {
        final WxShareClickListener parentClick;
        final WxShareUtil wxUtil;
        final WxShareUtil.ShareType shareType;
        WxImageShareListener(WxShareClickListener parentClick, WxShareUtil util, WxShareUtil.ShareType type) {
            this.parentClick = parentClick;
            wxUtil = util;
            shareType = type;
        }
        @Override
        public void onResponse(Object response) {
            onDownloaded((File) response);
        }
        @Override
        public void onDownloaded(File shareFile) {
            wxUtil.shareImage(parentClick.shareUtils.activity, shareType, parentClick.shareUtils.shareFile);
            parentClick.shareUtils.shareDialog.dismissViewDialog();
        }
    }

    /**
     * Link share after a download, for SHARE_NG without a local image. titles is the one-element
     * title array from WxShareClickListener, and content is the share link.
     */
    static class WxNgLinkShareListener extends com.android.volley.FileDownloadListener {
        final WxShareClickListener parentClick;
        final WxShareUtil.ShareType shareType;
        final String[] titles;
        final String content;
        final String description;
        final WxShareUtil wxUtil;

        WxNgLinkShareListener(WxShareClickListener parentClick, WxShareUtil.ShareType type, String[] titles, String description, WxShareUtil util, String content) {
            this.parentClick = parentClick;
            shareType = type;
            this.titles = titles;
            this.description = description;
            wxUtil = util;
            this.content = content;
        }

        @Override
        public void onResponse(Object response) {
            onDownloaded((File) response);
        }

        @Override
        public void onDownloaded(File shareFile) {
            LiveLogger.log("ShareUtils", "download success");
            // Same title rule as the local-image path in WxShareClickListener, applied after the
            // download. Since titles is that listener's array, the replacement is written into it.
            if (shareType == WxShareUtil.ShareType.TIMELINE) {
                if (titles[0].equals("一课")) {
                    titles[0] = description;
                }
                wxUtil.shareUrl(parentClick.shareUtils.activity, shareType, titles[0], titles[0],
                        parentClick.shareUtils.shareFile, content);
            } else if (shareType == WxShareUtil.ShareType.SESSION) {
                wxUtil.shareUrl(parentClick.shareUtils.activity, shareType, titles[0], description,
                        parentClick.shareUtils.shareFile, content);
            }
            parentClick.shareUtils.shareDialog.dismissViewDialog();
        }
    }

    /**
     * Link share for INVITE after the download. Unlike the SHARE_NG listener, it applies no title
     * rule and passes the title and description as given for both types.
     */
    static class WxLinkShareListener extends com.android.volley.FileDownloadListener {
        final WxShareClickListener parentClick;
        final WxShareUtil wxUtil;
        final WxShareUtil.ShareType shareType;
        final String[] titles;
        final String description;
        final String content;
        WxLinkShareListener(WxShareClickListener parentClick, WxShareUtil util, WxShareUtil.ShareType type,
                       String[] titles, String description, String content) {
            this.parentClick = parentClick;
            wxUtil = util;
            shareType = type;
            this.titles = titles;
            this.description = description;
            this.content = content;
        }
        @Override
        public void onResponse(Object response) {
            onDownloaded((File) response);
        }

        @Override
        public void onDownloaded(File shareFile) {
            wxUtil.shareUrl(parentClick.shareUtils.activity, shareType, titles[0], description,
                    parentClick.shareUtils.shareFile, content);
            parentClick.shareUtils.shareDialog.dismissViewDialog();
        }
    }

    static class WeiboShareClickListener implements View.OnClickListener {
        final ShareUtils shareUtils;
        final boolean showChannelTags;
        final ShareBuilder params;
        WeiboShareClickListener(ShareUtils utils, boolean showChannelTags, ShareBuilder builder) {
            shareUtils = utils;
            this.showChannelTags = showChannelTags;
            params = builder;
        }
        @Override
        public void onClick(View view) {

            String newShareUrl;
            if (showChannelTags) {
                newShareUrl = LiveUtil.addQueryParam(shareUtils.shareUrl,
                        "sharechannel", "sinaWeibo", true, "_");
            } else {
                newShareUrl = shareUtils.shareUrl;
            }

            StatManager.trackEventWithParams("AT_SHARE_CLICK",
                    "type", "weibo",
                    "source", params.text);

            if (params.listener != null) {
                params.listener.onStart(ShareUtils$ShareChannel.WEIBO);
            }

            // The dialog is closed before the Weibo activity starts.
            shareUtils.shareDialog.dismissViewDialog();

            // SHARE uses the download target shareFile; other types use imageFile, the builder
            // thumbnail or its raw copy.
            File file = shareUtils.imageFile;

            if (shareUtils.shareType == ShareUtils.ShareType.SHARE) {
                file = shareUtils.shareFile;
            }
            // The listener goes through a static setter, not the intent. The intent carries the
            // type name, for example SHARE_NG, plus the content text, the file, the tagged url and
            // the image url.
            WeiboShareActivity.setShareListener(params.listener);
            shareUtils.activity.startActivity(WeiboShareActivity.createIntent(
                    shareUtils.activity, shareUtils.shareType.name(), shareUtils.content, file,
                    newShareUrl, shareUtils.imageUrl));
        }
    }

    static class QrCodeClickListener implements View.OnClickListener {
        final ShareUtils shareUtils;
        final ShareBuilder params;
        QrCodeClickListener(ShareUtils utils, ShareBuilder builder) {
            shareUtils = utils;
            params = builder;
        }
        @Override
        public void onClick(View view) {
            if (params.listener != null) {
                params.listener.onStart(ShareUtils$ShareChannel.QRCODE);
            }

            View qrCodeView = View.inflate(shareUtils.activity, R.layout.qr_code_layout, null);

            // -1 hides both the invite label and the number; any other value, including 0, is
            // shown.
            if (shareUtils.inviteCount != -1) {
                TextView tv = (TextView) qrCodeView.findViewById(R.id.invite_count);
                tv.setText(String.valueOf(shareUtils.inviteCount));
            } else{
                qrCodeView.findViewById(R.id.invite_text).setVisibility(View.GONE);
                qrCodeView.findViewById(R.id.invite_count).setVisibility(View.GONE);
            }

            // The share dialog is closed first, then the same helper shows the QR code view.
            shareUtils.shareDialog.dismissViewDialog();
            shareUtils.shareDialog.showViewDialogSimple(shareUtils.activity, null, null, null, null, qrCodeView, true, true, null);
            // For SHARE and SHARE_NG, the QR id's index 0 event name is null; INVITE logs
            // INVITE_CHANNEL_QRCODE_CLICK.
            ShareUtils.reportShareClick(view.getId(), shareUtils.shareType, shareUtils.shareUrl,
                    shareUtils.imageUrl);
        }
    }

    /**
     * Closes the dialog without notifying the share listener.
     */
    static class CancelClickListener implements View.OnClickListener {
        final ShareUtils shareUtils;
        CancelClickListener(ShareUtils utils) {
            shareUtils = utils;
        }
        @Override
        public void onClick(View view) {
            shareUtils.shareDialog.dismissViewDialog();
        }
    }

    static final class ShareSuccessResponseListener extends NetResponseListener<ActivityShareSuccess> {

        @Override
        public void onResponse(ActivityShareSuccess response) {
        }
    }

    static final class ShareSuccessErrorListener extends NetErrorListener {

        @Override
        public void onErrorResponse(NetError error) {
        }
    }
}
