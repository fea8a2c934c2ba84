/*
 * Runs the camera step of the device check. The constructor inflates the page, wires both answer
 * buttons and registers itself as the preview's surface listener, so the camera opens only when
 * onSurfaceTextureAvailable fires. That callback picks a camera, fits a preview size to the view,
 * resizes the view and starts a preview rotated 90 degrees. A click stores the user's answer in
 * the shared controller and moves on to a new MicCheckView. destroy or surface teardown stops and
 * releases the camera.
 */
package com.telvonia.flip.lib.devicecheck.pages;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.telvonia.flip.lib.R;
import com.telvonia.flip.lib.devicecheck.DeviceCheckController;
import com.telvonia.flip.lib.devicecheck.DeviceCheckView;
import com.telvonia.flip.lib.util.FileUtils;

import java.util.List;

public class CameraCheckView implements TextureView.SurfaceTextureListener,
		View.OnClickListener, DeviceCheckView {
	private Activity activity;

	private TextureView previewView;
	private Button lookButton;
	private Button unlookButton;

	/**
	 * Null until the surface is available; destroy releases it only when it is non-null.
	 */
	private Camera camera;

	private DeviceCheckController flow;

	private ViewGroup rootView;

	public CameraCheckView(Activity activity, DeviceCheckController flow) {
		this.activity = activity;
		this.flow = flow;

		initView();
		checkCamera();
	}

	public void initView() {
		rootView = (ViewGroup) LayoutInflater.from(activity).inflate(
				R.layout.hx_device_check_camera_layout, null);

		lookButton = rootView.findViewById(R.id.hx_device_check_camera_look_bt);
		unlookButton = rootView
				.findViewById(R.id.hx_device_check_camera_unlook_bt);

		previewView = rootView.findViewById(R.id.hx_device_check_camera_video);
		// Clipping to the 10 dp outline rounds the corners of the live camera image itself.
		previewView.setOutlineProvider(new RoundedCornerOutlineProvider(DisplayUtils.dpToPx(10.0F)));
		previewView.setClipToOutline(true);
		lookButton.setOnClickListener(this);
		unlookButton.setOnClickListener(this);

		previewView.setSurfaceTextureListener(this);

		flow.setTitle("");
	}

	private void checkCamera() {
		if (Camera.getNumberOfCameras() < 1) {
			ToastUtil.show("");
		}
	}

	@Override
	public View getView() {
		return rootView;
	}

	// Prefers sizes whose aspect ratio is within 0.1 of the target and whose
	// height is closest to it; otherwise falls back to the closest height.
	private static Camera.Size findBestPreviewSize(List<Camera.Size> previewSize,
			int maxWidth, int maxHeight) {
		Camera.Size bestSize = null;
		double deltaRatio = Double.MAX_VALUE;
		// The target is height over width while each size is width over height, because the
		// preview is shown rotated 90 degrees. For example, a 1080x1440 view gives 1.333, which
		// matches a 640x480 size (1.333) but not 1920x1080 (1.778, off by 0.44).
		double targetRatio = (double) maxHeight / maxWidth;

		for (Camera.Size psize : previewSize) {
			double curRatio = (double) psize.width / psize.height;
			double delta = Math.abs(curRatio - targetRatio);
			if (delta <= 0.1) {
				double deltaSize = Math.abs(psize.height - maxHeight);
				if (deltaSize < deltaRatio) {
					// Despite its name, deltaRatio holds the smallest height difference seen so
					// far, e.g. 960 for a 480-high size against a 1440 target.
					deltaRatio = Math.abs(psize.height - maxHeight);
					bestSize = psize;
				}
			}
		}

		// With no size inside the ratio tolerance, the choice falls back to height alone; an empty
		// list would give null, but the caller checks for emptiness first.
		if (bestSize == null) {
			deltaRatio = Double.MAX_VALUE;
			for (Camera.Size psize : previewSize) {
				double deltaSize = Math.abs(psize.height - maxHeight);
				if (deltaSize < deltaRatio) {
					deltaRatio = Math.abs(psize.height - maxHeight);
					bestSize = psize;
				}
			}
		}

		return bestSize;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.hx_device_check_camera_look_bt) {
			flow.setCameraEnabled(true);
		} else if (v.getId() == R.id.hx_device_check_camera_unlook_bt) {
			flow.setCameraEnabled(false);
		}

		flow.switchView(new MicCheckView(activity, flow));
	}

	@Override
	public void destroy() {
		// Each release step has its own try, so a failure in one still lets the later steps run;
		// clearing the field makes a second destroy do nothing.
		if (camera != null) {
			try {
				camera.setPreviewCallback(null);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				camera.stopPreview();
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				camera.release();
			} catch (Exception e) {
				e.printStackTrace();
			}

			camera = null;
		}
		if (rootView != null) {
			rootView.removeAllViews();
			rootView = null;
		}

	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
			int height) {
		try {
			int cameraId = 0;
			Camera.CameraInfo info = new Camera.CameraInfo();
			// Keeps the last front-facing camera found; without one, camera 0 is used.
			for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
				Camera.getCameraInfo(i, info);
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					cameraId = i;
				}
			}
			camera = Camera.open(cameraId);

			if (camera != null) {
				Camera.Parameters parameters = camera.getParameters();

				List<Camera.Size> supportedPreviewSizes = parameters
						.getSupportedPreviewSizes();
				if (FileUtils.isListEmpty(supportedPreviewSizes)) {
					// With no sizes listed, this returns before any preview starts, and the opened
					// camera stays in the field for destroy to release.
					return;
				}

				Camera.Size size = findBestPreviewSize(supportedPreviewSizes,
						width, height);
				parameters.setPreviewSize(size.width, size.height);

				// The view height follows the preview's ratio turned on its side: a 640x480 size
				// in a 1080-wide view gives 640*1080/480 = 1440, with integer division truncating.
				int mTargetHeight = size.width * width / size.height;
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
						width, mTargetHeight);
				previewView.setLayoutParams(layoutParams);
				List<String> focusModes = parameters.getSupportedFocusModes();
				// Returning here also skips setParameters, so the chosen size is not applied and
				// no preview starts.
				if (FileUtils.isListEmpty(focusModes)) {
					return;
				}

				if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
					parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
				}

				camera.setParameters(parameters);
				// Rotates the displayed image for portrait, which is why width and height swap
				// roles above.
				camera.setDisplayOrientation(90);
				camera.setPreviewTexture(surface);
				camera.startPreview();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
			int height) {

	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
		}
		// Returning false leaves releasing the SurfaceTexture to the app rather than to
		// TextureView.
		return false;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}
}
