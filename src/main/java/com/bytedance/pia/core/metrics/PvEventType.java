package com.bytedance.pia.core.metrics;

/** The fields of a page view report, by their key in its data. */
public enum PvEventType {
    URL("url"),
    PAGE_NAME("page_name");

    private final String value;

    PvEventType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
