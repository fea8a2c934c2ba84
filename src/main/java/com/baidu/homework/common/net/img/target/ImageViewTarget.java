/*
 * Shows drawables and resource images in one ImageView, using the RecyclingImageView setters when
 * the view is one. It starts any Animatable drawable it shows and stops the one it replaces. It
 * adds this drawing side to ViewTarget's listener handling.
 */
package com.baidu.homework.common.net.img.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.img.option.DataSource;
import com.baidu.homework.common.net.img.option.RequestListener;

public class ImageViewTarget extends ViewTarget<ImageView> implements DataSource {

    private ImageView imageView;

    private Animatable animation;

    public ImageViewTarget(ImageView imageView, ViewTargetCallback callback) {
        super(imageView, callback);
        this.imageView = imageView;
    }

    /**
     * Besides removing the listeners, it clears the image and stops the last animation started.
     */
    @Override
    public void stop() {
        super.stop();
        setDrawable(null);
        if (animation != null) {
            animation.stop();
        }
    }

    public void setDrawable(Drawable drawable) {
        Drawable currentDrawable = imageView.getDrawable();
        // Only the outgoing animatable is stopped; setting the same drawable again leaves it
        // running, and startAnimation starts it again.
        if (currentDrawable != drawable && currentDrawable instanceof Animatable) {
            ((Animatable) currentDrawable).stop();
        }
        if (view instanceof RecyclingImageView) {
            ((RecyclingImageView) view).setRecyclingDrawable(drawable);
        } else {
            view.setImageDrawable(drawable);
        }
        startAnimation(drawable);
    }

    public void setResourceId(int res) {
        if (view instanceof RecyclingImageView) {
            ((RecyclingImageView) view).setRecyclingImageResource(res);
        } else {
            view.setImageResource(res);
        }
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        view.setScaleType(scaleType);
    }

    public void display(Drawable drawable, RequestListener<? super Drawable> listener) {
        // A listener that returns true from onResourceReady takes over showing the drawable, so it
        // is not set here; a null listener means it is always set. The drawable must be non-null
        // whenever a listener is given, since its intrinsic size is read.
        boolean result = listener == null
                || !listener.onResourceReady(drawable, new SizedTarget(this,
                drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
        if (result) {
            setDrawable(drawable);
        }
        startAnimation(drawable);
    }

    /**
     * Remembers the drawable's animation for stop(); a non-animatable or null drawable clears it.
     */
    protected void startAnimation(Drawable drawable) {
        if (drawable instanceof Animatable) {
            animation = (Animatable) drawable;
            animation.start();
        } else {
            animation = null;
        }
    }

}
