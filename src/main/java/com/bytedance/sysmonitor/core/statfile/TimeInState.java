/*
 * Parses a time_in_state file, for the process or for one thread, into a TimeInStateInfo. The
 * file's frequency-and-time lines are split into groups wherever the frequency falls, so each run
 * of rising frequencies becomes one map.
 */
package com.bytedance.sysmonitor.core.statfile;

import android.util.Log;

import com.bytedance.sysmonitor.core.collector.model.TimeInStateInfo;
import com.bytedance.watson.util.FileLineReader;
import com.bytedance.watson.util.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.util.LinkedHashMap;

public class TimeInState extends BaseStatFile {
    public TimeInState() {
        this("/proc/self/time_in_state");
    }

    /**
     * Reads the per-thread file for the given thread id instead of the process-wide one.
     */
    public TimeInState(int tid) {
        super("/proc/self/task/" + tid + "/time_in_state");
    }

    public TimeInState(String path) {
        super(path);
    }

    /**
     * Returns null only when the file cannot be opened. Otherwise it returns an info object,
     * possibly without groups. If a parse error occurs, the groups already added are kept but the
     * group in progress is not added.
     */
    private StatInfo parseStates(File file) {
        BufferedReader reader = FileLineReader.openReader(file);
        if (reader == null) {
            return null;
        }
        TimeInStateInfo info = new TimeInStateInfo();
        LinkedHashMap<Long, Long> states = null;
        long lastState = 0;
        try {
            try {
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    // Skips blank lines and any line containing "cpu", so header lines do not end
                    // parsing.
                    if (line.isEmpty() || line.contains("cpu")) {
                        continue;
                    }
                    String[] stateTime = line.split(" ");
                    if (stateTime.length <= 1) {
                        // A data line with a single field ends parsing altogether.
                        break;
                    }
                    long freq = Long.parseLong(stateTime[0]);
                    long cpuTime = Long.parseLong(stateTime[1]) * 10;
                    // a drop in frequency starts the next group of states
                    if (lastState != 0 && freq < lastState) {
                        info.addStates(states);
                        states = null;
                    }
                    if (states == null) {
                        states = new LinkedHashMap<Long, Long>();
                    }
                    states.put(freq, cpuTime);
                    lastState = freq;
                }
                // Adds the last group, which no frequency drop has closed.
                info.addStates(states);
            } catch (Exception e) {
                LogUtils.error(Log.getStackTraceString(e));
            }
        } catch (Throwable th) {
            // any other failure is ignored as well
        } finally {
            FileLineReader.closeReader(reader);
        }
        return info;
    }

    @Override
    protected StatInfo parse(File file) {
        return parseStates(file);
    }
}
