/*
 * Parses a process stat line into a ProcStatInfo holding the pid, the name and the combined CPU
 * time. refresh in the base class supplies the file, and parse hands it to parseStat.
 */
package com.bytedance.sysmonitor.core.statfile;

import android.util.Log;

import com.bytedance.sysmonitor.core.collector.model.ProcStatInfo;
import com.bytedance.watson.util.FileLineReader;
import com.bytedance.watson.util.LogUtils;

import java.io.BufferedReader;
import java.io.File;

public class ProcStat extends BaseStatFile {
    /**
     * The name field ends at the first ')', which splits the id and name from the remaining
     * fields.
     */
    protected static final Character separator = ')';

    public ProcStat() {
        this("proc/self/stat");
    }

    public ProcStat(String path) {
        super(path);
    }


    @Override
    protected StatInfo parse(File file) {
        return parseStat(file, null);
    }

    /**
     * Fills the given info, or creates one when null, only if the line has a name part and at
     * least 15 fields after ')'. An empty first line returns the argument unchanged. A parse error
     * is logged, and the info, possibly partly set, is still returned.
     */
    protected StatInfo parseStat(File file, ProcStatInfo info) {
        BufferedReader reader = FileLineReader.openReader(file);
        if (reader == null) {
            return null;
        }
        try {
            try {
                String line = reader.readLine();
                if (line == null || line.isEmpty()) {
                    return info;
                }
                line = line.trim();
                // For "1234 (app) S 1 …", pidPart is "1234 (app", which splits into "1234 " and
                // "app".
                String pidPart = line.substring(0, line.indexOf(separator)).trim();
                String statPart = line.substring(line.indexOf(separator) + 1, line.length()).trim();
                String[] pidName = pidPart.split("\\(");
                String[] stats = statPart.split(" ");
                if (pidName.length > 1 && stats.length > 14) {
                    if (info == null) {
                        info = new ProcStatInfo();
                    }
                    info.setPid(Integer.parseInt(pidName[0].trim()));
                    info.setName(pidName[1].trim());
                    // utime + stime + cutime + cstime, clock ticks scaled by 10
                    info.setCpuTime((Integer.parseInt(stats[11]) + Integer.parseInt(stats[12]) + Integer.parseInt(stats[13]) + Integer.parseInt(stats[14])) * 10);
                }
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
}
