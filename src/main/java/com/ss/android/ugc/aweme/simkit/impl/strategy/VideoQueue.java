/*
 * Read-only view of the play list: the current video, its neighbours, and whether an id belongs to
 * the current video.
 */
package com.ss.android.ugc.aweme.simkit.impl.strategy;

import com.ss.android.ugc.aweme.simkit.api.PlaySource;

import java.util.List;

public interface VideoQueue {

    /**
     * 当前播放的视频
     */
    PlaySource getCurrent();

    List<PlaySource> getPreviousVideos(int count, int target);

    boolean contains(String videoId);

    List<PlaySource> getNextVideos(int count, int target);
}
