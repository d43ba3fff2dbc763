/*
 * Retries playback without the ByteVC1 codec. The strategy records the current video from
 * onVideoChange and exposes a player event listener. When that listener sees a model selected for
 * the recorded video whose codec is ByteVC1, it builds a player config from the recorded video,
 * removes ByteVC1 from it, and sets the result on the container passed to setPlayer. In every
 * other case the listener only logs and returns.
 */
package com.ss.android.ugc.aweme.simkit.impl.strategy;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.aweme.simkit.api.PlayerEventListener;
import com.ss.android.ugc.aweme.simkit.api.PlaySource;
import com.ss.android.ugc.aweme.simkit.impl.SimHelper;
import com.ss.android.ugc.aweme.simkit.impl.player.PlayerEventListenerAdapter;
import com.ss.android.ugc.aweme.video.VideoPlayerConfig;
import com.ss.android.ugc.aweme.video.simplayer.PlayerContainer;
import com.ss.android.ugc.playerkit.CodecUtils;
import com.ss.android.ugc.playerkit.model.PlayerConfigModel;
import com.ss.android.ugc.playerkit.radar.SimRadar;

public class ByteVc1RetryStrategy extends BaseStrategy {

  private PlayerContainer retryPlayer;
  private PlaySource video;

  private final PlayerEventListener playerListener;

  public ByteVc1RetryStrategy() {
    // Each MethodCollector i call is paired with an o call that uses the same id once the body is
    // done.
    MethodCollector.i(40143);
    playerListener = new PlayerEventListenerAdapter() {
      @Override
      public void onModelSelected(String key, PlayerConfigModel model) {
        // Models selected for any key other than the recorded video's key are ignored.
        if (!isSameVideo(key)) {
          Log.d("ByteVC1RetryPlayHook", "onPlayFailed: not same video, return. " + key);
          return;
        }
        if (!CodecUtils.isBytevc1(model.codecType)) {
          Log.d("ByteVC1RetryPlayHook", "onPlayFailed: not bytevc1, return. " + key);
          return;
        }
        VideoPlayerConfig request = SimHelper.removeByteVC1(SimHelper.createPlayer(video));
        // A null config means no retry request could be built, so the player is left unchanged.
        if (request == null) {
          Log.d("ByteVC1RetryPlayHook", "onPlayFailed: playRequest null, return. " + key);
          return;
        }
        SimRadar.keyScan("ByteVC1RetryPlayHook", "onPlayFailed-retry-with-264");
        Log.d("ByteVC1RetryPlayHook", "onPlayFailed: retry with 264. " + key);
        retryPlayer.setVideoModel(request);
      }
    };
    MethodCollector.o(40143);
  }

  /**
   * False for an empty key, or before onVideoChange has recorded a video.
   */
  private boolean isSameVideo(String key) {
    return !TextUtils.isEmpty(key) && video != null &&
        TextUtils.equals(video.getKey(), key);
  }

  @Override public boolean isAvailable() {
    return true;
  }

  @Override public void onVideoChange(PlaySource v) {
    this.video = v;
  }

  /**
   * The container goes only to retryPlayer and the inherited player field is left as it was.
   * the retry fails if this was never called.
   */
  @Override public void setPlayer(PlayerContainer p) {
    this.retryPlayer = p;
  }

  @Override
  public PlayerEventListener getPlayerListener() {
    return playerListener;
  }
}
