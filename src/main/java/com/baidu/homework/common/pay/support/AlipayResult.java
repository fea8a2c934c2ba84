/*
 * Parses an Alipay payment result string into its resultStatus, memo and result values by
 * splitting it on ";" and stripping each "key={...}" wrapper. Only resultStatus has a getter, and
 * toString rebuilds the string in the same format. A null or empty input, a missing part or a
 * malformed part leaves that value as an empty string.
 */
package com.baidu.homework.common.pay.support;

import android.text.TextUtils;

/**
 * The result string of an Alipay payment: "resultStatus={9000};memo={...};result={...}".
 */
public class AlipayResult {
    private String resultStatus = "";
    private String memo = "";
    private String result = "";

    public AlipayResult(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return;
        }
        // Order matters here: "resultStatus" also starts with "result", so it must be tested first
        // or its value would land in result. Parts that match no key are ignored.
        for (String part : raw.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    /**
     * Returns the text between "key={" and the final "}". For example, "memo={ok}" gives "ok". A
     * part that lacks either the opening or the closing wrapper gives "".
     */
    private String valueOf(String part, String key) {
        String prefix = key + "={";
        if (!part.startsWith(prefix) || !part.endsWith("}")) {
            return "";
        }
        return part.substring(prefix.length(), part.length() - 1);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
