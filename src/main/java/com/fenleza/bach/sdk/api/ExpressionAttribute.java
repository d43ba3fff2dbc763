package com.fenleza.bach.sdk.api;

/**
 * BachLib counts gender 1 or 2 as a person and reports any gender other than 1 as "female".
 */
public class ExpressionAttribute {
    public int id;
    public int gender; // 性别 1_male; 2_female
    public float age; // 预估年龄
    public int expression; // 表情
    public float expProbs; //表情评分
    public float quality; //质量评分
    public float happyScore; //表情评分
    public float attractive; //吸引力评分
}
