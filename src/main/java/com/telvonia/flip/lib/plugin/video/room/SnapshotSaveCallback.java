/*
 * Writes the bitmap from a finished Zego snapshot to a JPEG at the path given at construction, so
 * each instance serves one snapshot request.
 */
package com.telvonia.flip.lib.plugin.video.room;

import android.graphics.Bitmap;

import com.telvonia.flip.lib.util.FileUtils;
import com.zego.zegoliveroom.callback.IZegoSnapshotCompletionCallback;

class SnapshotSaveCallback implements IZegoSnapshotCompletionCallback {
    final String filePath;
    final AgoraVideoEngine engine;
    SnapshotSaveCallback(AgoraVideoEngine engine, String filePath) {
        this.engine = engine;
        this.filePath = filePath;
    }

    @Override
    public void onZegoSnapshotCompletion(Bitmap bitmap) {
        FileUtils.saveBitmapAsJpeg(filePath, bitmap);
    }
}
