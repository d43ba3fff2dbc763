// Stand-in for the token SDK's config (sign-in service, not rebuilt): the token update interval, the hosts that
// share the token and whether the token is on, as the app gives them; TokenManager.init takes it as its handler.
package com.ss.android.token;

import java.util.ArrayList;
import java.util.List;

public final class c_2 implements CommandHandler {
    private long updateInterval;
    private List<String> shareTokenHosts = new ArrayList<>();
    private boolean enabled;

    public c_2 a(long updateIntervalMillis) {
        updateInterval = updateIntervalMillis;
        return this;
    }

    public c_2 a(List<String> hosts) {
        shareTokenHosts = new ArrayList<>(hosts);
        return this;
    }

    public c_2 a(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public long getUpdateInterval() {
        return updateInterval;
    }

    public List<String> getShareTokenHosts() {
        return shareTokenHosts;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
