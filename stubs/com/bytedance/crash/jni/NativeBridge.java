// Stand-in for the crash SDK's native bridge: getCpuTime reads a process's cpu time (ms) from /proc instead of the native library;
// with no native crash handler here, no native crash time is known and no native side waits for an ANR's trace file.
package com.bytedance.crash.jni;

import java.io.BufferedReader;
import java.io.FileReader;

public final class NativeBridge {

    private NativeBridge() {
    }

    /** utime + stime of the process, in ms (clock ticks of 10 ms); -1 when unreadable. */
    public static long getCpuTime(int pid) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/stat"))) {
            String line = reader.readLine();
            if (line == null) {
                return -1;
            }
            String[] fields = line.substring(line.lastIndexOf(')') + 2).split(" ");
            return (Long.parseLong(fields[11]) + Long.parseLong(fields[12])) * 10;
        } catch (Throwable t) {
            return -1;
        }
    }

    /** The time of the native crash recorded near crashTime; 0, as no native handler records one. */
    public static long lookup(long crashTime) {
        return 0;
    }

    /** Tells the native ANR watch that the ANR's trace file was found; there is none to tell. */
    public static void notifyAnrFileFound() {
    }
}
