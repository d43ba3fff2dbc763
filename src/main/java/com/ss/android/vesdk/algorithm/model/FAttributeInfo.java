package com.ss.android.vesdk.algorithm.model;


/**
 * The face attributes of one frame, a face an entry.
 */
public class FAttributeInfo {
    public FAttribute[] info;

    public FAttribute[] getInfo() {
        return info;
    }

}
