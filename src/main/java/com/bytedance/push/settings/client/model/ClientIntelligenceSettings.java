package com.bytedance.push.settings.client.model;

/**
 * The server's switches for gating local pushes on the user's click-through.
 */
public class ClientIntelligenceSettings {

    public boolean enableClientIntelligenceLocalPush;
    /** Delay (ms) between click-through checks. */
    public long checkClientStatusInterval = 60_000L;
    public int maxTryPullTimes = 3;
}
