/*
 * Runs player commands on the looper's thread by mapping each message code to one PlayerControl
 * call, so callers post messages instead of calling the player directly. A progress message
 * reposts itself to drive periodic updates, at an interval that never drops below a configured
 * minimum. Once the release message is handled, the finished flag makes every later message a
 * no-op, and the ResetListener is told.
 */
package com.ss.android.ugc.aweme.player.sdk.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.Surface;

import com.ss.android.ugc.aweme.player.sdk.api.EventListener;
import com.ss.android.ugc.aweme.player.sdk.api.PlayerCommand;
import com.ss.android.ugc.aweme.player.sdk.api.PlayerControl;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.model.DisplayLayout;
import com.ss.android.ugc.playerkit.model.PlayData;

class PlayerMessageHandler extends Handler {

    /**
     * Delay in milliseconds between progress updates; every write goes through clampInterval, so
     * it never falls below the settings minimum.
     */
    private volatile int progressInterval;

    public PlayerMessageHandler(ResetListener listener, Looper looper,
            PlayerControl control) {
        super(looper);
        // The default is 300 ms, raised to the configured minimum when that minimum is larger.
        progressInterval = clampInterval(300);
        this.control = control;
        this.listener = listener;
    }

    /**
     * Returns the larger of the requested interval and the configured minimum. With a minimum of
     * 500, a request of 300 gives 500 and a request of 800 stays 800.
     */
    public static int clampInterval(int minInterval) {
        int bestMinProgressInterval = PlayerSettingCenter.INSTANCE.getMinProgressInterval();
        return minInterval < bestMinProgressInterval ? bestMinProgressInterval : minInterval;
    }

    private boolean finished;

    private PlayerControl control;
    private ResetListener listener;

    public void cancelProgress() {
        // 12: progress update message
        this.removeMessages(12);
    }

    /**
     * Zero or negative values are ignored, and the previous interval is kept.
     */
    public void setProgressInterval(int interval) {
        if (interval > 0) {
            progressInterval = clampInterval(interval);
        }
    }

    public void startProgress(int interval) {
        setProgressInterval(interval);
        // The first update fires at once unless the setting asks it to wait one interval. Each
        // call queues one more progress message and removes none that are pending.
        this.sendEmptyMessageDelayed(12, PlayerSettingCenter.getStartProgressDelay() ? progressInterval : 0);
    }

    @Override
    public void handleMessage(Message msg) {
        // After release, every message is dropped, including progress messages still in the queue.
        if (control == null || finished) {
            return;
        }
        switch (msg.what) {
            case 1:
                control.setData((PlayData) msg.obj);
                // State 2 is set only when the data is marked both autoPlay and playOnSetData; any
                // other data gets state 1.
                if (((PlayData) msg.obj).autoPlay && ((PlayData) msg.obj).playOnSetData) {
                    control.setState(2);
                } else {
                    control.setState(1);
                }
                break;
            case 255:
                PlayerCommand command = (PlayerCommand) msg.obj;
                control.setCommand(command);
                break;
            case 3:
                control.prepareAsync();
                break;
            case 5:
                control.start();
                break;
            case 6:
                control.stop();
                break;
            case 8:
                control.resume();
                break;
            case 4:
                // Code 4 has two uses: with no payload it pauses, and with a String payload it
                // sets that string as the path.
                if (msg.obj == null) {
                    control.pause();
                } else {
                    control.setPath((String) msg.obj);
                }
                break;
            case 16:
                control.pausePlayback();
                break;
            case 20:
                control.flush();
                break;
            case 19:
                control.refresh();
                break;
            case 12:
                // 周期性地更新进度
                control.updateProgress();
                // When the setting is on, pending progress messages are removed before the next
                // one is posted, so only one stays queued.
                if (PlayerSettingCenter.INSTANCE.getPROGRESS_CLEAR_OLD_MSG_BEFORE_NEW_MSG()) {
                    removeMessages(12);
                }
                // The message reposts itself, so updates continue until cancelProgress removes the
                // pending one or release sets finished.
                sendEmptyMessageDelayed(12, progressInterval);
                break;
            case 23:
                Bundle cropParamBundle = (Bundle) msg.obj;
                control.setCropParams(cropParamBundle.getBoolean("crop_param_open", false), cropParamBundle);
                break;
            case 24:
                Bundle textureTypeBundle = (Bundle) msg.obj;
                control.setTextureLayout(textureTypeBundle.getInt("texture_layout_param", 0), textureTypeBundle);
                break;
            case 25:
                DisplayLayout displayLayout = (DisplayLayout) msg.obj;
                if (displayLayout != null) {
                    control.setDisplayLayout(displayLayout);
                }
                break;
            case 13:
                Pair<Integer, Integer> sizeInfo = (Pair<Integer, Integer>) msg.obj;
                if (sizeInfo != null) {
                    control.setSize(sizeInfo.first, sizeInfo.second);
                }
                break;
            case 26:
                EventListener listener = (EventListener) msg.obj;
                control.setEventListener(listener);
                break;
            case 11:
                // The payload must be a boxed Float, because it is unboxed here.
                float speed = (float) msg.obj;
                control.setSpeed(speed);
                break;
            case 9:
                Pair<Float, Float> volumeInfo = (Pair<Float, Float>) msg.obj;
                if (volumeInfo != null) {
                    control.setVolume(volumeInfo.first, volumeInfo.second);
                }
                break;
            case 27:
                Bundle options = (Bundle) msg.obj;
                control.setOptions(options);
                break;
            case 15:
                // Code 15 hands the same surface to both setters, while code 21 sets only the
                // playback surface.
                control.setSurface((Surface) msg.obj);
                control.setDisplaySurface((Surface) msg.obj);
                break;
            case 21:
                control.setSurface((Surface) msg.obj);
                break;
            case 7:
                // 释放播放器，之后不再处理消息
                if (msg.obj instanceof Boolean && ((Boolean) (msg.obj))) {
                    control.setState(3);
                }
                control.release();
                finished = true;
                // The listener runs on the looper thread after release has returned.
                ResetListener resetListener = this.listener;
                if (resetListener != null) {
                    resetListener.onFinished();
                }
                break;
            case 17:
                // 重置播放器
                if (msg.obj instanceof Boolean && ((Boolean) (msg.obj))) {
                    control.setState(4);
                }
                // Reset keeps the handler usable. It always clears the display surface, clears the
                // playback surface only when the setting allows, and leaves finished false.
                control.setDisplaySurface(null);
                control.clearState();
                if (PlayerSettingCenter.INSTANCE.getPLAYER_CLEAR_SURFACE_WHEN_RESET()) {
                    control.setSurface(null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called once, after the release message has been handled.
     */
    interface ResetListener {

        void onFinished();
    }
}
