/*
 * Stand-in for the QQ wallet pay SDK (not served): the listener that receives a pay response.
 */
package com.tencent.a.a.a;

public interface b {
    void a(com.tencent.a.a.b.a.b response);
}
