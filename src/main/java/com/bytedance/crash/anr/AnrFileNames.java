package com.bytedance.crash.anr;

/**
 * The names of an ANR record's files.
 */
final class AnrFileNames {
    private AnrFileNames() {
    }

    /** The trace file taken into the record, where ThreadDumpParser reads it. */
    static String newFileName() {
        return ThreadDumpParser.getTraceFile(new java.io.File("")).getName();
    }
}
