package com.baidu.homework.common.utils;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.R;
import com.baidu.homework.activity.live.helper.LiveUtil;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.model.v1.ActivityShareSuccess$Input;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;

import java.io.File;

/**
 * Shows the share dialog for one ShareBuilder and sends each channel click to its listener class.
 * The listeners read this instance's fields when clicked, so they see the state left by the latest
 * share() call.
 */
public class ShareUtils {
    /**
     * What a share is for: a plain share, the newer share page, or an invitation.
     */
    public enum ShareType {
        SHARE, SHARE_NG, INVITE
    }

    /**
     * Target for the bundled launcher image when the builder has no usable image file.
     */
    File launcherIconFile = new File(DirectoryManager.getDirectory(DirectoryType.TMP),
            "icon.jpg");
    /**
     * Target for the raw resource named by builder.requestCode. For SHARE_NG, WeChat and QQ share
     * a local image only when this file exists.
     */
    File shareImageFile = new File(DirectoryManager.getDirectory(DirectoryType.TMP),
            "share.jpg");
    /**
     * Event names per channel view id. Index 1 is used for INVITE and index 0 for every other
     * share type. The QR code entry has no index-0 name.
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

    Activity activity;
    File shareFile;
    String imageUrl;
    ShareUtils.ShareType shareType;
    int inviteCount;
    String content;
    String shareUrl;
    /**
     * Static, so the link from the latest share() on any instance goes into every later report,
     * including reports from shareToWeibo.
     */
    private static String shareOrigin;
    DialogHelper shareDialog = new DialogHelper();

    ShareUtils$SHARE_ICON_RES iconRes = ShareUtils$SHARE_ICON_RES.LAUNCHER;

    private boolean inited;

    File imageFile;
    String title;
    String description;


    /**
     * Starts a Weibo share without the dialog. The click is reported after the share starts, and
     * results arrive in ShareUtils$1.
     */
    public static void shareToWeibo(Activity activity, final ShareUtils.ShareType shareType,
                                    final String content, File imageFile, String shareUrl, String imageUrl, final ShareListener2 listener) {
        final WeiboShareUtils weiboShareUtils = new WeiboShareUtils();
        ResultCallback resultCallback = new ShareUtils$1(listener, shareUrl, imageUrl, activity);

        if (shareType == ShareUtils.ShareType.SHARE) {
            weiboShareUtils.share(activity, content, imageFile, resultCallback);
        } else if (shareType == ShareUtils.ShareType.SHARE_NG) {
            weiboShareUtils.share(activity, content, imageFile, resultCallback);
        } else {
            weiboShareUtils.share(activity, content, imageFile, resultCallback);
        }
        reportShareClick(R.id.share_weibo, shareType, shareUrl, imageUrl);

    }

    /**
     * Deletes temp copies left from earlier use, so the exists() checks in the click listeners see
     * only files written by this instance's share().
     */
    public ShareUtils() {
        IoUtils.deleteFile(launcherIconFile);
        IoUtils.deleteFile(shareImageFile);
    }

    public void share(ShareBuilder builder) {
        share(builder, false);
    }

    /**
     * builder and its activity are required, and either one being null throws. A failed copy shows
     * a toast and returns before the dialog opens. builder.imageFile and thumbFile may be replaced
     * with the temp copies.
     */
    public void share(ShareBuilder builder, boolean showChannelTags) {
        if (builder == null) {
            throw new NullPointerException("shareBuilder must not be null");
        }

        if (builder.activity == null) {
            throw new NullPointerException("shareBuilder's activity must not be null");
        }

        activity = builder.activity;

        // Storage counts as available only when it is mounted and the app's external files dir
        // resolves. Both copies below need it.
        boolean hasSdcard = "mounted".equals(Environment.getExternalStorageState())
                && (activity.getExternalFilesDir(null) != null);

        boolean result = true;

        if (builder.imageFile == null || !builder.imageFile.exists()) {
            if (hasSdcard) {
                result = IoUtils.copyRawResourceToFile(activity, R.raw.launcher, launcherIconFile);

                if (!result) {
                    DialogHelper.showToastResource(activity, R.string.generate_share_pic_failed, false);
                    shareDialog.dismissViewDialog();
                } else {
                    builder.imageFile = launcherIconFile;
                }
            } else {
                DialogHelper.showToastResource(activity, R.string.no_sdcard_short, false);
                shareDialog.dismissViewDialog();
                result = false;
            }
        }

        // requestCode is used as a raw resource id and is copied only when it is above 0. With
        // requestCode 0, a missing thumb stays null.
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

        // result holds the outcome of the last copy attempted. On failure this returns before any
        // field is set or the dialog shows, and the failed step has already shown a toast.
        if (!result) {
            return;
        }

        if (TextUtils.isEmpty(builder.imageUrl)) {
            builder.imageUrl = "http://img.cdn.example/share_default.jpg";
        }

        // Builder fields map across to differently named fields: content becomes description,
        // summary becomes the share link with appid=airclass added, targetUrl becomes content, and
        // thumbFile becomes imageFile.
        this.title = builder.title;
        this.description = builder.content;
        this.shareUrl = LiveUtil.addQueryParam(builder.summary, "appid", "airclass", false, "");
        this.imageUrl = builder.imageUrl;

        // shareFile holds the builder image only until the reassignment below. Only the launcher
        // temp copy is removed from disk here.
        shareFile = builder.imageFile;
        content = builder.targetUrl;
        imageFile = builder.thumbFile;
        // bindClickListeners reads this field to choose the layout, so it must be set before that
        // call.
        shareType = builder.shareType;
        shareOrigin = builder.link;

        // the image at imageUrl is later downloaded into this temp file before sharing
        if (shareFile == launcherIconFile) {
            IoUtils.deleteFile(shareFile);
        }
        shareFile = new File(DirectoryManager.getDirectory(DirectoryType.TMP), "icon1.jpg");

        View view = View.inflate(activity, R.layout.share_dialog_content, null);
        // The listeners hold this instance and the builder, so later changes to either are seen on
        // click.
        bindClickListeners(view, builder, showChannelTags);

        if (TextUtils.isEmpty(builder.subtitle)) {
            builder.subtitle = activity.getString(R.string.share_dialog_subtitle);
        }

        // ShareUtils$2 removes side margins and content padding.
        shareDialog.showViewDialogWithOptions(activity, builder.subtitle, null, null, null,
                view, true, true, null, -1, false, new ShareUtils$2(this).setFlag(true));
    }

    /**
     * Rearranges the layout only when the builder picks 1 to 4 channels. Null, empty or 5 or more
     * leaves it as is. Child 0 of the root is the first row and child 1 the second, and WeChat
     * circle and Weibo start in the second row. Unselected views are hidden and moved to the end
     * of their row.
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

        qrCodeView.setVisibility(View.GONE);
        ViewGroup layout1 = (ViewGroup) ((ViewGroup) view).getChildAt(0);
        ViewGroup layout2 = (ViewGroup) ((ViewGroup) view).getChildAt(1);

        int count = 0;

        // channels holds ShareChannel ordinals, not enum values.
        if (builder.channels.contains(ShareUtils$ShareChannel.QQ_FRIEND.ordinal())) {
            qqFriendView.setVisibility(View.VISIBLE);
            ++count;
        } else {
            qqFriendView.setVisibility(View.GONE);
            layout1.removeView(qqFriendView);
            layout1.addView(qqFriendView);
        }

        if (builder.channels.contains(ShareUtils$ShareChannel.QQ_CIRCLE.ordinal())) {
            qqCircle.setVisibility(View.VISIBLE);
            ++count;
        } else {
            qqCircle.setVisibility(View.GONE);
            layout1.removeView(qqCircle);
            layout1.addView(qqCircle);
        }

        if (builder.channels.contains(ShareUtils$ShareChannel.WEIXIN_FRIEND.ordinal())) {
            weixinFriendView.setVisibility(View.VISIBLE);
            ++count;
        } else {
            weixinFriendView.setVisibility(View.GONE);
            layout1.removeView(weixinFriendView);
            layout1.addView(weixinFriendView);
        }

        // For a selected second-row channel, count after the increment gives its slot in row 1.
        // Example: with QQ friend and WeChat circle selected, count is 2, so circle takes row-1
        // index 1 and the view there moves to the end of row 2. At count 4 the view stays in row
        // 2.
        if (builder.channels.contains(ShareUtils$ShareChannel.WEIXIN_CIRCLE.ordinal())) {
            weixinCircleView.setVisibility(View.VISIBLE);

            // move the visible channel into the first row and push the displaced view to the second row
            if (++count < 4) {
                layout2.removeView(weixinCircleView);
                View removeView = layout1.getChildAt(count - 1);
                layout1.removeView(removeView);
                layout1.addView(weixinCircleView, count - 1);
                layout2.addView(removeView);
            }
        } else {
            weixinCircleView.setVisibility(View.GONE);
            layout2.removeView(weixinCircleView);
            layout2.addView(weixinCircleView);
        }

        if (builder.channels.contains(ShareUtils$ShareChannel.WEIBO.ordinal())) {
            weiboView.setVisibility(View.VISIBLE);

            if (++count < 4) {
                layout2.removeView(weiboView);
                View removeView = layout1.getChildAt(count - 1);
                layout1.removeView(removeView);
                layout1.addView(weiboView, count - 1);
                layout2.addView(removeView);
            }
        } else {
            weiboView.setVisibility(View.GONE);
            layout2.removeView(weiboView);
            layout2.addView(weiboView);
        }

        // Empty slots are made INVISIBLE rather than GONE so they still take space. Example: count
        // 2 hides row-1 index 2 and all of row 2. Count 4 hides row-2 indices 1 and 2.
        if (count <= 3) {
            for (int i = 0; i < 3 - count; ++i) {
                layout1.getChildAt(count + i).setVisibility(View.INVISIBLE);
            }

            layout2.setVisibility(View.GONE);
        } else if (count < 6) {
            for (int i = 0; i < 6 - count; ++i) {
                layout2.getChildAt(count - 3 + i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Layout changes apply only to SHARE and SHARE_NG, which also hide the QR code slot.
     */
    private void bindClickListeners(View view, ShareBuilder builder, boolean showChannelTags) {
        View weixinFriendView = view.findViewById(R.id.share_wechat_friend);
        View weixinCircleView = view.findViewById(R.id.share_wechat_circle);
        View weiboView = view.findViewById(R.id.share_weibo);
        View qqFriendView = view.findViewById(R.id.share_qq_friend);
        View qqCircle = view.findViewById(R.id.share_qq_circle);
        View qrCodeView = view.findViewById(R.id.share_qr_code);

        if (!inited) {
            if (shareType == ShareUtils.ShareType.SHARE || shareType == ShareUtils.ShareType.SHARE_NG) {
                qrCodeView.setVisibility(View.INVISIBLE);
                arrangeChannelViews(view, builder);
            }
        }

        // One listener serves both WeChat views and tells them apart by comparing the clicked view
        // with weixinCircleView. QQ does the same with qqFriendView.
        ShareUtils$3 wxClickListener = new ShareUtils$3(this, showChannelTags, weixinCircleView, builder);

        weixinFriendView.setOnClickListener(wxClickListener);
        weixinCircleView.setOnClickListener(wxClickListener);

        weiboView.setOnClickListener(new ShareUtils$4(this, showChannelTags, builder));

        final ShareUtils$5 qqClickListener = new ShareUtils$5(this, qqFriendView, builder, showChannelTags);

        qqFriendView.setOnClickListener(qqClickListener);
        qqCircle.setOnClickListener(qqClickListener);

        qrCodeView.setOnClickListener(new ShareUtils$6(this, builder));

        view.findViewById(R.id.share_cancel).setOnClickListener(new ShareUtils$7(this));
    }

    /**
     * shareId must be a key of channelEventNames. For an unknown id, get returns null and the
     * indexing throws.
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
     * Unknown ids are skipped. The event name is the index-0 name plus a suffix, e.g.
     * SHARE_CHANNEL_QQ_CLICK_SHARE_SUCCESS.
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

        requestShareSuccess(shareUrl);
    }

    /**
     * Empty urls are skipped. ShareUtils$8 and $9 ignore the server's answer.
     */
    private static void requestShareSuccess(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ActivityShareSuccess$Input input = ActivityShareSuccess$Input.buildInput(url);

        NetRequestHelper.request(BaseApplication.getApplication(), input, new ShareUtils$8(),
                new ShareUtils$9());
    }
}
