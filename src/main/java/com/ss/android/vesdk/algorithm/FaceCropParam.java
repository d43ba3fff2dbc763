/*
 * Parameter object for a face crop request, with public fields for mode, region, target, bitmap,
 * input path and graph. The no-arg constructor sets type 14, name "bach_face_crop" and forInit
 * false.
 */
package com.ss.android.vesdk.algorithm;

public class FaceCropParam extends DefaultAlgorithmParam {

  public boolean enabled;
  public String cropMode;
  public String cropRegion;
  public String cropTarget;
  public android.graphics.Bitmap bitmap;
  public String inputPath;
  public String algorithmGraph;



  public FaceCropParam() {
    this(14, "bach_face_crop", false);
  }

  public FaceCropParam(int algorithmType, String algorithmName,
      boolean forInit) {
    super(algorithmType, algorithmName, forInit);
  }

}
