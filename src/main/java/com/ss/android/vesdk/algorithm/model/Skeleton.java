package com.ss.android.vesdk.algorithm.model;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * One body the skeleton algorithm found, as the native side fills it: its id, box and key points.
 */
public class Skeleton {
    public int id;
    public RectF rect;
    public PointF[] points;

    public int getID() {
        return id;
    }

    public RectF getRect() {
        return rect;
    }

    public PointF[] getPoints() {
        return points;
    }
}
