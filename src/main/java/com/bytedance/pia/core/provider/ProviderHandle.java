package com.bytedance.pia.core.provider;

/** A provider registered with PIA under a name. */
public class ProviderHandle {
}
