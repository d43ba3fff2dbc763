package com.ss.android.ugc.aweme.simkit.api;

public class PlayerParams {

    /**
     * Public mutable fields. minBuffer, maxBuffer and retryLimit start at -1, not 0, and
     * threadCount starts at 1.
     */
    public int threadCount = 1;
    public int minBuffer = -1;
    public int maxBuffer = -1;
    public boolean useHardware = false;
    public int retryLimit = -1;
}
