package com.bytedance.sysmonitor.core.collector.model;

import com.bytedance.sysmonitor.core.statfile.StatInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Time spent at each cpu frequency, one map (frequency to time) per group of cpus.
 */
public class CpuFreqInfo implements StatInfo {

    private final List<LinkedHashMap<Long, Long>> groups = new ArrayList<>();

    public void addTimes(LinkedHashMap<Long, Long> times) {
        if (times != null) {
            groups.add(times);
        }
    }

    @Override
    public String toString() {
        return "CpuFreqInfo" + groups;
    }
}
