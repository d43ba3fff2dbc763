package com.bytedance.pia.core.api;

/** An event of a PIA page that the app's PiaEventListener hears. */
public class PiaEvent {
}
