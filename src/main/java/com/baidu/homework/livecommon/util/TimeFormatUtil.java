/*
 * Formats timestamps as Chinese date and time strings relative to now. Each result combines a
 * today, yesterday, or dated prefix with a time-of-day part.
 */
package com.baidu.homework.livecommon.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtil {

  /**
   * 格式化日期
   *
   * @param timeStamp 秒或毫秒
   */
  public static String formatTime(long timeStamp) {
    return formatDateTime(timeStamp, false);
  }

  public static String formatDateTime(long timeStamp, boolean onlyDate) {
    long t = timeStamp;
    // A value with fewer than 13 digits is treated as seconds, e.g. 1700000000 has 10 digits and
    // is multiplied by 1000.
    if (String.valueOf(timeStamp).length() < 13) {//秒时间戳转化为毫秒
      t = t * 1000;
    }
    String ret = "";
    long today = com.baidu.homework.common.utils.TimeUtils.now();
    // Yesterday is taken as exactly 24 hours before now.
    long yesterday = com.baidu.homework.common.utils.TimeUtils.now() - 24 * 60 * 60 * 1000;
    boolean inThisDay = com.baidu.homework.common.utils.TimeUtils.isSameDay(t, today);
    String time = formatTimeOfDay(t);

    // With onlyDate set, today shows only the time part, yesterday shows only "昨天", and other days
    // drop the time.
    if (inThisDay) {
      ret = (onlyDate) ? time : "今天" + time;
    } else if (com.baidu.homework.common.utils.TimeUtils.isSameDay(t, yesterday)) {
      ret = (onlyDate) ? "昨天" : "昨天" + time;
    } else {
      // A distance of 0 gets month and day, and 1 gets the full year. Any other distance leaves
      // the empty string.
      int distance = com.baidu.homework.common.utils.TimeUtils.yearsBetween(t, com.baidu.homework.common.utils.TimeUtils.now());
      if (distance == 0) {
        SimpleDateFormat formater = new SimpleDateFormat("MM月dd日 ");
        ret = formater.format(new Date(t));
        if (!onlyDate){
          ret += time;
        }
      } else if (distance == 1) {
        SimpleDateFormat formater = new SimpleDateFormat("yyyy年MM月dd日 ");
        ret = formater.format(new Date(t));
        if (!onlyDate){
          ret += time;
        }
      }
    }
    return ret;
  }

  /**
   * 将时间戳转换为时间字符串
   */
  private static String formatTimeOfDay(long timeStamp) {
    String ret = "";
    // Takes milliseconds into the UTC day and adds 8 hours. Below 12 hours, the 6-hour mark splits
    // 凌晨 from 上午; otherwise the 18-hour mark splits 下午 from 晚上. For example, 3 hours into the UTC
    // day gives 11 hours, which is 上午.
    long t = timeStamp % (1000 * 60 * 60 * 24) + 1000 * 60 * 60 * 8;
    if (t >= 0 && t < 1000 * 60 * 60 * 12) {
      ret = t >= 1000 * 60 * 60 * 6 ? "上午" : "凌晨";
    } else {
      ret = t >= 1000 * 60 * 60 * 18 ? "晚上" : "下午";
    }
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(timeStamp);
    int hour = c.get(Calendar.HOUR_OF_DAY);
    int minute = c.get(Calendar.MINUTE);
    // Hour and minute come from the device's default time zone. Hours above 12 are reduced, e.g.
    // 15 becomes 3.
    if (hour > 12) {
      hour = hour % 12;
    }
    return " " + ret + com.baidu.homework.common.utils.TimeUtils.twoDigits(hour) + ":" + com.baidu.homework.common.utils.TimeUtils.twoDigits(minute);
  }

  public static String formatClock(long timeStamp) {
    // A new formatter is built on each call, so no instance is shared between threads.
    SimpleDateFormat formatter =
            new SimpleDateFormat("HH:mm:ss:sss", Locale.CHINA);
    return formatter.format(new Date(timeStamp));
  }
}
