/*
 * Shows an image fetched by URL through the shared image loader, with optional loading and error
 * resources, and ties the request to the view's lifecycle. load stores the request and calls
 * loadImage, which onLayout and onAttachedToWindow call again. loadImage waits for layout params
 * and a size, skips a repeat of the same URL, and otherwise cancels the old request and starts a
 * new one. Responses pass through applyDrawable or applyDrawableOrFallback, which set the scale
 * type and drawable and report once to an ImageLoadCallback. The public setImage methods set
 * resourceSet, which blocks later loads, and cancel any pending request.
 */
package com.baidu.homework.livecommon.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageOptions;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.core.drawable.DisplayAwareDrawable;
import com.baidu.homework.common.net.core.drawable.SoftwareLayerDrawable;
import com.baidu.homework_livecommon.R;

/**
 * Handles fetching an image from a URL as well as the life-cycle of the
 * associated request.
 */
public class RecyclingImageView extends ImageView {

    /**
     * A value of 0 means no placeholder or error image; every use checks for 0 before calling
     * setResourceInternal.
     */
    int loadingResId, errorResId;
    /** 图片的scaleType */
    ScaleType loadingScaleType, errorScaleType, loadedScaleType; // 加载完成以后的ScaleType
    /** The URL of the image to be loaded. */
    private String url;
    /** The transformation applied to the loaded bitmap. */
    private com.android.volley.toolbox.ImageTransformation transformation;
    /** The most relevant and updated request. */
    private com.android.volley.toolbox.ImageLoadContainer imageContainer;
    /**
     * True once a caller sets an image directly through setImageDrawable, setImageResource or
     * setImageURI. loadImage then returns at once; load sets it back to false.
     */
    private boolean resourceSet = false;
    /**
     * Default true; the resize_bitmap XML attribute can override it.
     */
    private boolean resizeBitmap = true;//是否是适应大小
    private ImageLoadCallback callback;
    /** To know if the callback method was called */
    private boolean callbackCalled;

    /**
     * Fetched again on every load call.
     */
    private com.android.volley.toolbox.TransformingImageLoader imageLoader;

    public RecyclingImageView(final Context context) {
        super(context);
        readAttributes(null, context);
    }

    public RecyclingImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, context);
    }

    public RecyclingImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, context);
    }

    /**
     * Only resize_bitmap is read, and when attrs is null the default stays.
     */
    private void readAttributes(AttributeSet attrs, final Context context) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RecyclingImageView);
            if (a != null) {
                resizeBitmap = a.getBoolean(R.styleable.RecyclingImageView_resize_bitmap, resizeBitmap);
                a.recycle();
            }
        }
    }

    public void load(String url, int defaultImageResId, int errorImageResId, com.android.volley.toolbox.ImageTransformation transformation) {
        load(url, defaultImageResId, errorImageResId, transformation, null);
    }

    public void load(String url, int defaultImageResId, int errorImageResId) {
        load(url, defaultImageResId, errorImageResId, null);
    }

    public void load(String url, final int defaultImageResId, final int errorImageResId, com.android.volley.toolbox.ImageTransformation transformation,
                     ImageLoadCallback callback) {
        this.imageLoader = NetRequestHelper.getImageLoader();
        // Cleared so the new load can report to its callback once.
        this.callbackCalled = false;
        this.url = url;
        this.loadingResId = defaultImageResId;
        this.errorResId = errorImageResId;
        this.transformation = transformation;
        this.callback = callback;
        // Cleared so a load after a direct setImage call can reach the network again.
        this.resourceSet = false;

        // Passes false because this call is outside a layout pass, so responses are applied at
        // once. If the view is not laid out yet, loadImage returns and the next onLayout retries.
        loadImage(false);
    }

    private void loadImage(final boolean isInLayoutPass) {
        // Null layout params mean the view has no parent yet; onAttachedToWindow and onLayout call
        // this again later.
        if (resourceSet || getLayoutParams() == null) {
            return;
        }

        // The target is the content box: a 200 px wide view with 10 px padding on each side gives
        // 180.
        int targetWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int targetHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        boolean wrapWidth = false, wrapHeight = false;

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Both flags are set only when each dimension is WRAP_CONTENT. A fixed or MATCH_PARENT
        // size in either dimension leaves both false.
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            wrapWidth = true;
            wrapHeight = true;
        }

        final boolean isFullyWrapContent = wrapWidth && wrapHeight;
        // Before the first layout, width and height are 0, so this returns, unless both dimensions
        // are WRAP_CONTENT, which have no size to wait for.
        if (targetWidth <= 0 && targetHeight <= 0 && !isFullyWrapContent) {
            return;
        }
        ImageOptions options;
        // A resize needs neither dimension to be WRAP_CONTENT. For example, a fixed 180 px width
        // with WRAP_CONTENT height passes 0, 0 instead of the target size.
        boolean resizeImage = resizeBitmap && getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT
                && getLayoutParams().width != ViewGroup.LayoutParams.WRAP_CONTENT;
        if (resizeImage) {
            options = new ImageOptions(targetWidth, targetHeight, Bitmap.Config.ARGB_8888, transformation);
        } else {
            options = new ImageOptions(0, 0, Bitmap.Config.ARGB_8888, transformation);
        }

        // Special case to set the ErrorImage directly
        if (TextUtils.isEmpty(url)) {
            // On this path no callback is notified. Clearing the container means a later non-empty
            // url starts a fresh request, and a 0 errorResId leaves the current image in place.
            cancelRequest();
            if (errorScaleType != null) {
                setScaleType(errorScaleType);
            }
            if (this.errorResId != 0) {
                setResourceInternal(errorResId);
            }
            return;
        }

        // Returns early when the held container's getRequestUrl() equals url, so repeated layout passes do not
        // restart the same load.
        if (imageContainer != null && imageContainer.getRequestUrl() != null) {
            if (imageContainer.getRequestUrl().equals(url)) {
                return;
            } else {
                // Clears the old image so it is not shown while the new URL loads.
                // setDrawableInternal is used so that url and resourceSet stay as they are.
                imageContainer.cancelRequest();
                setDrawableInternal(null);
            }
        }

        // The pre-existing content of this view didn't match the current URL. Load the new image
        // from the network.
        imageContainer = imageLoader.load(url, options, new com.android.volley.toolbox.ImageLoadListener() {

            // The callback is notified only when an error resource exists; with errorResId 0 the
            // view and the callback are both left untouched.
            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorScaleType != null) {
                    setScaleType(errorScaleType);
                }

                if (errorResId != 0) {
                    setResourceInternal(errorResId);
                    notifyCallback(false, null);
                }
            }

            @Override
            public void onResponse(com.android.volley.toolbox.ImageLoadContainer response, boolean isImmediate) {
                // If this response was delivered inside of a layout pass do not set the image
                // immediately as it will trigger a requestLayout inside of a layout. Instead,
                // defer setting the image by posting back to the main thread.
                Drawable d = response.getDrawable();
                // An immediate response goes to applyDrawableOrFallback, which shows the loading
                // resource if the drawable is null. A later response goes to applyDrawable, which
                // shows the error resource if it is null. isInLayoutPass becomes the isDeferred
                // flag of both.
                if (isImmediate) {
                    applyDrawableOrFallback(d, isInLayoutPass);
                } else {
                    applyDrawable(d, isInLayoutPass);
                }
            }
        }, targetWidth, targetHeight);
    }

    /**
     * Reports at most once per load call, because callbackCalled is reset only in load. For
     * example, if a success is followed by a second success for the same load, only the first
     * reaches the callback.
     */
    void notifyCallback(boolean succeeded, Drawable response) {
        if (callback != null && !callbackCalled) {
            callbackCalled = true;
            if (succeeded) {
                callback.onImageLoaded(response, this);
            } else {
                callback.onImageCleared(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling sets imageContainer to null, so the loadImage in onAttachedToWindow issues a
        // fresh request for the same url.
        cancelRequest();
        // A network image is dropped while the view is detached, and setDrawableInternal marks it
        // not displayed. An image the caller set directly is kept.
        if (!resourceSet) {
            setDrawableInternal(null);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadImage(false);
    }

    /**
     * Cancels any pending image requests.
     */
    private void cancelRequest() {
        // Nulling the container keeps the next loadImage from treating the old URL as already
        // loading.
        if (imageContainer != null) {
            imageContainer.cancelRequest();
            imageContainer = null;
        }
    }

    /**
     * Used for network results. It skips the public setImageDrawable override, so resourceSet and
     * url stay unchanged and later layouts can still load.
     */
    void setDrawableInternal(Drawable d) {
        final Drawable old = getDrawable();
        try {
            // setLayerType exists from API 11. A SoftwareLayerDrawable gets a software layer, and
            // any other drawable gets no layer.
            if (Build.VERSION.SDK_INT >= 11) {
                setLayerType((d instanceof SoftwareLayerDrawable) ? View.LAYER_TYPE_SOFTWARE : View.LAYER_TYPE_NONE, null);
            }
            super.setImageDrawable(d);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // When the drawable changes, the new one is marked displayed and the old one hidden;
        // passing the same drawable changes neither.
        if (d != old) {
            setDrawableAnimation(d, true);
            setDrawableAnimation(old, false);
        }
    }

    void setResourceInternal(int resource) {
        final Drawable old = getDrawable();
        try {
            super.setImageResource(resource);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Only the outgoing drawable is marked hidden; the resource's drawable is not marked
        // displayed.
        setDrawableAnimation(old, false);
    }


    /**
     * Sets any pending request to null, and then calls the underlying
     * {@link ImageView}'s setDrawable method.
     *
     * @param drawable
     *            The {@link Drawable} to set.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void setImageDrawable(Drawable drawable) {
        // Clearing url and setting resourceSet means layout passes and reattaching start no
        // network load until load is called again.
        url = null;
        resourceSet = true;
        cancelRequest();
        final Drawable old = getDrawable();
        try {            
            super.setImageDrawable(drawable);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        
        if (drawable != old) {
            setDrawableAnimation(drawable, true);
            setDrawableAnimation(old, false);
        }

    }

    /**
     * Sets any pending request to null, and then calls the underlying
     * {@link ImageView}'s setImageResource method.
     *
     * @param resId
     *            The image resource to set.
     */
    @Override
    public void setImageResource(int resId) {
        resourceSet = true;
        cancelRequest();
        final Drawable old = getDrawable();
        try{
            super.setImageResource(resId);
        }catch(OutOfMemoryError e){
            e.printStackTrace();
        }
        setDrawableAnimation(old, false);
    }

    /**
     * Sets any pending request to null, and then calls the underlying
     * {@link ImageView}'s setImageUri method.
     *
     * @param uri
     *            The {@link Uri} of an image.
     */
    @Override
    public void setImageURI(Uri uri) {
        resourceSet = true;
        cancelRequest();
        final Drawable old = getDrawable();
        try{
            super.setImageURI(uri);
        }catch(OutOfMemoryError e){
            e.printStackTrace();
        }
        setDrawableAnimation(old, false);
    }

    /**
     * Recurses into every layer of a LayerDrawable, so nested layers are reached too. Other types,
     * and null, are ignored.
     */
    private static void setDrawableAnimation(Drawable d, boolean isVisible) {
        if (d instanceof DisplayAwareDrawable) {
            ((DisplayAwareDrawable) d).setDisplayed(isVisible);
        } else if (d instanceof LayerDrawable) {
            LayerDrawable ld = (LayerDrawable) d;
            final int delta = ld.getNumberOfLayers();
            for (int i = 0; i < delta; ++i) {
                setDrawableAnimation(ld.getDrawable(i), isVisible);
            }
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Passes true, so any response delivered during this call is posted to run after the
        // layout pass.
        loadImage(true);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    /**
     * A non-null drawable shows with loadedScaleType and reports success. A null drawable shows
     * the error resource and reports failure. With no error resource it still reports failure.
     * When deferred, the same steps run in a posted Runnable.
     */
    void applyDrawable(final Drawable d, final boolean isDeferred) {
        if (null != d) {
            if (!isDeferred) {
                if (loadedScaleType != null) {
                    setScaleType(loadedScaleType);
                }
                setDrawableInternal(d);
                notifyCallback(true, d);
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadedScaleType != null) {
                            setScaleType(loadedScaleType);
                        }
                        setDrawableInternal(d);
                        notifyCallback(true, d);
                    }
                });
            }
        } else if (errorResId != 0) {
            if (!isDeferred) {
                if (errorScaleType != null) {
                    setScaleType(errorScaleType);
                }
                setResourceInternal(errorResId);
                notifyCallback(false, null);
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (errorScaleType != null) {
                            setScaleType(errorScaleType);
                        }
                        setResourceInternal(errorResId);
                        notifyCallback(false, null);
                    }
                });
            }
        } else {
            notifyCallback(false, null);
        }
    }

    /**
     * Unlike applyDrawable, a null drawable shows the loading placeholder and notifies no one, so
     * the single callback stays open for the later response.
     */
    void applyDrawableOrFallback(final Drawable d, boolean isDeferred) {
        if (d != null) {
            if (!isDeferred) {
                if (loadedScaleType != null) {
                    setScaleType(loadedScaleType);
                }
                setDrawableInternal(d);
                notifyCallback(true, d);
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadedScaleType != null) {
                            setScaleType(loadedScaleType);
                        }
                        setDrawableInternal(d);
                        notifyCallback(true, d);
                    }
                });
            }
        } else if (!isDeferred) {
            // With loadingResId 0 the view keeps whatever it shows now.
            if (loadingResId != 0) {
                if (loadingScaleType != null) {
                    setScaleType(loadingScaleType);
                }
                setResourceInternal(loadingResId);
            }
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    if (loadingResId != 0) {
                        if (loadingScaleType != null) {
                            setScaleType(loadingScaleType);
                        }
                        setResourceInternal(loadingResId);
                    }
                }
            });
        }
    }

}
