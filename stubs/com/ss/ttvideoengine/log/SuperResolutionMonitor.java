// Stand-in for the video engine's super-resolution monitor (com.ss.ttvideoengine.log.SuperResolutionMonitor; served by
// no registry): how much wider the picture comes out of super-resolution for the algorithm and scale type it is told.
// The stand-in engine renders no super-resolution, so the picture keeps its width.
package com.ss.ttvideoengine.log;

public class SuperResolutionMonitor {
    private int algorithm;
    private int srScaleType;

    public void setAlgorithm(int algorithm) {
        this.algorithm = algorithm;
    }

    public void setSrScaleType(int srScaleType) {
        this.srScaleType = srScaleType;
    }

    public float getWidthFactor() {
        return 1f;
    }
}
