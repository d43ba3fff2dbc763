package com.bytedance.bdinstall.event.model;

import org.json.JSONObject;

/**
 * The registry's header changed: the new header.
 */
public class HeaderChangedEvent {
    private final JSONObject header;

    public HeaderChangedEvent(JSONObject header) {
        this.header = header;
    }

    public JSONObject getHeader() {
        return header;
    }
}
