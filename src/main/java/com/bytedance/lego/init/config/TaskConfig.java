/*
 * Immutable settings for one process's startup, collected with Builder and fixed by build().
 * InitScheduler.config copies privacyAgreed into its own state. runTask reads catchException to
 * decide whether a failing task is rethrown, and reads timeOut to decide whether a slow task is
 * logged.
 */
package com.bytedance.lego.init.config;

import android.content.Context;

/** What InitScheduler needs to know of the process it starts. */
public class TaskConfig {
    public final Context context;
    public final boolean isMainProcess;
    public final String processName;
    public final boolean isDebug;
    /** A task that runs longer than this, in milliseconds, is reported. */
    public final long timeOut;
    /**
     * This is only the starting value. afterPrivacyPopupWindow changes the scheduler's copy, not
     * this field.
     */
    public final boolean privacyAgreed;
    /** When false, a task's exception is rethrown; when true, it is logged and the start goes on. */
    public final boolean catchException;

    private TaskConfig(Builder builder) {
        context = builder.context;
        isMainProcess = builder.isMainProcess;
        processName = builder.processName;
        isDebug = builder.isDebug;
        timeOut = builder.timeOut;
        privacyAgreed = builder.privacyAgreed;
        catchException = builder.catchException;
    }

    public static class Builder {
        private final Context context;
        private final boolean isMainProcess;
        private final String processName;
        private boolean isDebug;
        /**
         * Ten seconds unless setTimeOut is called.
         */
        private long timeOut = 10_000;
        private boolean privacyAgreed;
        /**
         * Defaults to true, so a failing task is logged unless enableCatchException(false) is
         * called.
         */
        private boolean catchException = true;

        public Builder(Context context, Boolean isMainProcess, String processName) {
            this.context = context;
            // A null argument counts as false.
            this.isMainProcess = Boolean.TRUE.equals(isMainProcess);
            this.processName = processName;
        }

        public Builder isDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder agreePrivacyPopupWindow(boolean agreed) {
            this.privacyAgreed = agreed;
            return this;
        }

        public Builder enableCatchException(boolean catchException) {
            this.catchException = catchException;
            return this;
        }

        /**
         * Each call copies the builder's current values into a new TaskConfig, so later setter
         * calls do not change a config that is already built.
         */
        public TaskConfig build() {
            return new TaskConfig(this);
        }
    }
}
