/*
 * Trampoline screen: 300 ms after creation it reads liveId from its Intent (0 if absent),
 * re-enters that class through LiveEntryHelper, then finishes itself.
 */
package com.telvonia.flip.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class HxRouterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int liveId = getIntent().getIntExtra("liveId", 0);
                LiveEntryHelper.getInstance().enterClass(HxRouterActivity.this, liveId, "reOpenLiveRoom", 0, 2, "");
                finish();
            }
        }, 300);
    }
}
