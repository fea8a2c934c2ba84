/*
 * A touch-driven Android view that draws a movable, resizable crop rectangle over an image area
 * and darkens everything outside it. cropRect is the one shared piece of state, and every change
 * to it goes through setCropRect. setCropRect clamps it to allowedBounds, moves the hit-test
 * rectangles along with it and refreshes the four side ratios measured against imageBounds.
 * allowedBounds is kept as the overlap of maxBounds (the view area less a border margin) and the
 * image rectangle, updated by setImageBounds and by a bounds listener that layoutRects hands to
 * PhotoCropActivity. onTouchEvent picks a drag target for up to two fingers, turns finger movement
 * into edge deltas limited by clampDelta and canMoveEdge, and onDraw paints the mask, borders and
 * handles. Circle mode keeps the rectangle square and cuts a round hole in the mask.
 */
package com.baidu.homework.common.photo.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.homework.common.diagnostics.CommonLogger;
import com.baidu.homework.common.camera.CameraHelper;
import com.baidu.homework.common.photo.CropBoundsListener;
import com.baidu.homework.common.photo.PhotoCropActivity;
import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.baidu.homework.common.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The view must be created with an Activity as its context, because init casts getContext() to
 * Activity to read the screen size. Every constructor has to finish by calling init, which calls
 * layoutRects; until then cropRect and the handle rectangles are null.
 */
public class PhotoCropView extends View {

    /**
     * Drag target chosen when a finger goes down. NONE makes ACTION_MOVE leave the rectangle
     * alone. The non-NONE values are looked up by position through handleStates, whose order must
     * match the touch-rectangle list built in onTouchEvent.
     */
    public enum MOVE_STATE {
        NONE, LEFT, RIGHT, TOP, BOTTOM, ALL, LEFT_TOP, TOP_RIGHT, RIGHT_BOTTOM, BOTTOM_LEFT
    }

    private static CommonLogger logger = CommonLogger.getLogger("CameraCropView");
    /**
     * Screen size after init has possibly swapped the two values; screenHeight also sets how far
     * down the bottom mask reaches in onDraw.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Size of the usable crop area. updateLimits derives maxBounds from it, and onDraw uses
     * viewWidth as the right end of the masks.
     */
    private int viewWidth;
    private int viewHeight;
    private Paint guidePaint;
    private Paint highlightPaint;
    private Paint maskPaint;
    private Paint dotPaint;
    private Paint cornerPaint;
    private float touchX;
    private float touchY;
    /**
     * As an Android color int, -1 is 0xFFFFFFFF, opaque white; the fields below that hold -1 are
     * white as well.
     */
    private final int guideLineColor = -1;
    private final int handleColor = -1;
    /**
     * Black with alpha 0xaa, about two thirds opaque, so the image still shows faintly under the
     * mask.
     */
    private final int maskColor = 0xaa000000;
    private final int dotColor = -1;
    private final int fillColor = -1;
    /**
     * Half the thickness of each border strip drawn by onDraw; each strip is centred on a crop
     * edge and spans 2 * guideWidth.
     */
    private int guideWidth;
    /**
     * Radius of the corner dots in rect mode. It is also how far the dirty region grows on
     * ACTION_MOVE, and the horizontal inset of allowedBounds in setImageBounds.
     */
    private int cornerRadius;
    private int edgeThickness;
    private int handleThickness;
    /**
     * Integer bounds of cropRect before and after one move event; their union is the area
     * repainted in rect mode.
     */
    private Rect oldDirtyRect;
    private Rect newDirtyRect;
    /**
     * Image rectangle as last reported to this view; its width and height are the denominators of
     * the four ratios.
     */
    RectF imageBounds;
    /**
     * Null until layoutRects runs, which is why setCropRect and updateLimits check it first.
     * getCropRect hands out this same object.
     */
    RectF cropRect;
    /**
     * Mask rectangles are reset on every onDraw rather than reallocated.
     */
    private RectF topMask;
    private RectF bottomMask;
    private RectF leftMask;
    private RectF rightMask;
    private RectF viewBounds;
    /**
     * Fraction of the image width or height between an image edge and the matching crop edge.
     * Example: image 0..1000 wide with crop left at 100 gives leftRatio 0.1.
     */
    float leftRatio;
    float rightRatio;
    float topRatio;
    float bottomRatio;
    /**
     * Half the side of each square corner hit box, and how far each side handle is kept back from
     * the corners.
     */
    private float handleLength;
    /**
     * Circle mode keeps the crop square, hides the corner handles from hit testing and draws a
     * round hole.
     */
    boolean circleMode;
    /**
     * Margin source for maxBounds (half of it on each side) and the dot diameter in circle mode.
     * At its default of 1, integer halving makes the margin 0.
     */
    private int borderWidth;
    /**
     * Outer limit derived from the view size by updateLimits; the bounds callbacks and
     * setImageBounds may widen it to a new allowed area that encloses it.
     */
    RectF maxBounds;
    /**
     * Area the crop rectangle may occupy; setCropRect clamps every edge to it and clampDelta stops
     * drags at it.
     */
    RectF allowedBounds;
    /**
     * Smallest width and height a drag may shrink the crop to; clampDelta and canMoveEdge enforce
     * it, setCropRect does not.
     */
    private int minCropSize;
    /**
     * Minimum movement before a drag step is applied. init sets it to 0, so any move of at least
     * one whole pixel counts.
     */
    private int touchSlop;
    /**
     * Optional receiver of onReset when a finger goes down and onRectChanged when the gesture
     * ends; null is allowed.
     */
    private CropViewListener listener;
    /**
     * Gap kept between the image's left and right edges and the first crop rectangle in
     * setImageBounds.
     */
    private int horizontalInset;
    private DisplayUtils screenHelper;
    /**
     * Reused each frame for the circular clip in circle mode.
     */
    private Path circlePath;
    /**
     * Hit boxes for the four side handles; they are repositioned on every setCropRect and sorted
     * before hit testing.
     */
    private RectF leftHandle;
    private RectF rightHandle;
    private RectF topHandle;
    private RectF bottomHandle;
    /**
     * Square hit boxes centred on the four crop corners; they are tested before the side handles.
     */
    private RectF topLeftCorner;
    private RectF bottomRightCorner;
    private RectF topRightCorner;
    private RectF bottomLeftCorner;
    /**
     * Thin strips just inside each crop edge, kept aligned with cropRect by setCropRect.
     */
    private RectF leftEdge;
    private RectF rightEdge;
    private RectF bottomEdge;
    private RectF topEdge;
    /**
     * Drag state for each entry of the touch-rectangle list in onTouchEvent, matched by index:
     * four corners, four sides, then the whole rectangle.
     */
    private ArrayList<MOVE_STATE> handleStates;
    /**
     * moveState belongs to the first finger and secondMoveState to the second; onDraw only
     * highlights from moveState.
     */
    private MOVE_STATE moveState;
    private MOVE_STATE secondMoveState;
    private final int touchMargin = 30;
    private final int touchExtent = 50;
    /**
     * Callback object through which bounds changes reach this view; layoutRects registers it with
     * PhotoCropActivity.
     */
    private CropBoundsListener boundsListener;
    private ArrayList<HashMap<RectF, Enum>> stateHistory;

    /**
     * Builds every paint, rectangle and the bounds listener, then runs init. The two other
     * constructors repeat the same steps so that all three start from identical state.
     */
    public PhotoCropView(Context context) {
        super(context);

        circlePath = new Path();

        guidePaint = new Paint();
        highlightPaint = new Paint();
        maskPaint = new Paint();
        dotPaint = new Paint();
        cornerPaint = new Paint();

        oldDirtyRect = new Rect();
        newDirtyRect = new Rect();

        imageBounds = new RectF();
        leftRatio = 0f;
        rightRatio = 0f;
        topRatio = 0f;
        bottomRatio = 0f;

        // Both handleLength and minCropSize are assigned again in init with the same values.
        handleLength = ScreenUtils.dpToPx(15);
        circleMode = false; // rect mode by default
        borderWidth = 1;
        maxBounds = new RectF();
        allowedBounds = new RectF();
        minCropSize = ScreenUtils.dpToPx(30);
        // The horizontal gap left on each side of the image by the first crop in setImageBounds.
        horizontalInset = ScreenUtils.dpToPx(35);
        screenHelper = new DisplayUtils();
        // Must stay in the same order as the touch-rectangle lists in onTouchEvent, or a touch on
        // one handle would start the wrong kind of drag.
        handleStates = new ArrayList<MOVE_STATE>(Arrays.asList(MOVE_STATE.LEFT_TOP, MOVE_STATE.RIGHT_BOTTOM, MOVE_STATE.TOP_RIGHT,
                MOVE_STATE.BOTTOM_LEFT, MOVE_STATE.LEFT, MOVE_STATE.RIGHT, MOVE_STATE.TOP, MOVE_STATE.BOTTOM, MOVE_STATE.ALL));
        // No drag is active until a finger lands on a handle.
        moveState = MOVE_STATE.NONE;
        secondMoveState = MOVE_STATE.NONE;
        // Reacts to image placement changes. Each callback rewrites imageBounds and may also
        // change allowedBounds, maxBounds and the crop.
        boundsListener = new CropBoundsListener() {
            @Override
            public void onBoundsChanged(boolean excluded, RectF rect) {
                // allowedBounds becomes the overlap of maxBounds and the reported rectangle.
                // Example: maxBounds (0, 0, 1080, 1600) and rect (40, 100, 1040, 1500) give (40,
                // 100, 1040, 1500).
                imageBounds.set(rect);
                allowedBounds.left = Math.max(maxBounds.left, rect.left);
                allowedBounds.top = Math.max(maxBounds.top, rect.top);
                allowedBounds.right = Math.min(maxBounds.right, rect.right);
                allowedBounds.bottom = Math.min(maxBounds.bottom, rect.bottom);

                // Ratios are refreshed before the excluded check, so they follow the new image
                // even when the crop is left where it is.
                updateRatios();

                // With excluded set, bounds and ratios are updated but the crop rectangle is not
                // moved, even if it now lies outside allowedBounds.
                if (excluded) {
                    return;
                }

                // if current crop rect is outside the allowed area, adjust it.
                if (cropRect.left < allowedBounds.left ||
                        cropRect.top < allowedBounds.top ||
                        cropRect.right > allowedBounds.right ||
                        cropRect.bottom > allowedBounds.bottom) {
                    // need to adjust crop rect.
                    // adjust left + right
                    if (cropRect.left < allowedBounds.left && cropRect.right <= allowedBounds.right) {
                        // move to right.
                        cropRect.right = (int) (cropRect.right + (allowedBounds.left - cropRect.left));
                    } else if (cropRect.right > allowedBounds.right && cropRect.left >= allowedBounds.left) {
                        // The two branches slide the rectangle sideways before any clipping,
                        // keeping its width. In the branch above, allowed.left 40 and crop 20..320
                        // push the right edge to 340, and the left edge is clamped to 40 just
                        // below. This branch shifts the left edge back by the amount the right
                        // side overflows. If both sides overflow, neither branch runs and the
                        // clamp just cuts the rectangle.
                        cropRect.left = (int) (cropRect.left - (cropRect.right - allowedBounds.right));
                    }

                    // Same slide-then-clip rule for the vertical axis, keeping the height when
                    // only one side overflows.
                    if (cropRect.top < allowedBounds.top && cropRect.bottom <= allowedBounds.bottom) {
                        cropRect.bottom = (int) (cropRect.bottom + (allowedBounds.top - cropRect.top));
                    } else if (cropRect.bottom > allowedBounds.bottom && cropRect.top >= allowedBounds.top) {
                        cropRect.top = (int) (cropRect.top - (cropRect.bottom - allowedBounds.bottom));
                    }

                    // Final clip to allowedBounds. The int casts drop fractional pixels from every
                    // edge.
                    cropRect.left = (int) Math.max(allowedBounds.left, cropRect.left);
                    cropRect.top = (int) Math.max(allowedBounds.top, cropRect.top);
                    cropRect.right = (int) Math.min(allowedBounds.right, cropRect.right);
                    cropRect.bottom = (int) Math.min(allowedBounds.bottom, cropRect.bottom);

                    // Trims the longer side, centred, so the rectangle is square again. Example:
                    // 300 wide by 200 high gives left += 50 and right = left + 200.
                    if (circleMode) {
                        // adapt to circle mode.
                        if (cropRect.height() > cropRect.width()) {
                            cropRect.top += (cropRect.height() - cropRect.width()) / 2;
                            cropRect.bottom = cropRect.top + cropRect.width();
                        } else {
                            cropRect.left += (cropRect.width() - cropRect.height()) / 2;
                            cropRect.right = cropRect.left + cropRect.height();
                        }
                    }

                    // Routed through setCropRect so the handles and ratios follow the adjusted
                    // rectangle.
                    setCropRect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
                    invalidate();
                }
            }

            @Override
            public void onImageBoundsChanged(RectF oldBounds) {
                // The crop is rebuilt from the stored ratios against the reported rectangle rather
                // than being clipped. Example: bottomRatio 0.1 on a 1000-wide rectangle puts the
                // new left edge 100 in from its left side.
                imageBounds.set(oldBounds);
                // each side takes the ratio of its neighbouring side
                RectF newCropRect = new RectF();
                newCropRect.left = oldBounds.left + bottomRatio * oldBounds.width();
                newCropRect.right = oldBounds.right - topRatio * oldBounds.width();
                newCropRect.top = oldBounds.top + leftRatio * oldBounds.height();
                newCropRect.bottom = oldBounds.bottom - rightRatio * oldBounds.height();

                // Unlike onBoundsChanged, allowedBounds is replaced outright by the reported
                // rectangle, without intersecting it with maxBounds.
                allowedBounds.set(oldBounds);

                // maxBounds only grows, and only when the new area fully encloses it;
                // RectF.contains is false for an empty rectangle.
                if (allowedBounds.contains(maxBounds)) {
                    maxBounds.set(allowedBounds);
                }

                // setCropRect clips the rebuilt rectangle to the new allowedBounds after the int
                // casts.
                setCropRect((int) newCropRect.left, (int) newCropRect.top, (int) newCropRect.right,
                        (int) newCropRect.bottom);
                invalidate();
            }

            @Override
            public void onImageBoundsSet(RectF rect) {
                // Only imageBounds and the ratios change here; cropRect and the limits stay as
                // they are.
                imageBounds.set(rect);
                updateRatios();
            }
        };
        stateHistory = new ArrayList<HashMap<RectF, Enum>>();
        // init runs last because it uses the paints, maxBounds and allowedBounds objects and the
        // listener created above.
        init();
    }

    /**
     * Constructor used when the view is inflated from layout XML; its body repeats the
     * one-argument constructor.
     */
    public PhotoCropView(Context context, AttributeSet attrs) {
        super(context, attrs);

        circlePath = new Path();

        guidePaint = new Paint();
        highlightPaint = new Paint();
        maskPaint = new Paint();
        dotPaint = new Paint();
        cornerPaint = new Paint();

        oldDirtyRect = new Rect();
        newDirtyRect = new Rect();

        imageBounds = new RectF();
        leftRatio = 0f;
        rightRatio = 0f;
        topRatio = 0f;
        bottomRatio = 0f;

        handleLength = ScreenUtils.dpToPx(15);
        circleMode = false; // rect mode by default
        borderWidth = 1;
        maxBounds = new RectF();
        allowedBounds = new RectF();
        minCropSize = ScreenUtils.dpToPx(30);
        horizontalInset = ScreenUtils.dpToPx(35);
        screenHelper = new DisplayUtils();
        handleStates = new ArrayList<MOVE_STATE>(Arrays.asList(MOVE_STATE.LEFT_TOP, MOVE_STATE.RIGHT_BOTTOM, MOVE_STATE.TOP_RIGHT,
                MOVE_STATE.BOTTOM_LEFT, MOVE_STATE.LEFT, MOVE_STATE.RIGHT, MOVE_STATE.TOP, MOVE_STATE.BOTTOM, MOVE_STATE.ALL));
        moveState = MOVE_STATE.NONE;
        secondMoveState = MOVE_STATE.NONE;
        // Each view instance builds its own listener; layoutRects passes this one to
        // PhotoCropActivity.setCropBoundsListener.
        boundsListener = new CropBoundsListener() {
            @Override
            public void onBoundsChanged(boolean excluded, RectF rect) {
                imageBounds.set(rect);
                // When maxBounds is the tighter side, it wins. Example: maxBounds right 1000
                // against rect right 1040 leaves allowedBounds right at 1000.
                allowedBounds.left = Math.max(maxBounds.left, rect.left);
                allowedBounds.top = Math.max(maxBounds.top, rect.top);
                allowedBounds.right = Math.min(maxBounds.right, rect.right);
                allowedBounds.bottom = Math.min(maxBounds.bottom, rect.bottom);

                updateRatios();

                // excluded only stops the crop from being moved; the assignments above have
                // already taken effect.
                if (excluded) {
                    return;
                }

                // if current crop rect is outside the allowed area, adjust it.
                if (cropRect.left < allowedBounds.left ||
                        cropRect.top < allowedBounds.top ||
                        cropRect.right > allowedBounds.right ||
                        cropRect.bottom > allowedBounds.bottom) {
                    // need to adjust crop rect.
                    // adjust left + right
                    if (cropRect.left < allowedBounds.left && cropRect.right <= allowedBounds.right) {
                        // move to right.
                        cropRect.right = (int) (cropRect.right + (allowedBounds.left - cropRect.left));
                    } else if (cropRect.right > allowedBounds.right && cropRect.left >= allowedBounds.left) {
                        // Example: allowedBounds.right 1000 and crop 700..1050 move the left edge
                        // to 650; the clamp below then sets the right edge to 1000, keeping the
                        // width at 350.
                        cropRect.left = (int) (cropRect.left - (cropRect.right - allowedBounds.right));
                    }

                    if (cropRect.top < allowedBounds.top && cropRect.bottom <= allowedBounds.bottom) {
                        // Example: allowed top 100 and crop 80..380 push the bottom edge to 400;
                        // the clamp then lifts the top edge to 100, keeping the height at 300.
                        cropRect.bottom = (int) (cropRect.bottom + (allowedBounds.top - cropRect.top));
                    } else if (cropRect.bottom > allowedBounds.bottom && cropRect.top >= allowedBounds.top) {
                        cropRect.top = (int) (cropRect.top - (cropRect.bottom - allowedBounds.bottom));
                    }

                    cropRect.left = (int) Math.max(allowedBounds.left, cropRect.left);
                    cropRect.top = (int) Math.max(allowedBounds.top, cropRect.top);
                    cropRect.right = (int) Math.min(allowedBounds.right, cropRect.right);
                    cropRect.bottom = (int) Math.min(allowedBounds.bottom, cropRect.bottom);

                    if (circleMode) {
                        // adapt to circle mode.
                        if (cropRect.height() > cropRect.width()) {
                            // Example: 200 wide by 320 high moves top down by 60 and sets bottom =
                            // top + 200.
                            cropRect.top += (cropRect.height() - cropRect.width()) / 2;
                            cropRect.bottom = cropRect.top + cropRect.width();
                        } else {
                            cropRect.left += (cropRect.width() - cropRect.height()) / 2;
                            cropRect.right = cropRect.left + cropRect.height();
                        }
                    }

                    setCropRect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
                    invalidate();
                }
            }

            @Override
            public void onImageBoundsChanged(RectF oldBounds) {
                imageBounds.set(oldBounds);
                // each side takes the ratio of its neighbouring side
                RectF newCropRect = new RectF();
                // The ratios were last set by updateRatios, so each one is relative to the
                // imageBounds in effect at that time.
                newCropRect.left = oldBounds.left + bottomRatio * oldBounds.width();
                newCropRect.right = oldBounds.right - topRatio * oldBounds.width();
                newCropRect.top = oldBounds.top + leftRatio * oldBounds.height();
                newCropRect.bottom = oldBounds.bottom - rightRatio * oldBounds.height();

                allowedBounds.set(oldBounds);

                // Example: maxBounds (0, 0, 1080, 1600) is enclosed by (0, 0, 1080, 2000), so
                // maxBounds grows to the larger area.
                if (allowedBounds.contains(maxBounds)) {
                    maxBounds.set(allowedBounds);
                }

                setCropRect((int) newCropRect.left, (int) newCropRect.top, (int) newCropRect.right,
                        (int) newCropRect.bottom);
                invalidate();
            }

            @Override
            public void onImageBoundsSet(RectF rect) {
                // The old ratios are discarded and rebuilt against the new image.
                imageBounds.set(rect);
                updateRatios();
            }
        };

        stateHistory = new ArrayList<HashMap<RectF, Enum>>();
        init();
    }

    /**
     * Constructor with a default style attribute; its body repeats the one-argument constructor.
     */
    public PhotoCropView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        circlePath = new Path();

        guidePaint = new Paint();
        highlightPaint = new Paint();
        maskPaint = new Paint();
        dotPaint = new Paint();
        cornerPaint = new Paint();

        oldDirtyRect = new Rect();
        newDirtyRect = new Rect();

        imageBounds = new RectF();
        leftRatio = 0f;
        rightRatio = 0f;
        topRatio = 0f;
        bottomRatio = 0f;

        handleLength = ScreenUtils.dpToPx(15);
        circleMode = false; // rect mode by default
        borderWidth = 1;
        maxBounds = new RectF();
        allowedBounds = new RectF();
        minCropSize = ScreenUtils.dpToPx(30);
        horizontalInset = ScreenUtils.dpToPx(35);
        screenHelper = new DisplayUtils();
        handleStates = new ArrayList<MOVE_STATE>(Arrays.asList(MOVE_STATE.LEFT_TOP, MOVE_STATE.RIGHT_BOTTOM, MOVE_STATE.TOP_RIGHT,
                MOVE_STATE.BOTTOM_LEFT, MOVE_STATE.LEFT, MOVE_STATE.RIGHT, MOVE_STATE.TOP, MOVE_STATE.BOTTOM, MOVE_STATE.ALL));
        moveState = MOVE_STATE.NONE;
        secondMoveState = MOVE_STATE.NONE;
        boundsListener = new CropBoundsListener() {
            @Override
            public void onBoundsChanged(boolean excluded, RectF rect) {
                imageBounds.set(rect);
                // Together, these four lines form an intersection; if maxBounds and rect do not
                // overlap, left exceeds right and allowedBounds is empty.
                allowedBounds.left = Math.max(maxBounds.left, rect.left);
                allowedBounds.top = Math.max(maxBounds.top, rect.top);
                allowedBounds.right = Math.min(maxBounds.right, rect.right);
                allowedBounds.bottom = Math.min(maxBounds.bottom, rect.bottom);

                updateRatios();

                // When excluded is false, the code below only acts if some edge of cropRect lies
                // outside the new allowedBounds.
                if (excluded) {
                    return;
                }

                // if current crop rect is outside the allowed area, adjust it.
                if (cropRect.left < allowedBounds.left ||
                        cropRect.top < allowedBounds.top ||
                        cropRect.right > allowedBounds.right ||
                        cropRect.bottom > allowedBounds.bottom) {
                    // need to adjust crop rect.
                    // adjust left + right
                    if (cropRect.left < allowedBounds.left && cropRect.right <= allowedBounds.right) {
                        // move to right.
                        cropRect.right = (int) (cropRect.right + (allowedBounds.left - cropRect.left));
                    } else if (cropRect.right > allowedBounds.right && cropRect.left >= allowedBounds.left) {
                        // The shift keeps the width whenever the rectangle is not wider than the
                        // allowed area.
                        cropRect.left = (int) (cropRect.left - (cropRect.right - allowedBounds.right));
                    }

                    if (cropRect.top < allowedBounds.top && cropRect.bottom <= allowedBounds.bottom) {
                        cropRect.bottom = (int) (cropRect.bottom + (allowedBounds.top - cropRect.top));
                    } else if (cropRect.bottom > allowedBounds.bottom && cropRect.top >= allowedBounds.top) {
                        cropRect.top = (int) (cropRect.top - (cropRect.bottom - allowedBounds.bottom));
                    }

                    cropRect.left = (int) Math.max(allowedBounds.left, cropRect.left);
                    cropRect.top = (int) Math.max(allowedBounds.top, cropRect.top);
                    cropRect.right = (int) Math.min(allowedBounds.right, cropRect.right);
                    cropRect.bottom = (int) Math.min(allowedBounds.bottom, cropRect.bottom);

                    if (circleMode) {
                        // adapt to circle mode.
                        if (cropRect.height() > cropRect.width()) {
                            // The square's side equals the shorter side after clipping, so it fits
                            // within allowedBounds.
                            cropRect.top += (cropRect.height() - cropRect.width()) / 2;
                            cropRect.bottom = cropRect.top + cropRect.width();
                        } else {
                            cropRect.left += (cropRect.width() - cropRect.height()) / 2;
                            cropRect.right = cropRect.left + cropRect.height();
                        }
                    }

                    setCropRect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
                    invalidate();
                }
            }

            @Override
            public void onImageBoundsChanged(RectF oldBounds) {
                imageBounds.set(oldBounds);
                // each side takes the ratio of its neighbouring side
                RectF newCropRect = new RectF();
                // Horizontal edges are rebuilt from bottomRatio and topRatio, vertical ones from
                // leftRatio and rightRatio.
                newCropRect.left = oldBounds.left + bottomRatio * oldBounds.width();
                newCropRect.right = oldBounds.right - topRatio * oldBounds.width();
                newCropRect.top = oldBounds.top + leftRatio * oldBounds.height();
                newCropRect.bottom = oldBounds.bottom - rightRatio * oldBounds.height();

                allowedBounds.set(oldBounds);

                if (allowedBounds.contains(maxBounds)) {
                    // If the new area does not enclose maxBounds, maxBounds keeps its old value.
                    maxBounds.set(allowedBounds);
                }

                setCropRect((int) newCropRect.left, (int) newCropRect.top, (int) newCropRect.right,
                        (int) newCropRect.bottom);
                invalidate();
            }

            @Override
            public void onImageBoundsSet(RectF rect) {
                // Called when the image rectangle is set without moving the crop.
                imageBounds.set(rect);
                updateRatios();
            }
        };

        stateHistory = new ArrayList<HashMap<RectF, Enum>>();
        // All collections and the listener must exist before init runs.
        init();
    }

    /**
     * Reads the display metrics, sizes the crop area, sets up the paints and then lays out the
     * rectangles. The order matters: viewWidth and viewHeight feed updateLimits, which sets
     * maxBounds, which layoutRects copies into cropRect.
     */
    private void init() {
        // A software layer means onDraw's clipPath with Region.Op.XOR runs on a software canvas;
        // on hardware-accelerated canvases of some API levels that clip operation is not
        // supported.
        if (Build.VERSION.SDK_INT >= 11) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        cornerRadius = ScreenUtils.dpToPx(8);
        guideWidth = ScreenUtils.dpToPx(1);
        minCropSize = ScreenUtils.dpToPx(30);
        handleLength = ScreenUtils.dpToPx(15);

        // The cast throws ClassCastException if the view was built with a context that is not an
        // Activity.
        screenWidth = DisplayUtils.getScreenWidth((Activity) getContext());
        screenHeight = DisplayUtils.getScreenHeight((Activity) getContext());
        // A front-facing camera forces landscape dimensions, with the width reduced by dpToPx(80)
        // and the full height used. Otherwise the dimensions become portrait and the height is 6/7
        // of the screen with integer division. Example: 1920 / 7 = 274, times 6 = 1644.
        boolean isFrontFacing = CameraHelper.isFrontFacing();
        if (isFrontFacing) {
            if (screenWidth < screenHeight) {
                int temp = screenWidth;
                screenWidth = screenHeight;
                screenHeight = temp;
            }
            viewWidth = screenWidth - ScreenUtils.dpToPx(80);
            viewHeight = screenHeight;
        } else {
            if (screenWidth > screenHeight) {
                int temp = screenWidth;
                screenWidth = screenHeight;
                screenHeight = temp;
            }
            viewWidth = screenWidth;
            viewHeight = screenHeight / 7 * 6;
        }
        // With a slop of 0, onTouchEvent applies every whole-pixel movement.
        touchSlop = 0;

        // Both border paints get the same color, so a highlighted border looks the same as a plain
        // one unless the paints are changed elsewhere.
        guidePaint.setColor(guideLineColor);
        highlightPaint.setColor(guideLineColor);
        maskPaint.setColor(maskColor);
        dotPaint.setColor(dotColor);
        dotPaint.setAntiAlias(true);
        cornerPaint.setColor(fillColor);
        cornerPaint.setAntiAlias(true);
        // In circle mode the dots and corner circles are drawn fully transparent, so only the mask
        // and the edge dots show. This only takes effect if circleMode is already true when init
        // runs.
        if (circleMode) {
            dotPaint.setColor(Color.TRANSPARENT);
            cornerPaint.setColor(Color.TRANSPARENT);
        }

        // viewHeight already holds this value, so setViewHeight accepts it and runs updateLimits.
        // cropRect is still null at this point, so only maxBounds and allowedBounds.bottom are
        // touched.
        setViewHeight(viewHeight);
        // Starting allowedBounds at maxBounds lets the full-size first rectangle from layoutRects
        // pass the clamp in setCropRect.
        allowedBounds.set(maxBounds);

        // Must run after maxBounds has been computed, since rect mode copies maxBounds into the
        // first cropRect.
        layoutRects();
    }

    /**
     * Creates cropRect and every hit rectangle around it, registers the bounds listener and
     * allocates the mask rectangles. It runs once from init; later moves reuse these objects
     * through setCropRect.
     */
    private void layoutRects() {
        // Circle mode starts with a fixed-size square centred in the view, using integer
        // arithmetic. Rect mode starts with maxBounds truncated to whole pixels.
        if (circleMode) {
            borderWidth = ScreenUtils.dpToPx(16);
            cropRect = new RectF((viewWidth - 310) / 2, (viewHeight - 310) / 2, (viewWidth + 310) / 2, (viewHeight + 310) / 2);
        } else {
            cropRect = new RectF((int) maxBounds.left, (int) maxBounds.top, (int) maxBounds.right,
                    (int) maxBounds.bottom);
        }
        // left, top, right + bottom handles
        handleThickness = this.getResources().getDimensionPixelSize(2131296351);
        // Each side handle is a band 2 * handleThickness thick across its edge, shortened by
        // handleLength at both ends. If the crop is shorter than 2 * handleLength, the band is
        // inverted, which is why onTouchEvent sorts it first.
        topHandle = new RectF(cropRect.left + handleLength, cropRect.top - handleThickness,
                cropRect.right - handleLength, cropRect.top + handleThickness);
        bottomHandle = new RectF(cropRect.left + handleLength, cropRect.bottom - handleThickness,
                cropRect.right - handleLength, cropRect.bottom + handleThickness);
        leftHandle = new RectF(cropRect.left - handleThickness, cropRect.top + handleLength,
                cropRect.left + handleThickness, cropRect.bottom - handleLength);
        rightHandle = new RectF(cropRect.right - handleThickness, cropRect.top + handleLength,
                cropRect.right + handleThickness, cropRect.bottom - handleLength);

        // left-top, bottom-right, top-right, bottom-left corners
        topLeftCorner = new RectF(cropRect.left - handleLength, cropRect.top - handleLength,
                cropRect.left + handleLength, cropRect.top + handleLength);
        bottomRightCorner = new RectF(cropRect.right - handleLength, cropRect.bottom - handleLength,
                cropRect.right + handleLength, cropRect.bottom + handleLength);
        topRightCorner = new RectF(cropRect.right - handleLength, cropRect.top - handleLength,
                cropRect.right + handleLength, cropRect.top + handleLength);
        bottomLeftCorner = new RectF(cropRect.left - handleLength, cropRect.bottom - handleLength,
                cropRect.left + handleLength, cropRect.bottom + handleLength);

        // top & bottom edges
        edgeThickness = this.getResources().getDimensionPixelSize(2131296350);
        topEdge = new RectF(cropRect.left, cropRect.top, cropRect.right, cropRect.top + edgeThickness);
        bottomEdge = new RectF(cropRect.left, cropRect.bottom - edgeThickness, cropRect.right, cropRect.bottom);

        // left & right edges
        leftEdge = new RectF(cropRect.left, cropRect.top + edgeThickness, cropRect.left + edgeThickness,
                cropRect.bottom - edgeThickness);
        rightEdge = new RectF(cropRect.right - edgeThickness, cropRect.top + edgeThickness, cropRect.right,
                cropRect.bottom - edgeThickness);

        // From here on, bounds changes reported through PhotoCropActivity reach this view.
        PhotoCropActivity.setCropBoundsListener(boundsListener);
        topMask = new RectF();
        bottomMask = new RectF();
        leftMask = new RectF();
        rightMask = new RectF();
        // The whole screen, used as the area masked around the circle in onDraw.
        viewBounds = new RectF(0, 0, screenWidth, screenHeight);
    }

    /**
     * Pass null to stop receiving callbacks; both call sites check for null.
     */
    public void setListener(CropViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Places the first crop for a new image. It is a band as wide as the image less
     * horizontalInset on each side and 2 * dpToPx(50) tall, centred vertically. Example: image (0,
     * 200, 1080, 1400) with a 105-pixel inset and a 150-pixel half-height gives (105, 650, 975,
     * 950).
     */
    public void setImageBounds(RectF image) {
        imageBounds.set(image);

        // set initial crop rectangle, maximum rectangle
        RectF initialCrop = new RectF();
        initialCrop.left = image.left + horizontalInset;
        initialCrop.right = image.right - horizontalInset;
        initialCrop.top = (image.top + image.bottom) / 2 - ScreenUtils.dpToPx(50);
        initialCrop.bottom = (image.top + image.bottom) / 2 + ScreenUtils.dpToPx(50);

        // allowedBounds is pulled in by cornerRadius on the left and right only. updateLimits then
        // recomputes maxBounds and may lower allowedBounds.bottom to fit the view.
        allowedBounds.set(image.left + cornerRadius, image.top, image.right - cornerRadius, image.bottom);
        updateLimits();

        // maxBounds grows to the image area only when that area encloses it completely.
        if (allowedBounds.contains(maxBounds)) {
            maxBounds.set(allowedBounds);
        }

        int inset = ScreenUtils.dpToPx(15);

        // In circle mode the band becomes a square. A taller-than-wide image uses the band's width
        // as the side, centred vertically, and then shrinks it by 15dp on every side. A wider
        // image uses the band's height. The inset is then (square height minus image height) / 3,
        // which is negative when the square is shorter than the image, so the square grows.
        // Example: 300 against 900 gives an inset of -200 and a 700-pixel square.
        if (circleMode) {
            if (imageBounds.height() > imageBounds.width()) {
                initialCrop.top += (initialCrop.height() - initialCrop.width()) / 2;
                initialCrop.bottom = initialCrop.top + initialCrop.width();
                initialCrop.inset(inset, inset);
            } else {
                initialCrop.left += (initialCrop.width() - initialCrop.height()) / 2;
                initialCrop.right = initialCrop.left + initialCrop.height();
                initialCrop.inset((initialCrop.height() - imageBounds.height()) / 3, (initialCrop.height() - imageBounds.height()) / 3);
            }
        }

        // The clamp in setCropRect may still trim the first crop to allowedBounds.
        setCropRect((int) initialCrop.left, (int) initialCrop.top, (int) initialCrop.right, (int) initialCrop.bottom);
        invalidate();
    }

    /**
     * Fits a width:height frame to allowedBounds, centred. A taller-than-wide area uses its full
     * width, otherwise its full height. The frame is then inset by (1 - scaling) of its own size
     * on each side. Example: a 1000x1500 area with ratio 4:3 gives a height of 750; scaling 0.8
     * then insets 200 horizontally and 150 vertically, leaving 600x450. Width and height must be
     * non-zero. If the fitted side exceeds the area, setCropRect clips it and the ratio is lost.
     */
    public void setCropAspect(int width, int height, float scaling) {
        Rect initial = new Rect();
        if (allowedBounds.height() > allowedBounds.width()) {
            int cropHeight = (int) (allowedBounds.width() * height / width);
            int marginTop = (int) (allowedBounds.top + (allowedBounds.height() - cropHeight) / 2);
            initial.set((int) allowedBounds.left, marginTop, (int) allowedBounds.right, marginTop + cropHeight);
        } else {
            int cropWidth = (int) (allowedBounds.height() * width / height);
            int marginLeft = (int) (allowedBounds.left + (allowedBounds.width() - cropWidth) / 2);
            initial.set(marginLeft, (int) allowedBounds.top, marginLeft + cropWidth, (int) allowedBounds.bottom);
        }
        initial.inset((int) (initial.width() * (1 - scaling)), (int) (initial.height() * (1 - scaling)));
        setCropRect(initial.left, initial.top, initial.right, initial.bottom);
        invalidate();
    }

    /**
     * Only stores the flag and the larger border. The paints and the current rectangle are not
     * rebuilt, and maxBounds picks up the new margin the next time updateLimits runs.
     */
    public void setCircleMode(boolean circle) {
        circleMode = circle;
        borderWidth = ScreenUtils.dpToPx(16);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * Action indices recorded when each finger went down, or -1 when that slot is empty. These are
     * indices, not pointer IDs, so they are compared with getActionIndex when a finger lifts.
     */
    private int primaryPointer = -1;
    private int secondaryPointer = -1;
    /**
     * Latest position of the second finger; 0 means none has been seen, which keeps the
     * second-finger step in ACTION_MOVE from running.
     */
    private float secondX = 0;
    private float secondY = 0;

    /**
     * Handles up to two fingers. Each finger is given a drag target when it lands, and every move
     * applies both fingers' edge deltas to the same cropRect, the first finger first. Returning
     * true keeps the gesture; returning false on ACTION_DOWN means no further events arrive for
     * it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float canvasX = event.getX();
        float canvasY = event.getY();

        // Once the first finger has lifted and the second is still down, the only remaining finger
        // is at index 0, and its position keeps driving the second finger's drag.
        if (event.getPointerCount() == 1 && primaryPointer == -1 && secondaryPointer != -1) {
            secondX = event.getX();
            secondY = event.getY();
        }

        // The first event of a gesture claims the primary slot; for ACTION_DOWN its action index
        // is 0.
        if (primaryPointer == -1 && secondaryPointer == -1) {
            primaryPointer = event.getActionIndex();
        }

        // With two fingers down, index 1 is read as the second finger on every event, not only on
        // ACTION_POINTER_DOWN.
        if (event.getPointerCount() == 2) {
            secondX = event.getX(1);
            secondY = event.getY(1);
            if (secondaryPointer == -1) {
                secondaryPointer = event.getActionIndex();
            }
        }

        switch (event.getActionMasked()) {
            // A new gesture resets the listener and hit-tests the touch point against the handles.
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onReset();
                }

                // RectF.contains needs left <= right and top <= bottom. Sorting fixes side handles
                // that turned inside out on a crop shorter than 2 * handleLength.
                topHandle.sort();
                rightHandle.sort();
                bottomHandle.sort();
                leftHandle.sort();

                touchX = event.getX();
                touchY = event.getY();

                // The list order decides priority: corners, then sides, then the body. Index i
                // must line up with handleStates.
                ArrayList<RectF> touchRects = new ArrayList<RectF>(
                        Arrays.asList(topLeftCorner, bottomRightCorner, topRightCorner, bottomLeftCorner,
                                leftHandle, rightHandle, topHandle, bottomHandle, cropRect));

                // Cleared first so that a miss leaves no drag from an earlier gesture.
                moveState = MOVE_STATE.NONE;

                for (int i = 0; i < touchRects.size(); i++) {
                    RectF touchRect = touchRects.get(i);
                    MOVE_STATE type = handleStates.get(i);
                    if (touchRect.contains(touchX, touchY)) {
                        // corners are not draggable in circle mode
                        if (i >= 4 || !circleMode) {
                            moveState = type;
                            return true;
                        }
                    }
                }

                // Reached only when nothing was hit. moveState is then NONE, so false is returned
                // and the rest of the gesture goes elsewhere.
                return moveState != MOVE_STATE.NONE;
            // Only the moment the second finger lands is handled; a third finger falls through to
            // the break and is ignored.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    topHandle.sort();
                    rightHandle.sort();
                    bottomHandle.sort();
                    leftHandle.sort();

                    // Setting the last position equal to the current one makes the second finger's
                    // first move start from a delta of zero.
                    secondX = event.getX(1);
                    secondY = event.getY(1);
                    lastSecondX = secondX;
                    lastSecondY = secondY;

                    ArrayList<RectF> touchRects2 = new ArrayList<RectF>(
                            Arrays.asList(topLeftCorner, bottomRightCorner, topRightCorner, bottomLeftCorner,
                                    leftHandle, rightHandle, topHandle, bottomHandle, cropRect));

                    // Uses the same priority order and circle-mode rule as ACTION_DOWN; break
                    // instead of return keeps the first match.
                    secondMoveState = MOVE_STATE.NONE;

                    for (int i = 0; i < touchRects2.size(); i++) {
                        RectF touchRect = touchRects2.get(i);
                        MOVE_STATE type = handleStates.get(i);
                        if (touchRect.contains(secondX, secondY)) {
                            // corners are not draggable in circle mode
                            if (i >= 4 || !circleMode) {
                                secondMoveState = type;
                                break;
                            }
                        }
                    }

                    return secondMoveState != MOVE_STATE.NONE;
                }
                break;
            // Records the rectangle's integer bounds before any change, so the old area is
            // included in the repaint below.
            case MotionEvent.ACTION_MOVE:
                // make the crop rectangle follow
                cropRect.roundOut(oldDirtyRect);

                // Deltas are truncated to whole pixels, and the reference point only moves once a
                // step passes the slop, so small movements add up. Example: two moves of 0.6 give
                // no step at first, then a delta of 1 once the total reaches 1.2.
                int canvasDeltaY = (int) Math.abs(canvasY - touchY);
                if ((int) Math.abs(canvasX - touchX) > touchSlop ||
                        canvasDeltaY > touchSlop) {
                    float deltaX = (int) (canvasX - touchX);
                    float deltaY = (int) (canvasY - touchY);
                    touchX = canvasX;
                    touchY = canvasY;

                    // Single edges honour circle mode; corners always move freely because they
                    // cannot be picked in circle mode.
                    switch (moveState) {
                        case LEFT: {
                            logger.log("state left");
                            // In circle mode, moving the left edge by d moves the top by d/2 and
                            // the bottom by -d/2. Width and height both change by -d, so the
                            // square stays square, centred vertically. Example: d = 10 trims 10
                            // from each dimension.
                            float clampedX = clampDelta(moveState, circleMode, deltaX);
                            if (clampedX != 0) {
                                if (circleMode) {
                                    setCropRect(cropRect.left + clampedX, cropRect.top + clampedX / 2,
                                            cropRect.right, cropRect.bottom - clampedX / 2);
                                } else {
                                    setCropRect(clampedX + cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
                                }
                            }
                            break;
                        }
                        case RIGHT: {
                            logger.log("state right -> " + moveState.toString());
                            // In circle mode the right edge grows by d while top and bottom each
                            // move out by d/2, keeping the square.
                            float clampedX = clampDelta(moveState, circleMode, deltaX);
                            if (clampedX != 0) {
                                if (circleMode) {
                                    setCropRect(cropRect.left, cropRect.top - clampedX / 2,
                                            cropRect.right + clampedX, clampedX / 2 + cropRect.bottom);
                                } else {
                                    setCropRect(cropRect.left, cropRect.top, clampedX + cropRect.right, cropRect.bottom);
                                }
                            }
                            break;
                        }
                        case TOP: {
                            logger.log("state top");
                            // Vertical counterpart of the left-edge case; the left and right edges
                            // move in by half the delta.
                            float clampedY = clampDelta(moveState, circleMode, deltaY);
                            if (clampedY != 0) {
                                if (circleMode) {
                                    setCropRect(cropRect.left + clampedY / 2, cropRect.top + clampedY,
                                            cropRect.right - clampedY / 2, cropRect.bottom);
                                } else {
                                    setCropRect(cropRect.left, clampedY + cropRect.top, cropRect.right, cropRect.bottom);
                                }
                            }
                            break;
                        }
                        case BOTTOM: {
                            logger.log("state bottom");
                            // Moving the bottom edge down widens the square by half the delta on
                            // each side.
                            float clampedY = clampDelta(moveState, circleMode, deltaY);
                            if (clampedY != 0) {
                                if (circleMode) {
                                    setCropRect(cropRect.left - clampedY / 2, cropRect.top,
                                            cropRect.right + clampedY / 2, clampedY + cropRect.bottom);
                                } else {
                                    setCropRect(cropRect.left, cropRect.top, cropRect.right, clampedY + cropRect.bottom);
                                }
                            }
                            break;
                        }
                        // Each axis is limited on its own with the aspect lock off, so one axis
                        // can stop at a bound while the other keeps moving.
                        case LEFT_TOP: {
                            logger.log("state left top");
                            // both left and top edge should move.
                            float clampedX = clampDelta(MOVE_STATE.LEFT, false, deltaX);
                            float clampedY = clampDelta(MOVE_STATE.TOP, false, deltaY);
                            if (clampedX != 0 || clampedY != 0) {
                                setCropRect(clampedX + cropRect.left, clampedY + cropRect.top, cropRect.right,
                                        cropRect.bottom);
                            }
                            break;
                        }
                        // Opposite corner to LEFT_TOP; the right and bottom deltas are limited
                        // separately.
                        case RIGHT_BOTTOM: {
                            logger.log("state right bottom");
                            // both right and bottom edge should move.
                            float clampedX = clampDelta(MOVE_STATE.RIGHT, false, deltaX);
                            float clampedY = clampDelta(MOVE_STATE.BOTTOM, false, deltaY);
                            if (clampedX != 0 || clampedY != 0) {
                                setCropRect(cropRect.left, cropRect.top, clampedX + cropRect.right,
                                        clampedY + cropRect.bottom);
                            }
                            break;
                        }
                        // The top and right deltas are computed independently, then applied in one
                        // setCropRect call.
                        case TOP_RIGHT: {
                            logger.log("state top right");
                            float clampedY = clampDelta(MOVE_STATE.TOP, false, deltaY);
                            float clampedX = clampDelta(MOVE_STATE.RIGHT, false, deltaX);
                            if (clampedX != 0 || clampedY != 0) {
                                setCropRect(cropRect.left, clampedY + cropRect.top, clampedX + cropRect.right,
                                        cropRect.bottom);
                            }
                            break;
                        }
                        // The bottom and left deltas are computed independently, then applied in
                        // one setCropRect call.
                        case BOTTOM_LEFT: {
                            logger.log("state bottom left");
                            float clampedY = clampDelta(MOVE_STATE.BOTTOM, false, deltaY);
                            float clampedX = clampDelta(MOVE_STATE.LEFT, false, deltaX);
                            if (clampedX != 0 || clampedY != 0) {
                                setCropRect(clampedX + cropRect.left, cropRect.top, cropRect.right,
                                        clampedY + cropRect.bottom);
                            }
                            break;
                        }
                        // Moves the whole rectangle, stopping each axis at allowedBounds. An axis
                        // already touching the bound in its direction of travel does not move.
                        // Example: left 50, allowed left 40 and deltaX -25 give deltaH -10.
                        case ALL: {
                            logger.log("state all");
                            float deltaV = 0, deltaH = 0;
                            boolean shouldMove = false;
                            if (deltaX < 0 && cropRect.left > allowedBounds.left) {
                                deltaH = cropRect.left + deltaX < allowedBounds.left ?
                                        allowedBounds.left - cropRect.left : deltaX;
                                shouldMove = true;
                            } else if (deltaX > 0 && cropRect.right < allowedBounds.right) {
                                deltaH = (int) (cropRect.right + deltaX > allowedBounds.right ?
                                        allowedBounds.right - cropRect.right : deltaX);
                                shouldMove = true;
                            }
                            if (deltaY < 0 && cropRect.top > allowedBounds.top) {
                                deltaV = (int) (cropRect.top + deltaY < allowedBounds.top ?
                                        allowedBounds.top - cropRect.top : deltaY);
                                shouldMove = true;
                            } else if (deltaY > 0 && cropRect.bottom < allowedBounds.bottom) {
                                deltaV = (int) (cropRect.bottom + deltaY > allowedBounds.bottom ?
                                        allowedBounds.bottom - cropRect.bottom : deltaY);
                                shouldMove = true;
                            }
                            if (shouldMove) {
                                // Both edges shift by the same amount, so the size stays the same
                                // and only the position changes.
                                setCropRect(cropRect.left + deltaH, cropRect.top + deltaV, deltaH + cropRect.right, deltaV + cropRect.bottom);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }

                // Runs after the first finger's changes, so the second finger's limits see the
                // rectangle as already moved. lastSecondX/Y were set when the second finger
                // landed.
                if (secondX > 0 && secondY > 0) {
                    canvasDeltaY = (int) Math.abs(secondY - lastSecondY);
                    if ((int) Math.abs(secondX - lastSecondX) > touchSlop ||
                            canvasDeltaY > touchSlop) {
                        // Same truncation as for the first finger; the last position only advances
                        // once a step passes the slop.
                        float deltaX = (int) (secondX - lastSecondX);
                        float deltaY = (int) (secondY - lastSecondY);
                        lastSecondX = secondX;
                        lastSecondY = secondY;
                        // multiple touch
                        switch (secondMoveState) {
                            case LEFT: {
                                logger.log("state1 left");
                                // In circle mode the top and bottom each move by half the delta,
                                // as for the first finger.
                                float clampedX = clampDelta(secondMoveState, circleMode, deltaX);
                                if (clampedX != 0) {
                                    if (circleMode) {
                                        setCropRect(cropRect.left + clampedX, cropRect.top + clampedX / 2,
                                                cropRect.right, cropRect.bottom - clampedX / 2);
                                    } else {
                                        setCropRect(clampedX + cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
                                    }
                                }
                                break;
                            }
                            case RIGHT: {
                                logger.log("state1 right");
                                // Limits the right edge like the first finger; the result is also
                                // written to the log.
                                float clampedX = clampDelta(secondMoveState, circleMode, deltaX);
                                logger.log("delta x: " + clampedX);
                                if (clampedX != 0) {
                                    if (circleMode) {
                                        setCropRect(cropRect.left, cropRect.top - clampedX / 2,
                                                cropRect.right + clampedX, clampedX / 2 + cropRect.bottom);
                                    } else {
                                        setCropRect(cropRect.left, cropRect.top, clampedX + cropRect.right, cropRect.bottom);
                                    }
                                }
                                break;
                            }
                            case TOP: {
                                logger.log("state1 top");
                                // Half the delta moves the left and right edges inward in circle
                                // mode.
                                float clampedY = clampDelta(secondMoveState, circleMode, deltaY);
                                if (clampedY != 0) {
                                    if (circleMode) {
                                        setCropRect(cropRect.left + clampedY / 2, cropRect.top + clampedY,
                                                cropRect.right - clampedY / 2, cropRect.bottom);
                                    } else {
                                        setCropRect(cropRect.left, clampedY + cropRect.top, cropRect.right, cropRect.bottom);
                                    }
                                }
                                break;
                            }
                            case BOTTOM: {
                                logger.log("state1 bottom");
                                // The bottom edge grows downward while the sides widen by half the
                                // delta each in circle mode.
                                float clampedY = clampDelta(secondMoveState, circleMode, deltaY);
                                if (clampedY != 0) {
                                    if (circleMode) {
                                        setCropRect(cropRect.left - clampedY / 2, cropRect.top,
                                                cropRect.right + clampedY / 2, clampedY + cropRect.bottom);
                                    } else {
                                        setCropRect(cropRect.left, cropRect.top, cropRect.right, clampedY + cropRect.bottom);
                                    }
                                }
                                break;
                            }
                            // As for the first finger, corners use independent axes without the
                            // aspect lock.
                            case LEFT_TOP: {
                                logger.log("state1 left top");
                                // both left and top edge should move.
                                float clampedX = clampDelta(MOVE_STATE.LEFT, false, deltaX);
                                float clampedY = clampDelta(MOVE_STATE.TOP, false, deltaY);
                                if (clampedX != 0 || clampedY != 0) {
                                    setCropRect(clampedX + cropRect.left, clampedY + cropRect.top, cropRect.right,
                                            cropRect.bottom);
                                }
                                break;
                            }
                            // Right and bottom deltas are limited separately, then applied
                            // together.
                            case RIGHT_BOTTOM: {
                                logger.log("state1 right bottom");
                                // both right and bottom edge should move.
                                float clampedX = clampDelta(MOVE_STATE.RIGHT, false, deltaX);
                                float clampedY = clampDelta(MOVE_STATE.BOTTOM, false, deltaY);
                                if (clampedX != 0 || clampedY != 0) {
                                    setCropRect(cropRect.left, cropRect.top, clampedX + cropRect.right,
                                            clampedY + cropRect.bottom);
                                }
                                break;
                            }
                            // Top and right deltas are limited separately, then applied together.
                            case TOP_RIGHT: {
                                logger.log("state1 top right");
                                float clampedY = clampDelta(MOVE_STATE.TOP, false, deltaY);
                                float clampedX = clampDelta(MOVE_STATE.RIGHT, false, deltaX);
                                if (clampedX != 0 || clampedY != 0) {
                                    setCropRect(cropRect.left, clampedY + cropRect.top, clampedX + cropRect.right,
                                            cropRect.bottom);
                                }
                                break;
                            }
                            // Bottom and left deltas are limited separately, then applied
                            // together.
                            case BOTTOM_LEFT: {
                                logger.log("state1 bottom left");
                                float clampedY = clampDelta(MOVE_STATE.BOTTOM, false, deltaY);
                                float clampedX = clampDelta(MOVE_STATE.LEFT, false, deltaX);
                                if (clampedX != 0 || clampedY != 0) {
                                    setCropRect(clampedX + cropRect.left, cropRect.top, cropRect.right,
                                            clampedY + cropRect.bottom);
                                }
                                break;
                            }
                            // Moves the whole rectangle by the second finger's delta, limited per
                            // axis by allowedBounds.
                            case ALL: {
                                logger.log("state1 all");
                                float deltaV = 0, deltaH = 0;
                                boolean shouldMove = false;
                                if (deltaX < 0 && cropRect.left > allowedBounds.left) {
                                    deltaH = cropRect.left + deltaX < allowedBounds.left ?
                                            allowedBounds.left - cropRect.left : deltaX;
                                    shouldMove = true;
                                } else if (deltaX > 0 && cropRect.right < allowedBounds.right) {
                                    deltaH = (int) (cropRect.right + deltaX > allowedBounds.right ?
                                            allowedBounds.right - cropRect.right : deltaX);
                                    shouldMove = true;
                                }
                                if (deltaY < 0 && cropRect.top > allowedBounds.top) {
                                    deltaV = (int) (cropRect.top + deltaY < allowedBounds.top ?
                                            allowedBounds.top - cropRect.top : deltaY);
                                    shouldMove = true;
                                } else if (deltaY > 0 && cropRect.bottom < allowedBounds.bottom) {
                                    deltaV = (int) (cropRect.bottom + deltaY > allowedBounds.bottom ?
                                            allowedBounds.bottom - cropRect.bottom : deltaY);
                                    shouldMove = true;
                                }
                                if (shouldMove) {
                                    // The shift keeps the size, so a body drag never resizes the
                                    // crop.
                                    setCropRect(cropRect.left + deltaH, cropRect.top + deltaV, deltaH + cropRect.right, deltaV + cropRect.bottom);
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }

                // use a rect to optimize invalidation.
                cropRect.roundOut(newDirtyRect);
                // The repaint area covers both the old and the new rectangle.
                newDirtyRect.union(oldDirtyRect);
                // A negative inset grows the area by cornerRadius on every side, so corner circles
                // and border strips drawn outside cropRect are also repainted. Example: 100..500
                // becomes 76..524 with a radius of 24.
                newDirtyRect.inset(-cornerRadius, -cornerRadius);
                // The circular hole and the edge dots move with the rectangle, so circle mode
                // repaints the whole view.
                if (circleMode) {
                    // circle mode, redraw the whole window.
                    invalidate();
                } else {
                    invalidate(newDirtyRect);
                }
                break;
            // Clears whichever slot was recorded with the lifting finger's index. Example: with
            // primary 0 and secondary 1, lifting the first finger clears the primary slot. The
            // second finger then runs at index 0 but is still tracked through the single-pointer
            // rule at the top.
            case MotionEvent.ACTION_POINTER_UP:
                logger.log("action pointer up");
                int currentIndex = event.getActionIndex();
                logger.log("current index: " + currentIndex);

                if (currentIndex == primaryPointer) {
                    moveState = MOVE_STATE.NONE;
                    primaryPointer = -1;
                }

                if (currentIndex == secondaryPointer) {
                    secondMoveState = MOVE_STATE.NONE;
                    secondaryPointer = -1;
                }
                invalidate();
                break;
            // Ends every drag and clears both slots. The listener receives the live cropRect
            // object, since getCropRect returns the field itself.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                logger.log("action up or cancel");
                // finish moving crop window.
                secondMoveState = MOVE_STATE.NONE;
                moveState = MOVE_STATE.NONE;
                primaryPointer = -1;
                secondaryPointer = -1;
                invalidate();
                if (listener != null) {
                    listener.onRectChanged(getCropRect());
                }
                return false;
            default:
                // Other actions are ignored; the cases that break out of the switch reach the
                // final return of true.
                return false;
        }

        return true;
    }

    /**
     * Returns how far one edge may actually move. The full proposed delta is returned when
     * canMoveEdge allows it; otherwise it is trimmed to allowedBounds on the way out and to
     * minCropSize on the way in. With lockAspectRatio, the perpendicular edges, which move half
     * the delta in opposite directions, must fit as well. Only LEFT, RIGHT, TOP and BOTTOM are
     * handled; any other value gets the delta back unchanged.
     */
    private float clampDelta(MOVE_STATE move, boolean lockAspectRatio, float proposedDelta) {
        float newDelta = proposedDelta;
        // A zero delta means nothing to do; returning early also keeps the recursive calls below
        // from looping.
        if (proposedDelta == 0) {
            return 0;
        }

        if (move == MOVE_STATE.LEFT) {
            // Refuses to shrink a rectangle that is already narrower than minCropSize, instead of
            // forcing it back out to the minimum.
            if (proposedDelta > 0 && cropRect.width() < minCropSize) {
                return 0;
            }
            boolean canMoveLeftEdge = canMoveEdge(MOVE_STATE.LEFT, proposedDelta);
            boolean isMovable;
            if (lockAspectRatio) {
                // With the lock on, a left move of d also moves the top by d/2 and the bottom by
                // -d/2, so all three edges must pass canMoveEdge.
                isMovable = canMoveLeftEdge && canMoveEdge(MOVE_STATE.TOP, proposedDelta / 2) && canMoveEdge(MOVE_STATE.BOTTOM, -proposedDelta / 2);
            } else {
                isMovable = canMoveLeftEdge;
            }

            if (isMovable) {
                return proposedDelta;
            }

            newDelta = proposedDelta;
            // limit to the allowed range and the minimum size.
            if (proposedDelta < 0 && cropRect.left + proposedDelta < allowedBounds.left) {
                // The delta is cut so that the edge lands exactly on allowedBounds.left.
                newDelta = allowedBounds.left - cropRect.left;
            }

            // Example: a 120-wide crop, minCropSize 90 and delta 50 give newDelta 30, leaving
            // exactly 90.
            if (newDelta > 0 && cropRect.left + newDelta > cropRect.right - minCropSize) {
                newDelta = cropRect.right - minCropSize - cropRect.left;
            }

            if (lockAspectRatio) {
                // For an outward (negative) delta, Math.max keeps the value nearest zero, so
                // growth stops when the top or bottom would pass its bound. Example: delta -40
                // with the top 10 from its bound gives a TOP clamp of -10, times 2 is -20, and
                // max(-40, -20) = -20.
                newDelta = Math.max(newDelta, clampDelta(MOVE_STATE.TOP, false, newDelta / 2) * 2);
                newDelta = Math.max(newDelta, clampDelta(MOVE_STATE.BOTTOM, false, -newDelta / 2) * -2);
            }
        } else if (move == MOVE_STATE.RIGHT) {
            // Mirror of the left-edge guard: an already-too-narrow crop is not shrunk further from
            // the right.
            if (proposedDelta < 0 && cropRect.width() < minCropSize) {
                return 0;
            }
            boolean canMoveRightEdge = canMoveEdge(MOVE_STATE.RIGHT, proposedDelta);
            boolean isMovable;
            if (lockAspectRatio) {
                // A right move of d also moves the bottom by d/2 and the top by -d/2 when locked.
                isMovable = canMoveRightEdge && canMoveEdge(MOVE_STATE.BOTTOM, proposedDelta / 2) && canMoveEdge(MOVE_STATE.TOP, -proposedDelta / 2);
            } else {
                isMovable = canMoveRightEdge;
            }

            if (isMovable) {
                return proposedDelta;
            }

            newDelta = proposedDelta;
            // limit to the allowed range and the minimum size.
            if (proposedDelta > 0 && cropRect.right + proposedDelta > allowedBounds.right) {
                // The delta is cut so that the edge lands exactly on allowedBounds.right.
                newDelta = allowedBounds.right - cropRect.right;
            }

            // The right edge may come no closer to the left edge than minCropSize.
            if (newDelta < 0 && cropRect.right + newDelta < cropRect.left + minCropSize) {
                newDelta = cropRect.left + minCropSize - cropRect.right;
            }

            if (lockAspectRatio) {
                // Outward right deltas are positive, so Math.min keeps the smallest growth that
                // both the top and bottom edges allow.
                newDelta = Math.min(newDelta, clampDelta(MOVE_STATE.TOP, false, -newDelta / 2) * -2);
                newDelta = Math.min(newDelta, clampDelta(MOVE_STATE.BOTTOM, false, newDelta / 2) * 2);
            }
        } else if (move == MOVE_STATE.TOP) {
            // An already-too-short crop is not shrunk further from the top.
            if (proposedDelta > 0 && cropRect.height() < minCropSize) {
                return 0;
            }
            boolean canMoveTopEdge = canMoveEdge(MOVE_STATE.TOP, proposedDelta);
            boolean isMovable;
            if (lockAspectRatio) {
                // A top move of d also moves the left by d/2 and the right by -d/2 when locked.
                isMovable = canMoveTopEdge && canMoveEdge(MOVE_STATE.LEFT, proposedDelta / 2) && canMoveEdge(MOVE_STATE.RIGHT, -proposedDelta / 2);
            } else {
                isMovable = canMoveTopEdge;
            }

            if (isMovable) {
                return proposedDelta;
            }

            newDelta = proposedDelta;
            // a downward move that keeps the minimum size is left as it is.
            if (proposedDelta > 0 && cropRect.top + proposedDelta < cropRect.bottom - minCropSize) {
                if (!(proposedDelta < 0 && cropRect.top + proposedDelta > cropRect.top)) {
                    // This return comes before the aspect lock below, so in this case the left and
                    // right edges are not limited.
                    return newDelta;
                }
            }

            if (proposedDelta < 0 && cropRect.top + proposedDelta < allowedBounds.top) {
                // The delta is cut so that the edge lands exactly on allowedBounds.top.
                newDelta = allowedBounds.top - cropRect.top;
            }

            if (newDelta > 0 && cropRect.top + newDelta > cropRect.bottom - minCropSize) {
                // The top edge may come no closer to the bottom edge than minCropSize.
                newDelta = cropRect.bottom - minCropSize - cropRect.top;
            }

            if (lockAspectRatio) {
                // Same nearest-to-zero rule as for the left edge, checked against the left and
                // right edges.
                newDelta = Math.max(newDelta, clampDelta(MOVE_STATE.LEFT, false, newDelta / 2) * 2);
                newDelta = Math.max(newDelta, clampDelta(MOVE_STATE.RIGHT, false, -newDelta / 2) * -2);
            }
        } else if (move == MOVE_STATE.BOTTOM) {
            // An already-too-short crop is not shrunk further from the bottom.
            if (proposedDelta < 0 && cropRect.height() < minCropSize) {
                return 0;
            }
            boolean canMoveBottomEdge = canMoveEdge(MOVE_STATE.BOTTOM, proposedDelta);
            boolean isMovable;
            if (lockAspectRatio) {
                // A bottom move of d also moves the right by d/2 and the left by -d/2 when locked.
                isMovable = canMoveBottomEdge && canMoveEdge(MOVE_STATE.RIGHT, proposedDelta / 2) && canMoveEdge(MOVE_STATE.LEFT, -proposedDelta / 2);
            } else {
                isMovable = canMoveBottomEdge;
            }

            if (isMovable) {
                return proposedDelta;
            }

            newDelta = proposedDelta;
            // limit to the allowed range and the minimum size.
            if (proposedDelta > 0 && cropRect.bottom + proposedDelta > allowedBounds.bottom) {
                // The delta is cut so that the edge lands exactly on allowedBounds.bottom.
                newDelta = allowedBounds.bottom - cropRect.bottom;
            }

            // The bottom edge may come no closer to the top edge than minCropSize.
            if (newDelta < 0 && cropRect.bottom + newDelta < cropRect.top + minCropSize) {
                newDelta = cropRect.top + minCropSize - cropRect.bottom;
            }

            if (lockAspectRatio) {
                // Outward bottom deltas are positive, so Math.min keeps the smallest growth that
                // the left and right edges allow.
                newDelta = Math.min(newDelta, clampDelta(MOVE_STATE.LEFT, false, -newDelta / 2) * -2);
                newDelta = Math.min(newDelta, clampDelta(MOVE_STATE.RIGHT, false, newDelta / 2) * 2);
            }
        }

        return newDelta;
    }

    /**
     * True only when the moved edge stays strictly inside its limits: allowedBounds outward, and
     * minCropSize from the opposite edge inward. Landing exactly on a limit returns false, and
     * clampDelta then works out the trimmed delta. Example: right 900, allowed right 1000, delta
     * 100 gives false, yet clampDelta still returns 100.
     */
    private boolean canMoveEdge(MOVE_STATE move, float delta) {
        if (delta == 0) {
            // Zero is never a move, so a zero half-delta under the aspect lock also makes the
            // locked move fail this test.
            return false;
        }

        boolean canMove = false;

        if (move == MOVE_STATE.LEFT) {
            // left edge can go to allowedBounds.left;
            if (((delta > 0 && cropRect.left + delta < cropRect.right - minCropSize) || (delta < 0 && cropRect.left + delta > allowedBounds.left))) {
                canMove = true;
            }
        } else if (move == MOVE_STATE.RIGHT) {
            // the right edge can go to allowedBounds.right;
            if ((delta > 0 && cropRect.right + delta < allowedBounds.right) || (delta < 0 && cropRect.right + delta > cropRect.left + minCropSize)) {
                canMove = true;
            }
        } else if (move == MOVE_STATE.TOP) {
            // the top edge
            if ((delta > 0 && cropRect.top + delta < cropRect.bottom - minCropSize) || (delta < 0 && cropRect.top + delta > allowedBounds.top)) {
                canMove = true;
            }
        } else if (move == MOVE_STATE.BOTTOM) {
            // the bottom edge
            if ((delta > 0 && cropRect.bottom + delta < allowedBounds.bottom) || (delta < 0 && cropRect.bottom + delta > cropRect.top + minCropSize)) {
                canMove = true;
            }
        }

        return canMove;
    }

    /**
     * Second finger's position at its last applied step; the next delta is measured from here.
     */
    private float lastSecondX;
    private float lastSecondY;

    /**
     * Paints the mask outside the crop, then the borders and handles. In rect mode the edges and
     * corner being dragged by the first finger are drawn with the highlight paints.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (circleMode) {
            try {
                canvas.save();
                circlePath.reset();

                // The radius is half the rectangle's height, which equals half the width while the
                // crop stays square.
                circlePath.addCircle((cropRect.right + cropRect.left) / 2, (cropRect.bottom + cropRect.top) / 2, (cropRect.bottom - cropRect.top) / 2, Path.Direction.CW);

                // XOR of the full canvas with the circle leaves everything except the circle, so
                // drawing viewBounds darkens only the area outside it.
                canvas.clipPath(circlePath, Region.Op.XOR);
                canvas.drawRect(viewBounds, maskPaint);
                canvas.restore();
            } catch (Exception e) {
                e.printStackTrace();
                canvas.restore();
                // clipping failed, mask with four rectangles instead
                topMask.set(0, 0, viewWidth, cropRect.top);
                bottomMask.set(0, cropRect.bottom, viewWidth, screenHeight);
                leftMask.set(0, cropRect.top, cropRect.left, cropRect.bottom);
                rightMask.set(cropRect.right, cropRect.top, viewWidth, cropRect.bottom);
                canvas.drawRect(topMask, maskPaint);
                canvas.drawRect(bottomMask, maskPaint);
                canvas.drawRect(leftMask, maskPaint);
                canvas.drawRect(rightMask, maskPaint);
            }

            // Four dots sit where the circle meets the rectangle's edges. Their radius is
            // borderWidth / 2 with integer division.
            canvas.drawCircle(cropRect.centerX(), cropRect.top, borderWidth / 2, dotPaint);
            canvas.drawCircle(cropRect.centerX(), cropRect.bottom, borderWidth / 2, dotPaint);
            canvas.drawCircle(cropRect.left, cropRect.centerY(), borderWidth / 2, dotPaint);
            canvas.drawCircle(cropRect.right, cropRect.centerY(), borderWidth / 2, dotPaint);
        } else {
            // The top and bottom masks span the full width; the left and right masks only cover
            // the crop's height, so no area is darkened twice.
            topMask.set(0, 0, viewWidth, cropRect.top);
            bottomMask.set(0, cropRect.bottom, viewWidth, screenHeight);
            leftMask.set(0, cropRect.top, cropRect.left, cropRect.bottom);
            rightMask.set(cropRect.right, cropRect.top, viewWidth, cropRect.bottom);
            canvas.drawRect(topMask, maskPaint);
            canvas.drawRect(bottomMask, maskPaint);
            canvas.drawRect(leftMask, maskPaint);
            canvas.drawRect(rightMask, maskPaint);

            // crop borders, the moving ones highlighted
            guidePaint.setStrokeWidth(1);
            // Each border is a filled strip 2 * guideWidth thick, centred on its edge. The edges
            // moved by the current drag use highlightPaint and the rest use guidePaint; a body
            // drag highlights all four.
            if (moveState == MOVE_STATE.ALL) {
                canvas.drawRect(cropRect.left - guideWidth, cropRect.top, cropRect.left + guideWidth, cropRect.bottom, highlightPaint);
                canvas.drawRect(cropRect.left, cropRect.top - guideWidth, cropRect.right, cropRect.top + guideWidth, highlightPaint);
                canvas.drawRect(cropRect.right - guideWidth, cropRect.top, cropRect.right + guideWidth, cropRect.bottom, highlightPaint);
                canvas.drawRect(cropRect.left, cropRect.bottom - guideWidth, cropRect.right, cropRect.bottom + guideWidth, highlightPaint);
            } else if (moveState == MOVE_STATE.TOP) {
                canvas.drawRect(cropRect.left - guideWidth, cropRect.top, cropRect.left + guideWidth, cropRect.bottom, guidePaint);
                canvas.drawRect(cropRect.left, cropRect.top - guideWidth, cropRect.right, cropRect.top + guideWidth, highlightPaint);
                canvas.drawRect(cropRect.right - guideWidth, cropRect.top, cropRect.right + guideWidth, cropRect.bottom, guidePaint);
                canvas.drawRect(cropRect.left, cropRect.bottom - guideWidth, cropRect.right, cropRect.bottom + guideWidth, guidePaint);
            } else if (moveState == MOVE_STATE.LEFT) {
                canvas.drawRect(cropRect.left - guideWidth, cropRect.top, cropRect.left + guideWidth, cropRect.bottom, highlightPaint);
                canvas.drawRect(cropRect.left, cropRect.top - guideWidth, cropRect.right, cropRect.top + guideWidth, guidePaint);
                canvas.drawRect(cropRect.right - guideWidth, cropRect.top, cropRect.right + guideWidth, cropRect.bottom, guidePaint);
                canvas.drawRect(cropRect.left, cropRect.bottom - guideWidth, cropRect.right, cropRect.bottom + guideWidth, guidePaint);
            } else if (moveState == MOVE_STATE.RIGHT) {
                canvas.drawRect(cropRect.left - guideWidth, cropRect.top, cropRect.left + guideWidth, cropRect.bottom, guidePaint);
                canvas.drawRect(cropRect.left, cropRect.top - guideWidth, cropRect.right, cropRect.top + guideWidth, guidePaint);
                canvas.drawRect(cropRect.right - guideWidth, cropRect.top, cropRect.right + guideWidth, cropRect.bottom, highlightPaint);
                canvas.drawRect(cropRect.left, cropRect.bottom - guideWidth, cropRect.right, cropRect.bottom + guideWidth, guidePaint);
            } else if (moveState == MOVE_STATE.BOTTOM) {
                canvas.drawRect(cropRect.left - guideWidth, cropRect.top, cropRect.left + guideWidth, cropRect.bottom, guidePaint);
                canvas.drawRect(cropRect.left, cropRect.top - guideWidth, cropRect.right, cropRect.top + guideWidth, guidePaint);
                canvas.drawRect(cropRect.right - guideWidth, cropRect.top, cropRect.right + guideWidth, cropRect.bottom, guidePaint);
                canvas.drawRect(cropRect.left, cropRect.bottom - guideWidth, cropRect.right, cropRect.bottom + guideWidth, highlightPaint);
            } else if (moveState == MOVE_STATE.LEFT_TOP) {
                canvas.drawRect(cropRect.left - guideWidth, cropRect.top, cropRect.left + guideWidth, cropRect.bottom, highlightPaint);
                canvas.drawRect(cropRect.left, cropRect.top - guideWidth, cropRect.right, cropRect.top + guideWidth, highlightPaint);
                canvas.drawRect(cropRect.right - guideWidth, cropRect.top, cropRect.right + guideWidth, cropRect.bottom, guidePaint);
                canvas.drawRect(cropRect.left, cropRect.bottom - guideWidth, cropRect.right, cropRect.bottom + guideWidth, guidePaint);
            } else if (moveState == MOVE_STATE.TOP_RIGHT) {
                canvas.drawRect(cropRect.left - guideWidth, cropRect.top, cropRect.left + guideWidth, cropRect.bottom, guidePaint);
                canvas.drawRect(cropRect.left, cropRect.top - guideWidth, cropRect.right, cropRect.top + guideWidth, highlightPaint);
                canvas.drawRect(cropRect.right - guideWidth, cropRect.top, cropRect.right + guideWidth, cropRect.bottom, highlightPaint);
                canvas.drawRect(cropRect.left, cropRect.bottom - guideWidth, cropRect.right, cropRect.bottom + guideWidth, guidePaint);
            } else if (moveState == MOVE_STATE.RIGHT_BOTTOM) {
                canvas.drawRect(cropRect.left - guideWidth, cropRect.top, cropRect.left + guideWidth, cropRect.bottom, guidePaint);
                canvas.drawRect(cropRect.left, cropRect.top - guideWidth, cropRect.right, cropRect.top + guideWidth, guidePaint);
                canvas.drawRect(cropRect.right - guideWidth, cropRect.top, cropRect.right + guideWidth, cropRect.bottom, highlightPaint);
                canvas.drawRect(cropRect.left, cropRect.bottom - guideWidth, cropRect.right, cropRect.bottom + guideWidth, highlightPaint);
            } else if (moveState == MOVE_STATE.BOTTOM_LEFT) {
                canvas.drawRect(cropRect.left - guideWidth, cropRect.top, cropRect.left + guideWidth, cropRect.bottom, highlightPaint);
                canvas.drawRect(cropRect.left, cropRect.top - guideWidth, cropRect.right, cropRect.top + guideWidth, guidePaint);
                canvas.drawRect(cropRect.right - guideWidth, cropRect.top, cropRect.right + guideWidth, cropRect.bottom, guidePaint);
                canvas.drawRect(cropRect.left, cropRect.bottom - guideWidth, cropRect.right, cropRect.bottom + guideWidth, highlightPaint);
            } else {
                canvas.drawRect(cropRect.left - guideWidth, cropRect.top, cropRect.left + guideWidth, cropRect.bottom, guidePaint);
                canvas.drawRect(cropRect.left, cropRect.top - guideWidth, cropRect.right, cropRect.top + guideWidth, guidePaint);
                canvas.drawRect(cropRect.right - guideWidth, cropRect.top, cropRect.right + guideWidth, cropRect.bottom, guidePaint);
                canvas.drawRect(cropRect.left, cropRect.bottom - guideWidth, cropRect.right, cropRect.bottom + guideWidth, guidePaint);
            }

            // corner circles
            if (moveState == MOVE_STATE.ALL) {
                canvas.drawCircle(cropRect.left, cropRect.top, cornerRadius, cornerPaint);
                canvas.drawCircle(cropRect.right, cropRect.top, cornerRadius, cornerPaint);
                canvas.drawCircle(cropRect.right, cropRect.bottom, cornerRadius, cornerPaint);
                canvas.drawCircle(cropRect.left, cropRect.bottom, cornerRadius, cornerPaint);
            } else if (moveState == MOVE_STATE.LEFT_TOP) {
                canvas.drawCircle(cropRect.left, cropRect.top, cornerRadius, cornerPaint);
                canvas.drawCircle(cropRect.right, cropRect.top, cornerRadius, dotPaint);
                canvas.drawCircle(cropRect.right, cropRect.bottom, cornerRadius, dotPaint);
                canvas.drawCircle(cropRect.left, cropRect.bottom, cornerRadius, dotPaint);
            } else if (moveState == MOVE_STATE.TOP_RIGHT) {
                canvas.drawCircle(cropRect.left, cropRect.top, cornerRadius, dotPaint);
                canvas.drawCircle(cropRect.right, cropRect.top, cornerRadius, cornerPaint);
                canvas.drawCircle(cropRect.right, cropRect.bottom, cornerRadius, dotPaint);
                canvas.drawCircle(cropRect.left, cropRect.bottom, cornerRadius, dotPaint);
            } else if (moveState == MOVE_STATE.RIGHT_BOTTOM) {
                canvas.drawCircle(cropRect.left, cropRect.top, cornerRadius, dotPaint);
                canvas.drawCircle(cropRect.right, cropRect.top, cornerRadius, dotPaint);
                canvas.drawCircle(cropRect.right, cropRect.bottom, cornerRadius, cornerPaint);
                canvas.drawCircle(cropRect.left, cropRect.bottom, cornerRadius, dotPaint);
            } else if (moveState == MOVE_STATE.BOTTOM_LEFT) {
                canvas.drawCircle(cropRect.left, cropRect.top, cornerRadius, dotPaint);
                canvas.drawCircle(cropRect.right, cropRect.top, cornerRadius, dotPaint);
                canvas.drawCircle(cropRect.right, cropRect.bottom, cornerRadius, dotPaint);
                canvas.drawCircle(cropRect.left, cropRect.bottom, cornerRadius, cornerPaint);
            } else {
                canvas.drawCircle(cropRect.left, cropRect.top, cornerRadius, dotPaint);
                canvas.drawCircle(cropRect.right, cropRect.top, cornerRadius, dotPaint);
                canvas.drawCircle(cropRect.right, cropRect.bottom, cornerRadius, dotPaint);
                canvas.drawCircle(cropRect.left, cropRect.bottom, cornerRadius, dotPaint);
            }
        }
    }

    /**
     * The single entry point for changing the crop. Each edge is clamped to allowedBounds, then
     * every handle and edge rectangle is rebuilt around the result and the ratios are refreshed.
     * The clamp only stops edges from leaving the allowed area; minimum size and right > left are
     * left to the callers. Example: left 20 with allowed left 40 becomes 40.
     */
    protected void setCropRect(float left, float top, float right, float bottom) {
        // cropRect is still null when init's setViewHeight triggers updateLimits, so the call does
        // nothing until layoutRects has run.
        if (cropRect != null) {
            float alignLeft = left < allowedBounds.left ? allowedBounds.left : left;
            float alignRight = right > allowedBounds.right ? allowedBounds.right : right;
            float alignTop = top < allowedBounds.top ? allowedBounds.top : top;
            float alignBottom = bottom > allowedBounds.bottom ? allowedBounds.bottom : bottom;
            cropRect.set(alignLeft, alignTop, alignRight, alignBottom);
            topHandle.set(cropRect.left + handleLength, cropRect.top - handleThickness,
                    cropRect.right - handleLength, cropRect.top + handleThickness);
            bottomHandle.set(cropRect.left + handleLength, cropRect.bottom - handleThickness,
                    cropRect.right - handleLength, cropRect.bottom + handleThickness);
            leftHandle.set(cropRect.left - handleThickness, cropRect.top + handleLength,
                    cropRect.left + handleThickness, cropRect.bottom - handleLength);
            rightHandle.set(cropRect.right - handleThickness, cropRect.top + handleLength,
                    cropRect.right + handleThickness, cropRect.bottom - handleLength);

            // corner handles
            topLeftCorner.set(cropRect.left - handleLength, cropRect.top - handleLength,
                    cropRect.left + handleLength, cropRect.top + handleLength);
            bottomRightCorner.set(cropRect.right - handleLength, cropRect.bottom - handleLength,
                    cropRect.right + handleLength, cropRect.bottom + handleLength);
            topRightCorner.set(cropRect.right - handleLength, cropRect.top - handleLength,
                    cropRect.right + handleLength, cropRect.top + handleLength);
            bottomLeftCorner.set(cropRect.left - handleLength, cropRect.bottom - handleLength,
                    cropRect.left + handleLength, cropRect.bottom + handleLength);

            // edges
            topEdge.set(cropRect.left, cropRect.top, cropRect.right, cropRect.top + edgeThickness);
            bottomEdge.set(cropRect.left, cropRect.bottom - edgeThickness, cropRect.right, cropRect.bottom);
            leftEdge.set(cropRect.left, cropRect.top + edgeThickness, cropRect.left + edgeThickness,
                    cropRect.bottom - edgeThickness);
            rightEdge.set(cropRect.right - edgeThickness, cropRect.top + edgeThickness, cropRect.right,
                    cropRect.bottom - edgeThickness);
            // Keeps the ratios in step with every change, so onImageBoundsChanged can rebuild the
            // crop later.
            updateRatios();
        }
    }

    /**
     * Each ratio is the distance from an image edge to the matching crop edge divided by the image
     * size. An image with zero width or height makes the float division give Infinity or NaN
     * rather than throw.
     */
    final void updateRatios() {
        if (imageBounds != null) {
            leftRatio = (cropRect.left - imageBounds.left) / imageBounds.width();
            rightRatio = (imageBounds.right - cropRect.right) / imageBounds.width();
            topRatio = (cropRect.top - imageBounds.top) / imageBounds.height();
            bottomRatio = (imageBounds.bottom - cropRect.bottom) / imageBounds.height();
        }
    }

    /**
     * Accepts the first height, or any height no larger than the current one, so the area can only
     * shrink. Example: with viewHeight 1644, a value of 1700 is ignored and 1500 is applied.
     */
    public void setViewHeight(int heightInPixel) {
        if (viewHeight <= 0 || heightInPixel <= viewHeight) {
            viewHeight = heightInPixel;
            updateLimits();
        }
    }

    /**
     * Recomputes maxBounds as the view area less half of borderWidth on every side. With the
     * default border of 1, integer halving gives a margin of 0. Only the bottom edges of
     * allowedBounds and cropRect are pulled in to the new limit.
     */
    private void updateLimits() {
        if (borderWidth != 0) {
            maxBounds.left = borderWidth / 2;
            maxBounds.top = borderWidth / 2;
            maxBounds.right = viewWidth - borderWidth / 2;
            maxBounds.bottom = viewHeight - borderWidth / 2;
            if (allowedBounds != null) {
                allowedBounds.bottom = Math.min(maxBounds.bottom, allowedBounds.bottom);
            }
            if (cropRect != null) {
                cropRect.bottom = Math.min(maxBounds.bottom, cropRect.bottom);
                // The crop passes back through setCropRect so the handles and ratios follow the
                // possibly shortened bottom edge.
                setCropRect(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
            }

            invalidate();
        }
    }

    /**
     * Returns the live rectangle, not a copy; changing it directly skips the clamp and leaves the
     * handles out of place.
     */
    public RectF getCropRect() {
        return cropRect;
    }

    /**
     * Also returns the live object; updateLimits and the bounds callbacks overwrite it in place.
     */
    public RectF getMaxBounds() {
        return maxBounds;
    }
}
