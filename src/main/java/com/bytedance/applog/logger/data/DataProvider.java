package com.bytedance.applog.logger.data;

/**
 * Makes a snapshot of a config (a JSON object, a value) when it is read.
 */
public interface DataProvider {
    Object provide();
}
