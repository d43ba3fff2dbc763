/*
 * Holds the three float scores returned by BachAlgorithmSystem.afterEffect.
 */
package com.fenleza.bach.sdk.api;

public class AfterEffectAttribute {
    public float sharepnessScore; //锐度评分
    public float faceScore; //人脸美观评分
    public float qualityScore;//美观评分
}
