package com.google.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.homework.R;

/**
 * Stand-in for the QR scanner screen of a ZXing Android port that no registry serves (it needs
 * the device camera): it opens and says that scanning is not available here.
 */
public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.debug_scan_unavailable);
        setContentView(text);
    }
}
