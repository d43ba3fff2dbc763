/*
 * Converts native face detection info into a FaceDetectItem array in source order. For each face
 * it copies the rectangle, points, angles, scores and tracking values, and it copies the extended
 * landmarks only when they are present.
 */
package com.ss.android.vesdk.algorithm;

import com.ss.android.vesdk.algorithm.model.FDetect;
import com.ss.android.vesdk.algorithm.model.FDetectInfo;

public class FaceDetectResult {

  private FaceDetectItem[] faces;

  /**
   * Returns null when the input or its info array is null. An empty info array gives a result
   * whose faces array has length zero.
   */
  public static FaceDetectResult fromDetectInfo(FDetectInfo detectInfo){

    if (detectInfo == null || detectInfo.getInfo() == null) {
      return null;
    }

    FaceDetectResult result = new FaceDetectResult();
    // Sized to the info length. i advances once per source element, so for two detected faces
    // slots 0 and 1 are filled in order.
    FaceDetectItem[] item = new FaceDetectItem[detectInfo.getInfo().length];
    int i = 0;
    for (FDetect fDetect : detectInfo.getInfo()) {
      FaceDetectItem faceDetectItem = new FaceDetectItem();
      faceDetectItem.setFaceRect(fDetect.getRect());
      faceDetectItem.setPoints(fDetect.getPoints());
      faceDetectItem.setAction(fDetect.getAction());
      faceDetectItem.setEd(fDetect.getED());
      // Built only when the source has extended info; otherwise faceExtPoints stays null on the
      // item. Point arrays are assigned by reference, so they are shared with the source.
      if (fDetect.getFaceExtInfo() != null) {
        FaceDetectItem.FaceExtPoints faceExtPoints = new FaceDetectItem.FaceExtPoints();
        faceExtPoints.eyebrowCount = fDetect.getFaceExtInfo().eyebrowCount;
        faceExtPoints.eyeBrowLeftPoints = fDetect.getFaceExtInfo().eyeBrowLeftPoints;
        faceExtPoints.eyeBrowRightPoints = fDetect.getFaceExtInfo().eyeBrowRightPoints;
        faceExtPoints.eyeCount = fDetect.getFaceExtInfo().eyeCount;
        faceExtPoints.eyeLeftPoints = fDetect.getFaceExtInfo().eyeLeftPoints;
        faceExtPoints.eyeRightPoints = fDetect.getFaceExtInfo().eyeRightPoints;
        faceExtPoints.lipCount = fDetect.getFaceExtInfo().lipCount;
        faceExtPoints.irisLeftPoints = fDetect.getFaceExtInfo().irisLeftPoints;
        faceExtPoints.irisRightPoints = fDetect.getFaceExtInfo().irisRightPoints;
        faceExtPoints.irisCount = fDetect.getFaceExtInfo().irisCount;
        faceDetectItem.setFaceExtPoints(faceExtPoints);
      }
      faceDetectItem.setFid(fDetect.getFID());
      faceDetectItem.setPitch(fDetect.getPitch());
      faceDetectItem.setPointVisibility(fDetect.getPointVisibility());
      faceDetectItem.setRoll(fDetect.getRoll());
      faceDetectItem.setYaw(fDetect.getYaw());
      faceDetectItem.setScore(fDetect.getScore());
      faceDetectItem.setTrackCount(fDetect.getTrackCount());
      item[i++] = faceDetectItem;
    }
    result.setFaces(item);
    return result;
  }

  public void setFaces(FaceDetectItem[] faces) {
    this.faces = faces;
  }

}
