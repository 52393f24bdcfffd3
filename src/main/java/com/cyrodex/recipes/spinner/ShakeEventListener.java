package com.cyrodex.recipes.spinner;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Calls its listener when the accelerometer reads a shake: a force well above gravity, at most once
 * a second.
 */
public class ShakeEventListener implements SensorEventListener {

    public interface OnShakeListener {
        void onShake();
    }

    /**
     * Acceleration, in multiples of gravity, that counts as a shake.
     */
    static final float SHAKE_THRESHOLD_GRAVITY = 2.5F;
    static final long SHAKE_INTERVAL_MS = 1000;

    private final OnShakeListener listener;
    private long lastShake;

    public ShakeEventListener(OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        double force = Math.sqrt(x * x + y * y + z * z);
        long now = System.currentTimeMillis();
        if (force > SHAKE_THRESHOLD_GRAVITY && now - lastShake > SHAKE_INTERVAL_MS) {
            lastShake = now;
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
