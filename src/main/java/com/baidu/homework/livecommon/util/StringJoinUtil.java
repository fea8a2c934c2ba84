package com.baidu.homework.livecommon.util;

public class StringJoinUtil {
  /**
   * 拼接一个字符串和一个数字, 防止结果变成数字相加.
   * 当 aString 为空返回 aLong 的字符串.
   * @param aString 前缀
   * @param aLong 数字
   * @return 连接结果
   */
  public static String concat(String aString, long aLong) {
    // A null aString yields "null5" for aLong 5, and "" yields "5".
    return aString + aLong;
  }
}
