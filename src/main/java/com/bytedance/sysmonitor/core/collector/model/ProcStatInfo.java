package com.bytedance.sysmonitor.core.collector.model;

import com.bytedance.sysmonitor.core.statfile.StatInfo;

/**
 * One pid's entry of its stat file: its id, name and cpu time (ms).
 */
public class ProcStatInfo implements StatInfo {

    private int pid;
    private String name;
    private long cpuTime;

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCpuTime(long cpuTime) {
        this.cpuTime = cpuTime;
    }

    @Override
    public String toString() {
        return "ProcStatInfo{pid=" + pid + ", name=" + name + ", cpuTime=" + cpuTime + "}";
    }
}
