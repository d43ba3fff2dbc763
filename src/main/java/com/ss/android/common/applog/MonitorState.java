package com.ss.android.common.applog;

/**
 * Why the legacy log lost an event or a log body: dropped from the full event cache; a body that was empty, that
 * failed to compress or failed to encrypt.
 */
public enum MonitorState {
    f_cache,
    f_to_bytes_null,
    f_to_bytes_compress,
    f_to_bytes_encrypt
}
