/*
 * Per-face quality scores; getFaceSceneResult reads only eyeStatus, treating 0.1 or higher as eyes
 * open.
 */
package com.fenleza.bach.sdk.api;

public class FaceQualityAttribute {
    public float qualityScore; //质量评分
    public float eyeStatus; //眼睛状态，0-1，值越接近1，越开
    public float eyeNotOcclude; //眼睛非遮挡率，值越大，遮挡越少
    public float mouthNotOcclude; //嘴巴的非遮挡率, 值越大，遮挡越少
    public float darkScore;
    public float brightScore;
    public float clarityScore;
}
