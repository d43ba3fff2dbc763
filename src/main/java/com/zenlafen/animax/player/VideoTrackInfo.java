/*
 * Mutable holder for one video track's width, height, rotation, scale factor, MediaFormat and
 * track index, filled in through setters. No values are checked.
 */
package com.zenlafen.animax.player;

import android.media.MediaFormat;

public class VideoTrackInfo {

  private int width;
  private int height;
  private int rotation;
  private MediaFormat mediaFormat;
  /**
   * The index starts at -1 until setTrackIndex is called, while the numeric fields start at zero
   * and mediaFormat at null.
   */
  private int trackIndex = -1;
  private float scaleFactor;

  public MediaFormat getMediaFormat() {
    return mediaFormat;
  }

  public void setScaleFactor(float scaleFactor) {
    this.scaleFactor = scaleFactor;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public void setMediaFormat(MediaFormat format) {
    mediaFormat = format;
  }

  public int getWidth() {
    return width;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public int getHeight() {
    return height;
  }

  public void setRotation(int rotation) {
    this.rotation = rotation;
  }

  public float getScaleFactor() {
    return scaleFactor;
  }

  public void setTrackIndex(int index) {
    trackIndex = index;
  }

  public int getRotation() {
    return rotation;
  }

  public int getTrackIndex() {
    return trackIndex;
  }
}
