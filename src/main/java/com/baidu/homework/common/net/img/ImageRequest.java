/*
 * Loads an image URL into an ImageView through the TransformingImageLoader from NetRequestHelper,
 * and shows placeholder, error or loaded images with their scale types along the way. A caller
 * chains setters after create() and then calls bindTo, which tags the view with the request, wraps
 * it in an ImageViewTarget and starts a first load. Later attach, detach and size events from that
 * target call loadImage or cancel again. loadImage builds ImageOptions from the view's layout and
 * starts the load, whose listener hands each result to deliverResult, which uses showDrawable and
 * notifyCallback. Setter values are read at each loadImage call, so the first load sees only
 * values set before bindTo.
 */
package com.baidu.homework.common.net.img;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageTransformation;
import com.android.volley.toolbox.TransformingImageLoader;
import com.android.volley.toolbox.ImageLoadContainer;
import com.android.volley.toolbox.ImageLoadListener;
import com.android.volley.toolbox.ImageOptions;
import com.android.volley.toolbox.ImageDetails;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.ResponseCallback;
import com.baidu.homework.common.net.img.option.ListenerProvider;
import com.baidu.homework.common.net.img.option.RequestBuilder;
import com.baidu.homework.common.net.img.target.ImageViewTarget;
import com.baidu.homework.common.net.img.target.ViewTarget;
import com.baidu.homework.common.net.img.target.ViewTargetCallback;
import com.dradenor.lib.R;

public class ImageRequest {

    /**
     * Passed into every ImageOptions built by loadImage; no setter here changes it.
     */
    private Bitmap.Config decodeConfig = Bitmap.Config.RGB_565;
    /**
     * Forwarded unchanged to ImageOptions.setMaxSize on each load; it stays -1 unless setMaxSize
     * is called.
     */
    private int maxSize = -1;

    private String url;

    private int placeholderId;
    private int errorId;

    /**
     * When true, loadImage does nothing and cancel leaves the target untouched.
     */
    private boolean disabled;
    /**
     * When false, loadImage asks for a 0x0 decode size instead of the view's measured size.
     */
    private boolean shouldResize = true;

    private TransformingImageLoader volleyLoader;
    private ImageViewTarget target;
    private ImageTransformation transformation;
    private ResponseCallback responseCallback;

    /**
     * Handle of the current load. Its request URL lets loadImage skip reloading the same URL, and
     * cancel nulls it so the next loadImage starts over.
     */
    private ImageLoadContainer imageContainer;
    private ImageCallback callback;
    /**
     * Limits the ImageCallback to one call per bindTo; bindTo resets it.
     */
    private boolean callbackSent;
    private RequestBuilder optionsProvider;

    /**
     * The first network-delivered drawable shown while optionsProvider is set goes through
     * target.display with the request listener; later ones go through setDrawable. bindTo resets
     * it for a new target.
     */
    boolean loaded;

    /**
     * Each of these three is applied when the matching placeholder, error or loaded image is
     * shown; a null one leaves the view's current scale type as it is.
     */
    private ImageView.ScaleType placeholderScaleType;
    private ImageView.ScaleType errorScaleType;
    private ImageView.ScaleType successScaleType;

    /**
     * Private so requests come from create(); the shared loader is taken once, at construction.
     */
    private ImageRequest() {
        volleyLoader = NetRequestHelper.getImageLoader();
    }

    /**
     * Called from bindTo and from the target's attach and size callbacks, so it may run many times
     * for one binding; the URL check further down turns repeats of an in-flight or finished load
     * into no-ops.
     */
    final void loadImage() {
        if (disabled) {
            return;
        }
        // Layout params are null while the view has no parent layout; returning here defers the
        // load to a later attach or size callback.
        if (target.getLayoutParams() == null) {
            return;
        }

        // Measured size minus padding; before the first layout pass both are zero or negative.
        int width = target.getTargetWidth();
        int height = target.getTargetHeight();

        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        // True only when both dimensions are WRAP_CONTENT or MATCH_PARENT, so such a view may
        // start loading before it has a measured size, while a view with any fixed dimension waits
        // for a positive width or height.
        boolean wrapContent = (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT
                || layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT)
                && (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT
                || layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT);
        if (width > 0 || height > 0 || wrapContent) {
            ImageOptions options;

            // Example: a 300x200 content area with fixed layout params and shouldResize true gives
            // 300x200 options; making either dimension WRAP_CONTENT, or turning shouldResize off,
            // gives 0x0. MATCH_PARENT alone keeps the measured size.
            if (!shouldResize
                    || target.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT
                    || target.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                options = new ImageOptions(
                        0, 0, decodeConfig, transformation);
            } else {
                options = new ImageOptions(
                        width, height, decodeConfig, transformation);
            }

            options.setMaxSize(maxSize);
            options.setResponseCallback(responseCallback);

            // A null or empty URL never reaches the loader. cancel(false) stops the target, which
            // removes its pre-draw and attach listeners and clears the drawable, and then the
            // error image is shown; no ImageCallback is sent.
            if (TextUtils.isEmpty(url)) {
                // 取消重置
                cancel(false);
                if (errorScaleType != null) {
                    target.setScaleType(errorScaleType);
                }
                if (errorId != 0) {
                    target.setResourceId(errorId);
                }
                return;
            }

            // The same URL as the current container means this call is a repeat, so returning
            // keeps the in-flight or shown image. A different URL cancels the old load and clears
            // the view before the new one starts; an OutOfMemoryError while clearing is only
            // logged.
            if (imageContainer != null && imageContainer.getRequestUrl() != null) {
                if (imageContainer.getRequestUrl().equals(url)) {
                    return;
                } else {
                    imageContainer.cancelRequest();
                    try {
                        target.setDrawable(null);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }
            }

            // The placeholder is set here without placeholderScaleType; that scale type is applied
            // only when deliverResult gets an immediate empty result.
            if (placeholderId != 0) {
                target.setResourceId(placeholderId);
            }

            // Both listener callbacks route through deliverResult; the content width and height
            // are passed to load alongside the options, which may hold 0x0.
            imageContainer = volleyLoader.load(
                    url, options, new ImageLoadListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            deliverResult(null, false);
                        }

                        @Override
                        public void onResponse(ImageLoadContainer container,
                                      boolean immediate) {
                            deliverResult(container.getDrawable(), immediate);
                        }
                    }, width, height
            );
        }
    }

    /**
     * Three cases. A drawable is shown, then successScaleType is applied and success is reported.
     * An immediate null result puts back the placeholder with its scale type and reports nothing.
     * A later null result, as from onErrorResponse, shows the error image and reports failure.
     */
    void deliverResult(Drawable drawable, boolean immediate) {
        if (drawable != null) {
            showDrawable(drawable, immediate);
            if (successScaleType != null) {
                target.setScaleType(successScaleType);
            }
            notifyCallback(true, drawable);
        } else {
            if (immediate) {
                if (placeholderId != 0) {
                    if (placeholderScaleType != null) {
                        target.setScaleType(placeholderScaleType);
                    }
                    target.setResourceId(placeholderId);
                }
            } else {
                if (errorScaleType != null) {
                    target.setScaleType(errorScaleType);
                }
                if (errorId != 0) {
                    target.setResourceId(errorId);
                }
                notifyCallback(false, null);
            }
        }
    }

    /**
     * clear=true, used on detach, only empties the view and keeps the target's listeners, so a
     * reattach reloads. clear=false stops the target, which removes those listeners and clears the
     * drawable. Nulling the container makes the next loadImage start a fresh load even for the
     * same URL.
     */
    public void cancel(boolean clear) {
        if (imageContainer != null) {
            imageContainer.cancelRequest();
            imageContainer = null;
        }
        if (!disabled) {
            try {
                if (target != null) {
                    if (clear) {
                        target.setDrawable(null);
                    } else {
                        target.stop();
                    }
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }

    void showDrawable(Drawable drawable, boolean immediate) {
        // Only non-immediate results with a live container are reported to the registry's
        // NetImageLoader; size and dimensions come from the container's details, or are zeros when
        // details are absent.
        if (ImageLoaderRegistry.getImageLoader() != null && !immediate && imageContainer != null) {
            int w = 0, h = 0;
            long size = 0;
            ImageDetails responseDetails = imageContainer.details;
            if (responseDetails != null) {
                size = responseDetails.byteCount;
                w = responseDetails.width;
                h = responseDetails.height;
            }
            ImageLoaderRegistry.getImageLoader()
                    .load(target.getView(), imageContainer.getRequestUrl(), size, w, h);
        }
        // Example: with optionsProvider set, the first non-immediate drawable goes to
        // target.display with the provider's request listener and sets loaded; a second
        // non-immediate drawable, or any immediate one, is set directly.
        if (!immediate && optionsProvider != null) {
            if (!loaded) {
                loaded = true;
                ListenerProvider listenerProvider
                        = optionsProvider.getListener();
                target.display(drawable, listenerProvider.getRequestListener());
            } else {
                target.setDrawable(drawable);
            }
        } else {
            try {
                target.setDrawable(drawable);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The loaded parameter shadows the field of the same name, and only the parameter is read
     * here. Only the first call after bindTo reaches the callback, so a later success cannot
     * follow a reported failure.
     */
    void notifyCallback(boolean loaded, Drawable drawable) {
        if (callback != null && !callbackSent) {
            callbackSent = true;
            if (loaded) {
                callback.onLoaded(drawable, target.getView());
            } else {
                callback.onFailed(target.getView());
            }
        }
    }

    /**
     * The only way to build a request; configure it with the setters, then call bindTo.
     */
    public static ImageRequest create() {
        return new ImageRequest();
    }

    public ImageRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public ImageRequest setPlaceholder(int placeholderId) {
        this.placeholderId = placeholderId;
        return this;
    }

    public ImageRequest setError(int errorId) {
        this.errorId = errorId;
        return this;
    }

    public ImageRequest setTransformation(ImageTransformation transformation) {
        this.transformation = transformation;
        return this;
    }

    public ImageRequest setCallback(ImageCallback callback) {
        this.callback = callback;
        return this;
    }

    public ImageRequest setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public ImageRequest setShouldResize(boolean shouldResize) {
        this.shouldResize = shouldResize;
        return this;
    }

    public ImageRequest setDisabled(boolean disabled) {
        this.disabled = disabled;
        return this;
    }

    public ImageRequest setScaleTypes(ImageView.ScaleType placeholderScaleType,
                                      ImageView.ScaleType errorScaleType,
                                      ImageView.ScaleType successScaleType) {
        this.placeholderScaleType = placeholderScaleType;
        this.errorScaleType = errorScaleType;
        this.successScaleType = successScaleType;
        return this;
    }

    /**
     * Returns the target now driving the view, which may belong to a request already bound to it
     * rather than to this one.
     */
    public ViewTarget bindTo(final ImageView iv) {
        callbackSent = false;

        // 复用
        Object tagObj = iv.getTag(R.id.zyb_net_img_id);
        ImageViewTarget target;
        if (tagObj instanceof ImageRequest) {
            ImageRequest existRequest = (ImageRequest) tagObj;
            // A request with no URL, or the same URL, defers to the existing one: that request
            // reloads with its own settings, and this request is not tagged, so its setters have
            // no effect. Example: existing "a.png" and this one null or "a.png" means reuse;
            // "b.png" means the old one is stopped and replaced.
            if (this.url == null || this.url.equals(existRequest.url)) {
                target = existRequest.target;
                existRequest.loadImage();
                return target;
            } else {
                // Stopping the old request's target removes its listeners, so its callbacks can no
                // longer load the old URL into this view.
                existRequest.cancel(false);
            }
        }

        // Tagged first so a later bindTo on the same view finds this request.
        iv.setTag(R.id.zyb_net_img_id, this);

        loaded = false;
        // The attach and size callbacks rerun loadImage; detach cancels with clear, which keeps
        // the listeners for the next attach.
        this.target = new ImageViewTarget(iv, new ViewTargetCallback() {

            @Override
            public void onAttached(View view) {
                loadImage();
            }

            @Override
            public void onDetached(View view) {
                cancel(true);
            }

            @Override
            public void onSizeReady() {
                loadImage();
            }
        });

        // The listeners go in before the first loadImage so that, if the view is not sized yet and
        // that call returns early, the next pre-draw with a valid size retries it.
        this.target.start();
        loadImage();

        return this.target;
    }

}
