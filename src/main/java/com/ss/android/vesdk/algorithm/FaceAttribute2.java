/*
 * Holds one face's attribute estimates in mutable fields that are filled one at a time through
 * setters, as FaceAttributeResult does when it copies native results. Most values are floats;
 * expType is an int that sits beside the expProbs array.
 */
package com.ss.android.vesdk.algorithm;

public class FaceAttribute2 {

  /**
   * Package-private fields start at 0 and expProbs starts null. A face whose source entry was
   * missing keeps all these defaults.
   */
  float age;
  float boyProb;
  float attractive;
  float happyScore;
  float realFaceProb;
  float quality;
  float arousal;
  float valence;
  float sadScore;
  float angryScore;
  float surpriseScore;
  float maskProb;
  float wearHatProb;
  float mustacheProb;
  float lipstickProb;
  float wearGlassProb;
  float wearSunglassProb;
  float blurScore;
  float illumination;
  int expType;
  float [] expProbs;


  public void setAge(float age) {
    this.age = age;
  }

  public void setExpType(int expType) {
    this.expType = expType;
  }

  /**
   * Stores the caller's array reference without copying it, so later writes to that array show
   * through this object.
   */
  public void setExpProbs(float[] expProbs) {
    this.expProbs = expProbs;
  }

  public void setBoyProb(float boyProb) {
    this.boyProb = boyProb;
  }

  public void setAttractive(float attractive) {
    this.attractive = attractive;
  }

  public void setHappyScore(float happyScore) {
    this.happyScore = happyScore;
  }

  public void setRealFaceProb(float realFaceProb) {
    this.realFaceProb = realFaceProb;
  }

  public void setQuality(float quality) {
    this.quality = quality;
  }

  public void setArousal(float arousal) {
    this.arousal = arousal;
  }

  public void setValence(float valence) {
    this.valence = valence;
  }

  public void setSadScore(float sadScore) {
    this.sadScore = sadScore;
  }

  public void setAngryScore(float angryScore) {
    this.angryScore = angryScore;
  }

  public void setSurpriseScore(float surpriseScore) {
    this.surpriseScore = surpriseScore;
  }

  public void setMaskProb(float maskProb) {
    this.maskProb = maskProb;
  }

  public void setWearHatProb(float wearHatProb) {
    this.wearHatProb = wearHatProb;
  }

  public void setMustacheProb(float mustacheProb) {
    this.mustacheProb = mustacheProb;
  }

  public void setLipstickProb(float lipstickProb) {
    this.lipstickProb = lipstickProb;
  }

  public void setWearGlassProb(float wearGlassProb) {
    this.wearGlassProb = wearGlassProb;
  }

  public void setWearSunglassProb(float wearSunglassProb) {
    this.wearSunglassProb = wearSunglassProb;
  }

  public void setBlurScore(float blurScore) {
    this.blurScore = blurScore;
  }

  public void setIllumination(float illumination) {
    this.illumination = illumination;
  }
}
