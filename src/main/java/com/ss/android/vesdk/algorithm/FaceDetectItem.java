/*
 * Mutable holder for one detected face: a score, ids, a rectangle, landmark points with visibility
 * values, head rotation angles, and optional extra landmark groups in FaceExtPoints.
 * FaceDetectResult fills it field by field from native detection data.
 */
package com.ss.android.vesdk.algorithm;

import android.graphics.PointF;

import com.ss.android.vesdk.algorithm.model.FDetect;

public class FaceDetectItem {

  private float score;
  private int fid;
  private int trackCount;
  private FDetect.FaceRectInfo faceRect;
  /**
   * Stored by reference as passed in, so the item shares these arrays with whatever produced them.
   */
  private PointF[] points;
  private float pitch;
  private float roll;
  private float yaw;
  private float[] pointVisibility;
  private int action;
  private float ed;
  /**
   * Stays null unless the source face carried extended info.
   */
  private FaceExtPoints faceExtPoints;

  public void setScore(float score) {
    this.score = score;
  }

  public void setFid(int fid) {
    this.fid = fid;
  }

  public void setFaceExtPoints(FaceExtPoints faceExtPoints) {
    this.faceExtPoints = faceExtPoints;
  }

  public void setFaceRect(FDetect.FaceRectInfo faceRect) {
    this.faceRect = faceRect;
  }

  public void setPointVisibility(float[] pointVisibility) {
    this.pointVisibility = pointVisibility;
  }

  public void setPoints(PointF[] points) {
    this.points = points;
  }

  public void setYaw(float yaw) {
    this.yaw = yaw;
  }

  public void setAction(int action) {
    this.action = action;
  }

  public void setPitch(float pitch) {
    this.pitch = pitch;
  }

  public void setTrackCount(int trackCount) {
    this.trackCount = trackCount;
  }

  public void setRoll(float roll) {
    this.roll = roll;
  }

  public void setEd(float ed) {
    this.ed = ed;
  }

  /**
   * Public-field group of extra landmark arrays for the eyes, brows and irises, with counts that
   * are copied separately from their source and are not derived from array lengths.
   */
  public static class FaceExtPoints {

    public PointF[] eyeLeftPoints;
    public PointF[] eyeRightPoints;
    public PointF[] eyeBrowLeftPoints;
    public PointF[] irisLeftPoints;
    public PointF[] irisRightPoints;
    public PointF[] eyeBrowRightPoints;
    public int eyeCount;
    public int eyebrowCount;
    public int lipCount;
    public int irisCount;
  }
}
