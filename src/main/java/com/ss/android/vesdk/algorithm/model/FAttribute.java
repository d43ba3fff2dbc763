/*
 * Holds one face's attribute results as public fields that the native side writes directly, with
 * one getter per field that returns the stored value unchanged. Nothing here computes or checks a
 * value, so the getters return whatever was written: a float or int field never set reads as 0,
 * and expProbs reads as null.
 */
package com.ss.android.vesdk.algorithm.model;


/**
 * The attributes the face algorithm found for one face, as the native side fills them.
 */
public class FAttribute {
    /**
     * The fields are public and not final, so code that reads them directly and code that uses the
     * getters see the same value, including later writes.
     */
    public float age;
    public int expType;
    /**
     * getExpProbs returns this same array, not a copy, so a caller that changes an entry changes
     * this object's value too.
     */
    public float[] expProbs;
    public float boyProb;
    public float attractive;
    public float happyScore;
    public float realFaceProb;
    public float quality;
    public float arousal;
    public float valence;
    public float sadScore;
    public float angryScore;
    public float surpriseScore;
    public float maskProb;
    public float wearHatProb;
    public float mustacheProb;
    public float lipstickProb;
    public float wearGlassProb;
    public float wearSunglassProb;
    public float blurScore;
    public float illumination;

    public float getAge() {
        return age;
    }

    public int getExpType() {
        return expType;
    }

    public float[] getExpProbs() {
        return expProbs;
    }

    public float getBoyProb() {
        return boyProb;
    }

    public float getAttractive() {
        return attractive;
    }

    public float getHappyScore() {
        return happyScore;
    }

    public float getRealFaceProb() {
        return realFaceProb;
    }

    public float getQuality() {
        return quality;
    }

    public float getArousal() {
        return arousal;
    }

    public float getValence() {
        return valence;
    }

    public float getSadScore() {
        return sadScore;
    }

    public float getAngryScore() {
        return angryScore;
    }

    public float getSurpriseScore() {
        return surpriseScore;
    }

    public float getMaskProb() {
        return maskProb;
    }

    public float getWearHatProb() {
        return wearHatProb;
    }

    public float getMustacheProb() {
        return mustacheProb;
    }

    public float getLipstickProb() {
        return lipstickProb;
    }

    public float getWearGlassProb() {
        return wearGlassProb;
    }

    public float getWearSunglassProb() {
        return wearSunglassProb;
    }

    public float getBlurScore() {
        return blurScore;
    }

    public float getIllumination() {
        return illumination;
    }

}
