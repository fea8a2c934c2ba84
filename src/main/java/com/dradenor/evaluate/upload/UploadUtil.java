/*
 * Builds values for the WebSocket uploader's opening JSON message. It makes an access key by
 * AES-encrypting the reference text with the current time in seconds, blanks non-ASCII characters
 * in text, and stores a JSON field as an array when its string looks like one.
 */
package com.dradenor.evaluate.upload;

import android.util.Base64;

import com.baidu.homework.common.utils.TimeUtils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadUtil {
    private static final String AA_BB = "AES_KEY_16_BYTES";

    /**
     * When str starts with "[", it is parsed as a JSON array and only its first element is used;
     * on a parse error the raw string is kept. Any failure during encryption returns "" instead of
     * throwing.
     */
    static final String getAccessKey(String str) {
        String ret = "";
        if (str.startsWith("[")) {
            try {
                final JSONArray jsonArray = new JSONArray(str);
                if (jsonArray != null && jsonArray.length() > 0) {
                    str = jsonArray.get(0).toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        str = str + "@" + TimeUtils.currentTimeMillis() / 1000;
        try {
            byte[] srcBytes = str.getBytes("utf-8");
            // Pads with spaces to the next multiple of 16 bytes, so the cipher gets whole blocks.
            // For example, 21 bytes gives 21 % 16 = 5, so 11 spaces make 32 bytes. An exact
            // multiple is left unpadded.
            int len = srcBytes.length % 16;
            if (len != 0) {
                int ps = srcBytes.length + (16 - len);
                byte[] bts = new byte[ps];
                System.arraycopy(srcBytes, 0, bts, 0, srcBytes.length);
                Arrays.fill(bts, srcBytes.length, bts.length, (byte) ' ');
                srcBytes = bts;
            }
            byte[] encBytes = HttpUploader.encrypt(AA_BB, AA_BB, srcBytes);
            // NO_WRAP keeps the encoded key on one line with no newline characters inside the JSON
            // value.
            ret = Base64.encodeToString(encBytes, Base64.NO_WRAP);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Every char above 127 becomes a space, so the length is unchanged: "a中b" becomes "a b". The
     * original instance is returned when nothing changed.
     */
    public static String filterText(String str) {
        boolean chn = false;
        char[] chars = str.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            if (chars[i] > 127) {
                chn = true;
                chars[i] = ' ';
            }
        }
        return chn ? new String(chars) : str;
    }

    /**
     * A null val leaves the key absent. A value starting with "[" is stored as a parsed JSONArray
     * and throws JSONException if it does not parse.
     */
    static void checkCastJsonArray(JSONObject jsonObject, String key, String val) throws JSONException {
        if (val == null) {
            return;
        } else if (val.startsWith("[")) {
            jsonObject.put(key, new JSONArray(val));
        } else {
            jsonObject.put(key, val);
        }
    }
}
