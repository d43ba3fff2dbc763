package com.bytedance.crash.a;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks the log files that go with a crash: the files of the log folder, newest first, at most
 * MAX_FILES of them.
 */
public class ALogFileCollector {
    private static final int MAX_FILES = 5;

    public List<String> collect(String logDir) {
        List<String> result = new ArrayList<>();
        File[] files = logDir == null ? null : new File(logDir).listFiles(File::isFile);
        if (files == null) {
            return result;
        }
        Arrays.sort(files, (x, y) -> Long.compare(y.lastModified(), x.lastModified()));
        for (int i = 0; i < files.length && i < MAX_FILES; i++) {
            result.add(files[i].getAbsolutePath());
        }
        return result;
    }
}
