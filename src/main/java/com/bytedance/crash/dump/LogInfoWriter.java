package com.bytedance.crash.dump;

import com.bytedance.crash.util.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * The app's recent log at the crash: the last lines of logcat, in logcat.txt (none where logcat
 * can't be run).
 */
public final class LogInfoWriter {
    private LogInfoWriter() {
    }

    public static void collect(File dir) {
        InputStream in = null;
        try {
            Process process = new ProcessBuilder("logcat", "-d", "-t", "500").redirectErrorStream(true).start();
            in = process.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            IoUtils.writeString(new File(dir, "logcat.txt"), out.toString("UTF-8"));
        } catch (Throwable ignored) {
            // no log
        } finally {
            IoUtils.closeQuietly(in);
        }
    }
}
