package com.ss.android.ugc.playerkit.radar;

import android.util.Log;

/** A throwable as one radar line: its class, message and stack. */
public class ThrowableInfo {
    private final Throwable throwable;

    public ThrowableInfo(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public String toString() {
        return throwable == null ? "null" : Log.getStackTraceString(throwable);
    }
}
