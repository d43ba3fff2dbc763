// Stand-in for the AnimaX player's (renamed com.zenlafen) video asset: the local file a video layer plays.
package com.zenlafen.animax.player;

public class VideoAsset {
  private final String path;

  public VideoAsset(String path) {
    this.path = path;
  }

  public String getPath() {
    return path;
  }
}
