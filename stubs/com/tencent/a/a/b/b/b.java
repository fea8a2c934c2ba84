/*
 * Stand-in for the QQ wallet pay SDK (not served): the response to a pay request.
 * c() tells whether the payment went to another channel instead of the wallet.
 */
package com.tencent.a.a.b.b;

public class b extends com.tencent.a.a.b.a.b {
    public boolean otherChannel;

    public boolean c() {
        return otherChannel;
    }
}
