package com.bytedance.applog.logger;

import java.util.List;

/**
 * A logger of the applog SDK, bound to one appId; messages use "{}" placeholders for args.
 */
public interface ILogger {
    void bindAppId(String appId);

    void info(String message, Object... args);

    void warn(String message, Object... args);

    void error(List<String> tags, String message, Throwable throwable, Object... args);
}
