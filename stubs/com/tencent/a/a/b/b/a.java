/*
 * Stand-in for the QQ wallet pay SDK (not served): a pay request. a: app id, e: serial number,
 * f: callback scheme, g: public account, h: public account hint, i: token id, j: nonce,
 * k: time stamp, l: bargainor id, m: sign type, n: sign.
 */
package com.tencent.a.a.b.b;

public class a {
    public String a;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
    public String j;
    public long k;
    public String l;
    public String m;
    public String n;

    // the request is complete when the fields that pay needs are set
    public boolean c() {
        return !isEmpty(a) && !isEmpty(i) && !isEmpty(j) && k > 0 && !isEmpty(l) && !isEmpty(n);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
