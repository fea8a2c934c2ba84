/*
 * Reads photo settings from preferences once, when the class loads, into static constants.
 */
package com.baidu.homework.common.photo.core;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceStore;

/**
 * 用户拍照配置，实始化拍照配置
 */
public class PhotoConfig {
    public static final int quality = PreferenceStore.getInt(CommonPreference.PHOTO_QUALITY);//拍照质量
    /**
     * Stored width squared. For example, a width of 1600 gives a cap of 2,560,000 pixels.
     */
    public static final int maxPixelCount = (int) (Math.pow(PreferenceStore.getInt(CommonPreference.PHOTO_WIDTH), 2)); // 解码图片时的最大像素数
}
