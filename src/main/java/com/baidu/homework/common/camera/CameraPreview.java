/*
 * Shows a live camera preview on a surface and manages focus, zoom, flash, low-light detection and
 * still capture. A background CameraOpenThread opens the camera and posts to the handler, which
 * starts the preview once the surface exists; surfaceChanged covers the opposite order. Focus can
 * come from taps, shake-detector stop events, continuous-focus callbacks and capture requests. All
 * of these share focusState and time out through delayed handler messages. A capture waits for a
 * fresh focus, then pictureCallback writes the JPEG to savePath and reports the outcome through
 * the handler. pauseCamera and resumeCamera pair with the host lifecycle, and releaseCamera waits
 * for any pending open before freeing the camera.
 */
package com.baidu.homework.common.camera;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.baidu.homework.common.diagnostics.CommonLogger;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@TargetApi(17)
public class CameraPreview extends SurfaceView implements Camera.AutoFocusCallback,
		Camera.PreviewCallback, SurfaceHolder.Callback, ShakeListener {

    static CommonLogger logger = CommonLogger.getLogger("CameraPreview");

	private SurfaceHolder surfaceHolder = null;

	/**
	 * Written by the opening thread and read on the UI thread, hence volatile; null whenever the
	 * camera is closed.
	 */
	volatile Camera camera = null;

	/**
	 * Created anew in each startPreview; whether it is available decides, in configureParameters,
	 * between shake-driven auto focus and continuous focus.
	 */
	ShakeDetector shakeDetector = null;

	private Context context = null;

	/**
	 * Destination of the JPEG; while null, a taken picture is not written.
	 */
	String savePath = null;

	/**
	 * Keeps startPreview from running twice; resetPreview, pauseCamera and surfaceDestroyed clear
	 * it.
	 */
	private boolean previewStarted = false;
	
	FocusListener focusListener = null;

	CaptureListener captureListener = null;

	CameraListener cameraListener = null;
	private ScaleGestureDetector scaleDetector = null;

	/**
	 * Tracks the applied flash mode; it becomes null when the camera reports no flash modes.
	 */
	private String flashMode = Camera.Parameters.FLASH_MODE_OFF;

	/**
	 * Becomes continuous-picture only when configureParameters chooses it; startPreview and
	 * takePicture branch on it.
	 */
	private String focusMode = Camera.Parameters.FOCUS_MODE_AUTO;

	/**
	 * Id passed to Camera.open; CameraOpenThread may advance it before opening.
	 */
	int cameraId = 0;

	Camera.Size pictureSize = null;
	private Camera.Size previewSize;
	private boolean portraitCapture;
	
	private final int STATE_IDLE = 0;
	private final int STATE_FOCUSING = 1;
	private final int STATE_FOCUSED = 2;
	private final int STATE_FAILED = 3;
	/**
	 * Shared by the tap, shake, continuous and capture focus paths; FAILED goes back to IDLE one
	 * second later through MSG_FOCUS_RESET.
	 */
	int focusState = STATE_IDLE;

	private Point focusPoint = new Point(0, 0);

	/**
	 * Time of the last successful focus; takePicture reuses a focus younger than 2000 ms.
	 */
	long lastFocusTime = 0;

	/**
	 * Camera focus and metering areas span -1000 to 1000 on each axis, a width of 2000.
	 */
	private final int coordinateRange = 2000;

	/**
	 * A focus still running after this long is ended as a failure through MSG_FOCUS_END.
	 */
	private final long focusTimeoutMs = 6000L;

	/**
	 * Counts consecutive failed focuses; once it reaches maxFailedFocus, onShakeStop reports the
	 * failure and restarts the count.
	 */
	private int failedFocusCount = 0;

	private int maxFailedFocus = 3;
	
	private boolean focusAreaSupported = false;
	private boolean autoFocusSupported = true;
	
	boolean zoomSupported = false;
	/**
	 * Index into zoomRatios; it survives a reopen, and configureParameters applies it again.
	 */
	private int zoomIndex = 0;
	private int maxZoomIndex = 0;
	private List<Integer> zoomRatios = null;
	
	/**
	 * Set while more than one pointer is down, so that the lift ending a pinch does not start a
	 * tap focus; the next ACTION_DOWN clears it.
	 */
	private boolean multiTouch = false;

	private final int MSG_STOP_PREVIEW = 0;
	private final int MSG_FOCUS_END = 1;
	private final int MSG_FOCUS_RESET = 2;
	private final int MSG_SAVE_FAILED = 3;
	private final int MSG_ORIENTATION_CHECK = 4;
	/**
	 * MSG_START_PREVIEW and MSG_ERROR must match the literals 5 and 6 sent by CameraOpenThread.
	 */
	private final int MSG_START_PREVIEW = 5;
	private final int MSG_ERROR = 6;

	/**
	 * True from takePicture until the photo is saved, saving fails, focus fails or a shake cancels
	 * it; it blocks overlapping captures.
	 */
	boolean capturing = false;

	private int displayRotation = 0;
	private int pictureRotation = 0;
	
	/**
	 * A single buffer passed back and forth between the camera and onPreviewFrame; startPreview
	 * sizes it from the preview size and the format's bits per pixel.
	 */
	byte[] previewBuffer;

	boolean surfaceReady = false;

	private boolean brightnessLow = false;
	/**
	 * Turned on one second after the preview starts, so the first frames skip the brightness
	 * check.
	 */
	boolean frameCheckEnabled = false;
	
	/**
	 * Built with the no-argument constructor, so messages run on the thread that created the view;
	 * results from the opening thread and from camera callbacks reach view state this way.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Posted after the JPEG is written: it stops the preview on the shot and ends the
			// capture.
			case MSG_STOP_PREVIEW:
				if (camera != null) {
					camera.stopPreview();
				}
				if(captureListener != null) {
					captureListener.onPictureSaved();
				}
				capturing = false;
				break;
			case MSG_FOCUS_RESET:
				if (focusState == STATE_FAILED) {
					focusState = STATE_IDLE;
				}
				break;
			// Focus timeout: if the attempt is still running it is finished as a failure, which
			// also abandons any waiting capture.
			case MSG_FOCUS_END:
				logger.debug("focus end by hanlder");
				if (focusState == STATE_FOCUSING) {
					onAutoFocus(false, camera);
				}
				break;
			case MSG_SAVE_FAILED:
				if(captureListener != null) {
					captureListener.onSaveFailed();
				}
				capturing = false;
				break;
			case MSG_ORIENTATION_CHECK:
				if (shakeDetector != null) {
					if (shakeDetector.isAvailable()) {
						shakeDetector.start();
					}
				}
				break;
			// A camera opened before the surface existed waits here until surfaceReady is set;
			// otherwise surfaceChanged starts the preview later.
			case MSG_START_PREVIEW:			
				if (surfaceReady) {
					startPreview();
				}
				break;
			case MSG_ERROR:
				// Every error path closes the camera before the listener hears of it.
				releaseCamera();
				if (cameraListener != null) {
					cameraListener.onCameraError((String) msg.obj);
				}
				break;
			}
		}
	};

	private CameraOpenThread openThread;

	private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			// Each outcome is posted to the handler instead of calling the listeners here. Saving
			// needs mounted, writable external storage with at least data.length bytes free; for
			// example, a 2,000,000-byte JPEG with 1,500,000 bytes free fails.
			if (data != null && data.length > 0) {
				if (savePath != null) {				
					if (!IoUtils.isExternalStorageAvailable() || !IoUtils.isExternalStorageWritable()) {
						handler.sendMessage(handler.obtainMessage(
								MSG_SAVE_FAILED, Boolean.valueOf(false)));
					} else {
						File externalStorageDir = Environment
								.getExternalStorageDirectory();
						long space = IoUtils.getAvailableSpace(externalStorageDir);
						if (space < data.length) {
							handler.sendMessage(handler.obtainMessage(
									MSG_SAVE_FAILED, Boolean.valueOf(false)));
						} else {
							if (IoUtils.writeFile(savePath, data)) {
								handler.sendMessage(handler.obtainMessage(
										MSG_STOP_PREVIEW, Boolean.valueOf(false)));
							} else {
								// 保存失败，上报统计
								StatManager.sendEventTag("LIVE_PHOTO_FILE_SAVE_FAIL",
										"from", "from_homework");
								handler.sendMessage(handler.obtainMessage(
										MSG_SAVE_FAILED, Boolean.valueOf(false)));
							}
						}
					}

				}
			} else {
				// 拍摄得到的数据为null，上报统计
				StatManager.sendEventTag("LIVE_CAMERA_TAKE_DATA_NULL", "from",
						"from_homework");

				handler.sendMessage(handler.obtainMessage(MSG_ERROR, "data为null"));
			}
		}
	};

	/**
	 * Opening starts before the surface callback is registered, so either the open or
	 * surfaceCreated may finish first; both orders lead to startPreview.
	 */
	public CameraPreview(Context context) {
		super(context);
		openThread = new CameraOpenThread(this);
		openThread.start();
		this.context = context;
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setKeepScreenOn(true);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Clients should check the value of getPreviewFormat()
		// and allocate a buffer with the correct size using getBuffersize(). 

		if (!frameCheckEnabled) {
			// With setPreviewCallbackWithBuffer, a frame is delivered only while a buffer is
			// queued, so the buffer must go back on every frame or the callbacks stop.
			camera.addCallbackBuffer(previewBuffer);
		} else {
			// Sums about one byte in every step across the first width*height bytes; a 1280-wide
			// preview gives a step of 12.8.
			int size = previewSize.width * previewSize.height;
			int total = 0;
			float step = previewSize.width / 100f;
			for (int i = 0; i < size; i+=step) {
				int b = data[i] & 0xFF;
				total += b;
			}
			// total is scaled by step before dividing by size. Example: 1280x720 with every sample
			// 100 gives total 7,680,000; 7,680,000 * 12.8 / 921,600 = 106.
			int averageBrigntness = (int) (total * step / size);
			// The listener hears only when the average crosses 70, not on every frame.
			if (averageBrigntness < 70 && !brightnessLow) {
				brightnessLow = true;
				if (cameraListener != null) {
					cameraListener.onLowLight(true);
				}
			} else if (averageBrigntness >= 70 && brightnessLow) {
				brightnessLow = false;
				if (cameraListener != null) {
					cameraListener.onLowLight(false);
				}
			}
			camera.addCallbackBuffer(previewBuffer);
		}
	}

	public void setFocusListener(FocusListener listener) {
		this.focusListener = listener;
	}

	public void setCaptureListener(CaptureListener listener) {
		this.captureListener = listener;
	}

	public void setCameraListener(CameraListener listener) {
		this.cameraListener = listener;
	}

	public void setSavePath(String path) {
		this.savePath = path;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		logger.debug("surface on created");
		// The open thread's start message checks this flag before starting the preview.
		surfaceReady = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// Covers a camera that opened before the surface was ready; startPreview ignores the call
		// once the preview is running.
		if (camera != null && surfaceReady) {
			startPreview();
		}
	}

	/**
	 * Forces a full restart, since startPreview does nothing while previewStarted is set.
	 */
	void resetPreview() {
		previewStarted = false;
		startPreview();
	}
	
	/**
	 * Needs both the surface and the camera. Every setup failure posts MSG_ERROR, and all but the
	 * parameter step also return here, which leaves previewStarted false so a later call can
	 * retry.
	 */
	final void startPreview() {
		if (surfaceReady && camera != null && !previewStarted) {
			if (surfaceHolder != null) {
				try {
					camera.setPreviewDisplay(surfaceHolder);
				} catch (RuntimeException e) {
					e.printStackTrace();
					handler.obtainMessage(MSG_ERROR,
							"setPreviewDisplay, " + e.toString())
							.sendToTarget();
					return;
				} catch (IOException e) {
					e.printStackTrace();
					handler.obtainMessage(MSG_ERROR,
							"setPreviewDisplay, " + e.toString())
							.sendToTarget();
					return;
				}
				// The shake detector must exist before configureParameters, which reads
				// shakeDetector.isAvailable().
				shakeDetector = new ShakeDetector(context);
				shakeDetector.setShakeListener(this);
				scaleDetector = new ScaleGestureDetector(context,
						new ScaleListener(this));
				try {
					configureParameters();
				} catch (RuntimeException e) {
					handler.obtainMessage(MSG_ERROR, "setparameters")
							.sendToTarget();
				}
				try {
					updateOrientation();
				} catch (RuntimeException e) {
					e.printStackTrace();
					handler.obtainMessage(MSG_ERROR, "setCameraOritation")
							.sendToTarget();
					return;
				}

				try {
					camera.startPreview();
				} catch (RuntimeException e) {
					handler.obtainMessage(MSG_ERROR,
							"startPreview, " + e.toString()).sendToTarget();
					e.printStackTrace();
					return;
				}

				// One second after start, the shake detector is started if the device supports it.
				if (handler != null) {
					handler.sendMessageDelayed(handler.obtainMessage(
							MSG_ORIENTATION_CHECK, false), 1000);
				}

				// In continuous-picture mode the camera focuses by itself; cancelAutoFocus lets
				// that continuous focusing resume.
				if (focusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
					registerFocusMoveCallback();
					camera.cancelAutoFocus();
				}
				setWillNotDraw(true);
				if (cameraListener != null) {
					cameraListener.onPreviewStarted();
				}
				
				try {
					if (camera != null) {
						camera.setPreviewCallbackWithBuffer(this);
						// Example: 1280x720 with a 12-bit format gives 1280*720*12/8 = 1,382,400
						// bytes. If this fails the preview keeps running without frame callbacks.
						previewBuffer = new byte[previewSize.width * previewSize.height
						        			* ImageFormat.getBitsPerPixel(camera.getParameters().getPreviewFormat())
						        			/ 8];
						camera.addCallbackBuffer(previewBuffer);
					}
				} catch (OutOfMemoryError nie) {
					nie.printStackTrace();
				} catch (RuntimeException re) {
					re.printStackTrace();
				}
				
				postDelayed(new Runnable() {					
					@Override
					public void run() {
						frameCheckEnabled = true;
					}
				}, 1000);
				// Set only after a full setup, so a failed attempt can be tried again.
				previewStarted = true;
			} else {
				// surfaceHolder 不可用，释放相机并报错
				releaseCamera();
				handler.obtainMessage(MSG_ERROR, "noSurfaceHolder")
						.sendToTarget();
			}
		}
	}

	/**
	 * Joins the open thread first, so the camera cannot be opened after it has been released;
	 * clearing openThread lets resumeCamera start a new one. Once camera and detector are null,
	 * further calls only log.
	 */
	final void releaseCamera() {
		try {
			if(openThread != null){
				openThread.join();
				openThread = null;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		logger.debug("close camera!");
		try {
			if (camera != null) {
				camera.setPreviewCallback(null);
				camera.stopPreview();
				camera.release();
				camera = null;
			}
			if (shakeDetector != null) {
				shakeDetector.stop();
				shakeDetector = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Changes displayRotation, which buildFocusMatrix also uses, only when the configuration
	 * orientation equals CameraHelper.cameraFacing + 1. Otherwise displayRotation keeps its
	 * previous value.
	 */
	private void updateOrientation() {
		if (getResources().getConfiguration().orientation == CameraHelper.cameraFacing + 1) {
			Camera.Parameters parameters = camera.getParameters();
			if (CameraHelper.isFrontFacing()) {
				displayRotation = 0;
				parameters.set("orientation", "landscape");
			} else {
				displayRotation = 90;
				parameters.set("orientation", "portrait");
				parameters.setRotation(90);
			}
			camera.setDisplayOrientation(displayRotation);
		}
	}

	/**
	 * Reads the camera's capabilities into the fields used by focus, zoom and capture, then
	 * applies every choice in one setParameters call.
	 */
	private void configureParameters() {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			focusAreaSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
					&& (parameters.getMaxNumFocusAreas() > 0);
			parameters.setPictureFormat(ImageFormat.JPEG);
			zoomSupported = CameraHelper.isZoomSupported(parameters);
			maxZoomIndex = CameraHelper.getMaxZoom(parameters);
			zoomRatios = CameraHelper.getZoomRatios(parameters);
			previewSize = CameraHelper.getOptimalPreviewSize(parameters, getContext());
			if (previewSize != null) {
				parameters.setPreviewSize(previewSize.width, previewSize.height);
			}
			pictureSize = CameraHelper.getOptimalPictureSize(parameters, previewSize);
			if(pictureSize != null){
				try {
					parameters.setPictureSize(pictureSize.width, pictureSize.height);
				} catch (Exception e) {
		            e.printStackTrace();
		        }
			}
			parameters.setJpegQuality(70);
	        if (parameters.getSupportedFlashModes() != null) {
	            parameters.setFlashMode(flashMode);
	        } else {
	            flashMode = null;
	        }
	        
	        // With a shake detector, auto mode is used and onShakeStop starts each focus;
	        // otherwise continuous focus is preferred when the camera supports it.
	        if (shakeDetector.isAvailable()) {
	        	setFocusMode(parameters, Camera.Parameters.FOCUS_MODE_AUTO);
	        } else if(CameraHelper.supportsContinuousFocus(parameters)){
	        	setFocusMode(parameters, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
	        	focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
	        } else {
	        	setFocusMode(parameters, Camera.Parameters.FOCUS_MODE_AUTO);
	        }

	        // zoomIndex is zeroed first so that setZoomIndex sees a change and applies the saved
	        // index to the reopened camera; for example, a saved 3 becomes temp 3, then 0, then 3
	        // again. The local parameters get the same zoom, so the setParameters call below keeps
	        // it.
	        if (zoomSupported) {
	        	if (zoomIndex != 0) { 
	        		int temp = zoomIndex;
	        		zoomIndex = 0;
	        		setZoomIndex(temp);
	        		parameters.setZoom(zoomIndex);
	        	}
	        }
	        
	        camera.setParameters(parameters);
		}
	}

	// Sets the focus mode; if the camera does not take it, auto focus is marked unsupported and reported
	private void setFocusMode(Camera.Parameters parameters, String focusMode) {
		if (parameters != null) {
			if (parameters.getSupportedFocusModes() != null
					&& parameters.getSupportedFocusModes().contains(focusMode)) {
				parameters.setFocusMode(focusMode);
			}

			// An unsupported mode leaves the previous one in place, and the mismatch marks auto
			// focus unsupported; nothing in the class sets it back to true.
			String actualFocusMode = parameters.getFocusMode();
			if (actualFocusMode != null
					&& !actualFocusMode.equals(focusMode)) {
				autoFocusSupported = false;
				StatManager.sendEventParams("CAMERA_NOT_SUPPORT_AUTO_FOCUS", "model", Build.MODEL, "modes", parameters.getSupportedFocusModes().toString());
			}
		}
	}
	
	/**
	 * Used only in continuous-picture mode: the camera reports its own focus moves, which update
	 * focusState and lastFocusTime at the view centre.
	 */
	private void registerFocusMoveCallback() {
		Camera.AutoFocusMoveCallback moveCallback = new Camera.AutoFocusMoveCallback() {
			@Override
			public void onAutoFocusMoving(boolean start, Camera camera) {
				if (start) {
					focusState = STATE_FOCUSING;
					if (focusListener != null) {                                                                              
						focusListener.onFocusStart(true, getWidth()/2, getHeight()/2);
					}
				} else {
					focusState = STATE_FOCUSED;
					lastFocusTime = System.currentTimeMillis();
					if (focusListener != null) {
						focusListener.onFocusEnd(getWidth()/2, getHeight()/2, true);
					}
				}
			}
		};

		camera.setAutoFocusMoveCallback(moveCallback);
	}

	public String getFlashMode() {
		return flashMode;
	}

	public Camera.Size getPictureSize() {
		return pictureSize;
	}
	
	public boolean isAutoFocusSupported() {
		return autoFocusSupported;
	}
	
	public boolean isFocusAreaSupported() {
		return focusAreaSupported;
	}
	
	/**
	 * Rounds the device orientation to the nearest 90 degrees and combines it with the sensor
	 * orientation. Example: a back camera with sensor 90 and device 130 gives (175/90)*90 = 90, so
	 * the rotation is 180. A front camera with sensor 270 and device 90 also gives 180. A back
	 * sensor that reports 0 is treated as 90.
	 */
	public void updatePictureRotation(int orientation) {
		if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
			try {
				Camera.CameraInfo info = new Camera.CameraInfo();
				Camera.getCameraInfo(cameraId, info);
				orientation = (orientation + 45) / 90 * 90;
				int rotation = 0;
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					rotation = (info.orientation - orientation + 360) % 360;
				} else {
					if (info.orientation == 0) {
						info.orientation = 90;
					}
					rotation = (info.orientation + orientation) % 360;
				}
				if (rotation != pictureRotation) {
					pictureRotation = rotation;
				}
			} catch (Exception e) {}
		}
	}

	/**
	 * Switches between off and torch; flashMode changes only after the camera accepts the new
	 * parameters. A null flashMode leads to off.
	 */
	public void toggleFlash() {
		try {
			if (camera != null) {
				String nextFlashMode = (flashMode == Camera.Parameters.FLASH_MODE_OFF) ? Camera.Parameters.FLASH_MODE_TORCH
							: Camera.Parameters.FLASH_MODE_OFF;
				Camera.Parameters p = camera.getParameters();
				p.setFlashMode(nextFlashMode);
				camera.setParameters(p);
				flashMode = nextFlashMode;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears both flags so that the next surface and open restart the preview. If the release
	 * throws, the host Activity is finished, which assumes the context is an Activity.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		try {
			surfaceReady = false;
			previewStarted = false;
			releaseCamera();
		} catch (Exception e) {
			((Activity) getContext()).finish();
		}
	}

	/**
	 * Every event goes to the scale detector first. Only a single-finger lift that did not end a
	 * multi-touch gesture focuses at the touch point, with the same 6 s timeout as the other focus
	 * paths. Other single-pointer events are consumed without reaching the superclass.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			if (scaleDetector != null) {
				scaleDetector.onTouchEvent(event);
			}
			
			if (event.getPointerCount() != 1) {
				multiTouch = true;
				return true;
			}
			
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (multiTouch) {
					return true;
				}
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					if (camera != null && autoFocusSupported) {
						focusPoint.x = (int) event.getX();
						focusPoint.y = (int) event.getY();
						logger.debug("x: " + focusPoint.x + "  y:"
								+ focusPoint.y);

						try {
							camera.cancelAutoFocus();
							focusAt((int) event.getX(), (int) event.getY());

							focusState = STATE_FOCUSING;
							handler.removeMessages(MSG_FOCUS_RESET);

							logger.debug("focus start");
							camera.autoFocus(this);
							handler.sendMessageDelayed(
									handler.obtainMessage(MSG_FOCUS_END, false),
									focusTimeoutMs);

							if (focusListener != null) {
								focusListener.onFocusStart(false, focusPoint.x, focusPoint.y);
							}
						} catch (Exception e) {
							logger.error("exception: " + e.toString());
						}
					}
				} else {
					return true;
				}
			} else {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					multiTouch = false;
				}
				return true;
			}
		} catch(Exception e) {}
		return super.onTouchEvent(event);
	}


	/**
	 * Maps camera area coordinates (-1000 to 1000) to view pixels: mirror for a front camera,
	 * rotate by displayRotation, scale 2000 units to the view size, then move the origin to the
	 * view centre.
	 */
	private Matrix buildFocusMatrix() {
		Matrix matrix = new Matrix();
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, cameraInfo);
		matrix.setScale(
				cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? -1
						: 1, 1);
		matrix.postRotate(displayRotation);
		matrix.postScale(getWidth() / (float) coordinateRange, getHeight()
				/ (float) coordinateRange);
		matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
		return matrix;
	}

	/**
	 * Inverts buildFocusMatrix so the touch point becomes area coordinates; a tap at the view
	 * centre maps to (0, 0). The 100x100 box is shifted, not shrunk, to stay within ±1000: a
	 * centre x of 980 gives a right edge of 1030, so the box becomes 900 to 1000.
	 */
	private ArrayList<Camera.Area> getFocusAreas(float touchX, float touchY) {
		float[] points = new float[] { touchX, touchY };
		Matrix matrix = buildFocusMatrix();
		Matrix matrixNew = new Matrix();
		matrix.invert(matrixNew);
		matrixNew.mapPoints(points);
		int centerX = (int) points[0];
		int centerY = (int) points[1];
		Rect rect = new Rect();
		rect.left = centerX - 50;
		rect.right = centerX + 50;
		rect.top = centerY - 50;
		rect.bottom = centerY + 50;
		if (rect.left < -coordinateRange / 2) {
			rect.left = -coordinateRange / 2;
			rect.right = rect.left + 100;
		} else if (rect.right > coordinateRange / 2) {
			rect.right = coordinateRange / 2;
			rect.left = rect.right - 100;
		}

		if (rect.top < -coordinateRange / 2) {
			rect.top = -coordinateRange / 2;
			rect.bottom = rect.top + 100;
		} else if (rect.bottom > coordinateRange / 2) {
			rect.bottom = coordinateRange / 2;
			rect.top = rect.bottom - 100;
		}
		ArrayList<Camera.Area> areas = new ArrayList<Camera.Area>();
		// 1000 is the highest weight a camera area accepts.
		areas.add(new Camera.Area(rect, 1000));
		return areas;
	}
	
	/**
	 * zoomRatios holds percentages, with 100 meaning 1x. Zooming to 1x or below picks index 0, and
	 * zooming past the largest ratio picks maxZoomIndex; otherwise the search runs from the
	 * current index in the gesture's direction. Example: for ratios 100, 120, 150, 200 at index 1,
	 * a factor of 1.3 gives 1.56 and picks index 3 (2.0). A factor of 0.9 at index 3 gives 1.8 and
	 * picks index 2 (1.5).
	 */
	public void zoomByScale(float scaleFactor) {
		if (camera != null && zoomSupported) {
			int index = zoomIndex;
			float curZoom = zoomRatios.get(zoomIndex) / 100f;
			float newZoom = curZoom * scaleFactor;
			if (newZoom <= 1f) {
				index = 0;
			} else if (newZoom >= zoomRatios.get(maxZoomIndex) / 100f) {
				index = maxZoomIndex;
			} else {
				if (scaleFactor > 1f) {// 变大
					for (int i = zoomIndex; i < zoomRatios.size(); i++) {
						float realZoom = zoomRatios.get(i).intValue() / 100f;
						if (realZoom >= newZoom) {
							index = i;
							break;
						}
					}
				} else {
					for (int i = zoomIndex; i >= 0; i--) {
						float realZoom = zoomRatios.get(i).intValue() / 100f;
						if (realZoom <= newZoom) {
							index = i;
							break;
						}
					}
				}
			}
			setZoomIndex(index);
		}
	}
	
	/**
	 * Clamps the index to 0..maxZoomIndex and acts only when it changes and a camera is open.
	 * zoomIndex moves only if setParameters succeeds, but every attempt also drops the focus areas
	 * and returns focus to idle.
	 */
	public void setZoomIndex(int index) {
		if (index < 0) {
			index = 0;
		}
		if (index > maxZoomIndex) {
			index = maxZoomIndex;
		}
		if (index != zoomIndex && camera != null) {
			Camera.Parameters p = camera.getParameters();
			if (p.isZoomSupported()) {
				p.setZoom(index);
				try {
					camera.setParameters(p);
					zoomIndex = index;
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
				// Reset the focus and metering areas after the zoom change
				clearFocusAreas();
				if (focusListener != null) {					
					focusListener.onFocusCleared();
				}
				focusState = STATE_IDLE;
			}
		}
	}
	
	/**
	 * Coordinates are view pixels. Focus areas are written when supported, and metering areas when
	 * the camera has any; each goes through its own setParameters call, and a rejection is only
	 * logged.
	 */
	private void focusAt(int lastX, int lastY) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			if (focusAreaSupported) {
				parameters.setFocusAreas(getFocusAreas(lastX, lastY));
				try {
					camera.setParameters(parameters);
				} catch (Exception e) {
					logger.error("set focus area fail: " + e.toString());
				}
			}
			if (parameters.getMaxNumMeteringAreas() > 0) {
				parameters.setMeteringAreas(getFocusAreas(lastX, lastY));
				try {
					camera.setParameters(parameters);
				} catch (Exception e) {
					logger.error("set metering area fail: " + e.toString());
				}
			}
		}
	}

	/**
	 * Both callers in this class check that the camera is open first. Null areas hand area choice
	 * back to the camera, and setParameters runs only if something was cleared.
	 */
	public void clearFocusAreas() {
		Camera.Parameters parameters = camera.getParameters();
		boolean hasFocusArea = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if (parameters.getMaxNumFocusAreas() > 0) {
				parameters.setFocusAreas(null);
				hasFocusArea = true;
			}
			if (parameters.getMaxNumMeteringAreas() > 0) {
				parameters.setMeteringAreas(null);
				hasFocusArea = true;
			}
			if (hasFocusArea) {
				try {
					camera.setParameters(parameters);
				} catch (Exception e) {
					logger.error("set parameters failed: " + e.toString());
				}
			}
		}
	}

	/**
	 * portraitCapture is stored even while a capture is already running, in which case the call
	 * does nothing else. If any camera call fails, the capture flag is cleared and the shot is
	 * tried straight away without focus.
	 */
	public synchronized void takePicture(boolean portrait) {
		portraitCapture = portrait;
		try {
			if (!capturing) {
				capturing = true;
				if (autoFocusSupported) {
					// A focus under 2 s old is reused. Otherwise a fresh auto focus starts, and
					// onAutoFocus takes the shot on success. If focus is already running outside
					// continuous mode, its result takes the shot.
					if (focusState == STATE_FOCUSED
							&& (System.currentTimeMillis() - lastFocusTime < 2000)) {
						doTakePicture();
					} else if (focusState != STATE_FOCUSING
							|| Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE.equals(focusMode)) {
						camera.cancelAutoFocus();
						Camera.Parameters params = camera.getParameters();
						setFocusMode(params, Camera.Parameters.FOCUS_MODE_AUTO);
						camera.setParameters(params);
						focusState = STATE_FOCUSING;
						camera.autoFocus(this);
						handler.sendMessageDelayed(
								handler.obtainMessage(MSG_FOCUS_END, false),
								focusTimeoutMs);
					}
				}  else {
		        	doTakePicture();
		        }
			}
		} catch (Exception e) {
			capturing = false;
			logger.debug("take picture fail: " + e.toString());
			doTakePicture();
		}
	}

	/**
	 * Requires captureListener to be set. A front camera saves with rotation 0; a back camera uses
	 * 90 for portrait captures, otherwise the last pictureRotation. Preview callbacks are removed
	 * before the shot so onPreviewFrame stops, and the JPEG then arrives in pictureCallback. On
	 * failure, capturing is cleared so a later call can retry.
	 */
	private synchronized void doTakePicture() {
		captureListener.onCaptureStart();
		try {
			Camera.Parameters params = camera.getParameters();
			if (CameraHelper.isFrontFacing()) {
				params.setRotation(0);
			} else {
				params.setRotation(portraitCapture ? 90 : pictureRotation);
			}
			camera.setParameters(params);

			// 关闭拍照时的快门声
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
				Camera.getCameraInfo(cameraId, cameraInfo);
				try {
					if (cameraInfo.canDisableShutterSound)
						camera.enableShutterSound(false);
				} catch (NoSuchFieldError e) {
					logger.error("shut down sound fail: " + e.toString());
				}
			}

			// SM-N9002 拍照前关闭闪光灯
			if ("SM-N9002".equals(android.os.Build.MODEL)) {
				params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				camera.setParameters(params);
			}
			 
			camera.setPreviewCallbackWithBuffer(null);
			camera.setPreviewCallback(null);
			camera.setOneShotPreviewCallback(null);
			camera.takePicture(null, null, pictureCallback);

		} catch (Exception e) {
			capturing = false;
			logger.error("take picture fail: " + e.toString());
			if (CameraHelper.isFrontFacing()) {
				StatManager.sendEventTag("CAMERA_TAKING_PICTURE_FAIL", "err",
						e.toString());
			}
		}
	}

	// 相机生命周期onResume时调用
	public void resumeCamera() {
		logger.debug("camera on resume");
		// A new open starts only after releaseCamera has cleared openThread, so repeated resumes
		// do not open the camera twice.
		if(openThread == null){
			openThread = new CameraOpenThread(this);
			openThread.start();
		}
	}

	/**
	 * Focus and flash tracking are reset because the camera is released, and previewStarted is
	 * cleared so the reopened camera starts the preview again.
	 */
	public void pauseCamera() {
		logger.debug("camera on pause");
		focusState = STATE_IDLE;
		flashMode = Camera.Parameters.FLASH_MODE_OFF;
		previewStarted = false;
		releaseCamera();
	}


	/**
	 * Called by the camera, and by the MSG_FOCUS_END timeout with success false; removing the
	 * pending timeout avoids a second failure report. Success takes any waiting shot and resets
	 * the failure count. Failure abandons the capture and schedules the return to IDLE that lets
	 * onShakeStop focus again.
	 */
	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (handler != null) {
			handler.removeMessages(MSG_FOCUS_END);
		}
		
		if (success) {
			focusState = STATE_FOCUSED;
			lastFocusTime = System.currentTimeMillis();
			if (capturing) {
				// 通知拍摄
				doTakePicture();
			}
			failedFocusCount = 0;
		} else {
			if (capturing) {
				capturing = false;
				// 通知拍摄失败
				if (cameraListener != null) {	
					cameraListener.onFocusFailed();
				}
			}
			focusState = STATE_FAILED;
			failedFocusCount++;
			// 延迟重置对焦状态
			if (handler != null) {
				handler.sendMessageDelayed(
						handler.obtainMessage(MSG_FOCUS_RESET, false), 1000);
			}
		}
		// 通知对焦结果
		if (focusListener != null) {
			focusListener.onFocusEnd(focusPoint.x, focusPoint.y, success);
		}
	}

	/**
	 * A shake clears the capture flag, so a capture still waiting for focus is not taken;
	 * otherwise it drops the current focus so that a new one starts when the shaking stops.
	 */
	@Override
	public void onShake() {
		if (capturing) {
			capturing = false;
		} else {
			focusState = STATE_IDLE;
			failedFocusCount = 0;
			try {
				if (camera != null) {
					camera.cancelAutoFocus();
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			if (focusListener != null) {
				focusListener.onFocusCleared();
			}
		}
	}
	
	/**
	 * After maxFailedFocus consecutive failures (3), the failure is reported once. A centre focus
	 * then starts only from IDLE: FAILED waits for MSG_FOCUS_RESET, and FOCUSED stays until a
	 * shake, zoom or pause clears it.
	 */
	@Override
	public void onShakeStop() {
		if (!capturing && autoFocusSupported) {
			if (failedFocusCount >= maxFailedFocus) {
				if (cameraListener != null) { 
					// 已经连续三次对焦失败，进行相应的失败提示
					cameraListener.onFocusFailed();
				}
				failedFocusCount = 0;
			}
			try {
				if (camera != null && focusState == STATE_IDLE) {
					logger.debug("start focus");
					// 先进行对焦
					if (focusAreaSupported) {
						clearFocusAreas();
					}
					focusState = STATE_FOCUSING;
					focusPoint.x = getWidth() / 2;
					focusPoint.y = getHeight() / 2;
					camera.cancelAutoFocus();
					camera.autoFocus(this);
					if (handler != null) {
						handler.sendMessageDelayed(
								handler.obtainMessage(MSG_FOCUS_END, false),
								focusTimeoutMs);
					}
					if (focusListener != null) {
						focusListener.onFocusStart(true, getWidth() / 2, getHeight() / 2);
					}
				}
			} catch (RuntimeException re) {
				StatManager.sendEventTag("CMMERA_AUTO_FOCUS_ERROR", "istakingpicture", capturing ? "1" : "0");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
