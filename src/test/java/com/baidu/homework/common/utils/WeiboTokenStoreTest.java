/*
 * Checks that WeiboTokenStore builds an Oauth2AccessToken from the uid, access_token,
 * refresh_token and expires_in entries in the com_weibo_sdk_android preferences. A token whose
 * expiry lies ahead is a valid session. A token with nothing stored, or with an expiry in the
 * past, is not. A null context gives null.
 */
package com.baidu.homework.common.utils;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * A Weibo share reuses the stored token while its session is valid; otherwise it authorizes first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeiboTokenStoreTest {

    @Test
    public void storedTokenIsReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        long expires = System.currentTimeMillis() + 3600 * 1000L;
        // commit writes synchronously, so the read below sees the values.
        context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_PRIVATE).edit()
                .putString("uid", "42").putString("access_token", "tok").putString("refresh_token", "ref")
                .putLong("expires_in", expires).commit();

        Oauth2AccessToken token = WeiboTokenStore.readAccessToken(context);

        assertEquals("42", token.getUid());
        assertEquals("tok", token.getToken());
        assertEquals("ref", token.getRefreshToken());
        // expires_in holds an absolute expiry time in milliseconds and is read back unchanged.
        assertEquals(expires, token.getExpiresTime());
        assertTrue(token.isSessionValid());
    }

    @Test
    public void missingOrExpiredTokenNeedsAuthorization() {
        Context context = RuntimeEnvironment.getApplication();
        // With nothing stored, a token object still comes back, but its session is invalid.
        assertFalse(WeiboTokenStore.readAccessToken(context).isSessionValid());

        context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_PRIVATE).edit()
                .putString("access_token", "tok").putLong("expires_in", System.currentTimeMillis() - 1000).commit();
        assertFalse(WeiboTokenStore.readAccessToken(context).isSessionValid());

        // A null context returns null rather than a token, so a caller must check for it before
        // calling isSessionValid.
        assertNull(WeiboTokenStore.readAccessToken(null));
    }
}
