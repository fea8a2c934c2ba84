package com.baidu.homework.common.photo;

/**
 * The photo chooser's camera part; PhotoUtils keeps a field of it but the chooser opens
 * CameraActivity and SystemCameraActivity directly, so it has no members.
 */
class PhotoCameraHelper {
}
