/*
 * Parses a thread dump text file, trace.txt inside a crash directory, into per-thread records and
 * turns them into JSON fields for a report. Parsing happens once, in the constructor. loadThreads
 * finds each quoted header line, and ThreadInfo.readThreadDetails consumes the indented lines
 * after it. Both use a shared LineCursor to pull fields out left to right. The fill and build
 * methods then only read the in-memory list. A static, lazily built set of name patterns,
 * optionally supplied through setFilterConfig, decides which threads are skipped when picking the
 * busiest thread.
 */
package com.bytedance.crash.anr;

import com.bytedance.crash.util.IoUtils;
import com.bytedance.crash.util.JsonUtils;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThreadDumpParser {
    /**
     * Built once, on the first call to isIgnoredThread, and never rebuilt, so a filter config set
     * afterwards has no effect; shared by all instances.
     */
    private static List<Pattern> ignoredThreadPatterns = null;
    /**
     * Reported as max_utm_thread_version; stays empty until isIgnoredThread first runs.
     */
    private static String threadFilterVersion = "";
    private int threadCount;
    private final ArrayList<ThreadInfo> threads;
    private final File traceFile;
    private final int mainTid;
    /**
     * The first element is a version string; the remaining elements are regular expressions
     * matched against whole thread names.
     */
    private static JSONArray threadFilterConfig;

    /**
     * Parses the file immediately, so a parser whose file is missing or unreadable simply holds no
     * threads.
     */
    private ThreadDumpParser(File traceFile, int mainTid) {
        MethodCollector.i(32195);
        threads = new ArrayList<>();
        this.traceFile = traceFile;
        this.mainTid = mainTid;
        loadThreads();
        MethodCollector.o(32195);
    }

    /**
     * mainTid is compared with each thread's sysTid, not with the tid from the quoted header.
     */
    static ThreadDumpParser create(File crashDir, int mainTid) {
        MethodCollector.i(32194);
        ThreadDumpParser parser = new ThreadDumpParser(getTraceFile(crashDir), mainTid);
        MethodCollector.o(32194);
        return parser;
    }

    static File getTraceFile(File crashDir) {
        MethodCollector.i(32193);
        File traceFile = new File(crashDir, "trace.txt");
        MethodCollector.o(32193);
        return traceFile;
    }

    public static void setFilterConfig(JSONArray config) {
        threadFilterConfig = config;
    }

    /**
     * Builds the pattern list on the first call, then reports whether any pattern matches the
     * whole name (Matcher.matches, not find). With a config array, only its entries that compile
     * are used; an array holding only the version leaves an empty list, so no thread is ignored.
     * Without a config, the four built-in patterns apply and the version is npth_inner_default.
     */
    private static boolean isIgnoredThread(String threadName) {
        if (ignoredThreadPatterns == null) {
            threadFilterVersion = "npth_inner_default";
            if (threadFilterConfig != null) {
                ignoredThreadPatterns = new LinkedList<>();
                // The first entry is the filter version, the rest are name patterns
                threadFilterVersion = threadFilterConfig.optString(0);
                for (int i = 1; i < threadFilterConfig.length(); i++) {
                    try {
                        ignoredThreadPatterns.add(Pattern.compile(threadFilterConfig.optString(i)));
                    } catch (Throwable ignored) {
                    }
                }
            }
            // Reached only when no config was set, because a config array always leaves a non-null
            // list, even an empty one.
            if (ignoredThreadPatterns == null) {
                ignoredThreadPatterns = new LinkedList<>();
                ignoredThreadPatterns.add(Pattern.compile("^main$"));
                ignoredThreadPatterns.add(Pattern.compile("^default_npth_thread$"));
                ignoredThreadPatterns.add(Pattern.compile("^RenderThread$"));
                ignoredThreadPatterns.add(Pattern.compile("^Jit thread pool worker thread.*$"));
            }
        }
        for (Pattern pattern : ignoredThreadPatterns) {
            Matcher matcher = pattern.matcher(threadName);
            if (matcher.matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prefers an exact match of sysTid with mainTid and only then falls back to the first thread
     * named main; returns null when neither exists.
     */
    private ThreadInfo findMainThread() {
        MethodCollector.i(32196);
        for (ThreadInfo info : threads) {
            if (info.sysTid == mainTid) {
                MethodCollector.o(32196);
                return info;
            }
        }
        for (ThreadInfo info : threads) {
            if ("main".equals(info.threadName)) {
                MethodCollector.o(32196);
                return info;
            }
        }
        MethodCollector.o(32196);
        return null;
    }

    private void loadThreads() {
        // A missing trace file or a directory leaves the thread list empty, and every later query
        // works on that empty list.
        if (!traceFile.exists() || traceFile.isDirectory()) return;
        BufferedReader reader = null;
        try {
            LineCursor cursor = new LineCursor();
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(traceFile)));
            String line;
            while ((line = reader.readLine()) != null) {
                // A thread section starts with a line beginning with the quoted thread name
                if (line.length() > 0 && line.charAt(0) == '"') {
                    cursor.setLine(line);
                    // For the header "main" prio=5 tid=1 Native, the name is main (between the
                    // opening quote and the quote-plus-space), the tid field is 1, and the
                    // remaining text Native becomes headerLine; the whole header line is kept as
                    // the first stack line.
                    String threadName = cursor.nextToken("\"", "\" ");
                    // A header with no closing quote, or whose tid value is not followed by a
                    // space, is skipped; its indented lines are then passed over because they do
                    // not start with a quote.
                    if (threadName == null) continue;
                    String tidString = cursor.nextFieldAfter("tid=");
                    if (tidString == null) continue;
                    // A non-numeric tid throws, which ends parsing of the whole file through the
                    // outer catch; threads already added are kept.
                    int tid = Integer.parseInt(tidString);
                    String headerLine = cursor.nextToken(null, null);
                    ThreadInfo threadInfo = new ThreadInfo(threadName, tid, headerLine, line);
                    // readThreadDetails reads on from the same reader, including the first
                    // non-indented line that ends the section, which this loop therefore never
                    // examines. Only threads with both a sysTid and a state line are kept, so
                    // threadCount always equals threads.size().
                    if (threadInfo.readThreadDetails(reader, cursor)) {
                        threads.add(threadInfo);
                        threadCount++;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        // Also reached after any parse failure, since the catch above swallows it.
        IoUtils.closeQuietly(reader);
    }

    /**
     * Among threads not matched by the ignore patterns, picks the one with the largest utm, the
     * largest stm and the largest sum. Comparisons are strict, so a tie keeps the earlier thread,
     * and a value of zero is never chosen, which leaves an empty name. Example: A with utm 10 stm
     * 2 and B with utm 4 stm 9 give max_utm_thread A, max_stm_thread B and max_utm_stm_thread B
     * (13 over 12).
     */
    void fillMaxThreadStats(JSONObject jsonObject) {
        // With no parsed threads, the marker is added and the three names below are all written as
        // empty strings.
        if (!hasThreads()) {
            JsonUtils.put(jsonObject, "anr_replace_mainstack", (Object) "OnlyJavaStack");
        }
        String maxUtmThread = "";
        String maxStmThread = "";
        String maxUtmStmThread = "";
        int maxUtm = 0;
        int maxStm = 0;
        int maxUtmStm = 0;
        for (ThreadInfo info : threads) {
            if (isIgnoredThread(info.threadName)) {
                continue;
            }
            if (info.userTime > maxUtm) {
                maxUtm = info.userTime;
                maxUtmThread = info.threadName;
            }
            if (info.systemTime > maxStm) {
                maxStm = info.systemTime;
                maxStmThread = info.threadName;
            }
            if (info.userTime + info.systemTime > maxUtmStm) {
                maxUtmStm = info.userTime + info.systemTime;
                maxUtmStmThread = info.threadName;
            }
        }
        JsonUtils.put(jsonObject, "max_utm_thread", (Object) maxUtmThread);
        JsonUtils.put(jsonObject, "max_stm_thread", (Object) maxStmThread);
        JsonUtils.put(jsonObject, "max_utm_stm_thread", (Object) maxUtmStmThread);
        // Written after the loop so the version reflects the list built by isIgnoredThread; with
        // no threads the loop never calls it, and the version may still be empty.
        JsonUtils.put(jsonObject, "max_utm_thread_version", (Object) threadFilterVersion);
    }

    boolean hasMainThread() {
        MethodCollector.i(32197);
        boolean hasMainThread = findMainThread() != null;
        MethodCollector.o(32197);
        return hasMainThread;
    }

    /**
     * Writes a per-thread CPU map under cpu.cpu_thread_list, keyed by sysTid, reusing an existing
     * cpu object when present. Threads that share a sysTid overwrite each other. main_thread_cpu
     * is utm plus stm of the last thread named main, or 0 when there is none; unlike
     * findMainThread, it does not consult mainTid.
     */
    void fillCpuInfo(JSONObject jsonObject) {
        JSONObject cpuInfo = jsonObject.optJSONObject("cpu");
        if (cpuInfo == null) {
            cpuInfo = new JSONObject();
            JsonUtils.put(jsonObject, "cpu", cpuInfo);
        }
        JSONObject body = new JSONObject();
        int mainCpu = 0;
        for (ThreadInfo threadInfo : threads) {
            JSONObject threadJson = new JSONObject();
            if ("main".equals(threadInfo.threadName)) {
                mainCpu = threadInfo.userTime + threadInfo.systemTime;
            }
            try {
                threadJson.put("thread_name", threadInfo.threadName);
                threadJson.put("cpu", threadInfo.userTime + threadInfo.systemTime);
                threadJson.put("nice", threadInfo.nice);
                threadJson.put("runTime", threadInfo.runTime);
                threadJson.put("waitTime", threadInfo.waitTime);
                threadJson.put("switchCount", threadInfo.switchCount);
                body.put(String.valueOf(threadInfo.sysTid), threadJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JsonUtils.put(cpuInfo, "cpu_thread_list", body);
        JsonUtils.put(cpuInfo, "main_thread_cpu", mainCpu);
    }

    boolean hasThreads() {
        MethodCollector.i(32198);
        boolean hasAnyThread = threads.size() > 0;
        MethodCollector.o(32198);
        return hasAnyThread;
    }

    String getMainThreadStack() {
        MethodCollector.i(32199);
        ThreadInfo info = findMainThread();
        String mainStack = info != null ? info.getStackText() : null;
        MethodCollector.o(32199);
        return mainStack;
    }

    /**
     * Counts threads whose state token is exactly D; state is never null here, because threads
     * without a state line are not kept.
     */
    void fillThreadStateCount(JSONObject jsonObject) {
        int dstateCount = 0;
        for (ThreadInfo info : threads) {
            if (info.state.equals("D")) {
                dstateCount++;
            }
        }
        JsonUtils.put(jsonObject, "dstate_count", dstateCount);
        JsonUtils.put(jsonObject, "thread_all_count", threadCount);
    }

    /**
     * Lists every thread except the one whose sysTid equals mainTid, each with its name and raw
     * stack lines, header line first. There is no name fallback as in findMainThread, so when no
     * sysTid matches, the thread named main is included.
     */
    JSONObject buildThreadStacks() {
        JSONObject threadStacksJson = new JSONObject();
        JsonUtils.put(threadStacksJson, "thread_all_count", threadCount);
        JSONArray stacksArray = new JSONArray();
        for (ThreadInfo info : threads) {
            if (info.sysTid == mainTid) {
                continue;
            }
            JSONObject threadJson = new JSONObject();
            JSONArray stackArray = new JSONArray();
            for (String line : info.stackLines) {
                stackArray.put(line);
            }
            JsonUtils.put(threadJson, "thread_name", (Object) info.threadName);
            JsonUtils.put(threadJson, "thread_stack", stackArray);
            stacksArray.put(threadJson);
        }
        JsonUtils.put(threadStacksJson, "thread_stacks", stacksArray);
        return threadStacksJson;
    }

    /**
     * Holds one thread section. tid comes from the quoted header, while sysTid, nice and the CPU
     * and schedstat values come from the indented | lines; each stays 0 when its field is missing.
     */
    static class ThreadInfo {
        String state;
        ArrayList<String> stackLines;
        String threadName;
        int sysTid;
        int tid;
        int nice;
        int userTime;
        int systemTime;
        long runTime;
        long waitTime;
        long switchCount;
        /**
         * Remainder of the header line after the tid field.
         */
        String headerLine;

        ThreadInfo(String threadName, int tid, String headerLine, String threadHeadLine) {
            MethodCollector.i(32200);
            stackLines = new ArrayList<>();
            this.threadName = threadName;
            this.tid = tid;
            this.headerLine = headerLine;
            this.stackLines.add(threadHeadLine);
            MethodCollector.o(32200);
        }

        /**
         * Joins the lines with a newline after each one, including the last.
         */
        String getStackText() {
            MethodCollector.i(32202);
            StringBuilder builder = new StringBuilder();
            for (String line : stackLines) {
                builder.append(line).append('\n');
            }
            String stackText = builder.toString();
            MethodCollector.o(32202);
            return stackText;
        }

        /**
         * Stores the indented lines of one section in stackLines and parses the first sysTid line
         * and the first state line it meets. When a required token is missing, the loop continues
         * without storing that line, so the line is absent from the stack text. Returns true only
         * if both a nonzero sysTid and a state were found; a parse exception stops reading but
         * keeps the values already set.
         */
        boolean readThreadDetails(BufferedReader reader, LineCursor cursor) {
            MethodCollector.i(32201);
            String line;
            try {
                // Lines indented by two spaces belong to the current thread section
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("  ")) {
                        if (sysTid == 0 && line.startsWith("  | sysTid=")) {
                            cursor.setLine(line);
                            // For the line   | sysTid=1234 nice=-10 cgrp=default this yields 1234
                            // and then -10; sysTid is stored even when the nice token is missing.
                            String sysTidString = cursor.nextToken("  | sysTid=", " ");
                            if (sysTidString != null) {
                                sysTid = Integer.parseInt(sysTidString);
                            } else {
                                continue;
                            }
                            String niceString = cursor.nextToken("nice=", " ");
                            if (niceString != null) {
                                nice = Integer.parseInt(niceString);
                            } else {
                                continue;
                            }
                        } else if (state == null && line.startsWith("  | state=")) {
                            cursor.setLine(line);
                            // For the line   | state=S schedstat=( 123 456 7 ) utm=10 stm=5 the
                            // cursor moves left to right: state S, then run time 123, wait time
                            // 456 and switch count 7, then utm 10 and stm 5.
                            String threadState = cursor.nextFieldAfter("  | state=");
                            if (threadState != null) {
                                state = threadState;
                            } else {
                                continue;
                            }
                            String schedStat = cursor.nextToken("schedstat=( ", " ) ");
                            if (schedStat != null) {
                                String[] stats = schedStat.split(" ");
                                // Needs exactly three numbers; otherwise state is already set, but
                                // the timing fields stay 0 and the line is not stored.
                                if (stats.length == 3) {
                                    runTime = Long.parseLong(stats[0]);
                                    waitTime = Long.parseLong(stats[1]);
                                    switchCount = Long.parseLong(stats[2]);
                                } else {
                                    continue;
                                }
                            } else {
                                continue;
                            }
                            String usrString = cursor.nextFieldAfter("utm=");
                            if (usrString != null) {
                                userTime = Integer.parseInt(usrString);
                            } else {
                                continue;
                            }
                            String sysString = cursor.nextFieldAfter("stm=");
                            if (sysString != null) {
                                systemTime = Integer.parseInt(sysString);
                            } else {
                                continue;
                            }
                        }
                        stackLines.add(line);
                    } else {
                        // Any line without the two-space indent, including a blank line, ends the
                        // section and is consumed.
                        break;
                    }
                }
            } catch (Throwable ignored) {
            }
            boolean success = sysTid != 0 && state != null;
            MethodCollector.o(32201);
            return success;
        }
    }

    /**
     * Scans one line with a moving position, so successive tokens must be requested in the order
     * they appear.
     */
    static class LineCursor {
        String line;
        int pos;

        /**
         * Finds prefix at or after pos and returns the text up to the next suffix, then moves pos
         * past the suffix. A null prefix starts at pos, and a null suffix returns the rest of the
         * line. Returns null if either is not found; when the prefix is found but the suffix is
         * not, pos is left just after the prefix.
         */
        String nextToken(String prefix, String suffix) {
            String result = null;
            int end = 0;
            if (prefix != null) {
                int index = line.indexOf(prefix, pos);
                if (index < 0) return null;
                pos = index + prefix.length();
            }
            if (suffix != null) {
                int index = line.indexOf(suffix, pos);
                if (index < 0) return null;
                result = line.substring(pos, index);
                end = index + suffix.length();
            } else {
                result = line.substring(pos);
                end = line.length() - 1;
            }
            pos = end;
            return result;
        }

        /**
         * Resets the position so each new line is scanned from its start.
         */
        void setLine(String line) {
            this.line = line;
            pos = 0;
        }

        /**
         * Returns the text after prefix up to the next space, so a value at the very end of the
         * line yields null.
         */
        String nextFieldAfter(String prefix) {
            return nextToken(prefix, " ");
        }
    }
}
