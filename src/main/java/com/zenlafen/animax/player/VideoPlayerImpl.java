/*
 * Drives video playback through a TTVideoEngine within the PlayerBase lifecycle. The constructor
 * builds a looping engine that reports back to this object. attachAsset then gives the engine a
 * local file path, and setSurface hands it the base class's output surface. onCommand maps integer
 * command codes onto engine calls, using the pausedByHide flag to pair hide and show events. The
 * engine listener callbacks only log. destroy releases the engine before the base class cleans up.
 */
package com.zenlafen.animax.player;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.zenlafen.animax.base.AnimaXCommand;
import com.zenlafen.animax.util.Logger2;
import com.zenlafen.animax.util.LynxAnimaX;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineListener;

public class VideoPlayerImpl extends PlayerBase implements VideoEngineListener {
  private static final String TAG = "TTVideoPlayerImpl";

  private TTVideoEngine engine;
  private boolean pausedByHide;

  /**
   * Looping is on, so the engine restarts the clip when it ends; onCompletion does nothing but
   * log.
   */
  public VideoPlayerImpl(long latestDisplayedPts) {
    super(latestDisplayedPts);
    MethodCollector.i(36076);
    engine = new TTVideoEngine(LynxAnimaX.inst().getAppContext(), 0);
    engine.setIntOption(7, 1);
    engine.setListener(this);
    engine.setLooping(true);
    MethodCollector.o(36076);
  }

  @Override
  public void attachAsset(VideoAsset asset) {
    MethodCollector.i(36078);
    super.attachAsset(asset);
    // The field is read after super.attachAsset runs. When it is null, the engine is not given a
    // URL.
    if (videoAsset != null) {
      engine.setLocalURL(videoAsset.getPath());
    }
    MethodCollector.o(36078);
  }

  @Override
  public void setSurface(int surface) {
    MethodCollector.i(36077);
    super.setSurface(surface);
    // The int argument is not used here. The engine gets the base class's outputSurface field
    // instead.
    engine.setSurface(outputSurface);
    MethodCollector.o(36077);
  }

  @Override
  public void onCommand(int commandCode) {
    MethodCollector.i(36203);
    // The code is used as an ordinal, so senders must follow AnimaXCommand's declaration order. A
    // code outside its range throws ArrayIndexOutOfBoundsException.
    AnimaXCommand command = AnimaXCommand.values()[commandCode];
    switch (command) {
      case PLAY:
        // PLAY seeks to 0 first, so it always starts from the beginning. RESUME continues from the
        // current position.
        engine.seekTo(0, null);
        engine.play();
        break;
      case PAUSE:
        engine.pause();
        break;
      case RESUME:
        engine.play();
        break;
      case STOP:
        engine.stop();
        break;
      case ON_HIDE: {
        // Only resume on show if playback was paused because of hiding.
        if (isPlaybackActive()) {
          // The flag is set only when playback is active, so a clip that was already paused or
          // stopped stays still on the next show.
          pausedByHide = true;
          engine.pause();
        }
        break;
      }
      case ON_SHOW: {
        if (pausedByHide) {
          // The flag is cleared before playing, so a second ON_SHOW without a new ON_HIDE does
          // nothing.
          pausedByHide = false;
          engine.play();
        }
        break;
      }
      default:
        break;
    }
    MethodCollector.o(36203);
  }

  @Override
  public boolean updateSurface(int generation) {
    MethodCollector.i(36140);
    // Latches the newest decoded frame into the texture. The generation argument is not read, and
    // the method returns true on every call.
    surfaceTexture.updateTexImage();
    MethodCollector.o(36140);
    return true;
  }

  @Override
  public void destroy() {
    MethodCollector.i(36272);
    if (engine != null) {
      engine.release();
      // The field is nulled after release, so a second destroy skips the release call.
      engine = null;
    }
    super.destroy();
    MethodCollector.o(36272);
  }

  @Override
  public void onPrepare(TTVideoEngine engine) {
    MethodCollector.i(36575);
    Logger2.debug(TAG, "onPrepare");
    MethodCollector.o(36575);
  }

  @Override
  public void onPrepared(TTVideoEngine engine) {
    MethodCollector.i(36668);
    Logger2.debug(TAG, "onPrepared, durationMs: " + this.engine.getDuration());
    MethodCollector.o(36668);
  }

  @Override
  public void onRenderStart(TTVideoEngine engine) {
    MethodCollector.i(36752);
    Logger2.debug(TAG, "onRenderStart");
    MethodCollector.o(36752);
  }

  @Override
  public void onLoadStateChanged(TTVideoEngine engine, int loadState) {
    MethodCollector.i(36399);
    Logger2.debug(TAG, "onLoadStateChanged: " + loadState);
    MethodCollector.o(36399);
  }

  @Override
  public void onPlaybackStateChanged(TTVideoEngine engine, int playbackState) {
    MethodCollector.i(36345);
    Logger2.debug(TAG, "onPlaybackStateChanged: " + playbackState);
    MethodCollector.o(36345);
  }

  @Override
  public void onStreamChanged(TTVideoEngine engine, int type) {
    MethodCollector.i(36810);
    Logger2.debug(TAG, "onStreamChanged: " + type);
    MethodCollector.o(36810);
  }

  @Override
  public void onBufferingUpdate(TTVideoEngine engine, int percent) {
    MethodCollector.i(36482);
    Logger2.debug(TAG, "onBufferingUpdate: " + percent);
    MethodCollector.o(36482);
  }

  @Override
  public void onCompletion(TTVideoEngine engine) {
    MethodCollector.i(36830);
    Logger2.debug(TAG, "onCompletion");
    MethodCollector.o(36830);
  }

  @Override
  public void onError(com.ss.ttvideoengine.utils.Error error) {
    MethodCollector.i(36901);
    Logger2.error(TAG, "onError: " + error);
    MethodCollector.o(36901);
  }

  @Override
  public void onVideoSizeChanged(TTVideoEngine engine, int width, int height) {
    MethodCollector.i(36460);
    Logger2.debug(TAG, "onVideoSizeChanged: " + width + ", " + height);
    MethodCollector.o(36460);
  }

  @Override
  public void onVideoStatusException(int i) {
    MethodCollector.i(36953);
    Logger2.debug(TAG, "onVideoStatusException: " + i);
    MethodCollector.o(36953);
  }

  /**
   * Playback counts as active if the engine should play. Failing that, it counts only when the
   * engine has started and reports playback state 1.
   */
  private boolean isPlaybackActive() {
    MethodCollector.i(36257);
    boolean result = engine.isShouldPlay();
    if (!result && engine.isStarted()) {
      result = engine.getPlaybackState() == 1;
    }
    MethodCollector.o(36257);
    return result;
  }
}
