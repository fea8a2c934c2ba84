/*
 * Rounds a double away from zero to three decimal places, e.g. 1.2341 becomes 1.235 and -1.2341
 * becomes -1.235.
 */
package com.baidu.homework.livecommon.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalUtil {

  public static double roundUp(double remain) {
    BigDecimal b = BigDecimal.valueOf(remain);
    return b.setScale(3, RoundingMode.UP).doubleValue();
  }
}
