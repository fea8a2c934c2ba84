package com.baidu.homework.common.crypto;

import android.util.Base64;

import com.baidu.android.common.security.RC4;

import java.io.UnsupportedEncodingException;

/**
 * Text sealed with RC4 and carried as Base64.
 */
public class CipherUtils {

    /**
     * The UTF-8 text inside Base64 data sealed with the cipher's key.
     */
    public static String decrypt(String data, RC4 rc4) throws UnsupportedEncodingException {
        byte[] sealed = Base64.decode(data.trim(), Base64.DEFAULT);
        return new String(rc4.crypt(sealed), "UTF-8");
    }
}
