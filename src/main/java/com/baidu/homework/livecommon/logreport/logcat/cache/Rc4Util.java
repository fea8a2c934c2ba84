/*
 * RC4 stream cipher over strings. Text is encoded as UTF-8, XORed with a keystream built from the
 * key, and optionally shown as lowercase hex, two digits per byte. Decryption parses the hex back
 * to bytes and runs the same crypt step, since XOR with the same keystream undoes itself.
 */
package com.baidu.homework.livecommon.logreport.logcat.cache;

import java.io.UnsupportedEncodingException;

public class Rc4Util {

    /**
     * 十六进制解密
     *
     * @param ciphertext 密文
     * @param key        密钥
     * @return 明文 ，当字符串不能被解释成为utf-8时将乱码
     */
    public static String decryptHex(final String ciphertext, final String key) {
        if (ciphertext != null && key != null) {
            // Bytes are turned into a String with the platform default charset.
            return new String(crypt(fromHex(ciphertext), key));
        } else {
            return null;
        }
    }

    /**
     * 字节加密
     *
     * @param plaintext 明文 ，当字符串不能被解释成为utf-8时将乱码
     * @param key       密钥
     * @return 密文
     */
    public static byte[] encryptBytes(final String plaintext, final String key) throws UnsupportedEncodingException {
        if (plaintext != null && key != null) {
            return crypt(plaintext.getBytes("UTF-8"), key);
        } else {
            return null;
        }
    }

    /**
     * 16进制加密
     *
     * @param plaintext 明文 ，当字符串不能被解释成为utf-8时将乱码
     * @param key       密钥
     * @return 密文
     */
    public static String encryptHex(final String plaintext, final String key) throws UnsupportedEncodingException {
        if (plaintext != null && key != null) {
            // bytesToChars keeps each byte in one char, so toHex can mask it back to 0..255.
            return toHex(bytesToChars(encryptBytes(plaintext, key)));
        } else {
            return null;
        }
    }

    /**
     * 数组转字符串
     */
    private static String bytesToChars(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // A negative byte widens with its sign, e.g. -91 becomes char 0xFFA5; toHex masks it
            // back to a5.
            stringBuffer.append((char) bytes[i]);
        }
        return stringBuffer.toString();
    }

    /**
     * 初始化计算
     */
    private static byte[] initKeyState(final String key) {
        // Uses the platform default charset; the key bytes are cycled through the 256 swap steps,
        // e.g. a 3-byte key is read at indexes 0,1,2,0,1,...
        byte[] bkey = key.getBytes();
        int x = 0;
        byte[] state = new byte[256];
        byte temp = 0;
        for (int i = 0; i < 256; i++) {
            state[i] = (byte) i;
        }
        if (bkey == null || bkey.length == 0) {
            return null;
        }
        for (int i = 0, j = 0; i < 256; i++, j++) {
            j = j % bkey.length;
            x = ((bkey[j] & 0xFF) + (state[i] & 0xFF) + x) & 0xFF;
            temp = state[i];
            state[i] = state[x];
            state[x] = temp;
        }
        return state;
    }

    /**
     * 字符串转16进制
     */
    private static String toHex(final String input) {
        String output = "";
        for (int i = 0; i < input.length(); i++) {
            String tempString = Integer.toHexString(input.charAt(i) & 0xFF);
            if (tempString.length() == 1) {
                // Pads single digits so every byte takes two characters, e.g. 10 gives 0a.
                output = output + "0" + tempString;
            } else {
                output = output + tempString;
            }
        }
        return output;
    }

    /**
     * 十六进制转字节
     */
    private static byte[] fromHex(final String input) {
        int len = input.length();
        // An odd-length input drops its last character.
        byte[] ret = new byte[len / 2];
        byte[] bytes = input.getBytes();
        for (int i = 0; i < len / 2; i++) {
            ret[i] = combineHexDigits(bytes[i * 2], bytes[i * 2 + 1]);
        }
        return ret;
    }

    private static byte combineHexDigits(byte hi, byte lo) {
        // Each digit decodes to 0..15; e.g. 'a','5' gives (10<<4)^5 = 165, stored as byte -91.
        return (byte) ((Byte.decode("0x" + new String(new byte[]{hi})) << 4) ^ Byte.decode("0x" + new String(new byte[]{lo})));
    }


    /**
     * 加解密
     */
    private static byte[] crypt(final byte[] input, final String key) {
        // A new state per call means each call starts the keystream from its beginning, so encrypt
        // and decrypt line up.
        byte[] state = initKeyState(key);
        int x = 0;
        int y = 0;
        byte temp = 0;
        byte[] output = new byte[input.length];
        for (int i = 0; i < input.length; i++) {
            x = (x + 1) & 0xFF;
            y = ((state[x] & 0xFF) + y) & 0xFF;
            temp = state[x];
            state[x] = state[y];
            state[y] = temp;
            int tempXY = ((state[x] & 0xFF) + (state[y] & 0xFF)) & 0xFF;
            output[i] = (byte) (input[i] ^ state[tempXY]);
        }
        return output;
    }

}
