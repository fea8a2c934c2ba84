/*
 * Stand-in for a part of the SingSound speech-evaluation SDK that the tree does not hold (not served
 * by any registry): only the members that com/xs/*.java call.
 */
package com.xs.utils;

import android.content.Context;

import com.xs.BaseSingEngine;

/** The SDK maker's log service cannot be reached: every upload is answered as failed. */
public class UploadLogUtil {
    private static final UploadLogUtil instance = new UploadLogUtil();

    public static UploadLogUtil getInstance() {
        return instance;
    }

    public void uploadLog(Context context, String appKey, String secretKey, BaseSingEngine.UploadLogListener listener) {
        if (listener != null) {
            listener.uploadLogCallback(-1, "log upload service not available");
        }
    }
}
