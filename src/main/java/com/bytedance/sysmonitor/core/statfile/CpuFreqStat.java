/*
 * Collects per-frequency residency times for every CPU frequency policy and merges them into one
 * CpuFreqInfo. The first refresh asks CpuInfo for the policies and caches one time_in_state file
 * and one CPU count per policy. Every refresh after that re-reads the cached files. It overrides
 * refresh entirely, so the inherited path and parse are not used.
 */
package com.bytedance.sysmonitor.core.statfile;

import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sysmonitor.core.collector.model.CpuFreqInfo;
import com.bytedance.watson.util.CpuInfo;
import com.bytedance.watson.util.FileLineReader;
import com.bytedance.watson.util.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CpuFreqStat extends BaseStatFile {

    /**
     * Index-aligned with cpusPerPolicy: entry i of each list describes the same policy.
     */
    private List<File> timeFiles;
    private List<Integer> cpusPerPolicy;

    public CpuFreqStat() {
        super("");
        MethodCollector.i(10048);
        timeFiles = new ArrayList<>();
        cpusPerPolicy = new ArrayList<>();
        MethodCollector.o(10048);
    }

    /**
     * Returns null unless both lists are non-empty and of equal length. A policy whose file cannot
     * be opened or yields no lines is skipped, so the result can hold fewer policies than were
     * listed.
     */
    private StatInfo readPolicies(List<File> timeFiles, List<Integer> cpusPerPolicy) {
        MethodCollector.i(10121);
        if (timeFiles == null || timeFiles.isEmpty() || cpusPerPolicy == null || cpusPerPolicy.isEmpty() || timeFiles.size() != cpusPerPolicy.size()) {
            MethodCollector.o(10121);
            return null;
        }
        CpuFreqInfo info = new CpuFreqInfo();
        int len = timeFiles.size();
        for (int i = 0; i < len; i ++) {
            File timeFile = timeFiles.get(i);
            int cpuCount = cpusPerPolicy.get(i);
            LinkedHashMap<Long, Long> infos = readFreqTimes(timeFile, cpuCount);
            if (infos != null) {
                info.addTimes(infos);
            }
        }
        MethodCollector.o(10121);
        return info;
    }

    /**
     * Reads lines until the end, a blank line or a line with fewer than two space-separated
     * fields. Returns null if no line was stored. A parse error is logged and the entries read
     * before it are still returned.
     */
    private LinkedHashMap<Long, Long> readFreqTimes(File file, int cpuCount) {
        MethodCollector.i(10122);
        BufferedReader reader = FileLineReader.openReader(file);
        if (reader == null) {
            MethodCollector.o(10122);
            return null;
        }
        LinkedHashMap<Long, Long> times = null;
        try {
            try {
                while (true) {
                    String line = reader.readLine();
                    if (line == null || line.isEmpty()) {
                        break;
                    }
                    String[] timeInfo = line.split(" ");
                    if (timeInfo.length <= 1) {
                        break;
                    }
                    if (times == null) {
                        times = new LinkedHashMap<Long, Long>();
                    }
                    long freq = Long.parseLong(timeInfo[0]);
                    // time of the policy counted once per CPU it covers
                    long time = 10 * cpuCount * Long.parseLong(timeInfo[1]);
                    times.put(freq, time);
                }
            } catch (Exception e) {
                LogUtils.error(Log.getStackTraceString(e));
            }
        } catch (Throwable th) {
            // any other failure is ignored as well
        } finally {
            FileLineReader.closeReader(reader);
        }
        MethodCollector.o(10122);
        return times;
    }

    /**
     * Paths are built only while timeFiles is empty. If getPolicies returns null, or returns an
     * empty list, nothing is cached and the next call tries discovery again.
     */
    @Override
    public StatInfo refresh() {
        MethodCollector.i(10120);
        if (timeFiles.isEmpty()) {
            List<CpuInfo.CpuPolicy> policies = CpuInfo.getPolicies();
            if (policies == null) {
                MethodCollector.o(10120);
                return null;
            }
            for (CpuInfo.CpuPolicy policy : policies) {
                timeFiles.add(new File("/sys/devices/system/cpu/cpufreq/" + policy.getName() + "/stats/time_in_state"));
                cpusPerPolicy.add(policy.getCpus().size());
            }
            lastInfo = readPolicies(timeFiles, cpusPerPolicy);
            StatInfo statInfo = lastInfo;
            MethodCollector.o(10120);
            return statInfo;
        } else {
            lastInfo = readPolicies(timeFiles, cpusPerPolicy);
            StatInfo statInfo2 = lastInfo;
            MethodCollector.o(10120);
            return statInfo2;
        }
    }
}
