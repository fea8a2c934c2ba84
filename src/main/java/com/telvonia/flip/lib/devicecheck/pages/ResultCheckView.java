/*
 * Shows the summary page after the speaker step. It reads the three answers from the shared
 * controller, sets one icon per device and a summary sentence, and reports the answers to a server
 * once, during construction. The confirm button finishes the hosting activity. The class is
 * package-private, so only code in this package can construct it.
 */
package com.telvonia.flip.lib.devicecheck.pages;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.FlippedClassInDeviceCheck;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.telvonia.flip.lib.R;
import com.telvonia.flip.lib.devicecheck.DeviceCheckController;
import com.telvonia.flip.lib.devicecheck.DeviceCheckView;
import com.telvonia.flip.lib.util.LiveLogger;

import java.util.ArrayList;
import java.util.List;

class ResultCheckView implements View.OnClickListener, DeviceCheckView {
    private Activity activity;

    private DeviceCheckController flow;

    private ViewGroup rootView;

    private TextView resultText;
    private ImageView cameraIcon;
    private ImageView micIcon;
    private ImageView speakerIcon;

    private Button confirmButton;

    public ResultCheckView(Activity activity, DeviceCheckController flow) {
        this.activity = activity;
        this.flow = flow;

        initView();
    }

    public void initView() {
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.hx_device_check_result_layout, null);
        resultText = rootView.findViewById(R.id.hx_device_check_result_tv);
        cameraIcon = rootView.findViewById(R.id.hx_device_check_result_camera);
        micIcon = rootView.findViewById(R.id.hx_device_check_result_mic);
        speakerIcon = rootView.findViewById(R.id.hx_device_check_result_speaker);

        confirmButton = rootView.findViewById(R.id.hx_device_check_result_bt);

        // buildResultText also sets the three icons as a side effect, so it must run after the
        // icon views are looked up.
        setResultText(buildResultText());

        // Each answer is encoded as 1 when true and 2 when false before upload; overall is 1 only
        // when isAllEnabled returns true.
        int camera = flow.isMicEnabled() ? 1 : 2;

        int micPhone = flow.isCameraEnabled() ? 1 : 2;

        int speaker = flow.isSpeakerEnabled() ? 1 : 2;

        int overall = flow.isAllEnabled() ? 1 : 2;

        // The upload is fire and forget: neither callback touches the page or blocks the confirm
        // button.
        uploadStatus("", camera, "", micPhone, "",
                speaker, overall);

        confirmButton.setOnClickListener(this);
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
        if (v.getId() == R.id.hx_device_check_result_bt) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private void uploadStatus(String FMicName, int FMicVal, String FCamName, int FCamVal, String speakerName, int speakerVal, int val) {
        // Builds the request input from the names and codes together with two fixed integer
        // arguments whose meaning belongs to buildInput.
        FlippedClassInDeviceCheck.Input uploadStatusInput = FlippedClassInDeviceCheck.Input.buildInput(2, FMicName, FMicVal, FCamName, FCamVal, speakerName, speakerVal, val, 2);
        // Success only writes a debug line and failure only logs the error's stack trace; there is
        // no retry and no message to the user.
        NetRequestHelper.request(LiveCommon.getApplication(), uploadStatusInput, new NetResponseListener<FlippedClassInDeviceCheck>() {
            @Override
            public void onResponse(FlippedClassInDeviceCheck data) {
                onUploadSuccess(data);
            }

            public void onUploadSuccess(FlippedClassInDeviceCheck data) {
                LiveLogger.logDebug("StartCheckView  " + "上报设备状态接口请求成功 ");
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                LiveLogger.logDebug("" + Log.getStackTraceString(error));
            }
        });
    }

    private String buildResultText() {
        StringBuilder result = new StringBuilder();
        // Every icon starts as the success drawable, and only devices reported off are switched to
        // the error drawable below.
        setCameraIcon(activity.getDrawable(R.drawable.hx_device_check_cm_right));
        setMicIcon(activity.getDrawable(R.drawable.hx_device_check_mp_right));
        setSpeakerIcon(activity.getDrawable(R.drawable.hx_device_check_sp_right));
        if (flow.isAllEnabled()) {
            result.append("");
        } else {
            result.append("");

            // Collects the names of the failed devices in camera, microphone, speaker order.
            List<String> brokens = new ArrayList();
            if (!flow.isCameraEnabled()) {
                brokens.add("");
                setCameraIcon(activity.getDrawable(R.drawable.hx_device_check_cm_error));
            }
            if (!flow.isMicEnabled()) {
                brokens.add("");
                setMicIcon(activity.getDrawable(R.drawable.hx_device_check_mp_error));
            }
            if (!flow.isSpeakerEnabled()) {
                brokens.add("");
                setSpeakerIcon(activity.getDrawable(R.drawable.hx_device_check_sp_error));
            }

            // Names after the first go through the separator branch, so with camera and speaker
            // failing the text reads prefix, camera name, separator, speaker name, suffix.
            for (int i = 0; i < brokens.size(); i++) {
                if (i > 0) {
                    result.append(""+ brokens.get(i));
                } else {
                    result.append(brokens.get(i));
                }
            }

            result.append("");
        }

        return result.toString();
    }

    public void setResultText(String text) {
        // Empty text leaves the text from the layout in place.
        if (!StringUtils.isEmpty(text)) {
            resultText.setText(text);
        }
    }

    public void setCameraIcon(Drawable icon) {
        cameraIcon.setImageDrawable(icon);
    }

    public void setMicIcon(Drawable icon) {
        micIcon.setImageDrawable(icon);
    }

    public void setSpeakerIcon(Drawable icon) {
        speakerIcon.setImageDrawable(icon);
    }
}
