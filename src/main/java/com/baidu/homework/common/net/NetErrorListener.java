/*
 * Adapts Volley's error callback into one abstract NetError callback. The final
 * onErrorResponse(VolleyError) maps each non-null error to a NetError code and passes it to the
 * subclass's onErrorResponse(NetError). Before that mapping, a no-connection failure whose root
 * cause is a certificate date exception also triggers NetRequestHelper's certificate-date
 * handling.
 */
package com.baidu.homework.common.net;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.ResponseContentError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.baidu.homework.common.utils.ThrowableUtils;

import java.lang.ref.WeakReference;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;

public abstract class NetErrorListener implements Response.ErrorListener {
  WeakReference<Context> contextWeakReference;

  WeakReference<NetErrorListener> errorListenerWeakReference;

  public abstract void onErrorResponse(NetError error);

  @Override
  public final void onErrorResponse(VolleyError error) {
    // A null error is dropped, and the subclass callback is not invoked at all.
    if (error != null) {
      if (error instanceof NoConnectionError) {
        // A certificate outside its validity window points at a wrong device clock.
        Throwable throwable = ThrowableUtils.getRootCause(error);
        if (throwable != null && (throwable instanceof CertificateNotYetValidException
                || throwable instanceof CertificateExpiredException)) {
          NetRequestHelper.handleCertificateDateError();
        }
      }

      // A no-connection error also reaches this mapping after any certificate handling, so the
      // subclass is still notified.
      if (error instanceof TimeoutError) {
        onErrorResponse(new NetError(NetErrorCodes.TIMEOUT, error));
      } else if (error instanceof ResponseContentError) {
        onErrorResponse(new NetError(((ResponseContentError) error).getErrorCode(), error));
      } else {
        onErrorResponse(new NetError(NetErrorCodes.NETWORK_ERROR, error));
      }
    }
  }
}
