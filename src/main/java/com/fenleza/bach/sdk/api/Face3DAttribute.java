package com.fenleza.bach.sdk.api;

/**
 * BachLib.getFaceSceneResult copies this unchanged into FaceSceneResult.
 */
public class Face3DAttribute {
    public float pitch; //俯仰
    public float roll; //横摇
    public float yaw; //偏航
}
