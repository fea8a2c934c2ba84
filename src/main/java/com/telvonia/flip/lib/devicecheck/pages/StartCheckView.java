/*
 * Shows the first page of the device check. Its button asks at runtime for camera and microphone
 * permissions, and only the granted callback moves the flow on to a new CameraCheckView. A denial
 * only logs and leaves this page in place. From there the pages chain on their own through camera,
 * microphone, speaker and result.
 */
package com.telvonia.flip.lib.devicecheck.pages;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telvonia.flip.lib.R;
import com.telvonia.flip.lib.devicecheck.DeviceCheckController;
import com.telvonia.flip.lib.devicecheck.DeviceCheckView;
import com.telvonia.flip.lib.util.LiveLogger;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class StartCheckView implements View.OnClickListener, DeviceCheckView {
    private Activity activity;

    private Button startButton;

    private ViewGroup rootView;

    DeviceCheckController flow;

    public StartCheckView(Activity activity, DeviceCheckController flow) {
        this.activity = activity;
        this.flow = flow;

        initView();
    }

    public void initView() {
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout
                .hx_device_check_start_layout, null);
        startButton = rootView.findViewById(R.id.hx_device_check_start_bt);

        TextView textView = rootView.findViewById(R.id.hx_device_check_start_tv);
        String orginalText = (String) textView.getText();
        SpannableString sb = new SpannableString(orginalText);
        // Colors a two-character range starting where indexOf finds its marker;
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncolored.
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                orginalText.indexOf(""), orginalText.indexOf("") + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(sb);
        startButton.setOnClickListener(this);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void destroy() {
        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hx_device_check_start_bt) {
            // The returned flag only chooses which line is logged; the page change happens in the
            // granted callback.
            if (checkPermissions(activity)) {
                LiveLogger.logDebug("StartCheckView " + "permission are allowed. start go");
            } else {
                LiveLogger.logDebug("StartCheckView " + "permission are not allowed. so not go");
            }
        }
    }

    private boolean checkPermissions(final Activity activity) {
        // A one-element array lets the anonymous callbacks write the flag, because captured locals
        // must be effectively final.
        final boolean[] permissionAllow =  new boolean[] {false};
        AndPermission.with(activity).runtime().permission(new String[]{Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO})
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LiveLogger.logDebug("StartCheckView " + "permission are allowed.");
                        permissionAllow[0] = true;
                        // Switching inside this callback means the camera page is built only after
                        // both permissions are granted, before it counts and opens cameras.
                        flow.switchView(new CameraCheckView(activity, flow));
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                LiveLogger.logDebug("StartCheckView " + "permission are not allowed.");
                // Denial keeps the flow on this page, and each later tap on the button asks again.
                permissionAllow[0] = false;
            }
        }).start();
        // Returns whatever the flag holds at the moment start() returns.
        return permissionAllow[0];
    }
}
