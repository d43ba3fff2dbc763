/*
 * Snaps each accelerometer reading to 0, 90, 180 or 270 degrees. On a change from the last
 * reading, it tells every registered listener, posting to the listener's handler or calling it
 * directly when the handler is null. The accelerometer is registered with the first listener and
 * unregistered with the last. Each registration resets the last orientation to -1, so the first
 * reading after it only sets a baseline and notifies nobody.
 */
package com.ss.android.vendorcamera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells its listeners, on their handlers, when the device turns to another orientation (0, 90,
 * 180 or 270 degrees, from the accelerometer). The sensor is on while a listener is registered.
 */
public class OrientationSensor implements SensorEventListener {
    private static final String TAG = "OrientationSensor";

    public interface OrientationListener {
        void onChange();
    }

    private final SensorManager sensorManager;
    private final Map<OrientationListener, Handler> listeners = new HashMap<>();
    private int orientation = -1;

    public OrientationSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public synchronized void registerListener(OrientationListener listener, Handler handler) {
        // Only the first listener turns the sensor on; without an accelerometer, listeners are
        // kept but never told.
        if (listeners.isEmpty() && sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor == null) {
                CameraLog.warn(TAG, "no accelerometer");
            } else {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        orientation = -1;
        listeners.put(listener, handler);
    }

    public synchronized void unregisterListener(OrientationListener listener) {
        // remove returns null for a listener that was never registered, so such a call leaves the
        // sensor on.
        if (listeners.remove(listener) != null && listeners.isEmpty() && sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        int now;
        // The axis with the larger magnitude decides, and ties go to y; for example x=3, y=-8
        // picks y, and y≤0 gives 180.
        if (Math.abs(x) > Math.abs(y)) {
            now = x > 0 ? 90 : 270;
        } else {
            now = y > 0 ? 0 : 180;
        }
        Map<OrientationListener, Handler> toTell;
        synchronized (this) {
            int before = orientation;
            orientation = now;
            if (before == -1 || before == now) {
                return;
            }
            // The copy is taken under the lock so listeners run outside it, and a listener
            // registering or unregistering during a callback cannot disturb the loop.
            toTell = new HashMap<>(listeners);
        }
        for (Map.Entry<OrientationListener, Handler> entry : toTell.entrySet()) {
            final OrientationListener listener = entry.getKey();
            Runnable change = new Runnable() {
                @Override
                public void run() {
                    listener.onChange();
                }
            };
            if (entry.getValue() != null) {
                entry.getValue().post(change);
            } else {
                change.run();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
