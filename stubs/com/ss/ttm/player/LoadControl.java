// Stand-in for the native player's load control (com.ss.ttm.player.LoadControl; the native player
// is served by no registry): the policy the player asks when its buffer may start playback and which
// codec, filter and track stacks to take. The stand-in engine buffers nothing, so it asks none.
package com.ss.ttm.player;

public abstract class LoadControl {
    protected abstract int onCodecStackSelected(int codecStackType);

    protected abstract int onFilterStackSelected(int filterStackType);

    protected abstract int onTrackSelected(int trackType);

    protected abstract boolean shouldStartPlayback(long bufferedDurationMs, float playbackSpeed, boolean rebuffering);
}
