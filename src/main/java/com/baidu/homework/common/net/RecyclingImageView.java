package com.baidu.homework.common.net;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageTransformation;
import com.baidu.homework.common.net.img.ImageCallback;
import com.baidu.homework.common.net.img.ImageRequest;

/**
 * An ImageView that shows a network image: bind(url, placeholder, error[, transformation[,
 * callback]]) loads it through an ImageRequest bound to this view; a new bind replaces the old.
 */
public class RecyclingImageView extends ImageView {
    private ScaleType placeholderScaleType;
    private ScaleType errorScaleType;
    private ScaleType successScaleType;

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void bind(String url, int placeholderId, int errorId) {
        bind(url, placeholderId, errorId, null);
    }

    public void bind(String url, int placeholderId, int errorId, ImageTransformation transformation) {
        request(url, placeholderId, errorId, transformation, null);
    }

    public void bind(String url, int placeholderId, int errorId, ImageTransformation transformation, final ImageLoadCallback callback) {
        request(url, placeholderId, errorId, transformation, callback == null ? null : new ImageCallback() {
            @Override
            public void onLoaded(Drawable drawable, ImageView imageView) {
                callback.onLoaded(drawable, RecyclingImageView.this);
            }

            @Override
            public void onFailed(ImageView imageView) {
                callback.onFailed(RecyclingImageView.this);
            }
        });
    }

    public void bind(String url, int placeholderId, int errorId, ImageTransformation transformation, final ImageBindCallback callback) {
        if (callback != null) {
            callback.onImageLoadStart(this);
        }
        request(url, placeholderId, errorId, transformation, callback == null ? null : new ImageCallback() {
            @Override
            public void onLoaded(Drawable drawable, ImageView imageView) {
                callback.onImageLoaded(drawable, RecyclingImageView.this);
                callback.onSuccess(drawable, RecyclingImageView.this);
            }

            @Override
            public void onFailed(ImageView imageView) {
                callback.onFailure(RecyclingImageView.this);
                callback.onError(RecyclingImageView.this);
            }
        });
    }

    public void bindWithCallback(String url, int placeholderId, int errorId, ImageTransformation transformation, ImageBindCallback callback) {
        bind(url, placeholderId, errorId, transformation, callback);
    }

    public void load(String url, int placeholderId, int errorId) {
        bind(url, placeholderId, errorId);
    }

    public void load(String url, int placeholderId, int errorId, ImageTransformation transformation) {
        bind(url, placeholderId, errorId, transformation);
    }

    public void loadImage(String url, int placeholderId, int errorId) {
        bind(url, placeholderId, errorId);
    }

    public void loadImage(String url, int placeholderId, int errorId, ImageTransformation transformation) {
        bind(url, placeholderId, errorId, transformation);
    }

    public void loadTransformedImage(String url, int placeholderId, int errorId, ImageTransformation transformation) {
        bind(url, placeholderId, errorId, transformation);
    }

    public void setImageUrl(String url, int placeholderId, int errorId) {
        bind(url, placeholderId, errorId);
    }

    public void setImageUrl(String url, int placeholderId, int errorId, ImageTransformation transformation) {
        bind(url, placeholderId, errorId, transformation);
    }

    public void setScaleTypes(ScaleType placeholderScaleType, ScaleType errorScaleType, ScaleType successScaleType) {
        this.placeholderScaleType = placeholderScaleType;
        this.errorScaleType = errorScaleType;
        this.successScaleType = successScaleType;
    }

    /** Shows a drawable the image request hands over. */
    public void setRecyclingDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    public void setRecyclingImageResource(int resId) {
        super.setImageResource(resId);
    }

    private void request(String url, int placeholderId, int errorId, ImageTransformation transformation, ImageCallback callback) {
        ImageRequest.create().setUrl(url).setPlaceholder(placeholderId).setError(errorId)
                .setTransformation(transformation).setCallback(callback)
                .setScaleTypes(placeholderScaleType, errorScaleType, successScaleType).bindTo(this);
    }
}
