/*
 * Shows the closing page of a failed device check: it inflates its layout, and a click on the
 * confirm button finishes the hosting activity.
 */
package com.telvonia.flip.lib.devicecheck.pages;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.telvonia.flip.lib.R;
import com.telvonia.flip.lib.devicecheck.DeviceCheckController;
import com.telvonia.flip.lib.devicecheck.DeviceCheckView;

public class DefeatCheckView implements View.OnClickListener, DeviceCheckView {
    private Activity activity;

    private DeviceCheckController flow;

    private ViewGroup rootView;


    private Button confirmButton;

    public DefeatCheckView(Activity activity, DeviceCheckController flow) {
        this.activity = activity;
        this.flow = flow;

        initView();
    }

    public void initView() {
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.hx_device_check_default_layout, null);
        confirmButton = (Button) rootView.findViewById(R.id.btn_hx_device_check_defeat_confirm);
        confirmButton.setOnClickListener(this);
    }


    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void destroy() {
        // Detaching the children and dropping the root makes getView return null afterwards, and a
        // repeated destroy does nothing.
        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_hx_device_check_defeat_confirm) {
            // finish closes the activity that hosts every page of the check, not only this page.
            if (activity != null) {
                activity.finish();
            }
        }
    }

}
