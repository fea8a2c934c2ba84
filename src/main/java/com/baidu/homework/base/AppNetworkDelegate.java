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
    MDialog dialog;

    public AppNetworkDelegate() {
        HttpDnsInitializer.init(BaseApplication.getApplication(), "", "", new ArrayList<>());
    }

    @Override
    public String getUserAgent() {
        return Config.getHost();
    }

    @Override
    public String getCookieDomain() {
        return "";
    }

    @Override
    public void appendInputParams(InputBase inputBase, ArrayList<String> arrayList, StringBuilder sb) {
        if ((inputBase instanceof AppUserInfo$Input) || (inputBase instanceof ZYBUserInfo$Input) || (inputBase instanceof UserRegister$Input) || (inputBase instanceof Userbzbind$Input) || LoginManager.getInstance().isLoggedIn()) {
            String token = PassportManager.getInstance().getToken();
            if (!TextUtils.isEmpty(token)) {
                arrayList.add("ZYBUSS=" + token);
                sb.append("&ZYBUSS=").append(StringUtils.encode(token));
            }
        }
    }

    @Override
    public void handleInput(InputBase inputBase, ResponseCallback<?> responseCallback) {
    }

    @Override
    public void onStatEvent(String str, int i, long j, long j2) {
        UrlMonitorThread.reportImageMonitor(str, i, j, j2);
    }

    @Override
    public <T> T resolveObject(T t) {
        return ObjectResolver.getInstance().resolve(t);
    }

    @Override
    public <T> T resolveObjectWithFlag(T t, boolean z) {
        return ObjectResolver.getInstance().resolveWithFlag(t, z);
    }

    @Override
    public void handleRequest(Request request, NetErrorCodes netErrorCodes) {
        if (netErrorCodes == NetErrorCodes.ANTI_SPAM) {
            try {
                AntiSpam.reset();
                ObjectResolver.getInstance().reset();
            } catch (NoClassDefFoundError e) {
            }
        } else if (netErrorCodes == NetErrorCodes.LOGIN_REQUIRED) {
            LoginManager.getInstance().handleLoginExpired(request.getUrl(), netErrorCodes.getErrorInfo(), true, true);
        } else if (netErrorCodes == NetErrorCodes.RELOGIN_REQUIRED) {
            showReloginDialog(netErrorCodes.getErrorInfo());
        }
    }

    // The dialog has to be shown from the main thread.
    private void showReloginDialog(String str) {
        new ReloginHandler(this, Looper.getMainLooper(), str).sendEmptyMessage(0);
    }

    @Override
    public boolean shouldOverrideUrlLoading(HybridWebView hybridWebView, String str) {
        ((Activity) hybridWebView.getContext()).startActivityForResult(CameraActivity.createIntent(hybridWebView.getContext(), PhotoUtils.PhotoId.WEBVIEW, false, -1.0f), HybridWebView.REQUEST_CODE_CAMERA);
        return true;
    }

    @Override
    public void collectFields(Type type, List<String> list) {
        if (type == UserInfo.class || type == UserRegister.class || type == Userbzbind.class || LoginManager.getInstance().isLoggedIn() || type == SessionZybLogin.class) {
            String token = PassportManager.getInstance().getToken();
            if (!TextUtils.isEmpty(token)) {
                list.add("ZYBUSS=" + StringUtils.encode(token));
            }
        }
    }

    @Override
    public void onUrlChanged(String str) {
        StringBuilder append = new StringBuilder().append("ZYBUSS=").append(PassportManager.getInstance().getToken()).append(";path=/;");
        if (!LoginManager.getInstance().isLoggedIn()) {
            append.append("expires=Thu, 01-Jan-1970 00:00:10 GMT;");
        }
        String sb = append.toString();
        try {
            CookieManager.getInstance().setCookie(str, sb + "");
            CookieManager.getInstance().setCookie(str, sb + "");
            CookieManager.getInstance().setCookie(str, sb + "domain=portal-a.example;");
            CookieManager.getInstance().setCookie(str, sb + "domain=portal-b.example;");
            CookieManager.getInstance().setCookie(str, sb + "");
        } catch (NullPointerException e) {
        }
        String str2 = "__tips__=1;path=/;";
        if (!HttpNetwork.isTipsEnabled()) {
            str2 = new StringBuilder().append("__tips__=1;path=/;").append("expires=Thu, 01-Jan-1970 00:00:10 GMT;").toString();
        }
        try {
            CookieManager.getInstance().setCookie(str, str2 + "domain=portal-a.example;");
            CookieManager.getInstance().setCookie(str, str2 + "");
            CookieManager.getInstance().setCookie(str, str2 + "");
            CookieManager.getInstance().setCookie(str, str2 + "domain=portal-b.example;");
            CookieManager.getInstance().setCookie(str, str2 + "");
        } catch (NullPointerException e2) {
        }
        try {
            for (String str3 : CookieUtils.COOKIES) {
                CookieManager.getInstance().setCookie(str, String.format("", str3));
                CookieManager.getInstance().setCookie(str, String.format("", str3));
                CookieManager.getInstance().setCookie(str, String.format("%s;path=/;domain=portal-a.example;", str3));
                CookieManager.getInstance().setCookie(str, String.format("%s;path=/;domain=portal-b.example;", str3));
                CookieManager.getInstance().setCookie(str, String.format("", str3));
            }
            CookieManager.getInstance().setCookie(str, String.format("", SkinUtils.getGraySkinName()));
            CookieManager.getInstance().setCookie(str, String.format("feSkinName=%s;path=/;domain=portal-c.example;", SkinUtils.getGraySkinName()));
            CookieManager.getInstance().setCookie(str, String.format("feSkinName=%s;path=/;domain=portal-a.example;", SkinUtils.getGraySkinName()));
            CookieManager.getInstance().setCookie(str, String.format("feSkinName=%s;path=/;domain=portal-b.example;", SkinUtils.getGraySkinName()));
            CookieManager.getInstance().setCookie(str, String.format("", SkinUtils.getGraySkinName()));
        } catch (NullPointerException e3) {
        }
    }

    @Override
    public WebResourceResponse interceptRequest(HybridWebView hybridWebView, String str) {
        if (!TextUtils.isEmpty(str) && !str.startsWith("http") && !str.startsWith("file") && (str.toLowerCase().startsWith("") || str.toLowerCase().startsWith("homework://") || str.toLowerCase().startsWith("airclass://"))) {
            // App scheme: hand the URL to the system and close the current page.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.addCategory("android.intent.category.DEFAULT");
            try {
                hybridWebView.getContext().startActivity(intent);
                if (hybridWebView.getContext() instanceof Activity) {
                    ((Activity) hybridWebView.getContext()).finish();
                    ((Activity) hybridWebView.getContext()).overridePendingTransition(0, 0);
                }
            } catch (Exception e) {
            }
            return buildEmptyResponse();
        } else if (!TextUtils.isEmpty(str) && str.contains("")) {
            try {
                if (hybridWebView.getContext() instanceof Activity) {
                    ((Activity) hybridWebView.getContext()).finish();
                    ((Activity) hybridWebView.getContext()).overridePendingTransition(0, 0);
                }
            } catch (Exception e2) {
            }
            return buildEmptyResponse();
        } else {
            List<String> blockedPatterns = hybridWebView.getBlockedUrlPatterns();
            if (blockedPatterns != null && !blockedPatterns.isEmpty()) {
                int size = blockedPatterns.size();
                for (int i = 0; i < size; i++) {
                    try {
                        if (!TextUtils.isEmpty(str) && str.matches(blockedPatterns.get(i))) {
                            return new WebResourceResponse("", "", null);
                        }
                    } catch (Exception e3) {
                    }
                }
            }
            String pageUrl = hybridWebView.getPageUrl();
            if (pageUrl != null && pageUrl.contains("leleketang.com") && !pageUrl.equals(str) && !str.contains("leleketang.com") && !str.contains("") && !str.contains("") && !str.contains("searchbox.baidu.com")) {
                // Foreign resources on these pages are replaced: images by a placeholder, the rest by nothing.
                try {
                    String path = new URL(str).getPath();
                    if (path.endsWith(".png") || path.endsWith(".gif") || path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith("")) {
                        return new WebResourceResponse("image/gif", "UTF-8", new ByteArrayInputStream(Base64.decode("", 0)));
                    }
                    return new WebResourceResponse("", "", new ByteArrayInputStream(new byte[0]));
                } catch (MalformedURLException e4) {
                    e4.printStackTrace();
                }
            }
            return null;
        }
    }

    @Override
    public void onPageLoaded(WebView webView, String str) {
        super.onPageLoaded(webView, str);
        if (webView instanceof HybridWebView) {
            HybridWebView hybridWebView = (HybridWebView) webView;
            if (hybridWebView.isDomainCheckEnabled()) {
                try {
                    String host = new URL(str).getHost();
                    if (!host.endsWith(".portal-a.example") && !host.endsWith(".baidu.com") && !host.endsWith("") && !host.endsWith(".portal-b.example") && !host.endsWith("") && !host.endsWith(".tingyun.com")) {
                        hybridWebView.setUnknownDomainFound(true);
                        StatManager.trackEventWithParams("UNKNOWN_DOMAIN", "tag", str, "from", hybridWebView.getContext() != null ? hybridWebView.getContext().getClass().getSimpleName() : "");
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressLint({"NewApi"})
    WebResourceResponse buildEmptyResponse() {
        return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream("".getBytes()));
    }

    @Override
    public void onReportEvent(HybridWebView hybridWebView, String str, String str2, String str3, String str4, long j) {
        Context context = hybridWebView.getContext();
        Activity activity = context instanceof Activity ? (Activity) context : BaseApplication.getTopActivity();
        if (activity != null) {
            FileDownloadHelper.downloadWithConfirm(activity, 0, null, str, Environment.DIRECTORY_DOWNLOADS);
        }
    }
}
