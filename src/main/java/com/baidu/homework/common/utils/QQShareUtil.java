/*
 * Shares images, webpages and Qzone posts through the Tencent SDK. Each public method fills a
 * Bundle with the share parameters, wraps the ShareCallback with createListener, and hands both to
 * shareToQQ or shareToQzone; the outcome then reaches the callback through QQShareListener. The
 * five methods follow the same steps and differ in the Bundle keys they set and in which Tencent
 * call they make.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.homework.activity.base.BaseActivity;
import com.telvonia.flip.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;

/**
 * Each call creates a Tencent instance and wraps the callback in a QQShareListener. When the
 * activity is a BaseActivity, it is given that listener too. Any Throwable is printed and its
 * message goes to the callback's onError.
 */
public class QQShareUtil {

    public static void shareImageToQQ(Activity activity, File file, ShareCallback listener) {

        try {
            Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());

            final Bundle bundle = new Bundle();
            bundle.putInt("req_type", 5);
            bundle.putString("appName", activity.getString(R.string.app_name));

            // The local path is set only for a file that exists; otherwise the Bundle has no image
            // entry and the share goes ahead without one.
            if(file!=null && file.exists()){
                bundle.putString("imageLocalUrl", file.getAbsolutePath());
            }

            IUiListener l = createListener(listener);
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setTencentListener(l);
            }
            tencent.shareToQQ(activity, bundle, l);
        } catch (Throwable e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onError(e.getMessage());
            }
        }

    }

    /**
     * Webpage share to QQ: targetUrl is the link, and the optional local image uses file.getPath,
     * which is relative when the File was built from a relative path.
     */
    public static void shareWebpageToQQ(Activity activity, String title, String summary, File file, String url, ShareCallback listener) {

        try {
            Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());

            final Bundle bundle = new Bundle();
            bundle.putInt("req_type", 1);
            bundle.putString("targetUrl", url);
            bundle.putString("appName", activity.getString(R.string.app_name));
            bundle.putString("title", title);
            bundle.putString("summary", summary);
            if(file!=null && file.exists()){
                bundle.putString("imageLocalUrl", file.getPath());
            }

            IUiListener l = createListener(listener);
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setTencentListener(l);
            }
            tencent.shareToQQ(activity, bundle, l);
        } catch (Throwable e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onError(e.getMessage());
            }
        }

    }

    /**
     * Like shareWebpageToQQ, but the thumbnail is a remote imageUrl passed as given, with no
     * existence check.
     */
    public static void shareWebpageWithUrlToQQ(Activity activity, String title, String summary, String imageUrl, String webpageUrl, ShareCallback listener) {

        try {

            Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());

            final Bundle bundle = new Bundle();
            bundle.putInt("req_type", 1);
            bundle.putString("targetUrl", webpageUrl);
            bundle.putString("appName", activity.getString(R.string.app_name));
            bundle.putString("title", title);
            bundle.putString("imageUrl", imageUrl);
            bundle.putString("summary", summary);


            IUiListener l = createListener(listener);
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setTencentListener(l);
            }
            tencent.shareToQQ(activity, bundle, l);
        } catch (Throwable e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onError(e.getMessage());
            }
        }

    }

    /**
     * Same Bundle as shareImageToQQ plus the cflag entry, still sent through shareToQQ rather than
     * shareToQzone.
     */
    public static void shareImageToQzone(Activity activity, File file, ShareCallback listener) {

        try {
            Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());

            final Bundle bundle = new Bundle();
            bundle.putInt("req_type", 5);
            bundle.putString("appName", activity.getString(R.string.app_name));
            bundle.putInt("cflag", 1);
            if(file!=null && file.exists()){
                bundle.putString("imageLocalUrl", file.getAbsolutePath());
            }
            IUiListener l = createListener(listener);
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setTencentListener(l);
            }

            tencent.shareToQQ(activity, bundle, l);
        } catch (Throwable e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onError(e.getMessage());
            }
        }
    }

    /**
     * Qzone share whose imageUrl entry is a one-element list: the local file's path when it
     * exists, otherwise the remote imageUrl.
     */
    public static void shareToQzone(Activity activity, String title, String summary, File file, String imageUrl, String webpageUrl, ShareCallback listener) {

        try {
            Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());

            final Bundle bundle = new Bundle();
            bundle.putInt("req_type", 1);
            bundle.putString("title", title);
            bundle.putString("targetUrl", webpageUrl);
            bundle.putString("summary", summary);
            // Capacity 1 because exactly one image path or URL is added.
            ArrayList<String> imgs = new ArrayList<String>(1);

            if(file!=null && file.exists()){
                imgs.add(file.getPath());
                bundle.putStringArrayList("imageUrl", imgs);
            }else{
                // A random _dc_ parameter is appended, with the separator chosen by whether a
                // query already exists: img.png becomes img.png?_dc_=0.37... while img.png?w=1
                // becomes img.png?w=1&_dc_=0.37.... A null imageUrl throws here and the catch
                // reports it through onError.
                if (imageUrl.contains("?")) {
                    imageUrl += "&_dc_=" + Math.random();
                } else {
                    imageUrl += "?_dc_=" + Math.random();
                }
                imgs.add(imageUrl);
                bundle.putStringArrayList("imageUrl", imgs);
            }

            IUiListener l = createListener(listener);
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setTencentListener(l);
            }
            tencent.shareToQzone(activity, bundle, l);
        } catch (Throwable e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onError(e.getMessage());
            }
        }

    }

    /**
     * Each share gets its own new QQShareListener around the given callback.
     */
    private static IUiListener createListener(final ShareCallback listener) {
        return new QQShareListener(listener);
    }
}
