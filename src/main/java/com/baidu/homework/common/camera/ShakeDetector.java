/*
 * Turns accelerometer readings into shake and shake-stop callbacks for a ShakeListener. The
 * constructor finds the default accelerometer and records whether one exists; start and stop
 * register and unregister this object, so callers pair them. onSensorChanged samples at most every
 * 70 ms, estimates speed from the change since the last sample, and calls onShake or onShakeStop.
 */
package com.baidu.homework.common.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
    private Context context;
    @SuppressWarnings("deprecation")
    private SensorManager sensorManager;
    private Sensor sensor;

    private float lastX;
    private float lastY;
    private float lastZ;
    private long lastUpdateTime;
    private static final int UPTATE_INTERVAL_TIME = 70;
    private ShakeListener listener;
    private long lastShakeTime = 0;
    private boolean available = false;

    public ShakeDetector(Context context) {
        this.context = context;
        try {
            sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
            if (null != sensorManager) {
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if (null != sensor) {
                    available = true;
                }
            }
        } catch (Exception e) {
            available = false;
        }
    }

    public boolean isAvailable() {
        return available;
    }

    public void setShakeListener(ShakeListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("deprecation")
    public void start() {
        if (null != sensorManager && null != sensor) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @SuppressWarnings("deprecation")
    public void stop() {
        if (null != sensorManager && null != sensor) {
            sensorManager.unregisterListener(this, sensor);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        // The first event measures from time 0 and from zero axes, so its huge interval keeps it
        // from counting as a shake.
        long timeFromLast = currentTime - lastUpdateTime;
        if (timeFromLast < UPTATE_INTERVAL_TIME) {
            return;
        }

        lastUpdateTime = currentTime;

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        lastX = x;
        lastY = y;
        lastZ = z;

        // Change magnitude per millisecond times 8000: a change of 1.0 over 100 ms gives 80, which
        // reaches the threshold of 70; over 70 ms a change of about 0.61 suffices.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeFromLast * 8000;

        if (speed >= 70) {
            if (listener != null) {
                listener.onShake();
            }
            lastShakeTime = System.currentTimeMillis();
        } else {
            // Every quiet sample more than 300 ms after the last shake sends onShakeStop again;
            // because lastShakeTime starts at 0, this also happens before any shake.
            long durationFromLastShake = System.currentTimeMillis() - lastShakeTime;
            if (listener != null && durationFromLastShake > 300) {
                listener.onShakeStop();
            }
        }
    }

}
