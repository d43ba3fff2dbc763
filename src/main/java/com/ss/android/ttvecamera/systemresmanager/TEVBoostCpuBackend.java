/*
 * Implements CpuBoostBackend on top of TEVBoostInterface, raising or restoring both the minimum
 * and the maximum CPU frequency capability. Each capability is checked for support separately, so
 * a device that supports only one still gets that one boosted or restored.
 */
package com.ss.android.ttvecamera.systemresmanager;

import android.content.Context;

import com.ss.android.ttvecamera.TEVBoostInterface;

public class TEVBoostCpuBackend implements CpuBoostBackend {

    @Override
    public void restoreCpu() {
        if (TEVBoostInterface.isCapabilitySupported(TEVBoostInterface.VBoostCapabilityType.CPU_FREQ_MIN)) {
            TEVBoostInterface.restoreCapability(TEVBoostInterface.VBoostCapabilityType.CPU_FREQ_MIN);
        }

        if (TEVBoostInterface.isCapabilitySupported(TEVBoostInterface.VBoostCapabilityType.CPU_FREQ_MAX)) {
            TEVBoostInterface.restoreCapability(TEVBoostInterface.VBoostCapabilityType.CPU_FREQ_MAX);
        }
    }

    @Override
    public void boostCpu(int cpuId) {
        if (TEVBoostInterface.isCapabilitySupported(TEVBoostInterface.VBoostCapabilityType.CPU_FREQ_MIN)) {
            TEVBoostInterface.boostCapability(TEVBoostInterface.VBoostCapabilityType.CPU_FREQ_MIN,
                    9,
                    cpuId);
        }

        if (TEVBoostInterface.isCapabilitySupported(TEVBoostInterface.VBoostCapabilityType.CPU_FREQ_MAX)) {
            TEVBoostInterface.boostCapability(TEVBoostInterface.VBoostCapabilityType.CPU_FREQ_MAX,
                    9,
                    cpuId);
        }
    }

    @Override
    public void initialize(Context ctx) {
        TEVBoostInterface.init(ctx);
    }
}
