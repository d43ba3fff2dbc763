package com.ss.android.vesdk;

/** A rectangle in float coordinates: its left, top, width and height. */
public class VERectF {
    public float fX;
    public float fY;
    public float fWidth;
    public float fHeight;
}
