package com.bytedance.sysmonitor.core.collector.model;

import com.bytedance.sysmonitor.core.statfile.StatInfo;

/**
 * One tid's entry of its stat file: its id, name and cpu time (ms).
 */
public class ThreadStatInfo implements StatInfo {

    private int tid;
    private String name;
    private long cpuTime;

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCpuTime(long cpuTime) {
        this.cpuTime = cpuTime;
    }

    @Override
    public String toString() {
        return "ThreadStatInfo{tid=" + tid + ", name=" + name + ", cpuTime=" + cpuTime + "}";
    }
}
