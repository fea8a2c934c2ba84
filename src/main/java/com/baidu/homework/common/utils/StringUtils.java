package com.baidu.homework.common.utils;

import android.text.TextUtils;

import com.baidu.homework.base.Config;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers: query encoding, MD5 hashes, image and file URLs, input checks.
 */
public class StringUtils {

    private static final String IMAGE_PATH = "/pic/";
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");
    private static final Pattern VERIFY_CODE_PATTERN = Pattern.compile("^\\d{4,6}$");
    private static final Pattern WORD_PATTERN = Pattern.compile("[A-Za-z0-9]+(['\\-][A-Za-z0-9]+)*");

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * URL-encodes the value as UTF-8 for a query string; null gives "".
     */
    public static String encode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    public static String urlEncode(String s) {
        return encode(s);
    }

    public static String encodeParam(String s) {
        return encode(s);
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes, always 32 characters; null hashes as "".
     */
    public static String hash(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((s == null ? "" : s).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A password is never sent as plain text: it goes out as its MD5 hash.
     */
    public static String encrypt(String s) {
        return hash(s);
    }

    /**
     * Makes a value fit one statistics field: null gives "", line breaks and tabs become spaces.
     */
    public static String format(String s) {
        if (s == null) {
            return "";
        }
        return s.replaceAll("[\\r\\n\\t]+", " ").trim();
    }

    /**
     * A price in fen as yuan with two decimals behind the yuan sign, e.g. 1990 gives "¥19.90".
     */
    public static String formatPrice(int price) {
        return "¥" + String.format(Locale.US, "%.2f", price / 100.0);
    }

    /**
     * Number of English words (letters and digits, joined by an apostrophe or hyphen).
     */
    public static int countWords(String text) {
        if (isEmpty(text)) {
            return 0;
        }
        int count = 0;
        Matcher m = WORD_PATTERN.matcher(text);
        while (m.find()) {
            count++;
        }
        return count;
    }

    public static boolean isNetworkUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean isValidUrl(String url) {
        return !isEmpty(url) && isNetworkUrl(url.trim());
    }

    public static boolean isTeacherDetailUrl(String url) {
        return url != null && url.contains("teacherDetail");
    }

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE_PATTERN.matcher(phone.trim()).matches();
    }

    public static boolean isValidVerifyCode(String code) {
        return code != null && VERIFY_CODE_PATTERN.matcher(code.trim()).matches();
    }

    /**
     * A path on the app's server gets the host in front; a full URL stays as it is.
     */
    public static String addBaseUrl(String path) {
        if (isEmpty(path)) {
            return "";
        }
        if (isNetworkUrl(path)) {
            return path;
        }
        return Config.getHost() + (path.startsWith("/") ? "" : "/") + path;
    }

    /**
     * An image id (pid) as the URL the server serves it under; a full URL stays as it is.
     */
    public static String getImageUrl(String pid) {
        if (TextUtils.isEmpty(pid)) {
            return "";
        }
        if (isNetworkUrl(pid) || pid.startsWith("file://")) {
            return pid;
        }
        return addBaseUrl(IMAGE_PATH + pid);
    }

    public static String getPicUrl(String pid) {
        return getImageUrl(pid);
    }

    public static String toImageUrl(String pid) {
        return getImageUrl(pid);
    }

    public static String getAvatarUrl(String pid) {
        return getImageUrl(pid);
    }

    public static String formatUrl(String url) {
        return getImageUrl(url);
    }

    public static String getRecordUrl(String path) {
        return addBaseUrl(path);
    }

    /**
     * Last path segment of a URL or path, without its query.
     */
    public static String getFileName(String url) {
        if (isEmpty(url)) {
            return "";
        }
        String s = url;
        int q = s.indexOf('?');
        if (q >= 0) {
            s = s.substring(0, q);
        }
        int slash = s.lastIndexOf('/');
        return slash >= 0 ? s.substring(slash + 1) : s;
    }

    /**
     * The cache key of a URL: its MD5 hash.
     */
    public static String toFileKey(String url) {
        return hash(url);
    }

    /**
     * The cache file name of a URL: its key plus the URL's own extension, if it has one.
     */
    public static String toFileName(String url) {
        String name = getFileName(url);
        int dot = name.lastIndexOf('.');
        return toFileKey(url) + (dot >= 0 ? name.substring(dot) : "");
    }
}
