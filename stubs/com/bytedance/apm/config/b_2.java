// Stand-in for the APM SDK's init config (outside code, no registry serves it; APM is not rebuilt): the switches,
// intervals and launch and leak-monitor configs that A() builds, kept as given.
package com.bytedance.apm.config;

import com.bytedance.apm.launch.LaunchConfig;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {

    final List<Object> values;
    final LaunchConfig launchConfig;
    final LeakMonitorConfig leakMonitorConfig;

    private b_2(Builder builder) {
        values = new ArrayList<>(builder.values);
        launchConfig = builder.launchConfig;
        leakMonitorConfig = builder.leakMonitorConfig;
    }

    public static Builder A() {
        return new Builder();
    }

    public LaunchConfig getLaunchConfig() {
        return launchConfig;
    }

    public LeakMonitorConfig getLeakMonitorConfig() {
        return leakMonitorConfig;
    }

    public static final class Builder {
        final List<Object> values = new ArrayList<>();
        LaunchConfig launchConfig;
        LeakMonitorConfig leakMonitorConfig;

        public Builder a(boolean value) { values.add(value); return this; }
        public Builder b(boolean value) { values.add(value); return this; }
        public Builder c(boolean value) { values.add(value); return this; }
        public Builder a(int value) { values.add(value); return this; }
        public Builder b(int value) { values.add(value); return this; }
        public Builder a(long value) { values.add(value); return this; }
        public Builder b(long value) { values.add(value); return this; }
        public Builder c(long value) { values.add(value); return this; }
        public Builder a(LaunchConfig config) { launchConfig = config; return this; }
        public Builder a(LeakMonitorConfig config) { leakMonitorConfig = config; return this; }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
