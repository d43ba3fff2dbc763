package com.bytedance.pia.core.api.loading;

/** A resource that the app's lifecycle service loads for a PIA page. */
public interface PiaResource {
}
