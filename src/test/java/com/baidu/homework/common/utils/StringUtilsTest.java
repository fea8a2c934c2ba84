/*
 * Pins down StringUtils rules with fixed inputs: URL encoding, MD5 hashing and the double hash
 * used for passwords, log and price formatting, word counting, input checks and cache file naming.
 */
package com.baidu.homework.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The encoding, hashing and format rules that requests and statistics rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StringUtilsTest {

    @Test
    public void queryValuesAreUrlEncodedAsUtf8() {
        // A space becomes +, reserved characters become percent escapes, and the Chinese character
        // becomes its three UTF-8 bytes. The other encoders must give the same result.
        assertEquals("a+b%26c%3D%E4%B8%AD", StringUtils.encode("a b&c=中"));
        assertEquals("", StringUtils.encode(null));
        assertEquals(StringUtils.encode("x y"), StringUtils.urlEncode("x y"));
        assertEquals(StringUtils.encode("x y"), StringUtils.encodeParam("x y"));
    }

    @Test
    public void passwordsLeaveAsDoubleMd5() {
        // The well-known MD5 of abc in lowercase hex fixes hash as MD5.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtils.hash("abc"));
        String twice = StringUtils.hash(StringUtils.hash("secret1"));
        assertEquals(32, twice.length());
        // The login (encrypt) and the register/set-password (hash) paths send the same value.
        assertEquals(twice, StringUtils.encrypt(StringUtils.encrypt("secret1")));
        assertFalse(twice.contains("secret1"));
    }

    @Test
    public void statValuesAndPricesAreFormatted() {
        assertEquals("java.lang.Exception: x at a.b(c) at d.e(f)",
                StringUtils.format("java.lang.Exception: x\n\tat a.b(c)\r\n\tat d.e(f)\n"));
        assertEquals("", StringUtils.format(null));
        // Prices are in cents: 1990 gives 19.90 and 5 gives 0.05, each with two decimals.
        assertEquals("¥19.90", StringUtils.formatPrice(1990));
        assertEquals("¥0.05", StringUtils.formatPrice(5));
        // Apostrophes and hyphens stay inside a word, so the count is four rather than six.
        assertEquals(4, StringUtils.countWords("It's a well-known fact."));
    }

    @Test
    public void inputChecks() {
        assertTrue(StringUtils.isPhoneNumber("13812345678"));
        // A ten-digit number starting with 2 and a number containing a letter are both rejected.
        assertFalse(StringUtils.isPhoneNumber("2381234567"));
        assertFalse(StringUtils.isPhoneNumber("1381234567a"));
        assertTrue(StringUtils.isValidVerifyCode("1234"));
        assertFalse(StringUtils.isValidVerifyCode("12a4"));
        assertTrue(StringUtils.isNetworkUrl("https://x.example/a"));
        // A file: URL does not count as a valid URL.
        assertFalse(StringUtils.isValidUrl("file:///sdcard/a.html"));
    }

    @Test
    public void cacheFileNamesKeepTheExtension() {
        String url = "https://cdn.example/audio/word.mp3?t=1";
        assertEquals("word.mp3", StringUtils.getFileName(url));
        // The cache name hashes the whole URL, query included, and keeps the extension from the
        // path; the key is the hash alone.
        assertEquals(StringUtils.hash(url) + ".mp3", StringUtils.toFileName(url));
        assertEquals(StringUtils.hash(url), StringUtils.toFileKey(url));
        assertEquals("", StringUtils.getImageUrl(""));
        assertEquals(url, StringUtils.getImageUrl(url));
    }
}
