package com.fenleza.bach.sdk.api;

public class FaceAttribute {
    /**
     * getSimilarity needs exactly 1 here for each image; photo labels add 8 when this is above 1.
     */
    public int faceCount; //人脸个数
    public float faceLeft; //人脸左边框
    public float faceTop; //人脸上边框
    public float faceRight; //人脸右边框
    public float faceBottom; //人脸下边框

    public float toothTopX; //张牙上牙中间x坐标
    public float toothTopY; //张牙上牙中间y坐标
    public float toothBottomX; //张牙下牙中间x坐标
    public float toothBottomY; //张牙下牙中间y坐标

    public boolean leftEyeClosed; //左眼闭合检测
    public boolean rightEyeClosed; //右眼闭合检测
}
