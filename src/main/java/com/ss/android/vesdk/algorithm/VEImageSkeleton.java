package com.ss.android.vesdk.algorithm;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * One body of a skeleton result, as the app reads it.
 */
public class VEImageSkeleton {
    private int id;
    private RectF rect;
    private PointF[] points;

    public void setID(int id) {
        this.id = id;
    }

    public void setRect(RectF rect) {
        this.rect = rect;
    }

    public void setPoints(PointF[] points) {
        this.points = points;
    }
}
