/*
 * Applies the RC4 stream cipher with the key given at construction; crypt both encrypts and
 * decrypts, since XOR with the same keystream undoes itself.
 */
package com.baidu.android.common.security;

/**
 * RC4流密码: 同一个key加密和解密是同一个运算
 */
public class RC4 {

    private final byte[] key;

    public RC4(String key) {
        this.key = key.getBytes();
    }

    public byte[] crypt(byte[] data) {
        // The state is rebuilt from the key on every call, so each crypt starts the keystream
        // afresh and separate calls do not chain.
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        int j = 0;
        for (int i = 0; i < 256; i++) {
            j = (j + s[i] + (this.key[i % this.key.length] & 0xff)) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[data.length];
        int i = 0;
        j = 0;
        for (int n = 0; n < data.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }
}
