package com.baidu.homework.common.net.core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Signs request params ("k=v" strings): sign(args) gives the sign, the MD5 of the sorted params.
 * isReady() tells whether signing is ready to run at once; reset() drops that state after the
 * server reports an anti-spam error, so the next sign starts over.
 */
public class AntiSpam {
    private static volatile boolean ready;

    public static String sign(ArrayList<String> args) {
        ArrayList<String> sorted = new ArrayList<String>(args);
        Collections.sort(sorted);
        StringBuilder sb = new StringBuilder();
        for (String arg : sorted) {
            sb.append(arg);
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            ready = true;
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isReady() {
        return ready;
    }

    public static void reset() {
        ready = false;
    }
}
