/*
 * Gates downloads and formats values for the live pages. checkDownloadAllowed answers a
 * ResultCallback with the string "true" or "false". It first checks free space through
 * hasEnoughSpace, which reads StatFs via getAvailableStorage and getTotalStorage. It then checks
 * network state and, on mobile data, shows a confirm dialog. A positive answer is kept in the
 * static mobileDataConfirmed for the rest of the process. The time helpers turn seconds into a day
 * count or a one-unit duration, and the rest build a PDF intent, pick an audio extension, route a
 * web URL and read or normalize a grade id.
 */
package com.baidu.homework.livecommon.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.DialogClickListener;
import com.syronix.dialogs.MDialog;
import com.syronix.dialogs.MDialogBuilder;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 文件操作相关。
 */
public class LiveFileHelper {


    public static Intent createPdfIntent(String filePath){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(new File(filePath));
        intent.setDataAndType(uri, "application/pdf");
        return intent;
    }

    /**
     * A null activity answers "false" only when callback is non-null. Past that point callback is
     * called with no null check, so callers must pass one.
     */
    public static void checkDownloadAllowed(Activity activity, final ResultCallback callback, long resSize) {
        if (activity == null) {
            if (callback != null) {
                callback.callback("false");
            }
            return;
        }
        // hasEnoughSpace has already shown its own toast, so only "false" is sent here.
        if (!hasEnoughSpace(resSize)) {
            callback.callback("false");
            return;
        }

        // With no network, a toast is shown and the callback gets "false".
        if (!NetworkUtils.isNetworkConnected()) {
            DialogHelper.showToastWithFlag(activity, "咦，没有网络了，检查网络后再来试试吧", false);
            callback.callback("false");
        } else if (NetworkUtils.isWifiConnected() || mobileDataConfirmed) {
            callback.callback("true");
        } else {
            // Here the answer is asynchronous: callback runs from the button listeners, after this
            // method has returned.
            new MDialogBuilder(activity)
                    .title("移动付费网络使用提示")
                    .content("你正在使用移动网络下载，是否继续缓存？")
                    .negativeText("取消缓存")
                    .positiveText("继续缓存")
                    .onNegative(new DialogClickListener() {
                        @Override
                        public void onClick(MDialog dialog, DialogAction action) {
                            callback.callback("false");
                        }
                    })
                    .onPositive(new DialogClickListener() {
                        @Override
                        public void onClick(MDialog dialog, DialogAction action) {
                            // Set before answering, so later calls on mobile data go straight to
                            // "true"; nothing in this class resets it.
                            mobileDataConfirmed = true;
                            callback.callback("true");
                        }
                    })
                    .show();
        }
    }

    /**
     * 下载缓存前检查空间是否足够：下载后剩余可用空间>200MB，否则提示“手机内存不足，请清理后再缓存吧”
     *
     * @param resSize 资源大小
     * @return 空间是否足够
     */
    public static boolean hasEnoughSpace(long resSize) {
        boolean hasEnough = true;

        // Falls back to the internal cache dir when getExternalCacheDir returns null, and measures
        // the volume holding that directory.
        File externalCacheDir = LiveCommon.getApplication().getExternalCacheDir();
        if (externalCacheDir == null) {
            externalCacheDir = LiveCommon.getApplication().getCacheDir();
        }
        String dir = externalCacheDir.getPath();
        long availableStorage = getAvailableStorage(dir);
        long totalStorage = getTotalStorage(dir);
        // More than 200 MB must remain after the download. With 500 MB free and resSize 300 MB,
        // exactly 200 MB would remain, which fails. 200 * 1024 * 1024 = 209715200 stays within int
        // range. If StatFs fails, available is the 1 GB default.
        if ((availableStorage - resSize) <= 200 * 1024 * 1024) {
            hasEnough = false;
            String availableFileSize = Formatter.formatFileSize(LiveCommon.getApplication(), availableStorage);
            String totalFileSize = Formatter.formatFileSize(LiveCommon.getApplication(), totalStorage);
            // In debug builds the prefix is empty; otherwise the toast begins with
            // "available/total" as formatted by Formatter.
            String availableStorageStr = LiveCommon.isDebug() ? "" : (availableFileSize + "/" + totalFileSize + "\n");
            DialogHelper.showToast(availableStorageStr + "手机内存不足，请清理后再缓存吧");
        }

        return hasEnough;
    }

    /**
     * Process-wide flag for accepted mobile-data downloads; it is package-private, so classes in
     * this package can read or set it.
     */
    static boolean mobileDataConfirmed = false;

    /**
     * 得到SD的总内存
     *
     * @return SD的总内存bytes，获取失败时返回1GB
     */
    public static long getTotalStorage(String path) {
        // 1073741824 bytes is 1 GB, returned when StatFs throws or the product below is zero.
        long size = 1073741824;
        try {
            StatFs statFs = new StatFs(path);
            long blockSize, blockCount;
            // The long getters exist from API 18; older devices use the int getters.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = statFs.getBlockSizeLong();
            } else {
                blockSize = statFs.getBlockSize();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockCount = statFs.getBlockCountLong();
            } else {
                blockCount = statFs.getBlockCount();
            }
            if (blockSize * blockCount != 0) {
                size = blockSize * blockCount;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 得到SD卡的可用内存
     *
     * @return SD卡的可用内存bytes，获取失败时返回1GB
     */
    public static long getAvailableStorage(String path) {
        long size = 1073741824;
        try {
            StatFs statFs = new StatFs(path);
            long blockSize, availableBlocks;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = statFs.getBlockSizeLong();
            } else {
                blockSize = statFs.getBlockSize();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                availableBlocks = statFs.getAvailableBlocksLong();
            } else {
                availableBlocks = statFs.getAvailableBlocks();
            }
            // Uses the blocks available to apps, not all free blocks; a zero product keeps the 1
            // GB default.
            if (blockSize * availableBlocks != 0) {
                size = blockSize * availableBlocks;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 剩余天数或时长
     *
     * @param remainingSeconds 剩余秒数
     * @return 超过一天返回天数，否则返回时长
     */
    public static String formatDaysOrDuration(long remainingSeconds) {
        // 86400 or more, so exactly one day gives "1天". Days are
        // truncated: 172799 → "1天".
        if (remainingSeconds >= 86400) {
            return remainingSeconds / 86400 + "天";
        } else {
            return formatDuration(remainingSeconds);
        }
    }

    /**
     * 过期剩余时间
     *
     * @param remainingSeconds 剩余秒数
     * @param endSeconds       结束时间
     * @return 超过一天返回距结束日期的天数，否则返回时长
     */
    public static String formatRemainingTime(long remainingSeconds, long endSeconds) {
        String result;
        // A day or more counts whole days between the dates of endSeconds and now, each cut to
        // local midnight by toDayDate. Example: now 23:00 on day 1 and end 00:30 on day 3 is 25.5
        // hours, which gives "2天".
        if (remainingSeconds >= 86400) {
            Date end = toDayDate(endSeconds);
            Date now = toDayDate(TimeUtils.getCurrentTimeMillis() / 1000);
            long diff = end.getTime() - now.getTime();
            // 86400000 ms per day; integer division drops any remainder.
            long days = diff / (1000 * 60 * 60 * 24);
            result = days + "天";
        } else {
            result = formatDuration(remainingSeconds);
        }
        return result;
    }

    /**
     * Cuts epoch seconds to the start of that day in the default time zone by formatting to
     * yyyy-MM-dd and parsing back; returns null only if the parse throws.
     */
    private static Date toDayDate(long timeSeconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdf.format(new Date(timeSeconds * 1000));
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 计算时长，只取最大的单位
     *
     * @param secondsTime 秒
     * @return 时长, 如 5小时、25分钟、15秒
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDuration(long secondsTime) {
        // Formats the seconds as a GMT time of day with unpadded fields, so 3725 s gives "1:2:5"
        // and then "1小时". Only the largest non-zero unit is kept, and 0 gives "0秒". H covers 0 to
        // 23 only, so 90000 s wraps to "1:0:0" and gives "1小时".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("H:m:s");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String time = simpleDateFormat.format(secondsTime * 1000);
        time = time.trim();
        String[] timeArray = time.split(":");
        if ("0".equals(timeArray[0])) {
            if ("0".equals(timeArray[1])) {
                return timeArray[2] + "秒";
            } else {
                return timeArray[1] + "分钟";
            }
        } else {
            return timeArray[0] + "小时";
        }
    }

    /**
     * Tests substrings anywhere in url in this order, so a URL containing both ".mp3" and ".amr"
     * gives ".amr", and ".midi" matches ".mid". No match returns ""; url must be non-null.
     */
    public static String getAudioExtension(String url) {
        String ext = "";
        if (url.contains(".amr")) {
            ext = ".amr";
        } else if (url.contains(".webm")) {  // "video/webm", "audio/webm"
            ext = ".webm";
        } else if (url.contains(".mp3")) {
            ext = ".mp3";
        } else if (url.contains(".wma")) {
            ext = ".wma";
        } else if (url.contains(".asf")) {
            ext = ".asf";
        } else if (url.contains(".wav")) {
            ext = ".wav";
        } else if (url.contains(".mid")) {
            ext = ".mid";      // MIDI interactive media format
        }
        return ext;
    }

    /**
     * A null or empty URL does nothing. Otherwise the URL goes under "gotourl" to the WEBURL
     * route, and a routing exception is logged and no page starts.
     */
    public static void openWebUrl(Context context, String webUrl) {

        if (TextUtils.isEmpty(webUrl)) {
            return;
        }

        Bundle extras = new Bundle();
        extras.putString("gotourl", webUrl);
        Intent intent = null;
        try {
            intent = FunctionRouter.createIntent(Function.WEBURL, extras);
        } catch (Exception e) {
           LiveLogger.logError(e.getMessage(), e);
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 直播大的年级id
     */
    public static int getLiveGradeId() {

        // Asks the router's KEY_LIVE_DATA function for KEY_LIVE_GRADE_ID. Any exception, including
        // a null or non-Integer result failing the int cast, leaves -1.
        Bundle bundle = new Bundle();
        bundle.putString("INPUT_ENUM_NAME", "KEY_LIVE_GRADE_ID");
        int gradeId = -1;
        try {
            gradeId = (int)LiveBaseActivity.routeFunctionWithBundle(Function
                    .KEY_LIVE_DATA, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gradeId;
    }

    /**
     * 大年级ID归一化
     *
     * @return 归一后的年级ID，无法归一时返回-1
     */
    public static int normalizeGradeId(int grade) {
        // 1, 20 and 30 pass through; 11 to 16 give 1, 2 to 4 give 20 and 5 to 7 give 30. Anything
        // else, such as 8 or 17, gives -1.
        int gradeID = -1;
        if (grade == 1 || grade == 20 || grade == 30) {
            gradeID = grade;
        } else if (grade >= 11 && grade <= 16) {
            gradeID = 1;
        } else if (grade >= 2 && grade <= 4) {
            gradeID = 20;
        } else if (grade >= 5 && grade <= 7) {
            gradeID = 30;
        }
        return gradeID;
    }
}
