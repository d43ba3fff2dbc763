/*
 * Decides whether an event of a given log type and name is reported. With the all-enable flag set,
 * everything passes. Otherwise the log type must be listed, except the core exception type, which
 * follows its own flag. The event name must then pass a random draw against a per-name rate read
 * from the JSON object, where a missing object lets every name through.
 */
package com.bytedance.crash.ensure;

import java.util.Set;

import org.json.JSONObject;

public class EnsureConfig {
    private Set<String> sampledLogTypes;
    private boolean isCoreExceptionEnable;
    private JSONObject exceptionMessage;
    private boolean isAllEnable;

    public EnsureConfig(Set<String> sampledLogType, JSONObject exceptionMessage, boolean isCoreExceptionEnable) {
        this.sampledLogTypes = sampledLogType;
        this.isCoreExceptionEnable = isCoreExceptionEnable;
        this.exceptionMessage = exceptionMessage;
    }

    /**
     * The set, rate object and core flag keep their defaults here, so passing false makes
     * isLogTypeEnabled refuse every type and shouldSample return false for all events.
     */
    public EnsureConfig(boolean isAllEnable) {
        this.isAllEnable = isAllEnable;
    }

    public boolean isEnabled() {
        return isAllEnable || isCoreExceptionEnable;
    }

    public boolean shouldSampleException(String eventName) {
        if (isAllEnable) {
            return true;
        }
        if (eventName == null) {
            return false;
        }
        if (exceptionMessage == null) {
            return true;
        }
        // A name absent from the object gets rate 1 and always passes, since Math.random() is
        // below 1; a rate of 0.25 passes about one call in four.
        double sampleRate = exceptionMessage.optDouble(eventName, 1);
        return Math.random() <= sampleRate;
    }

    public boolean shouldSample(String eventType, String eventName) {
        if (!isLogTypeEnabled(eventType)) {
            return false;
        }

        if (!shouldSampleException(eventName)) {
            return false;
        }

        return true;
    }

    public boolean isLogTypeEnabled(String eventType) {
        if (isAllEnable) {
            return true;
        }

        if ("core_exception_monitor".equals(eventType)) {
            return isCoreExceptionEnable;
        }

        if (sampledLogTypes == null || !sampledLogTypes.contains(eventType)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "EnsureConfig{" +
                "sampledLogType=" + sampledLogTypes +
                ", isCoreExceptionEnable=" + isCoreExceptionEnable +
                ", exceptionMessage=" + exceptionMessage +
                ", isAllEnable=" + isAllEnable +
                '}';
    }
}
