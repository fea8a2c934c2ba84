/*
 * Watches incoming SMS and hands a verification code to the VerifyCodeFiller set through
 * setListener. Each PDU becomes a message, and for each non-empty body the first four-digit run is
 * extracted and passed on. When a code is found the broadcast is aborted, which only takes effect
 * for ordered broadcasts. Without a listener nothing is passed on.
 */
package com.baidu.homework.activity.user.passport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSBroadcastReceiver extends BroadcastReceiver
{
  private VerifyCodeFiller listener;

  /**
   * Returns the first four consecutive digits, or an empty string if there are none: 123456 yields
   * 1234, and 12 yields an empty string.
   */
  private String extractCode(String body)
  {
    Matcher matcher = Pattern.compile("\\d{4}").matcher(body);
    if (matcher.find())
      return matcher.group(0);
    return "";
  }

  // Passes the verification code from incoming SMS to the listener
  @Override
  public void onReceive(Context context, Intent intent)
  {
    if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED"))
    {
      Object[] pdus = (Object[])intent.getExtras().get("pdus");
      if ((pdus == null) || (pdus.length == 0))
        return;
      for (Object pdu : pdus)
      {
        SmsMessage message = SmsMessage.createFromPdu((byte[])pdu);
        message.getDisplayOriginatingAddress();
        String body = message.getDisplayMessageBody();
        if ((this.listener != null) && (!TextUtils.isEmpty(body)) && (body.contains("")))
        {
          String code = extractCode(body);
          // The listener is called even with an empty code; only a found code stops the broadcast.
          this.listener.fillVerifyCode(code);
          if (!TextUtils.isEmpty(code))
            abortBroadcast();
        }
      }
    }
  }

  public void setListener(VerifyCodeFiller listener)
  {
    this.listener = listener;
  }
}
