/*
 * An ImageView that lets the user pan, pinch-zoom, fling and double-tap an image behind a fixed
 * crop rectangle, and darkens everything outside that rectangle. Every gesture edits the shared
 * matrix and then goes through limitMatrix, which first scales the image up until it covers the
 * crop rect and then shifts it so that no image edge sits inside the rect. setCropRect and an
 * image must be in place before runAfterLayout, because touches are ignored while matrix is null
 * and every limit step reads cropRect. imageBounds caches the image rect as mapped by the matrix
 * and is refreshed after each change.
 */
package com.baidu.homework.common.photo.simplecrop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Scroller;

/**
 * <p/>
 * 裁剪框自适应ImageView
 * 
 */
public class CropImageView extends ImageView {

	/**
	 * Selects how runAfterLayout fits the image at first; only HORIZONTAL scales it to the view
	 * width, and init picks it.
	 */
	public enum CropScaleType {
		CROP_SCALE_TYPE_NONE,
		CROP_SCALE_TYPE_HORIZONTAL,
	}

	/**
	 * Image matrix shared with ZoomAnimation; it stays null until runAfterLayout's pre-draw
	 * callback takes it from the ImageView.
	 */
	Matrix matrix;
	private TouchState touchState = TouchState.TOUCH_STATE_IDLE;

	ImageBounds imageBounds;

	/**
	 * Crop box in view coordinates, copied by setCropRect; drawing, zoom centers and all limits
	 * read it, so it must be set before layout or drawing.
	 */
	Rect cropRect;

	CropScaleType scaleType;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;
	Scroller scroller;
	private Paint overlayPaint;

	private boolean circleClipEnabled = true;
	/**
	 * Set by ZoomAnimation for its whole run so pinch, drag and double tap do not compete with the
	 * animation; fling does not check it.
	 */
	boolean gestureLocked = false;
	/**
	 * Main-thread handler that runs the zoom animation steps one after another.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	public CropImageView(Context context) {
		super(context);
		init();
	}

	private ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			if (!gestureLocked) {
				// Clamps the pinch so MSCALE_X stays at or below 3. Example: scale 2.5 and factor
				// 1.4 would give 3.5, so the factor becomes 3 / 2.5 = 1.2. If covering the crop
				// rect itself needs more than 3x, the factor is 1 and zooming in stops.
				scaleFactor = detector.getScaleFactor();

				matrix.getValues(matrixValues);
				if (matrixValues[Matrix.MSCALE_X]
						* scaleFactor > ABSOLUTE_MAX_SCALE) {
					if (cropRect.width() / imageBounds.getOriginalWidth() > ABSOLUTE_MAX_SCALE
							|| cropRect.height() / imageBounds
									.getOriginalHeight() > ABSOLUTE_MAX_SCALE) {
						scaleFactor = 1;
					} else {
						scaleFactor = ABSOLUTE_MAX_SCALE
								/ matrixValues[Matrix.MSCALE_X];
					}
				}

				// Scales about the crop-box center, so the part of the image inside the box stays
				// centered while zooming.
				matrix.postScale(scaleFactor, scaleFactor, cropRect.left + cropRect.width()/2,  cropRect.top + cropRect.height()/2);
				limitMatrix();
			}

			return true;
		}
	};
	private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (!gestureLocked) {
				// onScroll distances are old position minus new, so they are negated to move the
				// image with the finger.
				matrix.postTranslate(-distanceX, -distanceY);
				limitMatrix();
			}
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
							   float velocityX, float velocityY) {
			// Ignores slow flings: squared speed below 1e6 times density, e.g. about 1414 px/s at
			// density 2.
			if (Math.abs(velocityX * velocityX + velocityY * velocityY) < 1e6f * getResources().getDisplayMetrics().density) {
				return true;
			}
			matrix.getValues(matrixValues);
			// Starts the fling from the current translation with no bounds; computeScroll applies
			// each position and limitTranslation clamps it to the crop rect.
			scroller.fling((int) matrixValues[Matrix.MTRANS_X],
					(int) matrixValues[Matrix.MTRANS_Y], (int) velocityX,
					(int) velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE,
					Integer.MIN_VALUE, Integer.MAX_VALUE);
			invalidate();
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			if (!gestureLocked) {
				matrix.getValues(matrixValues);
				float scale = matrixValues[Matrix.MSCALE_X];
				// At the cap, animates back to the smallest scale that covers the crop rect.
				// Example: image 1000x500, crop 480x480 gives max(0.48, 0.96) = 0.96.
				if (scale >= ABSOLUTE_MAX_SCALE - 0.01) {
					float newScale = Math.max(
							cropRect.width() / imageBounds.getOriginalWidth(),
							cropRect.height() / imageBounds.getOriginalHeight());
					handler.post(new ZoomAnimation(CropImageView.this, scale,
							newScale, imageBounds.getMappedWidth(), imageBounds
							.getMappedHeight()));
				} else {
					// Otherwise doubles the scale and snaps to 3 once it comes within 0.5 of it
					// (1.4 becomes 2.8, which gives 3), or to 1 when even covering the crop rect
					// needs more than 3x; 1.2 becomes 2.4 and is kept.
					scale *= 2;
					if (scale + 0.5 > ABSOLUTE_MAX_SCALE) {
						if (cropRect.width() / imageBounds.getOriginalWidth() > ABSOLUTE_MAX_SCALE
								|| cropRect.height()
								/ imageBounds.getOriginalHeight() > ABSOLUTE_MAX_SCALE) {
							scale = 1;
						} else {
							scale = ABSOLUTE_MAX_SCALE;
						}
					}
					handler.post(new ZoomAnimation(CropImageView.this,
							matrixValues[Matrix.MSCALE_X], scale, imageBounds
							.getMappedWidth(), imageBounds
							.getMappedHeight()));
					matrix.postScale(scaleFactor, scaleFactor, cropRect.left + cropRect.width()/2,  cropRect.top + cropRect.height()/2);
				}
			}
			return true;
		}
	};
	/**
	 * Upper bound on MSCALE_X used by pinch, double tap and the first fit to width.
	 */
	private static final float ABSOLUTE_MAX_SCALE = 3;
	/**
	 * Scratch offsets for limitTranslation, reset to 0 after each use.
	 */
	private float pendingDx = 0;
	private float pendingDy = 0;
	/**
	 * Scratch factor for fitToCrop and runAfterLayout, reset to 1 after each use.
	 */
	float fitScale = 1;
	/**
	 * Stay 1 unless the image is smaller than the crop rect on that axis; fitToCrop resets them.
	 */
	private float widthRatio = 1;
	private float heightRatio = 1;
	/** clip path used for drawing circular image */
	private Path clipPath = new Path();
	/** used to operate with matrix */
	float[] matrixValues = new float[9];
	/**
	 * Last pinch factor after clamping.
	 */
	float scaleFactor = 1;
	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Shared by both constructors; creates the detectors and the scroller and picks the horizontal
	 * fit.
	 */
	private void init() {
		imageBounds = new ImageBounds();
		scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);
		gestureDetector = new GestureDetector(getContext(), gestureListener);
		scroller = new Scroller(getContext());
		overlayPaint = new Paint();
		// Half-transparent black used for the area outside the crop box.
		overlayPaint.setColor(Color.argb(127, 0, 0, 0));
		overlayPaint.setStyle(Paint.Style.FILL);

		scaleType = CropScaleType.CROP_SCALE_TYPE_HORIZONTAL;
	}
	
	/**
	 * Waits for layout through a one-shot pre-draw listener, then takes the matrix the ImageView
	 * computed, switches to MATRIX scale type so later edits stick, records the drawable size,
	 * applies the width fit, makes the image cover the crop rect and finally runs runnable.
	 * Returning false cancels this draw pass; the invalidate calls in fitToCrop and
	 * limitTranslation schedule the next one.
	 */
	public void runAfterLayout(final Runnable runnable) {
		requestLayout();
		final ViewTreeObserver vto = getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// Keeps waiting while a layout is pending, so that getWidth and the image matrix
				// are final.
				if (CropImageView.this.isLayoutRequested())
					return true;

				ViewTreeObserver obs = getViewTreeObserver();
				obs.removeOnPreDrawListener(this);

				matrix = getImageMatrix();
				setImageMatrix(matrix);
				setScaleType(ImageView.ScaleType.MATRIX);

				// Needs a drawable already set, as showCropView does before calling this method.
				imageBounds.setImageSize(matrix, getDrawable()
						.getIntrinsicWidth(), getDrawable()
						.getIntrinsicHeight());

				switch (scaleType) {
					case CROP_SCALE_TYPE_HORIZONTAL:
						// Scales to the view width when the image is narrower than the view and
						// that needs less than 3x. Example: view 1080, image 600 wide at scale 1
						// gives fitScale 1.8 and postScale 1.8, because 600 * 3 = 1800 > 1080.
						if (getWidth() > imageBounds.getMappedWidth() && imageBounds.getOriginalWidth()*ABSOLUTE_MAX_SCALE > getWidth()) {
							fitScale = getWidth()
									/ imageBounds.getOriginalWidth();
							matrix.getValues(matrixValues);
							float tmp_TOUCH_STATE_IDELfitScale = fitScale
									/ matrixValues[Matrix.MSCALE_X];
							matrix.postScale(tmp_TOUCH_STATE_IDELfitScale,
									tmp_TOUCH_STATE_IDELfitScale, cropRect.left
											+ cropRect.width() / 2, cropRect.top
											+ cropRect.height() / 2);
							imageBounds.updateMappedRect(matrix);
							fitScale = 1;
						}
						break;
					default:
						break;
				}

				fitToCrop();
				limitTranslation();
				if(runnable != null)
					runnable.run();

				return false;
			}
		});
	}

	public void setCropRect(Rect r) {
		cropRect = new Rect(r);
		invalidate();
	}

	/**
	 * get image rect currently
	 */
	public RectF getDisplayRect() {
		// Maps the drawable's own bounds through the matrix; returns a new RectF on each call and
		// needs matrix to be set.
		RectF rf = new RectF(0, 0, imageBounds.getOriginalWidth(),
				imageBounds.getOriginalHeight());
		matrix.mapRect(rf);
		return rf;
	}




	/**
	 * If the mapped image is smaller than the crop rect on either axis, scales it up about the
	 * view center by the larger ratio. Example: 300x200 against a 480x480 crop gives ratios 1.6
	 * and 2.4, so 2.4 makes the image 720x480.
	 */
	final void fitToCrop() {
		imageBounds.updateMappedRect(matrix);

		if (imageBounds.getMappedWidth() < cropRect.width()) {
			widthRatio = cropRect.width()
					/ imageBounds.getMappedWidth();
		}

		if (imageBounds.getMappedHeight() < cropRect.height()) {
			heightRatio = cropRect.height()
					/ imageBounds.getMappedHeight();
		}

		if (widthRatio != 1 || heightRatio != 1) {
			fitScale = Math.max(widthRatio, heightRatio);
			matrix.postScale(fitScale, fitScale,
					this.getWidth() / 2, this.getHeight() / 2);
			imageBounds.updateMappedRect(matrix);
			widthRatio = heightRatio = 1;
			fitScale = 1;
		}
		this.setImageMatrix(matrix);
		invalidate();
	}

	/**
	 * Scale first, then translate, because scaling moves the edges that limitTranslation aligns.
	 */
	final void limitMatrix() {
		fitToCrop();
		limitTranslation();
	}
	
	/**
	 * On each axis, shifts the image so that an edge inside the crop rect lines up with it.
	 * Example: mapped left 150 and crop left 100 give dx -50. This relies on fitToCrop having made
	 * the image at least as large as the crop rect, so only one side can leave a gap.
	 */
	final void limitTranslation()
	{
		imageBounds.updateMappedRect(matrix);
		// Get proper translate X value.
		
		if (imageBounds.getMappedLeft() > cropRect.left) {
			pendingDx = cropRect.left - imageBounds.getMappedLeft();
		} else if (imageBounds.getMappedRight() < cropRect.right) {
			pendingDx = cropRect.right
					- imageBounds.getMappedRight();
		}

		if (imageBounds.getMappedTop() > cropRect.top) {
			pendingDy = cropRect.top - imageBounds.getMappedTop();
		} else if (imageBounds.getMappedBottom() < cropRect.bottom) {
			pendingDy = cropRect.bottom
					- imageBounds.getMappedBottom();
		}

		if (pendingDx != 0 || pendingDy != 0) {
			matrix.postTranslate(pendingDx, pendingDy);
			imageBounds.updateMappedRect(matrix);
			pendingDx = 0;
			pendingDy = 0;
		}
		this.setImageMatrix(matrix);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// Scroller positions are absolute left and top values, so the matrix moves by their
			// difference from the mapped edges.
			matrix.postTranslate(
					scroller.getCurrX() - imageBounds.getMappedLeft(),
					scroller.getCurrY() - imageBounds.getMappedTop());
			imageBounds.updateMappedRect(matrix);
			// Clamps on every frame; its invalidate keeps computeScroll running until the scroller
			// finishes.
			limitTranslation();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (circleClipEnabled) {
			try {
				canvas.save();
				clipPath.reset();
				// A circle centered in the crop rect with radius half its height; the XOR clip
				// darkens everything outside it.
				clipPath.addCircle((cropRect.right + cropRect.left) / 2, (cropRect.bottom + cropRect.top) / 2,
						(cropRect.bottom - cropRect.top) / 2, Path.Direction.CW);

				canvas.clipPath(clipPath, Region.Op.XOR);
				canvas.drawRect(0, 0, getWidth(), getHeight(), overlayPaint);
				canvas.restore();
			} catch (Exception e) {
				// If clipping throws, the view switches for good to the rectangular overlay below.
				e.printStackTrace();
				canvas.restore();
				// disable circle-clip mode
				circleClipEnabled = false;
			}
		}

		if (!circleClipEnabled) {
			// Four bars: top and bottom across the full width, left and right between them,
			// leaving the crop rect clear.
			canvas.drawRect(0, 0, getWidth(), cropRect.top, overlayPaint);
			canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), overlayPaint);
			canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, overlayPaint);
			canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, overlayPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Touches do nothing until runAfterLayout has set the matrix.
		if (matrix == null) {
			return false;
		}

		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// A new finger stops any fling that is running.
				scroller.abortAnimation();
				touchState = TouchState.TOUCH_STATE_DRAG;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				touchState = TouchState.TOUCH_STATE_IDLE;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// A pointer going down at index 1 starts zoom; any other index drops events.
				touchState = ev.getActionIndex() == 1 ? TouchState.TOUCH_STATE_ZOOM : TouchState.TOUCH_STATE_UNKNOWN;
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// Lifting the pointer at index 2 returns to zoom, and at index 1 returns to drag.
				touchState = ev.getActionIndex() == 2 ? TouchState.TOUCH_STATE_ZOOM : (ev.getActionIndex() == 1 ? TouchState.TOUCH_STATE_DRAG  : TouchState.TOUCH_STATE_UNKNOWN);
				break;

		}

		// Only one detector gets each event, so scaling happens only in zoom and scrolling,
		// flinging and double tap only in drag or idle. Returning true keeps the event stream
		// coming.
		switch (touchState) {
			case TOUCH_STATE_UNKNOWN:
				break;
			case TOUCH_STATE_DRAG:
			case TOUCH_STATE_IDLE:
				gestureDetector.onTouchEvent(ev);
				break;
			case TOUCH_STATE_ZOOM:
				scaleDetector.onTouchEvent(ev);
				break;
		}
		return true;
	}
}
