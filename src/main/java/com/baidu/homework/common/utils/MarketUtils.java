package com.baidu.homework.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.homework.base.Task;
import com.baidu.homework.common.ui.dialog.DialogHelper;

import java.util.Iterator;
import java.util.List;

/**
 * 应用市场相关工具类
 */
public class MarketUtils {

    /**
     * 打开应用市场详情页
     */
    public static void openMarket(final Context context, String pkg) {
        openMarketOrFallback(context, pkg, new Task() {
            @Override
            public void run() {
                DialogHelper.showToast(context.getResources().getString(
                        R.string.market_open_error_tips));
            }
        });
    }

    /**
     * 打开应用市场详情页，没有可用的应用市场时回退
     */
    private static void openMarketOrFallback(Context context, String pkg, Task fallback) {
        // A null context returns silently, and the fallback is not run either.
        if (context == null)
            return;

        String BAIDU_ANGPIN_APP_DETAIL_URL = "market://details?id=";
        String url = BAIDU_ANGPIN_APP_DETAIL_URL + pkg;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // MATCH_DEFAULT_ONLY keeps only activities declaring CATEGORY_DEFAULT, which are the ones
        // an implicit startActivity can launch.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (list == null || list.size() == 0) {
            if (fallback != null)
                fallback.run();
            return;
        }

        String marketPackage = getMarketPackage(Build.BRAND);//厂商应用市场包名，如果设备中存在对应的应用市场就直接打开该应用市场，否则寻找别的。
        //手机厂商的应用市场
        ResolveInfo specifiedResolveInfo = findMarketByPackage(marketPackage, list);
        // 通用应用市场
        if (specifiedResolveInfo == null) {//通过包名没有找到厂商应用市场。
            specifiedResolveInfo = findKnownAppStore(context, list);
        }

        if (specifiedResolveInfo != null) {
            // Setting the class makes the intent explicit, so the chosen store opens directly
            // instead of a chooser.
            intent.setClassName(specifiedResolveInfo.activityInfo.packageName,
                    specifiedResolveInfo.activityInfo.name);
        }

        context.startActivity(intent);
    }

    /**
     * 指定市场包名
     */
    private static ResolveInfo findMarketByPackage(String marketPackage, List<ResolveInfo> list) {
        // A null brand package means an unknown brand, so the code goes on to the common-store
        // search. Null list entries are skipped, and the first entry with an equal package name
        // wins.
        if (list == null || marketPackage == null)
            return null;
        for (ResolveInfo resolveInfo : list) {
            if (resolveInfo == null)
                continue;
            if (marketPackage.equals(resolveInfo.activityInfo.packageName)) {
                return resolveInfo;
            }
        }
        return null;
    }

    /**
     * 寻找常见的应用市场
     */
    private static ResolveInfo findKnownAppStore(Context context, List<ResolveInfo> list) {
        String[] knownAppStore = {
                "com.tencent.android.qqdownloader",
                "com.baidu.appsearch",
                "com.qihoo.appstore",
                "com.aliyun.wireless.vos.appstore",
                "com.pp.assistant"
        };

        ResolveInfo resolveInfo = null;
        // The outer loop follows the array's order, so priority is fixed by the array, not by the
        // order of the resolve list. For example, if the list holds the fourth and second packages
        // in that order, the second is returned.
        for (String packageName : knownAppStore) {
            for (ResolveInfo info : list) {
                if (packageName.equals(info.activityInfo.packageName)) {
                    resolveInfo = info;
                    break;
                }
            }

            if (resolveInfo != null) {
                break;
            }
        }

        return resolveInfo;
    }

    /**
     * 获取不同手机品牌对应的应用市场包名
     */
    private static String getMarketPackage(String brand) {

        if (TextUtils.isEmpty(brand)) {
            return null;
        }
        // The brand is lowercased and trimmed, so " HUAWEI " still matches. Some brands share one
        // store package. Any unlisted brand returns null.
        switch (brand.toLowerCase().trim()) {
            case "xiaomi":
                return "com.xiaomi.market";
            case "huawei":
                return "com.huawei.appmarket";
            case "honor":
                return "com.huawei.appmarket";
            case "vivo":
                return "com.bbk.appstore";
            case "oppo":
                return "com.oppo.market";
            case "jinli":
                return "com.gionee.aora.market";
            case "gionee":
                return "com.gionee.aora.market";
            case "meizu":
                return "com.meizu.mstore";
            case "samsung":
                return "com.sec.android.app.samsungappa";
            default:
                return null;
        }
    }
}
