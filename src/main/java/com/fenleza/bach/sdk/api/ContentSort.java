/*
 * Assigns four content kinds fixed integer codes 1 to 4, exposed through getValue.
 */
package com.fenleza.bach.sdk.api;

public enum ContentSort {
    /** 猫 */
    Cat(1),
    /** 狗 */
    Dot(2),
    /** 小孩 */
    Children(3),
    /** 婴儿 */
    Baby(4);

    private final int value;

    ContentSort(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
