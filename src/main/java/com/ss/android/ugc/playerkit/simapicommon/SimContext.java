/*
 * Forwards to SimApiCommon, so reporting code shares its application, its event reporter (a no-op
 * before init) and its one background executor.
 */
package com.ss.android.ugc.playerkit.simapicommon;

import android.app.Application;

import com.ss.android.ugc.playerkit.simapicommon.reporter.IEvent;

import java.util.concurrent.ExecutorService;

/** The reporting side's view of {@link SimApiCommon}. */
public final class SimContext {
    private SimContext() {
    }

    public static Application getApplication() {
        return SimApiCommon.getApplication();
    }

    public static IEvent getEvent() {
        return SimApiCommon.getEventReporter();
    }

    public static ExecutorService getExecutor() {
        return SimApiCommon.getExecutor();
    }
}
