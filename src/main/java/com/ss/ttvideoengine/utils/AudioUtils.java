/*
 * Wraps the platform AudioManager in static helpers that read and set the music stream volume,
 * mute it, check the ringer mode and detect wired or Bluetooth output. Each helper first calls
 * isServiceNull, which fetches the AudioManager from the Context passed in and keeps it in a
 * static field that all later calls share. After registerVolumeChangedListener runs, the nested
 * receiver keeps currMusicStreamVolume up to date from volume broadcasts, so getVolume can return
 * that cached value. Without the listener, getVolume queries the manager on every call. Failures
 * come back as -1, false or 0 rather than as exceptions.
 */
package com.ss.ttvideoengine.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;

import java.lang.ref.WeakReference;

public class AudioUtils {
    private static final String TAG = "AudioUtils";
    private static final boolean DEBUG = false;
    private static AudioManager sAudioManager;
    private static final int AUDIO_MANAGER_ERROR = -1;

    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    private static OnVolumeChangeListener onVolumeChangeListener;
    private static boolean registered = false;
    /**
     * Cached music volume; -1 means unknown and makes getVolumeInner query the manager.
     */
    private static int currMusicStreamVolume = AudioUtils.AUDIO_MANAGER_ERROR;
    /**
     * Cached maximum music volume, filled once by getMusicMaxVolume; -1 means not yet read.
     */
    private static int musicStreamMaxVolume = AudioUtils.AUDIO_MANAGER_ERROR;

    public static boolean setMusicVolume(Context context, int volume, int flag) {
        if (AudioUtils.isServiceNull(context)) {
            return false;
        }
        try {

            sAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, flag);
        } catch (Exception ise) {
            ise.printStackTrace();
            // Any exception from the manager is printed and reported as false instead of reaching
            // the caller.
            return false;
        }

        return true;
    }

    public static void setMusicVolume(Context context, float volume, int flag) {
        // Scales a fraction of the maximum to a step index and truncates it: with a maximum of 15
        // and a volume of 0.5f, 7.5 becomes step 7.
        setMusicVolume(context, (int) (volume * getMusicMaxVolume(context)), flag);
    }

    public static int getRingerMode(Context context) {
        if (isServiceNull(context)) {
            // -1 marks a missing audio service and cannot be confused with a real ringer mode
            // value.
            return AUDIO_MANAGER_ERROR;
        }
        return sAudioManager.getRingerMode();
    }

    public static boolean isRingerNormal(Context context) {
        if (isServiceNull(context)) {
            return false;
        }
        return (sAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL);
    }

    public static boolean isOnExternalAudio(Context context) {
        if (isServiceNull(context)) {
            return false;
        }
        // In Android 23 and up support external device detect
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The first wired headphones, wired headset, Bluetooth A2DP or Bluetooth SCO output
            // makes the result true; any other device type, such as the built-in speaker, is
            // skipped.
            AudioDeviceInfo[] audioDevices = sAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);

            if (audioDevices == null) {
                return false;
            }
            int deviceType;

            for (AudioDeviceInfo deviceInfo : audioDevices) {
                deviceType = deviceInfo.getType();
                switch (deviceType) {
                    case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                    case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                    case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                    case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                        return true;
                }
            }
            return false;
        } else {
            // Below API 23
            return sAudioManager.isWiredHeadsetOn() ||
                    sAudioManager.isBluetoothScoOn() ||
                    sAudioManager.isBluetoothA2dpOn();
        }
    }

    /**
     * Registers the receiver through the context. If that throws and
     * ReceiverRegisterCrashOptimizer.fixedOpen() returns true, the exception is dropped and that
     * class's registerReceiver result is returned. Otherwise the original exception is rethrown.
     */
    public static Intent com_ss_ttvideoengine_utils_AudioUtils_com_bytedance_sysoptimizer_ReceiverRegisterLancet_registerReceiver(Context context,
            BroadcastReceiver receiver, IntentFilter filter) {
        try {
            return context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                return ReceiverRegisterCrashOptimizer.registerReceiver(receiver, filter);
            } else {
                throw e;
            }
        }
    }

    public static void registerVolumeChangedListener(Context context) {
        // The flag is static, so at most one listener is registered per process.
        if (AudioUtils.registered) {
            return;
        }
        try {
            if (AudioUtils.isServiceNull(context)) {
                return;
            }
            AudioUtils.onVolumeChangeListener = new AudioUtils.OnVolumeChangeListener(sAudioManager);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(AudioUtils.VOLUME_CHANGED_ACTION);
            AudioUtils.com_ss_ttvideoengine_utils_AudioUtils_com_bytedance_sysoptimizer_ReceiverRegisterLancet_registerReceiver(context,
                    onVolumeChangeListener, intentFilter);
            // registered becomes true only after registration succeeds; any exception, including
            // one rethrown by the helper, leaves it false and is ignored.
            AudioUtils.registered = true;
        } catch (Exception ignored) {

        }
    }

    public static void unregisterVolumeChangedListener(Context context) {
        if (!AudioUtils.registered) {
            return;
        }
        try {
            // If unregisterReceiver throws, the listener and the flag stay set, so a later call
            // tries again.
            context.unregisterReceiver(onVolumeChangeListener);
            AudioUtils.onVolumeChangeListener = null;
            AudioUtils.registered = false;

        } catch (Exception ignored) {

        }
    }

    public static int getStreamVolume(Context context, int type) {
        // Stays -1 when getStreamVolume throws.
        int result = AudioUtils.AUDIO_MANAGER_ERROR;
        if (AudioUtils.isServiceNull(context)) {
            return AudioUtils.AUDIO_MANAGER_ERROR;
        }
        try {
            result = sAudioManager.getStreamVolume(type);
        } catch (Exception ise) {

        }
        return result;
    }

    private static double getVolumeInner(Context context) {
        if (isServiceNull(context)) {
            return 0;
        }
        double result = 0;
        try {
            // The cache is trusted only while the listener is registered and holds a non-negative
            // value. Otherwise the volume is read again, and a -1 from that read is stored and
            // returned as -1.0.
            if (AudioUtils.currMusicStreamVolume < 0 || !AudioUtils.registered) {
                AudioUtils.currMusicStreamVolume = getStreamVolume(context, AudioManager.STREAM_MUSIC);
            }
            result = AudioUtils.currMusicStreamVolume;
        } catch (Exception ignored) {

        }
        return result;
    }

    /**
     * Returns true when no AudioManager is available. A failed or null lookup leaves the field
     * null, so the next call retries with its own context. A null context fails inside the try
     * block, and that failure is printed.
     */
    private static boolean isServiceNull(Context context) {
        if (AudioUtils.sAudioManager == null) {
            try {
                AudioUtils.sAudioManager
                        = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (AudioUtils.sAudioManager == null);
    }

    public static int getCurrentMusicVolume(Context context) {
        return getStreamVolume(context, AudioManager.STREAM_MUSIC);
    }

    public static double getVolume(Context context) {
        return getVolumeInner(context);
    }

    public static int getMusicMaxVolume(Context context) {
        if (isServiceNull(context)) {
            return AUDIO_MANAGER_ERROR;
        }
        if (AudioUtils.musicStreamMaxVolume < 0) {
            // The maximum is read only once and then reused for the life of the process.
            AudioUtils.musicStreamMaxVolume = sAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return AudioUtils.musicStreamMaxVolume;
    }

    public static void toggleMusicMute(Context context, boolean mute) {
        if (isServiceNull(context)) {
            return;
        }
        try {
            // On the newer path, adjustStreamVolume mutes or unmutes with no flags; older versions
            // use setStreamMute instead.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                sAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        (mute ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE),
                        0);
            } else {
                sAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, mute);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isStreamMuted(Context context, int streamId) {
        // A volume of 0 counts as muted; -1 from a failed lookup counts as not muted.
        return getStreamVolume(context, streamId) == 0;
    }

    public static boolean isMusicMuted(Context context) {
        return isStreamMuted(context, AudioManager.STREAM_MUSIC);
    }

    public static boolean raiseMusicVolume(Context context, int raiseVolumeLevel, int flag) {
        // The result is discarded; the call only fills the service and maximum-volume caches
        // before the new level is computed.
        AudioUtils.getMusicMaxVolume(context);
        int currentVol = AudioUtils.getCurrentMusicVolume(context);

        return setMusicVolume(context, currentVol + raiseVolumeLevel, flag);
    }

    // Lowers the music volume to targetPercent of the maximum when it is currently above it
    public static void checkAndAdjustMusicVolume(Context context, float targetPercent) {
        // Kept as a float so the ratio below is fractional. For example, with current 12 and
        // maximum 15 the ratio is 0.8; with targetPercent 0.5 the volume is then set to step 7.
        float maxVolume = AudioUtils.getMusicMaxVolume(context);
        int currentVolume = AudioUtils.getCurrentMusicVolume(context);
        if (maxVolume == AUDIO_MANAGER_ERROR || currentVolume == AUDIO_MANAGER_ERROR ||
                currentVolume / maxVolume <= targetPercent) {
            return;
        }
        // Passes FLAG_VIBRATE as the flags for the volume change.
        AudioUtils.setMusicVolume(context, targetPercent, AudioManager.FLAG_VIBRATE);
    }

    /**
     * Refreshes the shared cached music volume whenever a volume-changed broadcast names the music
     * stream.
     */
    public static class OnVolumeChangeListener extends BroadcastReceiver {

        /**
         * Held weakly; once the manager has been collected, broadcasts are ignored.
         */
        private WeakReference<AudioManager> audioManagerWeakReference;

        public OnVolumeChangeListener(AudioManager of) {
            MethodCollector.i(39026);
            audioManagerWeakReference = new WeakReference<>(of);
            MethodCollector.o(39026);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            MethodCollector.i(39044);
            try {
                String action = intent.getAction();
                // A missing stream-type extra defaults to -1, which never equals STREAM_MUSIC, so
                // such broadcasts are ignored.
                if (action != null && action.equals(VOLUME_CHANGED_ACTION) &&
                        intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC &&
                        null != audioManagerWeakReference.get()) {
                    int currVolume = audioManagerWeakReference.get().getStreamVolume(AudioManager.STREAM_MUSIC);
                    // Negative reads are skipped so they do not overwrite a valid cached value.
                    if (currVolume >= 0) {
                        AudioUtils.currMusicStreamVolume = currVolume;
                    }
                }

            } catch (Exception ignored) {
                // On any failure the cache is reset to -1, which makes getVolume query the manager
                // on its next call.
                AudioUtils.currMusicStreamVolume = AudioUtils.AUDIO_MANAGER_ERROR;
            }
            MethodCollector.o(39044);
        }
    }
}
