package com.ss.android.pull.support.api;

public interface ClientIntelligenceApi {

    /** Whether local pushes may be requested now; when not, a later check may request them. */
    boolean allowRequestLocalPush();
}
