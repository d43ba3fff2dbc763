package com.fenleza.bach.sdk.api;

/**
 * The flags are independent. isCat and isDog can both be true, which BachLib labels 5.
 */
public class ClassificationAttribute {
    public boolean isCat; // 是否有猫
    public boolean isDog; // 是否有狗
    public boolean isChildren; // 是否有小孩
    public boolean isBaby; // 是否有婴儿
}
