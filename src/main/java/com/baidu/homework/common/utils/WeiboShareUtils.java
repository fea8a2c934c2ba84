/*
 * Shares text and an optional image file to Weibo, running the Weibo SDK's SSO authorization first
 * when the stored token is not valid. share reads the saved token and either calls doShare
 * directly or starts authorization, whose listener calls doShare once a valid token arrives. Every
 * failure or cancel path reports a ShareStatus to the caller's callback. The static accessToken is
 * shared state: share or the auth listener must set it before doShare builds its
 * WeiboShareRequest. A static table also maps Weibo API error codes to Chinese messages.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.SparseArray;

import com.baidu.homework.R;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.weibo.WeiboShareRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

import java.io.File;

public class WeiboShareUtils {

    /**
     * Set once during class initialization and passed both to AuthInfo for authorization and to
     * WeiboShareRequest for posting.
     */
    private static String appKey;
    /**
     * Static, so it is shared by every instance. It is overwritten on each share call and again
     * after a successful authorization, and doShare reads whatever value it holds at that moment.
     */
    static Oauth2AccessToken accessToken;
    // Weibo API error codes and their messages
    static final SparseArray<String> errorMessages = new SparseArray<String>();
    static {
        // Class initialization runs before any method of this class, so appKey is always assigned
        // by the time share builds AuthInfo.
        if(BaseApplication.isReleased()){
            appKey = "YOUR_WEIBO_APP_KEY";
        }else{
            appKey = "YOUR_WEIBO_APP_KEY";
        }

    }

    static {
        // Messages containing %s are format templates that need arguments before display. Looking
        // up a code that is not listed, such as 10015, makes SparseArray.get return null.
        errorMessages.put(10001, "系统错误");
        errorMessages.put(10002, "服务暂停");
        errorMessages.put(10003, "远程服务错误");
        errorMessages.put(10004, "IP限制不能请求该资源");
        errorMessages.put(10005, "该资源需要appkey拥有授权");
        errorMessages.put(10006, "缺少source (appkey) 参数");
        errorMessages.put(10007, "不支持的MediaType (%s)");
        errorMessages.put(10008, "参数错误，请参考API文档");
        errorMessages.put(10009, "任务过多，系统繁忙");
        errorMessages.put(10010, "任务超时");
        errorMessages.put(10011, "RPC错误");
        errorMessages.put(10012, "非法请求");
        errorMessages.put(10013, "不合法的微博用户");
        errorMessages.put(10014, "应用的接口访问权限受限");
        errorMessages.put(10016, "缺失必选参数 (%s)，请参考API文档");
        errorMessages.put(10017, "参数值非法，需为 (%s)，实际为 (%s)，请参考API文档");
        errorMessages.put(10018, "请求长度超过限制");
        errorMessages.put(10020, "接口不存在");
        errorMessages.put(10021, "请求的HTTP METHOD不支持，请检查是否选择了正确的POST/GET方式");
        errorMessages.put(10022, "IP请求频次超过上限");
        errorMessages.put(10023, "用户请求频次超过上限");
        errorMessages.put(10024, "用户请求特殊接口 (%s) 频次超过上限");
        errorMessages.put(20001, "IDs参数为空");
        errorMessages.put(20002, "Uid参数为空");
        errorMessages.put(20003, "用户不存在");
        errorMessages.put(20005, "不支持的图片类型，仅仅支持JPG、GIF、PNG");
        errorMessages.put(20006, "图片太大");
        errorMessages.put(20007, "请确保使用multpart上传图片");
        errorMessages.put(20008, "内容为空");
        errorMessages.put(20009, "IDs参数太长了");
        errorMessages.put(20012, "输入文字太长，请确认不超过140个字符");
        errorMessages.put(20013, "输入文字太长，请确认不超过300个字符");
        errorMessages.put(20014, "安全检查参数有误，请再调用一次");
        errorMessages.put(20015, "账号、IP或应用非法，暂时无法完成此操作");
        errorMessages.put(20016, "发布内容过于频繁");
        errorMessages.put(20017, "提交相似的信息");
        errorMessages.put(20018, "包含非法网址");
        errorMessages.put(20019, "提交相同的信息");
        errorMessages.put(20020, "包含广告信息");
        errorMessages.put(20021, "包含非法内容");
        errorMessages.put(20022, "此IP地址上的行为异常");
        errorMessages.put(20031, "需要验证码");
        errorMessages.put(20032, "发布成功，目前服务器可能会有延迟，请耐心等待1-2分钟");
        errorMessages.put(20101, "不存在的微博");
        errorMessages.put(20102, "不是你发布的微博");
        errorMessages.put(20103, "不能转发自己的微博");
        errorMessages.put(20104, "不合法的微博");
        errorMessages.put(20109, "微博ID为空");
        errorMessages.put(20111, "不能发布相同的微博");
        errorMessages.put(20201, "不存在的微博评论");
        errorMessages.put(20202, "不合法的评论");
        errorMessages.put(20203, "不是你发布的评论");
        errorMessages.put(20204, "评论ID为空");
        errorMessages.put(20301, "不能给不是你粉丝的人发私信");
        errorMessages.put(20302, "不合法的私信");
        errorMessages.put(20303, "不是属于你的私信");
        errorMessages.put(20305, "不存在的私信");
        errorMessages.put(20306, "不能发布相同的私信");
        errorMessages.put(20307, "非法的私信ID");
        errorMessages.put(20401, "域名不存在");
        errorMessages.put(20402, "Verifier错误");
        errorMessages.put(20501, "参数source_user或者target_user的用户不存在");
        errorMessages.put(20502, "必须输入目标用户id或者screen_name");
        errorMessages.put(20503, "参数user_id必须是你关注的用户");
        errorMessages.put(20504, "你不能关注自己");
        errorMessages.put(20505, "加关注请求超过上限");
        errorMessages.put(20506, "已经关注此用户");
        errorMessages.put(20507, "需要输入验证码");
        errorMessages.put(20508, "根据对方的设置，你不能进行此操作");
        errorMessages.put(20509, "悄悄关注个数到达上限");
        errorMessages.put(20510, "不是悄悄关注人");
        errorMessages.put(20511, "已经悄悄关注此用户");
        errorMessages.put(20512, "你已经把此用户加入黑名单，加关注前请先解除");
        errorMessages.put(20513, "你的关注人数已达上限");
        errorMessages.put(20521, "hi 超人，你今天已经关注很多喽，接下来的时间想想如何让大家都来关注你吧！如有问题，请联系新浪客服：400 690 0000");
        errorMessages.put(20522, "还未关注此用户");
        errorMessages.put(20523, "还不是粉丝");
        errorMessages.put(20524, "hi 超人，你今天已经取消关注很多喽，接下来的时间想想如何让大家都来关注你吧！如有问题，请联系新浪客服：400 690 0000");
        errorMessages.put(20601, "列表名太长，请确保输入的文本不超过10个字符");
        errorMessages.put(20602, "列表描叙太长，请确保输入的文本不超过70个字符");
        errorMessages.put(20603, "列表不存在");
        errorMessages.put(20604, "不是列表的所属者");
        errorMessages.put(20605, "列表名或描叙不合法");
        errorMessages.put(20606, "记录已存在");
        errorMessages.put(20607, "数据库错误，请联系系统管理员");
        errorMessages.put(20608, "列表名冲突");
        errorMessages.put(20610, "目前不支持私有分组");
        errorMessages.put(20611, "创建列表失败");
        errorMessages.put(20612, "目前只支持私有分组");
        errorMessages.put(20613, "订阅列表达到上限");
        errorMessages.put(20614, "创建列表达到上限，请参考API文档");
        errorMessages.put(20615, "列表成员上限，请参考API文档");
        errorMessages.put(20701, "不能提交相同的收藏标签");
        errorMessages.put(20702, "最多两个收藏标签");
        errorMessages.put(20703, "收藏标签名不合法");
        errorMessages.put(20801, "参数trend_name是空值");
        errorMessages.put(20802, "参数trend_id是空值");
        errorMessages.put(20901, "错误:已经添加了黑名单");
        errorMessages.put(20902, "错误:已达到黑名单上限");
        errorMessages.put(20903, "错误:不能添加系统管理员为黑名单");
        errorMessages.put(20904, "错误:不能添加自己为黑名单");
        errorMessages.put(20905, "错误:不在黑名单中");
        errorMessages.put(21001, "标签参数为空");
        errorMessages.put(21002, "标签名太长，请确保每个标签名不超过14个字符");
        errorMessages.put(21101, "参数domain错误");
        errorMessages.put(21102, "该手机号已经被使用");
        errorMessages.put(21103, "该用户已经绑定手机");
        errorMessages.put(21104, "Verifier错误");
        errorMessages.put(21301, "认证失败");
        errorMessages.put(21302, "用户名或密码不正确");
        errorMessages.put(21303, "用户名密码认证超过请求限制");
        errorMessages.put(21304, "版本号错误");
        errorMessages.put(21305, "缺少必要的参数");
        errorMessages.put(21306, "OAuth参数被拒绝");
        errorMessages.put(21307, "时间戳不正确");
        errorMessages.put(21308, "参数nonce已经被使用");
        errorMessages.put(21309, "签名算法不支持");
        errorMessages.put(21310, "签名值不合法");
        errorMessages.put(21311, "参数consumer_key不存在");
        errorMessages.put(21312, "参数consumer_key不合法");
        errorMessages.put(21313, "参数consumer_key缺失");
        errorMessages.put(21314, "Token已经被使用");
        errorMessages.put(21315, "Token已经过期");
        errorMessages.put(21316, "Token不合法");
        errorMessages.put(21317, "Token不合法");
        errorMessages.put(21318, "Pin码认证失败");
        errorMessages.put(21319, "授权关系已经被解除");
        errorMessages.put(21320, "使用OAuth2必须使用https");
        errorMessages.put(21321, "未审核的应用使用人数超过限制");
        errorMessages.put(21327, "token过期");
        errorMessages.put(21501, "参数urls是空的");
        errorMessages.put(21502, "参数urls太多了");
        errorMessages.put(21503, "IP是空值");
        errorMessages.put(21504, "参数url是空值");
        errorMessages.put(21601, "需要系统管理员的权限");
        errorMessages.put(21602, "含有敏感词");
        errorMessages.put(21603, "通知发送达到限制");
        errorMessages.put(21701, "提醒失败，需要权限");
        errorMessages.put(21702, "无效分类");
        errorMessages.put(21703, "无效状态码");
        errorMessages.put(21901, "地理信息输入错误");
    }

    /**
     * Immutable result handed to ResultCallback. Every path in this class passes an empty string
     * as the message, so callers must rely on the status.
     */
    static public class ShareStatus {
        static public enum Status {
            SUCCESS, FAIL, CANCEL;
        }

        private Status status;
        private String message;
        /**
         * Only stores the two values. Neither argument is checked for null.
         */
        public ShareStatus(Status status, String message) {
            this.status = status;
            this.message = message;
        }

        public Status getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Per-instance waiting dialog. doShare shows it, and dismisses it itself only on the
     * missing-image path.
     */
    DialogHelper loadingDialog = new DialogHelper();

    /**
     * Entry point. If the token is valid it posts at once; otherwise it authorizes first and posts
     * from onComplete. The callback gets exactly one result from this method's paths, but the
     * result of a post that is actually sent comes through WeiboShareCallback instead.
     */
    public void share(final Activity activity, final String shareText,
            final File imageFile, final ResultCallback<ShareStatus> callback) {
        // isSessionValid is called on the result directly, so this relies on readAccessToken
        // returning a non-null token.
        accessToken = WeiboTokenStore.readAccessToken(activity);
        if (!accessToken.isSessionValid()) {
            // Arguments are the app key, the redirect URL registered for the app, and a
            // comma-joined list of requested permission scopes.
            AuthInfo authInfo = new AuthInfo(activity,
                    appKey, "http://app.example",
                    "email,direct_messages_read,direct_messages_write,"
                            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                            + "follow_app_official_microblog" + ","
                            + "invitation_write");
            // The SDK's SsoHandler receives the authorization result through the activity's
            // onActivityResult. An activity implementing WeiboAuthCallback gets the handler before
            // authorize starts, so it can forward that result.
            SsoHandler authHandler = new SsoHandler(activity, authInfo);
            // hand the SSO handler to the hosting activity
            if(activity instanceof WeiboAuthCallback) {
                ((WeiboAuthCallback)activity).onResult(authHandler);
            }
            authHandler.authorize(new WeiboAuthListener() {

                @Override
                public void onComplete(Bundle bundle) {
                    // The new token replaces the static field so that doShare, which reads the
                    // field, posts with it.
                    accessToken = Oauth2AccessToken.parseAccessToken(bundle);
                    // A bundle without a usable token, for example an empty one, yields an invalid
                    // session and is reported as FAIL instead of posting.
                    if (accessToken.isSessionValid()) {
                        try {
                            // The qualified this reaches the outer instance from inside the
                            // anonymous listener.
                            WeiboShareUtils.this.doShare(activity, shareText, imageFile, callback);
                        } catch (Exception e) {
                            // Any exception thrown synchronously while preparing or sending the
                            // request becomes a FAIL with an empty message.
                            callback.callback(new ShareStatus(ShareStatus.Status.FAIL, ""));
                        }
                    } else {
                        callback.callback(new ShareStatus(ShareStatus.Status.FAIL, ""));
                    }
                }

                @Override
                public void onWeiboException(WeiboException e) {
                    // Authorization errors are reported as FAIL. The exception's details are not
                    // passed on.
                    callback.callback(new ShareStatus(ShareStatus.Status.FAIL, ""));
                }

                @Override
                public void onCancel() {
                    // The user backing out of authorization maps to CANCEL, so callers can tell it
                    // apart from a failure.
                    callback.callback(new ShareStatus(ShareStatus.Status.CANCEL, ""));
                }

            });
        } else {
            // The token is already valid, so no authorization round trip happens.
            try {
                doShare(activity, shareText, imageFile, callback);
            } catch (Exception e) {
                callback.callback(new ShareStatus(ShareStatus.Status.FAIL, ""));
            }
        }
    }

    /**
     * Posts with the current static accessToken. A null imageFile means a text-only post. The
     * waiting dialog is shown first, so every path must either dismiss it or leave that to
     * WeiboShareCallback.
     */
    final void doShare(Activity activity, String shareText, File imageFile, final ResultCallback<ShareStatus> callback) {
        // string resource shown in the waiting dialog
        loadingDialog.showWaitingResource(activity, R.string.common_share_prepare, true);
        // A non-null file that does not exist is reported as FAIL. The dialog is dismissed here
        // because no request will be made to close it later.
        if(imageFile != null && !imageFile.exists()) {
            callback.callback(new ShareStatus(ShareStatus.Status.FAIL, ""));
            loadingDialog.dismissWaiting();
            return;
        }
        // Built after the file check so that no request object exists on the early-return path.
        WeiboShareRequest request = new WeiboShareRequest(activity, appKey, accessToken);
        if (imageFile != null && imageFile.exists()) {
            // Stays null if decoding fails. decodeFile returns null for unreadable data, and
            // catching Throwable also swallows errors such as OutOfMemoryError for large images.
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            } catch (Throwable e) {
            }
            // The bitmap is passed even when it is null. WeiboShareCallback receives this instance
            // together with the caller's callback.
            request.postWithImage(shareText, bitmap, null, null, new WeiboShareCallback(this, callback));
        } else {
            // Text-only post, used when imageFile is null.
            request.post(shareText, null, null, new WeiboShareCallback(this, callback));
        }
    }

}
