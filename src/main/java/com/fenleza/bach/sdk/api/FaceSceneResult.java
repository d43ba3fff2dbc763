/*
 * Plain data holder for face results: gender, eye state, face count, expression code, and the
 * attribute objects from both the single-face and the array queries.
 */
package com.fenleza.bach.sdk.api;

public class FaceSceneResult {
    public String gender;
    public AfterEffectAttribute afterEffectAttribute;
    public ClassificationAttribute classificationAttribute;
    public boolean isEyesOpen;
    public Face3DAttribute face3DAttribute;
    public FaceAttribute faceAttribute;
    public FaceAttribute[] faceAttributeArray;
    public ExpressionAttribute expressionAttribute;
    public ExpressionAttribute[] expressionAttributeArray;
    public FaceQualityAttribute faceQualityAttribute;
    public int faceCount;
    public int expression;
}
