/*
 * Reuses the process stat layout to read a single thread's stat line. It keeps only the id, the
 * name and the thread's own user and system time in a ThreadStatInfo.
 */
package com.bytedance.sysmonitor.core.statfile;

import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sysmonitor.core.collector.model.ThreadStatInfo;
import com.bytedance.watson.util.FileLineReader;
import com.bytedance.watson.util.LogUtils;

import java.io.BufferedReader;
import java.io.File;

public class ThreadStat extends ProcStat {
    /**
     * Points the inherited path at this thread's stat file. The id appears in the path only and is
     * not checked here.
     */
    public ThreadStat(long tid) {
        super("proc/self/task/" + tid + "/stat");
        MethodCollector.i(10056);
        MethodCollector.o(10056);
    }

    @Override
    protected StatInfo parse(File file) {
        MethodCollector.i(10128);
        StatInfo statInfo = parseThread(file, null);
        MethodCollector.o(10128);
        return statInfo;
    }

    /**
     * Accepts the line only with a name part and at least 15 fields after ')'. It fills the given
     * info or creates one. A parse error is logged and the partly filled info is returned. An
     * empty line returns the argument as given.
     */
    protected StatInfo parseThread(File file, ThreadStatInfo info) {
        MethodCollector.i(10209);
        BufferedReader reader = FileLineReader.openReader(file);
        if (reader == null) {
            MethodCollector.o(10209);
            return null;
        }
        try {
            try {
                String line = reader.readLine();
                if (line != null && !line.isEmpty()) {
                    line = line.trim();
                    // For "5678 (worker) S …", the id is 5678 and the name is "worker".
                    String tidPart = line.substring(0, line.indexOf(separator)).trim();
                    String statPart = line.substring(line.indexOf(separator) + 1, line.length()).trim();
                    String[] pidName = tidPart.split("\\(");
                    String[] stats = statPart.split(" ");
                    if (pidName.length > 1 && stats.length > 14) {
                        if (info == null) {
                            info = new ThreadStatInfo();
                        }
                        info.setTid(Integer.parseInt(pidName[0].trim()));
                        info.setName(pidName[1].trim());
                        // utime + stime, clock ticks scaled by 10
                        info.setCpuTime((Integer.parseInt(stats[11]) + Integer.parseInt(stats[12])) * 10);
                    }
                }
            } catch (Exception e) {
                LogUtils.error(Log.getStackTraceString(e));
            }
        } catch (Throwable th) {
            // any other failure is ignored as well
        } finally {
            FileLineReader.closeReader(reader);
        }
        MethodCollector.o(10209);
        return info;
    }
}
