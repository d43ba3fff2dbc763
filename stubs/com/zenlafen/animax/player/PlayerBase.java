// Stand-in for the AnimaX player's (renamed com.zenlafen) video player base: holds the asset and the
// surface that a player draws into (a SurfaceTexture on the renderer's texture id).
package com.zenlafen.animax.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public abstract class PlayerBase {
  protected final long latestDisplayedPts;
  protected VideoAsset videoAsset;
  protected SurfaceTexture surfaceTexture;
  protected Surface outputSurface;

  protected PlayerBase(long latestDisplayedPts) {
    this.latestDisplayedPts = latestDisplayedPts;
  }

  public void attachAsset(VideoAsset asset) {
    this.videoAsset = asset;
  }

  public void setSurface(int textureId) {
    releaseSurface();
    surfaceTexture = new SurfaceTexture(textureId);
    outputSurface = new Surface(surfaceTexture);
  }

  public abstract boolean updateSurface(int generation);

  public abstract void onCommand(int commandCode);

  public void destroy() {
    releaseSurface();
  }

  private void releaseSurface() {
    if (outputSurface != null) {
      outputSurface.release();
      outputSurface = null;
    }
    if (surfaceTexture != null) {
      surfaceTexture.release();
      surfaceTexture = null;
    }
  }
}
