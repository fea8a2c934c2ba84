/*
 * Classifies the device's system flavor once and caches the answer in a static field. MIUI and
 * EMUI are recognized by system properties read through a getprop child process. Every other
 * device is matched by a lower-cased substring of Build.MANUFACTURER, and OTHER is the fallback.
 */
package com.baidu.homework.livecommon.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class OsTypeUtil {

  public enum OsType {
    OTHER,
    MIUI,
    EMUI,
    OPPO,
    VIVO,
    SAMSUNG,
    LENOVO,
    MEIZU
  }

  /**
   * Null until the first getOsType call and never reset afterwards.
   */
  private static OsType osType = null;

  public static OsType getOsType() {
    if (osType == null) {
      // MIUI is tested first, so a device with both MIUI and EMUI properties is MIUI. A failed
      // read returns null, which TextUtils.isEmpty treats as absent.
      if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
        osType = OsType.MIUI;
      } else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui")) ||
              !TextUtils.isEmpty(getSystemProperty("ro.build.hw_emui_api_level"))) {
        osType = OsType.EMUI;
      } else {
        String manufacturer = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manufacturer)) {
          // Checked in this order. For example, a manufacturer of "OPPO" lower-cases to "oppo" and
          // matches the first test.
          if (manufacturer.toLowerCase().contains("oppo")) {
            osType = OsType.OPPO;
          } else if (manufacturer.toLowerCase().contains("vivo")) {
            osType = OsType.VIVO;
          } else if (manufacturer.toLowerCase().contains("samsung")) {
            osType = OsType.SAMSUNG;
          } else if (manufacturer.toLowerCase().contains("lenovo")) {
            osType = OsType.LENOVO;
          } else if (manufacturer.toLowerCase().contains("meizu")) {
            osType = OsType.MEIZU;
          } else {
            osType = OsType.OTHER;
          }
        } else {
          osType = OsType.OTHER;
        }
      }
    }
    return osType;
  }


  public static String getSystemProperty(String propName) {
    String line;
    BufferedReader input = null;
    java.lang.Process p = null;
    try {
      // Spawns "getprop <name>" and returns only the first output line. The process is destroyed
      // in the finally block on every path.
      p = Runtime.getRuntime().exec("getprop " + propName);
      input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
      line = input.readLine();
      input.close();
    } catch (IOException ex) {
      return null;
    } finally {
      if (input != null) {
        try {
          input.close();
        } catch (IOException e) {
        }
      }
      if (p != null) {
        p.destroy();
      }
    }
    return line;
  }

}
