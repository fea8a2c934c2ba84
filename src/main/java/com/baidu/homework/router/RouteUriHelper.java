/*
 * Reads the external-link host and scheme from the application's manifest meta-data and maps an
 * incoming link onto a registered page path. resolveUri passes the link's path to findPagePath,
 * which searches RoutePageList. It then rebuilds the link with the matched path, keeping its
 * scheme, authority, query and fragment. When nothing matches it returns null.
 */
package com.baidu.homework.router;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.log.LiveLogger;

public class RouteUriHelper {

    public static String getHost() {
        return RouteUriHelper.getMetaData("LIVE_WEB_ROUTER_HOST");
    }

    public static String getSchema() {
        return RouteUriHelper.getMetaData("LIVE_WEB_ROUTER_SCHEMA");
    }

    // 获取配置在AndroidManifest.xml文件中的key的对应value
    private static String getMetaData(String metaKey) {
        // Stays empty when the package lookup fails. Bundle.getString returns null for an absent
        // key, so callers may also receive null.
        String metaValue = "";
        ApplicationInfo appInfo = null;
        Application context = LiveCommon.getApplication();
        try {
            PackageManager pm = context.getPackageManager();
            appInfo = pm.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        LiveLogger
                .log("待获取的key:" + metaKey);
        if (appInfo != null) {
            Bundle metaData = appInfo.metaData;
            metaValue = metaData.getString(metaKey);
        }
        LiveLogger
                .log("获取的value:" + metaValue);

        return metaValue;
    }

    public static Uri resolveUri(Uri uri) {

        Uri fixUri = null;
        if (uri != null) {

            String uriPath = uri.getPath();
            // Example: a link whose path is /coursedetail matches /basework/live/coursedetail,
            // giving the same link with that full path.
            String searchForPath = findPagePath(uri.getPath());
            if (!TextUtils.isEmpty(searchForPath)) {
                String finalUrl = uri.buildUpon().path(searchForPath).build().toString();
                if (!TextUtils.isEmpty(finalUrl)) {
                    fixUri = Uri.parse(finalUrl);
                }
            }
        }

        return fixUri;
    }

    /**
     * 查找uri的path是否是合法的页面
     */
    private static String findPagePath(String uriPath) {
        String searchForPath = "";

        // Empty or null paths skip the search and leave the result empty, which resolveUri treats
        // as no match.
        if (!TextUtils.isEmpty(uriPath)) {
            for (String path : RoutePageList.pagePaths) {
                LiveLogger.log("router: find page: " + path);
            }
            LiveLogger.log("router: target path: " + uriPath);

            for (String path : RoutePageList.pagePaths) {
                if (path.contains(uriPath)) {
                    searchForPath = path;
                    break;
                }
            }
        }

        return searchForPath;
    }
}
