package com.ss.android.ugc.aweme.player.sdk.api;

import android.os.Bundle;
import android.view.Surface;

import com.ss.android.ugc.playerkit.model.DisplayLayout;
import com.ss.android.ugc.playerkit.model.PlayData;

/**
 * One player's controls, as its player thread (PlayerMessageHandler) runs them, one message each.
 */
public interface PlayerControl {
    void setData(PlayData data);

    /** 1: data set, 2: data set to play at once, 3: released on purpose, 4: reset on purpose. */
    void setState(int state);

    void setCommand(PlayerCommand command);

    /** The command's answer from this player, or the command's default. */
    <T> T query(PlayerCommand<T> command);

    void prepareAsync();

    void start();

    void stop();

    void resume();

    void pause();

    void setPath(String path);

    void pausePlayback();

    void flush();

    void refresh();

    void updateProgress();

    void setCropParams(boolean open, Bundle params);

    void setTextureLayout(int layout, Bundle params);

    void setDisplayLayout(DisplayLayout layout);

    void setSize(int width, int height);

    void setEventListener(EventListener listener);

    void setSpeed(float speed);

    void setVolume(float left, float right);

    void setOptions(Bundle options);

    void setSurface(Surface surface);

    void setDisplaySurface(Surface surface);

    void release();

    void clearState();
}
