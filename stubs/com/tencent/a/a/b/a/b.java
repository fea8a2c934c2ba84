/*
 * Stand-in for the QQ wallet pay SDK (not served): the base of a response from mobile QQ.
 * c: return code (0 success, -1 cancelled), d: return message, e: API name.
 */
package com.tencent.a.a.b.a;

public class b {
    public int c = -1;
    public String d = "";
    public String e = "";

    public boolean a() {
        return c == 0;
    }
}
