/*
 * Reads /sys/devices/system/cpu to count cpus, count each cpu's cpuidle states, and list the
 * cpufreq policy directories with the cpus each governs. Entries match by a prefix followed only
 * by digits. Unreadable directories give fallbacks rather than errors.
 */
package com.bytedance.watson.util;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The device's cpus as sysfs shows them: how many, their idle states and their frequency
 * policies.
 */
public class CpuInfo {

    private static final String CPU_DIR = "/sys/devices/system/cpu/";

    public static int getCpuCount() {
        File[] cpus = new File(CPU_DIR).listFiles(numbered("cpu"));
        // Falls back to the JVM's available processor count when the directory lists nothing or
        // cannot be read.
        return cpus == null || cpus.length == 0 ? Runtime.getRuntime().availableProcessors() : cpus.length;
    }

    /** The number of idle states of each cpu, in cpu order. */
    public static List<Integer> getStateCounts() {
        List<Integer> counts = new ArrayList<>();
        int cpuCount = getCpuCount();
        // Assumes the cpus are numbered 0 to count-1; a cpu without a readable cpuidle folder adds
        // 0.
        for (int i = 0; i < cpuCount; i++) {
            File[] states = new File(CPU_DIR + "cpu" + i + "/cpuidle").listFiles(numbered("state"));
            counts.add(states == null ? 0 : states.length);
        }
        return counts;
    }

    public static List<CpuPolicy> getPolicies() {
        File[] dirs = new File(CPU_DIR + "cpufreq").listFiles(numbered("policy"));
        if (dirs == null) {
            return Collections.emptyList();
        }
        // Orders the policies by path name as text, for example policy0, policy4, policy7.
        Arrays.sort(dirs);
        List<CpuPolicy> policies = new ArrayList<>();
        for (File dir : dirs) {
            policies.add(new CpuPolicy(dir.getName(), readCpus(new File(dir, "related_cpus"))));
        }
        return policies;
    }

    /**
     * Parses the first line of related_cpus, such as "0 1 2 3", into [0, 1, 2, 3]. A file that
     * cannot be opened gives an empty list.
     */
    private static List<Integer> readCpus(File file) {
        List<Integer> cpus = new ArrayList<>();
        java.io.BufferedReader reader = FileLineReader.openReader(file);
        if (reader == null) {
            return cpus;
        }
        try {
            String line = reader.readLine();
            if (line != null) {
                for (String cpu : line.trim().split("\\s+")) {
                    if (!cpu.isEmpty()) {
                        // A non-numeric token ends parsing and keeps the cpus read before it.
                        cpus.add(Integer.parseInt(cpu));
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            // The reader is closed in every case, including after a parse failure.
            FileLineReader.closeReader(reader);
        }
        return cpus;
    }

    private static FileFilter numbered(String prefix) {
        // Needs a full match on the prefix plus digits, so cpu0 counts but cpufreq and cpuidle do
        // not.
        Pattern pattern = Pattern.compile(prefix + "\\d+");
        return file -> pattern.matcher(file.getName()).matches();
    }

    /** One frequency policy: its directory name and the cpus it governs. */
    public static class CpuPolicy {
        private final String name;
        private final List<Integer> cpus;

        public CpuPolicy(String name, List<Integer> cpus) {
            this.name = name;
            this.cpus = cpus;
        }

        public String getName() {
            return name;
        }

        public List<Integer> getCpus() {
            return cpus;
        }
    }
}
