/*
 * Decides whether the app may use the camera and returns false only when it finds it may not. From
 * API 23 on, except where Build.BRAND contains "Meizu" (case-sensitive), it asks the runtime
 * permission check for CAMERA. Otherwise it opens the camera and writes its own parameters back,
 * and any exception along the way counts as denied. A null context skips every check and yields
 * true.
 */
package com.baidu.homework.livecommon.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;

import com.baidu.homework.livecommon.log.LiveLogger;

public abstract class CameraPermissionUtil {

  /**
   * 检查拍照权限true可以，false不可以
   * 拿Camera
   */
  public static boolean checkCameraPermission(Context context) {
    boolean result = true;
    logPermissionCheck("checkCameraPermission context=["
            + context + "]");
    if (context != null) {
      if (!isMeizu() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
          result = false;
        }
      } else {
        // 低于23 和 魅族手机 检查方法
        android.hardware.Camera mCamera = null;
        try {
          mCamera = Camera.open();
          Camera.Parameters mParameters = mCamera.getParameters();
          mCamera.setParameters(mParameters);
        } catch (Exception e) {
          result = false;
        }
        // The camera is released whether or not the parameter round-trip threw, so the probe never
        // keeps it open.
        if (mCamera != null) {
          mCamera.release();
        }
      }
    }
    return result;
  }

  public static void logPermissionCheck(String message){
    LiveLogger.log("CheckPermissionUtil " + message);
  }

  public static boolean isMeizu() {
    return Build.BRAND.contains("Meizu");
  }
}
