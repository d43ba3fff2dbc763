/*
 * Admits an event only if its name is in the sampled set; a null set admits none, unless the
 * all-sample flag is true.
 */
package com.bytedance.crash.ensure;

import java.util.Set;

public class EventConfig {
    private Set<String> sampledServices;
    private boolean isAllSample;

    public EventConfig(Set<String> sampledServices) {
        this.sampledServices = sampledServices;
    }

    public boolean shouldSample(String eventName) {
        if (isAllSample) {
            return true;
        }
        if (sampledServices == null || !sampledServices.contains(eventName)) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return "EventConfig{" +
                "sampledService=" + sampledServices +
                ", isAllSample=" + isAllSample +
                '}';
    }
}
