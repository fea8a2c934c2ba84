/*
 * Receives ShakeDetector callbacks: onShake per fast sample, onShakeStop while quiet.
 */
package com.baidu.homework.common.camera;

public interface ShakeListener {

    void onShake();

    void onShakeStop();

}
