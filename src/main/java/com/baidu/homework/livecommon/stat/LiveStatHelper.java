/*
 * Turns a live event's source fields and key/value pairs into one flat key, value, key, value
 * array for StatManager, and adds the same kinds of fields to page URLs as query parameters. Every
 * event method leads into logEvent and every URL method into buildUrl or resolveUrl, so a change
 * to those two reaches all callers. Empty source values are dropped on both paths, and values go
 * through StringUtils.encode only where query text is built. The class keeps no state.
 */
package com.baidu.homework.livecommon.stat;

import android.text.TextUtils;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.helper.UrlParamsBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Statistics of the live part. An event goes to StatManager with its source fields (fr,
 * lastfrom, from, logpath: each only when not empty) and its own key/value pairs; a page URL gets
 * the same source fields as query parameters.
 */
public class LiveStatHelper {

    public static final String KEY_URL = "url";
    public static final String KEY_DURATION = "duration";

    /**
     * The shared form of every event call: event name, fr, lastfrom, from, logpath, then pairs.
     */
    public static void logEvent(String event, String fr, String lastfrom, String from, String logpath, String... params) {
        // The four source fields come first, in this order and only when non-empty, with the pairs
        // after them; for example logEvent("show", "a", null, "", "p", "k", null) sends "show"
        // with fr, a, logpath, p, k and "".
        List<String> values = new ArrayList<String>();
        addPair(values, "fr", fr);
        addPair(values, "lastfrom", lastfrom);
        addPair(values, "from", from);
        addPair(values, "logpath", logpath);
        if (params != null) {
            // params is read two at a time, so an odd last key with no value is dropped, a null
            // value is sent as "", and keys are passed on as they are.
            for (int i = 0; i + 1 < params.length; i += 2) {
                values.add(params[i]);
                values.add(params[i + 1] == null ? "" : params[i + 1]);
            }
        }
        // A null event name is sent as an empty string.
        StatManager.trackEventWithParams(event == null ? "" : event, values.toArray(new String[values.size()]));
    }

    private static void addPair(List<String> values, String key, String value) {
        // TextUtils.isEmpty treats null and "" alike, so either one leaves out both the key and
        // the value.
        if (!TextUtils.isEmpty(value)) {
            values.add(key);
            values.add(value);
        }
    }

    /**
     * This method and the ones after it up to trackPage pass their arguments unchanged to logEvent
     * and send the same event; sendData does the same with all four source fields empty, which
     * addPair then drops.
     */
    public static void sendStat(String event, String fr, String lastfrom, String from, String logpath, String... params) {
        logEvent(event, fr, lastfrom, from, logpath, params);
    }

    public static void report(String event, String fr, String lastfrom, String from, String logpath, String... params) {
        logEvent(event, fr, lastfrom, from, logpath, params);
    }

    public static void log(String event, String fr, String lastfrom, String from, String logpath, String... params) {
        logEvent(event, fr, lastfrom, from, logpath, params);
    }

    public static void sendEvent(String event, String fr, String lastfrom, String from, String logpath, String... params) {
        logEvent(event, fr, lastfrom, from, logpath, params);
    }

    public static void onEvent(String event, String fr, String lastfrom, String from, String logpath, String... params) {
        logEvent(event, fr, lastfrom, from, logpath, params);
    }

    public static void record(String event, String fr, String lastfrom, String from, String logpath, String... params) {
        logEvent(event, fr, lastfrom, from, logpath, params);
    }

    public static void send(String event, String fr, String lastfrom, String from, String logpath, String... params) {
        logEvent(event, fr, lastfrom, from, logpath, params);
    }

    public static void track(String event, String fr, String lastfrom, String from, String logpath, String... params) {
        logEvent(event, fr, lastfrom, from, logpath, params);
    }

    public static void trackPage(String event, String fr, String lastfrom, String from, String logpath, String... params) {
        logEvent(event, fr, lastfrom, from, logpath, params);
    }

    public static void sendData(String event, String... params) {
        logEvent(event, "", "", "", "", params);
    }

    /**
     * Key/value pairs as a query fragment, e.g. {"a","1","b","2"} gives "a=1&b=2".
     */
    public static String buildParams(String... params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            // Pairs are read two at a time as in logEvent, so a last key without a value is
            // ignored; only values go through StringUtils.encode, keys are appended as given, and
            // null or empty params give "".
            for (int i = 0; i + 1 < params.length; i += 2) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(params[i]).append('=').append(StringUtils.encode(params[i + 1]));
            }
        }
        return sb.toString();
    }

    /**
     * A logpath: the non-empty parts joined by "_", then the pairs' values.
     */
    public static String buildLogParams(String first, String second, String... params) {
        StringBuilder sb = new StringBuilder();
        // Every element of params, keys as well as values, is joined in order after the two
        // leading parts, and empty or null parts are skipped; for example ("live", "", "a", "1")
        // gives "live_a_1".
        appendPart(sb, first);
        appendPart(sb, second);
        if (params != null) {
            for (String p : params) {
                appendPart(sb, p);
            }
        }
        return sb.toString();
    }

    private static void appendPart(StringBuilder sb, String part) {
        if (!TextUtils.isEmpty(part)) {
            // The '_' goes only between parts and never first, since it is written only once
            // something has been appended.
            if (sb.length() > 0) {
                sb.append('_');
            }
            sb.append(part);
        }
    }

    /**
     * The page URL (a server path gets the host) with prefrom, fr, from, lastfrom and logpath as
     * query parameters, each only when not empty.
     */
    public static String buildUrl(String url, String prefrom, String fr, String from, String lastfrom, String logpath) {
        String result = resolveUrl(url);
        // When resolution gives an empty string, that string comes back with no parameters, so the
        // result never begins with '?'.
        if (TextUtils.isEmpty(result)) {
            return result;
        }
        StringBuilder sb = new StringBuilder(result);
        // The fields are added in this fixed order, and empty ones are skipped: a bare path with
        // only fr and logpath set ends up as path?fr=…&logpath=… with both values encoded.
        appendQuery(sb, "prefrom", prefrom);
        appendQuery(sb, "fr", fr);
        appendQuery(sb, "from", from);
        appendQuery(sb, "lastfrom", lastfrom);
        appendQuery(sb, "logpath", logpath);
        return sb.toString();
    }

    private static void appendQuery(StringBuilder sb, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // The separator is found by searching the whole builder for '?', so a URL that already has
        // a query gets '&' before every added field, and after the first field is added the later
        // ones see its '?'.
        sb.append(sb.indexOf("?") >= 0 ? '&' : '?').append(key).append('=').append(StringUtils.encode(value));
    }

    /**
     * This method and the ones after it through buildTeacherDetailUrl call buildUrl with their
     * arguments unchanged, so all of them give the same URL.
     */
    public static String buildStatUrl(String url, String prefrom, String fr, String from, String lastfrom, String logpath) {
        return buildUrl(url, prefrom, fr, from, lastfrom, logpath);
    }

    public static String appendStatParams(String url, String prefrom, String fr, String from, String lastfrom, String logpath) {
        return buildUrl(url, prefrom, fr, from, lastfrom, logpath);
    }

    public static String addFromParams(String url, String prefrom, String fr, String from, String lastfrom, String logpath) {
        return buildUrl(url, prefrom, fr, from, lastfrom, logpath);
    }

    public static String appendFromParams(String url, String prefrom, String fr, String from, String lastfrom, String logpath) {
        return buildUrl(url, prefrom, fr, from, lastfrom, logpath);
    }

    public static String appendUrlParams(String url, String prefrom, String fr, String from, String lastfrom, String logpath) {
        return buildUrl(url, prefrom, fr, from, lastfrom, logpath);
    }

    public static String buildTeacherDetailUrl(String url, String prefrom, String fr, String from, String lastfrom, String logpath) {
        return buildUrl(url, prefrom, fr, from, lastfrom, logpath);
    }

    /**
     * A server path with the host in front; a full URL as it is; null gives "".
     */
    public static String resolveUrl(String url) {
        // Checking for empty here means Config.buildUrl is never given null or an empty string.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return Config.buildUrl(url);
    }

    /**
     * buildUrl(String), normalizeUrl and formatUrl all return exactly what resolveUrl returns.
     */
    public static String buildUrl(String url) {
        return resolveUrl(url);
    }

    public static String normalizeUrl(String url) {
        return resolveUrl(url);
    }

    public static String formatUrl(String url) {
        return resolveUrl(url);
    }

    public static String addCommonParams(String url) {
        // Unlike the other URL methods, this one hands the URL to UrlParamsBuilder and adds none
        // of the source fields.
        return UrlParamsBuilder.appendCommonParams(url);
    }
}
