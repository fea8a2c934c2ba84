/*
 * Tracks an ImageView's pre-draw and window attach events and forwards them to a
 * ViewTargetCallback. start registers one listener of each kind. Each pre-draw checks the padded
 * content size and, once it is valid, reports onSizeReady and drops the pre-draw listener, so size
 * readiness is reported once per start. Attach and detach are forwarded while the attach listener
 * stays registered, and stop removes both.
 */
package com.baidu.homework.common.net.img.target;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public abstract class ViewTarget<T extends ImageView> {

    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    private View.OnAttachStateChangeListener attachListener;
    /**
     * Records whether the attach listener is registered, not whether the view is in a window.
     */
    private boolean attached;

    protected T view;
    ViewTargetCallback callback;

    public ViewTarget(T view, ViewTargetCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    public void start() {
        addPreDrawListener();
        addAttachListener();
    }

    public void stop() {
        removePreDrawListener();
        removeAttachListener();
    }

    private void addPreDrawListener() {
        if (preDrawListener == null) {
            ViewTreeObserver observer = this.view.getViewTreeObserver();
            preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    onSizeReady();
                    // Returning true lets the frame go on to draw.
                    return true;
                }
            };
            observer.addOnPreDrawListener(preDrawListener);
        }
    }

    private void addAttachListener() {
        if (attachListener == null) {
            attachListener = new View.OnAttachStateChangeListener() {

                @Override
                public void onViewAttachedToWindow(View view) {
                    if (callback != null) {
                        callback.onAttached(view);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    if (callback != null) {
                        callback.onDetached(view);
                    }
                }
            };
            view.addOnAttachStateChangeListener(attachListener);
            attached = true;
        }
    }

    private void removeAttachListener() {
        if (attachListener != null && attached) {
            this.view.removeOnAttachStateChangeListener(attachListener);
            attachListener = null;
            attached = false;
        }
    }

    private void removePreDrawListener() {
        ViewTreeObserver observer = this.view.getViewTreeObserver();
        // Removing from a dead ViewTreeObserver throws, so that step is skipped; the field is
        // cleared anyway so a later start registers a new listener.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(preDrawListener);
        }
        preDrawListener = null;
    }

    public T getView() {
        return view;
    }

    /**
     * Content width excluding padding; it is zero or negative before the view is laid out.
     */
    public int getTargetWidth() {
        return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
    }

    public int getTargetHeight() {
        return view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return view.getLayoutParams();
    }

    final void onSizeReady() {
        int currentWidth = getTargetWidth();
        int currentHeight = getTargetHeight();
        // Example: a 0x200 content size keeps the listener for the next frame, while 300x200
        // reports once and removes it.
        if (isValidSize(currentWidth, currentHeight)) {
            if (callback != null) {
                callback.onSizeReady();
            }
            removePreDrawListener();
        }
    }

    public static boolean isValidSize(int width, int height) {
        return isValidDimension(width) && isValidDimension(height);
    }

    public static boolean isValidDimension(int dimen) {
        // Positive sizes and Integer.MIN_VALUE count as valid; zero and all other negatives do
        // not.
        return dimen > 0 || dimen == Integer.MIN_VALUE;
    }

}
