package com.bytedance.push.settings.log;

/**
 * Where the push settings write their log: messages with or without a title.
 */
public interface Logger2 {

    void info(String detail);

    void info(String title, String detail);

    void error(String detail);

    void error(String title, String detail);
}
