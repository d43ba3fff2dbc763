/*
 * Reads how long each CPU spent in each idle state and gathers the times, one list per CPU, into a
 * CpuIdleInfo. The first refresh fetches the CPU count and the per-CPU state counts, and then
 * builds one time-file path per CPU and state. Later calls reuse those paths and re-read every
 * file.
 */
package com.bytedance.sysmonitor.core.statfile;

import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sysmonitor.core.collector.model.CpuIdleInfo;
import com.bytedance.watson.util.CpuInfo;
import com.bytedance.watson.util.FileLineReader;
import com.bytedance.watson.util.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CpuIdleStat extends BaseStatFile {
    /**
     * Ensures the CPU count and state counts are queried only once. If that query gives null state
     * counts, every later refresh returns null without asking again.
     */
    private boolean initialized;
    private List<Integer> stateCounts;
    /**
     * Stays -1 until the first refresh replaces it with the count from CpuInfo.
     */
    private int cpuCount;
    /**
     * Outer index is the CPU number and inner index is the idle state number.
     */
    private List<List<File>> stateFiles;

    public CpuIdleStat() {
        super("");
        MethodCollector.i(10065);
        this.initialized = false;
        this.stateFiles = new ArrayList<>();
        this.cpuCount = -1;
        MethodCollector.o(10065);
    }

    /**
     * Returns null for a null or empty list. Otherwise it returns an info object in which CPUs
     * whose files could not all be opened are left out.
     */
    private StatInfo readStateTimes(List<List<File>> groupFiles) {
        MethodCollector.i(10216);
        if (groupFiles == null || groupFiles.isEmpty()) {
            MethodCollector.o(10216);
            return null;
        }
        CpuIdleInfo info = new CpuIdleInfo();
        for (List<File> stateFiles : groupFiles) {
            List<Long> times = readTimes(stateFiles);
            if (times != null) {
                info.addTimes(times);
            }
        }
        MethodCollector.o(10216);
        return info;
    }

    /**
     * Concatenates the numbers from every file in order. If any file cannot be opened, the whole
     * list for this CPU is discarded as null. A parse error is logged, and the numbers read so far
     * are kept before moving on to the next file. Any other Throwable closes the reader and is
     * rethrown.
     */
    private List<Long> readTimes(List<File> fileList) {
        MethodCollector.i(10288);
        List<Long> list = new ArrayList<>();
        for (File file : fileList) {
            BufferedReader reader = FileLineReader.openReader(file);
            if (reader == null) {
                MethodCollector.o(10288);
                return null;
            }
            try {
                try {
                    while (true) {
                        String line = reader.readLine();
                        if (line == null || line.isEmpty()) {
                            break;
                        }
                        // microseconds to milliseconds
                        list.add(Long.parseLong(line) / 1000);
                    }
                } catch (Exception e) {
                    LogUtils.error(Log.getStackTraceString(e));
                }
            } catch (Throwable th) {
                FileLineReader.closeReader(reader);
                MethodCollector.o(10288);
                throw th;
            }
            FileLineReader.closeReader(reader);
        }
        MethodCollector.o(10288);
        return list;
    }

    @Override
    public StatInfo refresh() {
        MethodCollector.i(10145);
        if (!this.initialized) {
            this.cpuCount = CpuInfo.getCpuCount();
            this.stateCounts = CpuInfo.getStateCounts();
            this.initialized = true;
        }
        if (this.stateCounts == null) {
            MethodCollector.o(10145);
            return null;
        }
        // With cpuCount 2 and state counts [3, 3], this builds cpu0/state0..2 and cpu1/state0..2
        // as two lists of three files each.
        if (this.stateFiles.isEmpty()) {
            for (int i = 0; i < this.cpuCount; i++) {
                int stateCount = this.stateCounts.get(i);
                List<File> list = new ArrayList<>();
                for (int j = 0; j < stateCount; j++) {
                    list.add(new File("/sys/devices/system/cpu/cpu" + i + "/cpuidle/state" + j + "/time"));
                }
                this.stateFiles.add(list);
            }
        }
        this.lastInfo = readStateTimes(this.stateFiles);
        StatInfo statInfo = this.lastInfo;
        MethodCollector.o(10145);
        return statInfo;
    }
}
