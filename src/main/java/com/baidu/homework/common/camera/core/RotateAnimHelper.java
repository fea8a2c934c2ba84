/*
 * Animates a RotateAnimImageView's drawing angle, keeping the last requested angle in the view's
 * tag, so the tag must hold a number or be empty.
 */
package com.baidu.homework.common.camera.core;

import android.animation.ValueAnimator;

public class RotateAnimHelper {

    /**
     * 以动画将 view 从上次的角度旋转到指定角度
     */
    public static void animateRotation(final RotateAnimImageView view, float angle, int duration) {
        float currentAngle;
        if (view.getTag() == null) {
            // With no tag yet, the animation starts from -1 degrees.
            currentAngle = -1f;
        } else {
            currentAngle = Float.valueOf(view.getTag().toString());
        }
        if (currentAngle != angle) {
            view.setTag(angle);
            // These cases keep the turn at 90 degrees: 0 to 270 runs 0 to -90, and 270 to 0 runs
            // 270 to 360, while the tag keeps the unmapped angle.
            if (currentAngle == 0f && angle == 270f) {
                angle = -90f;
            }
            if (currentAngle == 270f && angle == 0f) {
                angle = 360f;
            }
            ValueAnimator anim = ValueAnimator.ofFloat(currentAngle, angle);
            anim.setDuration(duration);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    view.setAngle((Float) animation.getAnimatedValue());
                }
            });
            anim.start();
        }
    }

    /**
     * 以 200ms 的动画旋转到指定角度
     */
    public static void animateRotation(final RotateAnimImageView view, float angle) {
        animateRotation(view, angle, 200);
    }

}
