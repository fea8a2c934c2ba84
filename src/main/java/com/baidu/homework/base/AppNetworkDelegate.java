/*
 * Supplies the app-specific behavior behind the hybrid web view and HTTP layer. It attaches the
 * passport token to request parameters, session fields and web view cookies, reacts to server
 * error codes, and decides whether a web view load goes ahead, is sent to another app, or gets a
 * substitute response. The token is read from PassportManager on every call, so nothing about the
 * session is cached here. A relogin error shows no UI directly: it posts to a ReloginHandler on
 * the main looper, and that handler stores the live-activity dialog it builds in the dialog field.
 * TaskRunner's static methods call methods with these names on its registered delegate.
 */
package com.baidu.homework.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.android.volley.Request;
import com.baidu.homework.common.camera.CameraActivity;
import com.baidu.homework.common.diagnostics.UrlMonitorThread;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetErrorCodes;
import com.baidu.homework.common.net.core.AntiSpam;
import com.baidu.homework.common.net.core.HttpNetwork;
import com.baidu.homework.common.net.core.ResponseCallback;
import com.baidu.homework.common.net.model.v1.AppUserInfo$Input;
import com.baidu.homework.common.net.model.v1.SessionZybLogin;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.net.model.v1.UserRegister;
import com.baidu.homework.common.net.model.v1.UserRegister$Input;
import com.baidu.homework.common.net.model.v1.Userbzbind;
import com.baidu.homework.common.net.model.v1.Userbzbind$Input;
import com.baidu.homework.common.net.model.v1.ZYBUserInfo$Input;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.photo.PhotoUtils;
import com.baidu.homework.common.resolver.ObjectResolver;
import com.baidu.homework.common.skin.util.SkinUtils;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.CookieUtils;
import com.baidu.homework.common.utils.FileDownloadHelper;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.activity.user.passport.PassportManager;
import com.syronix.dialogs.MDialog;
import com.syronix.net.httpdns.HttpDnsInitializer;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AppNetworkDelegate extends HybridWebViewAdapter {
    /**
     * Written by ReloginHandler when it builds the single-button dialog for a live activity; it
     * holds only the most recent one.
     */
    MDialog dialog;

    public AppNetworkDelegate() {
        // Runs each time a delegate is constructed and uses the application context, not any
        // activity.
        HttpDnsInitializer.init(BaseApplication.getApplication(), "", "", new ArrayList<>());
    }

    @Override
    public String getServerHost() {
        return Config.getHost();
    }

    @Override
    public String getCookieDomain() {
        return "";
    }

    @Override
    public void appendInputParams(InputBase inputBase, ArrayList<String> params, StringBuilder sb) {
        // The four listed input types get the token whether or not the user is logged in; any
        // other input gets it only while logged in. A null or empty token adds nothing.
        if ((inputBase instanceof AppUserInfo$Input) || (inputBase instanceof ZYBUserInfo$Input) || (inputBase instanceof UserRegister$Input) || (inputBase instanceof Userbzbind$Input) || LoginManager.getInstance().isLoggedIn()) {
            String token = PassportManager.getInstance().getToken();
            if (!TextUtils.isEmpty(token)) {
                // params receives the raw token, while sb receives the encoded form behind a
                // leading '&', so sb is extended as a query string that already has parameters.
                params.add("ZYBUSS=" + token);
                sb.append("&ZYBUSS=").append(StringUtils.encode(token));
            }
        }
    }

    @Override
    public void handleInput(InputBase inputBase, ResponseCallback<?> responseCallback) {
    }

    @Override
    public void onStatEvent(String url, int status, long start, long end) {
        UrlMonitorThread.reportImageMonitor(url, status, start, end);
    }

    @Override
    public <T> T resolveObject(T object) {
        return ObjectResolver.getInstance().resolve(object);
    }

    @Override
    public <T> T resolveObjectWithFlag(T object, boolean flag) {
        return ObjectResolver.getInstance().resolveWithFlag(object, flag);
    }

    @Override
    public void handleRequestError(Request request, NetErrorCodes errorCode) {
        // ANTI_SPAM resets both the anti-spam state and the object resolver. If either class
        // cannot be loaded, the NoClassDefFoundError is ignored.
        if (errorCode == NetErrorCodes.ANTI_SPAM) {
            try {
                AntiSpam.reset();
                ObjectResolver.getInstance().reset();
            } catch (NoClassDefFoundError e) {
            }
        } else if (errorCode == NetErrorCodes.LOGIN_REQUIRED) {
            // Passes the failing URL and the server message with both flags true, whereas the
            // relogin dialog listeners pass empty strings and false, false.
            LoginManager.getInstance().handleLoginExpired(request.getUrl(), errorCode.getErrorInfo(), true, true);
        } else if (errorCode == NetErrorCodes.RELOGIN_REQUIRED) {
            // Any other error code gets no handling here.
            showReloginDialog(errorCode.getErrorInfo());
        }
    }

    // The dialog has to be shown from the main thread.
    private void showReloginDialog(String message) {
        // A new handler is created for each call, and it ignores the message's what value, so an
        // empty message is enough to trigger it.
        new ReloginHandler(this, Looper.getMainLooper(), message).sendEmptyMessage(0);
    }

    @Override
    public boolean openCameraForResult(HybridWebView webView, String url) {
        ((Activity) webView.getContext()).startActivityForResult(CameraActivity.createIntent(webView.getContext(), PhotoUtils.PhotoId.WEBVIEW, false, -1.0f), HybridWebView.REQUEST_CODE_CAMERA);
        // Always reports the camera as handled. The cast throws ClassCastException if the web
        // view's context is not an Activity, and the photo comes back to that activity under
        // REQUEST_CODE_CAMERA.
        return true;
    }

    @Override
    public void appendSessionParams(Type type, List<String> fields) {
        // Same rule as appendInputParams, but keyed by the response type and also allowing
        // SessionZybLogin; only the encoded token is added, as a single field.
        if (type == UserInfo.class || type == UserRegister.class || type == Userbzbind.class || LoginManager.getInstance().isLoggedIn() || type == SessionZybLogin.class) {
            String token = PassportManager.getInstance().getToken();
            if (!TextUtils.isEmpty(token)) {
                fields.add("ZYBUSS=" + StringUtils.encode(token));
            }
        }
    }

    @Override
    public void syncCookies(String url) {
        // When logged out, a 1970 expiry is appended so the web view deletes any stored token
        // cookie instead of keeping it.
        StringBuilder builder = new StringBuilder().append("ZYBUSS=").append(PassportManager.getInstance().getToken()).append(";path=/;");
        if (!LoginManager.getInstance().isLoggedIn()) {
            builder.append("expires=Thu, 01-Jan-1970 00:00:10 GMT;");
        }
        String tokenCookie = builder.toString();
        // Each write carries the same cookie, some with different domain attributes. A
        // NullPointerException from the cookie manager ends this group only; the tips and skin
        // groups still run.
        try {
            CookieManager.getInstance().setCookie(url, tokenCookie + "");
            CookieManager.getInstance().setCookie(url, tokenCookie + "");
            CookieManager.getInstance().setCookie(url, tokenCookie + "domain=portal-a.example;");
            CookieManager.getInstance().setCookie(url, tokenCookie + "domain=portal-b.example;");
            CookieManager.getInstance().setCookie(url, tokenCookie + "");
        } catch (NullPointerException e) {
        }
        String tipsCookie = "__tips__=1;path=/;";
        // __tips__ is set to 1 while tips are enabled; otherwise it is written with the same past
        // expiry, which removes it.
        if (!HttpNetwork.isTipsEnabled()) {
            tipsCookie = new StringBuilder().append("__tips__=1;path=/;").append("expires=Thu, 01-Jan-1970 00:00:10 GMT;").toString();
        }
        try {
            CookieManager.getInstance().setCookie(url, tipsCookie + "domain=portal-a.example;");
            CookieManager.getInstance().setCookie(url, tipsCookie + "");
            CookieManager.getInstance().setCookie(url, tipsCookie + "");
            CookieManager.getInstance().setCookie(url, tipsCookie + "domain=portal-b.example;");
            CookieManager.getInstance().setCookie(url, tipsCookie + "");
        } catch (NullPointerException e) {
        }
        try {
            // Each name from CookieUtils.COOKIES is written with path / on two portal domains.
            // Every write in this block shares one try, so a NullPointerException also skips the
            // remaining names and the skin cookies.
            for (String name : CookieUtils.COOKIES) {
                CookieManager.getInstance().setCookie(url, String.format("", name));
                CookieManager.getInstance().setCookie(url, String.format("", name));
                CookieManager.getInstance().setCookie(url, String.format("%s;path=/;domain=portal-a.example;", name));
                CookieManager.getInstance().setCookie(url, String.format("%s;path=/;domain=portal-b.example;", name));
                CookieManager.getInstance().setCookie(url, String.format("", name));
            }
            // The gray skin name is fetched again for each write and stored as feSkinName on three
            // portal domains.
            CookieManager.getInstance().setCookie(url, String.format("", SkinUtils.getGraySkinName()));
            CookieManager.getInstance().setCookie(url, String.format("feSkinName=%s;path=/;domain=portal-c.example;", SkinUtils.getGraySkinName()));
            CookieManager.getInstance().setCookie(url, String.format("feSkinName=%s;path=/;domain=portal-a.example;", SkinUtils.getGraySkinName()));
            CookieManager.getInstance().setCookie(url, String.format("feSkinName=%s;path=/;domain=portal-b.example;", SkinUtils.getGraySkinName()));
            CookieManager.getInstance().setCookie(url, String.format("", SkinUtils.getGraySkinName()));
        } catch (NullPointerException e) {
        }
    }

    @Override
    public WebResourceResponse interceptRequest(HybridWebView webView, String url) {
        // Covers URLs that are neither http nor file. A startActivity failure, such as no app
        // handling the scheme, is swallowed, and the web view still gets the empty text response
        // instead of loading the URL.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("file") && (url.toLowerCase().startsWith("") || url.toLowerCase().startsWith("homework://") || url.toLowerCase().startsWith("airclass://"))) {
            // App scheme: hand the URL to the system and close the current page.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.addCategory("android.intent.category.DEFAULT");
            try {
                webView.getContext().startActivity(intent);
                if (webView.getContext() instanceof Activity) {
                    ((Activity) webView.getContext()).finish();
                    ((Activity) webView.getContext()).overridePendingTransition(0, 0);
                }
            } catch (Exception e) {
            }
            return buildEmptyResponse();
        } else if (!TextUtils.isEmpty(url) && url.contains("")) {
            // The hosting activity is closed without a transition, but only when the context is an
            // Activity; otherwise nothing is finished and the empty response is still returned.
            try {
                if (webView.getContext() instanceof Activity) {
                    ((Activity) webView.getContext()).finish();
                    ((Activity) webView.getContext()).overridePendingTransition(0, 0);
                }
            } catch (Exception e) {
            }
            return buildEmptyResponse();
        } else {
            // Patterns are regular expressions, and the first one that matches returns a response
            // with no data stream.
            List<String> blockedPatterns = webView.getBlockedUrlPatterns();
            if (blockedPatterns != null && !blockedPatterns.isEmpty()) {
                int size = blockedPatterns.size();
                for (int i = 0; i < size; i++) {
                    try {
                        if (!TextUtils.isEmpty(url) && url.matches(blockedPatterns.get(i))) {
                            return new WebResourceResponse("", "", null);
                        }
                    } catch (Exception e) {
                    }
                }
            }
            // Applies only while the page URL is on one particular host. The page's own load is
            // excluded by the equals test, and a few other hosts are let through.
            String pageUrl = webView.getPageUrl();
            if (pageUrl != null && pageUrl.contains("leleketang.com") && !pageUrl.equals(url) && !url.contains("leleketang.com") && !url.contains("") && !url.contains("") && !url.contains("searchbox.baidu.com")) {
                // Foreign resources on these pages are replaced: images by a placeholder, the rest by nothing.
                try {
                    String path = new URL(url).getPath();
                    if (path.endsWith(".png") || path.endsWith(".gif") || path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith("")) {
                        return new WebResourceResponse("image/gif", "UTF-8", new ByteArrayInputStream(Base64.decode("", 0)));
                    }
                    // Any other resource type gets an empty byte stream, so it loads as nothing.
                    return new WebResourceResponse("", "", new ByteArrayInputStream(new byte[0]));
                } catch (MalformedURLException e) {
                    // A malformed URL is only logged and falls through to null.
                    e.printStackTrace();
                }
            }
            // Null lets the web view load the request itself.
            return null;
        }
    }

    @Override
    public void onPageLoaded(WebView webView, String url) {
        // The adapter's default handling runs before the domain check.
        super.onPageLoaded(webView, url);
        if (webView instanceof HybridWebView) {
            HybridWebView hybridWebView = (HybridWebView) webView;
            // Domain checking is opt-in per view. A host that fails every suffix test sets the
            // view's unknown-domain flag and sends an UNKNOWN_DOMAIN event with the URL and the
            // simple class name of the hosting context.
            if (hybridWebView.isDomainCheckEnabled()) {
                try {
                    String host = new URL(url).getHost();
                    if (!host.endsWith(".portal-a.example") && !host.endsWith(".baidu.com") && !host.endsWith("") && !host.endsWith(".portal-b.example") && !host.endsWith("") && !host.endsWith(".tingyun.com")) {
                        hybridWebView.setUnknownDomainFound(true);
                        StatManager.trackEventWithParams("UNKNOWN_DOMAIN", "tag", url, "from", hybridWebView.getContext() != null ? hybridWebView.getContext().getClass().getSimpleName() : "");
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressLint({"NewApi"})
    WebResourceResponse buildEmptyResponse() {
        // Each call builds a fresh stream, because the web view reads a response's stream once.
        return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream("".getBytes()));
    }

    @Override
    public void onDownloadStart(HybridWebView webView, String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Context context = webView.getContext();
        // Falls back to the application's top activity when the view is hosted by a non-activity
        // context; with no activity, the download is dropped. The user agent, content disposition,
        // MIME type and length are not passed on.
        Activity activity = context instanceof Activity ? (Activity) context : BaseApplication.getTopActivity();
        if (activity != null) {
            FileDownloadHelper.downloadWithConfirm(activity, 0, null, url, Environment.DIRECTORY_DOWNLOADS);
        }
    }
}
