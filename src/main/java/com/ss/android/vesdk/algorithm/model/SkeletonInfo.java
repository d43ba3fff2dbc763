package com.ss.android.vesdk.algorithm.model;


/**
 * The skeletons of one frame, a body an entry.
 */
public class SkeletonInfo {
    public Skeleton[] info;

    public Skeleton[] getInfo() {
        return info;
    }

}
