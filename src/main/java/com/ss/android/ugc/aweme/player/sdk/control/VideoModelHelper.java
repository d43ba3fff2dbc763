/*
 * Pulls the engine's VideoModel out of playback data or out of an IVideoModel2 wrapper.
 */
package com.ss.android.ugc.aweme.player.sdk.control;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.aweme.player.sdk.model.IVideoModel2;
import com.ss.ttvideoengine.model.VideoModel;

public class VideoModelHelper {
  /** The engine's model of the data's video, or null. */
  public static VideoModel extractVideoModel(com.ss.android.ugc.playerkit.model.PlayData data) {
    // A null data or media source becomes a null argument, and the overload below returns null for
    // it.
    return extractVideoModel(data == null || data.mediaSource == null ? null : data.mediaSource.videoModel);
  }

  /**
   * The wrapped object is cast to VideoModel, so a getVideoModel returning another type throws
   * ClassCastException here.
   */
  public static VideoModel extractVideoModel(IVideoModel2 videoModel) {
    MethodCollector.i(39970);
    VideoModel extractVideoModel = videoModel != null && videoModel.getVideoModel() != null
        ? (VideoModel) videoModel.getVideoModel() : null;
    MethodCollector.o(39970);
    return extractVideoModel;
  }
}
