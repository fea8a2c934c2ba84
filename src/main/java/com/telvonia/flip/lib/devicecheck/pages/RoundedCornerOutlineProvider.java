package com.telvonia.flip.lib.devicecheck.pages;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to a rounded rectangle of the given corner radius in px.
 */
public class RoundedCornerOutlineProvider extends ViewOutlineProvider {
    private final float radius;

    public RoundedCornerOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
