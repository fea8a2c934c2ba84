/*
 * Builds a centered custom toast with an optional title and a Lottie loading animation, which
 * starts as soon as the toast is constructed. A null context, a missing inflater or an inflation
 * error each leave the toast null, and show then does nothing, so callers need no checks.
 */
package com.telvonia.flip.lib.plugin.recommanded;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.telvonia.flip.lib.R;

/**
 * 加载进度条
 */
public class LoadingToast {
    private static final int LAYOUT_ID = R.layout.global_toast_custom;
    private static final int LOADING_ID = R.id.global_toast_loading;
    private static final int TITLE_ID = R.id.global_toast_title;

    private Toast toast;
    private View toastView = null;
    private TextView titleView;
    private LottieAnimationView loadingView;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Shown as the title; a null or empty message hides the title view.
     */
    private CharSequence message;

    public LoadingToast(Context context, CharSequence msg) {
        if (context == null)
            return;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        if (inflater == null)
            return;
        message = msg;
        try {
            // Inflated without a parent because the view is handed to the toast, not to a layout.
            toastView = inflater.inflate(LAYOUT_ID, null);
            toast = new Toast(this.context);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(toastView);
        titleView = toastView.findViewById(TITLE_ID);
        loadingView = toastView.findViewById(LOADING_ID);
        startLoading();
    }

    private void setMessage() {
        if (!TextUtils.isEmpty(message)) {
            titleView.setText(message);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * duration goes straight to Toast.setDuration; the recommendation controller passes 3.
     */
    public void show(int duration) {
        if (toast != null) {
            toast.setDuration(duration);
            toast.show();
        }
    }

    private void startLoading() {
        // 如果context无效，就不显示
        if (context == null)
            return;
        setMessage();
        // The animation is loaded by asset path, so the json must ship in the app assets.
        loadingView.setAnimation("anm/loading.json");
        loadingView.playAnimation();
    }
}
