package com.bytedance.abtest;

/**
 * Told each time an experiment's server value is used, with the experiment's vid.
 */
public interface ExposureListener {
    void onExposure(String vid);
}
