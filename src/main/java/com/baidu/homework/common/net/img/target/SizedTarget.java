/*
 * Wraps a DataSource with a fixed width and height; ImageViewTarget.display passes one, sized to
 * the drawable's intrinsic dimensions, to request listeners.
 */
package com.baidu.homework.common.net.img.target;

import com.baidu.homework.common.net.img.option.DataSource;

class SizedTarget implements DataSource {

    private final DataSource delegate;
    private final int width;
    private final int height;

    public SizedTarget(DataSource delegate, int width, int height) {
        this.delegate = delegate;
        this.width = width;
        this.height = height;
    }

}
