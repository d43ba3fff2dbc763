/*
 * Keeps one process-wide list of filter decisions. CrashHandler calls record once per filter it
 * consults, storing the filter's simple class name, the thread name, whether the filter accepted
 * the crash and the throwable's simple class name.
 */
package com.bytedance.platform.godzilla.common;

import java.util.ArrayList;
import java.util.List;

public class CrashRecorder {

    private static CrashRecorder instance;
    /**
     * Unsynchronized ArrayList that grows by one entry per successful record call.
     */
    private List<Record> records;

    public static class Record {
        private String pluginName;
        private String threadName;
        private boolean result;
        private String exceptionName;

        public Record(String pluginName, String threadName, boolean result, String exceptionName) {
            this.pluginName = pluginName;
            this.threadName = threadName;
            this.result = result;
            this.exceptionName = exceptionName;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "mPluginName='" + pluginName + '\'' +
                    ", mThreadName='" + threadName + '\'' +
                    ", mResult=" + result +
                    ", mException='" + exceptionName + '\'' +
                    '}';
        }


    }

    static {
        instance = new CrashRecorder();
    }

    public CrashRecorder() {
        records = new ArrayList<>();
    }

    public static CrashRecorder getInstance() {
        return instance;
    }

    public void record(Thread t, Throwable e, CrashFilter filter, boolean result) {
        try {
            // Any failure building the entry, such as a null thread, throwable or filter, is
            // swallowed, so record never throws back into crash handling.
            records.add(new Record(filter.getClass().getSimpleName(), t.getName(), result, e.getClass().getSimpleName()));
        } catch (Throwable throwable) {
        }
    }
}
