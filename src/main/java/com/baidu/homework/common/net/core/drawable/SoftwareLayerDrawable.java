package com.baidu.homework.common.net.core.drawable;

/**
 * Marks a drawable that must be drawn in a software layer.
 */
public interface SoftwareLayerDrawable {
}
