package com.ss.android.vesdk.algorithm.model;


/**
 * The faces of one frame, a face an entry.
 */
public class FDetectInfo {
    public FDetect[] info;

    public FDetect[] getInfo() {
        return info;
    }

}
