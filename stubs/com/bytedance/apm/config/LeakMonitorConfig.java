// Stand-in for the APM SDK's activity-leak monitor config (outside code, no registry serves it; APM is not
// rebuilt, so no leak check runs): its switches, delay and leak callback, kept as given.
package com.bytedance.apm.config;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LeakMonitorConfig {
    private final Builder builder;

    private LeakMonitorConfig(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isLeakCheck() { return builder.leakCheck; }
    public long getCheckDelay() { return builder.checkDelay; }
    public Function1<Activity, Unit> getLeakCallback() { return builder.leakCallback; }

    public static final class Builder {
        boolean debug;
        boolean leakCheck;
        long checkDelay;
        boolean report;
        Function1<Activity, Unit> leakCallback;

        public Builder enableDebug(boolean debug) { this.debug = debug; return this; }
        public Builder enableLeakCheck(boolean leakCheck) { this.leakCheck = leakCheck; return this; }
        public Builder checkDelay(long millis) { checkDelay = millis; return this; }
        public Builder enableReport(boolean report) { this.report = report; return this; }
        public Builder leakCallback(Function1<Activity, Unit> callback) { leakCallback = callback; return this; }
        public LeakMonitorConfig build() { return new LeakMonitorConfig(this); }
    }
}
