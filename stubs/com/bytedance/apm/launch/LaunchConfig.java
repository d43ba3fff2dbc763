// Stand-in for the APM SDK's launch-trace config (outside code, no registry serves it; APM is not rebuilt):
// whether launches are collected and reported, and for how long, kept as given.
package com.bytedance.apm.launch;

public final class LaunchConfig {
    private final boolean collect;
    private final boolean report;
    private final long collectDuration;

    private LaunchConfig(Builder builder) {
        collect = builder.collect;
        report = builder.report;
        collectDuration = builder.collectDuration;
    }

    public boolean isCollect() { return collect; }
    public boolean isReport() { return report; }
    public long getCollectDuration() { return collectDuration; }

    public static final class Builder {
        boolean collect;
        boolean report;
        long collectDuration;

        public Builder enableCollect() { collect = true; return this; }
        public Builder enableReport() { report = true; return this; }
        public Builder collectDuration(long millis) { collectDuration = millis; return this; }
        public LaunchConfig build() { return new LaunchConfig(this); }
    }
}
