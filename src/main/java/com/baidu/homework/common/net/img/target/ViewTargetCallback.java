/*
 * Lets a ViewTarget report size readiness and window attach or detach to its owner.
 */
package com.baidu.homework.common.net.img.target;

import android.view.View;

public interface ViewTargetCallback {

    void onSizeReady();

    void onAttached(View view);

    void onDetached(View view);

}
