/*
 * Holds one detected face as public fields that the native side fills: its box, landmark points,
 * angles, score and tracking data, with nested holders for the box and the extra landmarks. The
 * getters return the fields as stored, with no copy and no check, so arrays and nested objects are
 * shared with the caller and may be null when never set.
 */
package com.ss.android.vesdk.algorithm.model;

import android.graphics.PointF;

/**
 * One face the detector found, as the native side fills it: its box, landmarks, pose and track.
 */
public class FDetect {
    public FaceRectInfo rect;
    public PointF[] points;
    public int action;
    public float ed;
    public FaceExtInfo faceExtInfo;
    public int fid;
    public float pitch;
    /**
     * Nothing here ties the length of this array to the length of points.
     */
    public float[] pointVisibility;
    public float roll;
    public float yaw;
    public float score;
    public int trackCount;

    public FaceRectInfo getRect() {
        return rect;
    }

    public PointF[] getPoints() {
        return points;
    }

    public int getAction() {
        return action;
    }

    public float getED() {
        return ed;
    }

    public FaceExtInfo getFaceExtInfo() {
        return faceExtInfo;
    }

    public int getFID() {
        return fid;
    }

    public float getPitch() {
        return pitch;
    }

    public float[] getPointVisibility() {
        return pointVisibility;
    }

    public float getRoll() {
        return roll;
    }

    public float getYaw() {
        return yaw;
    }

    public float getScore() {
        return score;
    }

    public int getTrackCount() {
        return trackCount;
    }

    /** The face's box in frame pixels. */
    public static class FaceRectInfo {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    /** Landmarks beyond the base ones, with their counts. */
    public static class FaceExtInfo {
        public PointF[] eyeLeftPoints;
        public PointF[] eyeRightPoints;
        public PointF[] eyeBrowLeftPoints;
        public PointF[] eyeBrowRightPoints;
        public PointF[] irisLeftPoints;
        public PointF[] irisRightPoints;
        /**
         * These counts are stored apart from the point arrays above, and nothing here checks that
         * they match the array lengths.
         */
        public int eyeCount;
        public int eyebrowCount;
        public int lipCount;
        public int irisCount;
    }
}
