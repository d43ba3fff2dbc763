package com.bytedance.platform.godzilla.crash.report;

import com.bytedance.platform.godzilla.common.CrashPortrait;

import java.util.List;

/**
 * Godzilla's crash report: what the app tells it about a crash it caught and swallowed.
 */
public final class CrashReporter {
    private CrashReporter() {
    }

    /** The app's side of the report. */
    public interface Callback {
        /** A crash that godzilla caught and swallowed, as its portrait. */
        void onCrash(CrashPortrait portrait);

        /** The crashes (portraits) that the app wants swallowed. */
        List<CrashPortrait> getCrashPortraits();

        int getUpdateVersionCode();

        String getVersionName();
    }
}
