package com.bytedance.pia.core.api.resource;

/** Where a PIA resource was loaded from. */
public enum LoadFrom {
    CACHE,
    OFFLINE,
    ONLINE
}
