package com.bytedance.bdinstall;

/**
 * The app's logger that the install SDK writes to, one method a level.
 */
public interface InstallLogger {
    void verbose(String msg, Throwable t);

    void debug(String msg, Throwable t);

    void info(String msg, Throwable t);

    void warn(String msg, Throwable t);

    void error(String msg, Throwable t);
}
