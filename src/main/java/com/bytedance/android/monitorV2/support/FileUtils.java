/*
 * Helpers for external-storage checks and for creating and writing files, mostly reporting I/O
 * failures through ErrorReporter instead of propagating them. writeFile creates a missing file
 * through createFile, which first builds missing parent directories via ensureParentDir and
 * makeDirs, then writes with a FileWriter in append or overwrite mode. getAppExternalDir returns
 * the app's external files directory only when storage is both readable and writable, creating the
 * directory if needed.
 */
package com.bytedance.android.monitorV2.support;

import android.content.Context;
import android.os.Environment;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {
    public static boolean makeDirs(File file) {
        MethodCollector.i(26209);
        // A null file gives false; File.mkdirs also returns false when the directory already
        // exists, so false does not always mean failure.
        boolean z = file == null ? false : file.mkdirs();
        MethodCollector.o(26209);
        return z;
    }

    public static File getAppExternalDir(Context context, String str) {
        MethodCollector.i(26387);
        // Writable requires "mounted", so both checks pass only for read-write storage; a
        // "mounted_ro" state makes this return null.
        if (context == null || !isExternalStorageReadable() || !isExternalStorageWritable()) {
            MethodCollector.o(26387);
            return null;
        }
        // getExternalFilesDir can return null, in which case mkdirsIfNotExists does nothing and
        // null is returned.
        File externalFilesDir = context.getExternalFilesDir(str);
        mkdirsIfNotExists(externalFilesDir);
        MethodCollector.o(26387);
        return externalFilesDir;
    }

    public static boolean isExternalStorageWritable() {
        MethodCollector.i(26554);
        try {
            // Any exception from the state query is reported and treated as not writable.
            boolean equals = "mounted".equals(Environment.getExternalStorageState());
            MethodCollector.o(26554);
            return equals;
        } catch (Exception e) {
            ErrorReporter.reportException(e);
            MethodCollector.o(26554);
            return false;
        }
    }

    public static boolean isExternalStorageReadable() {
        MethodCollector.i(26465);
        String externalStorageState = Environment.getExternalStorageState();
        // Read-only mounted storage counts as readable, so this accepts one more state than
        // isExternalStorageWritable.
        boolean z = ("mounted".equals(externalStorageState) || "mounted_ro".equals(externalStorageState));
        MethodCollector.o(26465);
        return z;
    }

    public static void mkdirsIfNotExists(File file) {
        MethodCollector.i(26625);
        // Reports only when the directory is absent and mkdirs fails; null or existing paths are
        // left alone.
        if (!(file == null || file.exists() || file.mkdirs())) {
            ErrorReporter.reportException(new Throwable("Failed to mkdirs!"));
        }
        MethodCollector.o(26625);
    }

    public static void deleteFile(File file) {
        MethodCollector.i(26210);
        if (file != null && file.exists()) {
            // The boolean from delete is discarded, and null or absent files are skipped silently.
            file.delete();
        }
        MethodCollector.o(26210);
    }

    private static boolean ensureParentDir(File file) {
        boolean z = true;
        MethodCollector.i(26153);
        // A bare file name has no parent component, so its parent is null and the check counts as
        // success.
        File parentFile = file.getParentFile();
        if (!(parentFile == null || parentFile.exists())) {
            z = makeDirs(parentFile);
        }
        MethodCollector.o(26153);
        return z;
    }

    public static boolean createFile(File file) {
        MethodCollector.i(26301);
        if (ensureParentDir(file)) {
            try {
                // An existing file counts as created, so repeated calls return true without
                // touching it.
                if (file.exists()) {
                    MethodCollector.o(26301);
                    return true;
                }
                boolean createNewFile = file.createNewFile();
                MethodCollector.o(26301);
                return createNewFile;
            } catch (IOException e) {
                // An IOException from createNewFile is reported and control falls through to
                // return false.
                ErrorReporter.reportException(e);
            }
        }
        MethodCollector.o(26301);
        return false;
    }

    /**
     * Synchronized on the class, so concurrent writeFile calls in one process do not interleave; z
     * true appends and false truncates.
     */
    public static synchronized void writeFile(String str, String str2, boolean z) {
        MethodCollector.i(26110);
        // A null path or null content returns without creating anything.
        if (str == null) {
            MethodCollector.o(26110);
            return;
        }
        if (str2 == null) {
            MethodCollector.o(26110);
            return;
        }
        File file = new File(str);
        FileWriter fileWriter = null;
        try {
            try {
                if (!file.exists()) {
                    // The result of createFile is not checked; its value here is creating missing
                    // parent directories before FileWriter opens the path.
                    createFile(file);
                }
                fileWriter = new FileWriter(file, z);
                fileWriter.write(str2);
                fileWriter.flush();
            } catch (IOException e2) {
                ErrorReporter.reportException(e2);
            }
        } catch (Throwable th) {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            MethodCollector.o(26110);
            throw th;
        }
        // Both the normal and the IOException paths close the writer here; a failing close only
        // prints its stack trace.
        if (fileWriter != null) {
            try {
                fileWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        MethodCollector.o(26110);
    }
}
