/*
 * Converts a native face attribute info object into a FaceAttribute2 array with one entry per
 * source entry, in the same order.
 */
package com.ss.android.vesdk.algorithm;

import com.ss.android.vesdk.algorithm.model.FAttribute;
import com.ss.android.vesdk.algorithm.model.FAttributeInfo;

public class FaceAttributeResult {

  FaceAttribute2[] faceAttributes;

  /**
   * Returns null only when the input is null. A null attribute array gives an empty array, not
   * null. The output length always equals the source length: for three entries where the second is
   * null, item[1] is a FaceAttribute2 that holds only defaults.
   */
  public static FaceAttributeResult fromAttributeInfo(FAttributeInfo attributeResult){

    if (attributeResult == null) {
      return null;
    }
    FaceAttributeResult result = new FaceAttributeResult();

    FAttribute[] attributes = attributeResult.getInfo();
    if (attributes == null) {
      result.setFaceAttributes(new FaceAttribute2[0]);
      return result;
    }

    int i = 0;
    FaceAttribute2[] item = new FaceAttribute2[attributes.length];
    result.setFaceAttributes(item);

    for (FAttribute faceAttribute : attributes) {

      FaceAttribute2 faceAttributeItem = new FaceAttribute2();
      // The slot is filled before the null check, so index i stays aligned with source positions
      // and no output slot is left null.
      item[i++] = faceAttributeItem;

      if (faceAttribute == null) {
        continue;
      }
      // Each getter value goes into the matching setter. The setters write separate fields, so the
      // order of these calls has no effect on the result.
      faceAttributeItem.setAge(faceAttribute.getAge());
      faceAttributeItem.setAngryScore(faceAttribute.getAngryScore());
      faceAttributeItem.setArousal(faceAttribute.getArousal());
      faceAttributeItem.setAngryScore(faceAttribute.getAngryScore());
      faceAttributeItem.setAttractive(faceAttribute.getAttractive());
      faceAttributeItem.setBlurScore(faceAttribute.getBlurScore());
      faceAttributeItem.setBoyProb(faceAttribute.getBoyProb());
      faceAttributeItem.setExpProbs(faceAttribute.getExpProbs());
      faceAttributeItem.setExpType(faceAttribute.getExpType());
      faceAttributeItem.setHappyScore(faceAttribute.getHappyScore());
      faceAttributeItem.setIllumination(faceAttribute.getIllumination());
      faceAttributeItem.setLipstickProb(faceAttribute.getLipstickProb());
      faceAttributeItem.setMaskProb(faceAttribute.getMaskProb());
      faceAttributeItem.setMustacheProb(faceAttribute.getMustacheProb());
      faceAttributeItem.setQuality(faceAttribute.getQuality());
      faceAttributeItem.setRealFaceProb(faceAttribute.getRealFaceProb());
      faceAttributeItem.setSadScore(faceAttribute.getSadScore());
      faceAttributeItem.setSurpriseScore(faceAttribute.getSurpriseScore());
      faceAttributeItem.setValence(faceAttribute.getValence());
      faceAttributeItem.setWearGlassProb(faceAttribute.getWearGlassProb());
      faceAttributeItem.setWearHatProb(faceAttribute.getWearHatProb());
      faceAttributeItem.setWearSunglassProb(faceAttribute.getWearSunglassProb());
    }

    return result;
  }

  public void setFaceAttributes(FaceAttribute2[] faceAttributes) {
    this.faceAttributes = faceAttributes;
  }
}
