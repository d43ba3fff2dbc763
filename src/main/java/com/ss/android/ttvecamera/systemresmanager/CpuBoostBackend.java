package com.ss.android.ttvecamera.systemresmanager;

import android.content.Context;

/**
 * What raises the CPU's clock while the camera needs it, and lowers it again.
 */
public interface CpuBoostBackend {
    void initialize(Context context);

    void boostCpu(int value);

    void restoreCpu();
}
