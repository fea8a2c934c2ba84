/*
 * Chooses camera preview and picture sizes and reads zoom and focus support, alongside a
 * process-wide camera facing value. getOptimalPreviewSize targets the screen size and
 * getOptimalPictureSize targets a preview size, so the preview is normally chosen first and then
 * passed in. Both hand off to findOptimalSize, which sorts by width, filters by aspect ratio and
 * is steered by the sentinel bound each caller passes.
 */
package com.baidu.homework.common.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;

import com.baidu.homework.common.utils.DisplayUtils;

import java.util.Collections;
import java.util.List;

public class CameraHelper {
    private static SizeWidthComparator sizeComparator = new SizeWidthComparator();
    /**
     * Public and static, so every caller shares the last value set; it starts as the back camera.
     */
    public static int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

    public static void setCameraFacing(int cameraFacing) {
        CameraHelper.cameraFacing = cameraFacing;
    }

    public static boolean isBackFacing() {
        return CameraHelper.cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public static boolean isFrontFacing() {
        return CameraHelper.cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public static boolean supportsContinuousFocus(Camera.Parameters param) {
        boolean supportsContinuousFocus = false;

        if (param != null) {
            List<String> supportedFocusModes = param.getSupportedFocusModes();
            // A null parameter object or a null mode list both yield false.
            if (supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                supportsContinuousFocus = true;
            }
        }

        return supportsContinuousFocus;
    }


    public static boolean isZoomSupported(Camera.Parameters parameters) {
        return parameters.isZoomSupported();
    }

    public static int getMaxZoom(Camera.Parameters parameters) {
        if (isZoomSupported(parameters)) {
            return parameters.getMaxZoom();
        } else {
            return 0;
        }
    }

    public static List<Integer> getZoomRatios(Camera.Parameters parameters) {
        List<Integer> zoomRatios = null;

        if (isZoomSupported(parameters)) {
            try {
                zoomRatios = parameters.getZoomRatios();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return zoomRatios;
    }

    public static Camera.Size getOptimalPictureSize(Camera.Parameters parameters, Camera.Size previewSize) {
        if (previewSize == null || parameters == null) {
            return null;
        }

        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        Camera.Size bestPictureSize = null;
        if (pictureSizes.size() > 0) {
            Point point = new Point();
            point.x = previewSize.width;
            point.y = previewSize.height;
            // Double.MAX_VALUE lets every ratio-matching size pass the height test, so the widest
            // one wins; against a 1280x720 preview, 1920x1080 and then 4000x2250 are taken, and
            // 4000x2250 is returned.
            bestPictureSize = findOptimalSize(pictureSizes, point, Double.MAX_VALUE);
        }

        return bestPictureSize;
    }

    public static Camera.Size getOptimalPreviewSize(Camera.Parameters parameters, Context context) {
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        Camera.Size bestPreviewSize = null;

        if (previewSizes != null && previewSizes.size() > 0) {
            // The context must be an Activity or the cast throws. Double.MIN_VALUE enables the
            // exact-match shortcut, and as the smallest positive double it lets only a zero height
            // gap pass the first height test.
            Point point = DisplayUtils.getScreenSize((Activity) context);
            bestPreviewSize = findOptimalSize(previewSizes, point, Double.MIN_VALUE);
        }

        return bestPreviewSize;
    }

    private static Camera.Size findOptimalSize(List<Camera.Size> pictureSizes, Point point, double minHeight) {
        Camera.Size bestPictureSize = null;
        if (pictureSizes.size() == 1) {
            bestPictureSize = pictureSizes.get(0);
        } else {
            // Sorts the caller's list in place by ascending width, which is the order the loops
            // below depend on.
            Collections.sort(pictureSizes, sizeComparator);

            final double ASPECT_DIS_RATIO = !Build.MODEL.equals("U50") ? 0.05 : 0.1;
            // Orientation is ignored: a 1080x1920 portrait target becomes height 1080, width 1920,
            // ratio about 1.78.
            int targetHeight = Math.min(point.x, point.y);
            int targetWidth = Math.max(point.x, point.y);
            double targetRatio = (double) targetWidth / (double) targetHeight;
            float diff = 0.0F;

            for (Camera.Size size : pictureSizes) {
                if (minHeight == Double.MIN_VALUE && size.width == targetWidth && size.height == targetHeight) {
                    bestPictureSize = size;
                    break;
                }
                // 跳过长宽比与目标相差过大的尺寸
                double ratio = (double) size.width / (double) size.height;
                if (Math.abs(targetRatio - ratio) > ASPECT_DIS_RATIO) {
                    continue;
                }

                float curHeight = Math.abs(size.height - targetHeight);
                if (curHeight < minHeight) {
                    bestPictureSize = size;
                } else {
                    // Otherwise a size is taken only if its height gap beats the gap of the
                    // previous ratio-matching size; diff is 0 until the first such size, which is
                    // not taken here.
                    if (diff != 0 && curHeight < diff) {
                        bestPictureSize = size;
                    }
                    diff = curHeight;
                }
            }
            // Nothing fell within the tolerance, so take the smallest ratio difference; the strict
            // comparison keeps the narrowest of tied sizes.
            if (bestPictureSize == null) {
                double diffRatio = Double.MAX_VALUE;
                for (Camera.Size size : pictureSizes) {
                    double ratio = (double) size.width / (double) size.height;
                    if (Math.abs(targetRatio - ratio) < diffRatio) {
                        diffRatio = Math.abs(targetRatio - ratio);
                        bestPictureSize = size;
                    }
                }
            }
            if (bestPictureSize == null) {
                bestPictureSize = pictureSizes.get(0);
            }
        }
        return bestPictureSize;
    }
}
