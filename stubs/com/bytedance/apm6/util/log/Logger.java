// Stand-in for the APM SDK's logger interface (com.bytedance.apm6.util.log.Logger; no registry serves it): the
// levels that ApmLog hands on.
package com.bytedance.apm6.util.log;

public interface Logger {
    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void warn(String tag, String msg, Throwable th);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable th);
}
