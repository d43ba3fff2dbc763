package com.ss.android.common.applog;

import android.content.Context;

import com.ss.android.deviceregister.DeviceRegisterManager;
import com.ss.android.deviceregister.IdCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * The legacy applog facade: the app's switch that hands device registration to the bdtracker
 * (install SDK) side rather than the legacy register, the signed-in user's id and session key, and
 * the legacy events (built by EventLogger).
 */
public class AppLog {
    private static final long DEVICE_INIT_WAIT_MS = 1000;
    private static final String SESSION_ID = UUID.randomUUID().toString();
    private static volatile boolean switchToBdtracker;
    private static volatile String sessionKey;
    private static volatile long userId;

    private AppLog() {
    }

    public static void setSwitchToBdtracker(boolean switchToBdtracker) {
        AppLog.switchToBdtracker = switchToBdtracker;
        DeviceRegisterManager.setSwitchToBdtracker(switchToBdtracker);
    }

    public static boolean getSwitchToBdtracker() {
        return switchToBdtracker;
    }

    /** The signed-in user's id, handed on to the event-log SDK (0 or less: signed out). */
    public static void setUserId(long userId) {
        AppLog.userId = userId;
        com.bytedance.applog.AppLog.a(userId);
    }

    /** The signed-in user's session key, kept with the user's id. */
    public static void setSessionKey(String sessionKey) {
        AppLog.sessionKey = sessionKey;
    }

    public static String getUserUniqueId() {
        return DeviceRegisterManager.getUserUniqueId();
    }

    /** This process's session. */
    public static String getCurrentSessionId() {
        return SESSION_ID;
    }

    public static String formatDate(long timeMs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timeMs));
    }

    /** Waits a little for the device's registered ids, which the events carry; goes on without them. */
    public static void tryWaitDeviceInit() {
        CountDownLatch latch = new CountDownLatch(1);
        DeviceRegisterManager.fetchDeviceId(false, DEVICE_INIT_WAIT_MS, new IdCallback() {
            @Override
            public void onSuccess(String deviceId, String installId) {
                latch.countDown();
            }

            @Override
            public void onFailure() {
                latch.countDown();
            }
        });
        try {
            latch.await(DEVICE_INIT_WAIT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A legacy event of the signed-in user, now. */
    public static void onEvent(Context context, String category, String tag, String label, long value,
            long extValue, boolean instant, JSONObject extJson) {
        EventLogger.getInstance().logEvent(category, tag, label, value, extValue, userId,
                System.currentTimeMillis(), extJson);
    }

    /** Observers of the app log that AppLogApi's setters take. */
    public interface ConfigObserver {
    }

    public interface DeviceObserver {
    }

    public interface EventObserver {
    }

    public interface HeaderObserver {
    }

    public interface SessionObserver {
    }

    public interface UploadCallback {
    }

    public interface UserObserver {
    }
}
