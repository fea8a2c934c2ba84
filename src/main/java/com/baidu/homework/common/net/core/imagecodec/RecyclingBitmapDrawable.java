/*
 * Extends BitmapDrawable with a reference count and a display count, and recycles the underlying
 * bitmap once both are at or below zero. changeDisplayRef adjusts the display count and then calls
 * tryRecycle, which recycles only a bitmap that has been displayed at least once and is not
 * already recycled.
 */
package com.baidu.homework.common.net.core.imagecodec;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.baidu.homework.common.diagnostics.CommonLogger;

public class RecyclingBitmapDrawable extends BitmapDrawable {

    private static CommonLogger logger = CommonLogger.getLogger("RecyclingBitmapDrawable");

    /**
     * 被引用的数量
     */
    private int refCount;

    /**
     * 显示的引用的数量
     */
    private int displayRefCount;

    /**
     * 是否被使用过
     */
    private boolean displayed;

    public void changeDisplayRef(boolean increase) {
        synchronized (this) {
            if (increase) {
                displayRefCount++;
                displayed = true;
            } else {
                displayRefCount--;
            }
        }
        logger.log("DisplayRef Change : #%d displayRefCnt=%d #%d",
                System.identityHashCode(getBitmap()), displayRefCount, this.hashCode());
        tryRecycle();
    }

    private synchronized void tryRecycle() {
        // The displayed flag keeps a never-shown bitmap from being recycled while its counts sit
        // at zero; one increase followed by one decrease returns displayRefCount to 0 and recycles
        // the bitmap.
        if (refCount <= 0 && displayRefCount <= 0 && displayed && hasValidBitmap()) {
            logger.log("Recycling #%d", getBitmap().hashCode());
            getBitmap().recycle();
        } else {
            logger.log("Can't recycle #%d refCnt=%d displayCnt=%d",
                    System.identityHashCode(getBitmap()), refCount, displayRefCount);
        }
    }

    private synchronized boolean hasValidBitmap() {
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }
}
