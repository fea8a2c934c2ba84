/*
 * Contract for one device-check page: supply its root view, free resources on destroy.
 */
package com.telvonia.flip.lib.devicecheck;

import android.view.View;

public interface DeviceCheckView {
    View getView();

    void destroy();
}
