/*
 * Opens the camera off the UI thread for a CameraPreview and reports back through the preview's
 * handler: message 5 asks it to start the preview, and message 6 carries an error text.
 */
package com.baidu.homework.common.camera;

import android.hardware.Camera;
import android.os.Build;

class CameraOpenThread extends Thread {

	final CameraPreview preview;

	CameraOpenThread(CameraPreview preview) {
		this.preview = preview;
	}

	@Override
	public void run() {
		super.run();
		// 打开相机
		if (preview.camera == null) {
			try {
				CameraPreview.logger.debug("OpenCamera: " + Build.MODEL + ", " + Build.VERSION.SDK_INT);
		    	if(preview.cameraId < Camera.getNumberOfCameras()) {
				    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
				    Camera.getCameraInfo(preview.cameraId, cameraInfo);
				    // If the camera at cameraId does not face back, the next id is opened instead.
				    if (cameraInfo.facing != Camera.CameraInfo.CAMERA_FACING_BACK ) {// 摄像头方向
				    	preview.cameraId++;
				    }
		    	}
		    	// 尝试打开摄像头
				preview.camera = Camera.open(preview.cameraId);
				preview.handler.sendEmptyMessage(5);
			} catch (RuntimeException e) {
				preview.handler.obtainMessage(6, "openCamera, " + e.toString()).sendToTarget();
			}
		}
	}
}
