/*
 * Orders camera sizes by width alone, ascending; equal widths compare equal whatever their
 * heights, and both arguments must be Camera.Size.
 */
package com.baidu.homework.common.camera;

import android.hardware.Camera;

import java.util.Comparator;

class SizeWidthComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        Camera.Size size1 = (Camera.Size) o1;
        Camera.Size size2 = (Camera.Size) o2;

        return compareWidth(size1, size2);
    }

    public int compareWidth(Camera.Size size1, Camera.Size size2) {
        if (size1.width == size2.width) {
            return 0;
        }

        return size1.width > size2.width ? 1 : -1;
    }

}
