package com.bytedance.pia.core.metrics;

/** Kinds of PIA page metrics, by the name listeners get. */
public enum MetricsType {
    PV("pv"),
    EXCEPTION("exception");

    private final String value;

    MetricsType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
