package com.bytedance.sysmonitor.core.collector.model;

import com.bytedance.sysmonitor.core.statfile.StatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The idle-state times of each cpu, one list per cpu.
 */
public class CpuIdleInfo implements StatInfo {

    private final List<List<Long>> times = new ArrayList<>();

    public void addTimes(List<Long> cpuTimes) {
        times.add(cpuTimes);
    }

    @Override
    public String toString() {
        return "CpuIdleInfo" + times;
    }
}
