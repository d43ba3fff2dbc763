/*
 * Logger2 that forwards each call, with tag and message unchanged, to the matching static LogUtils
 * method. Whether logging is on is decided by LogUtils.isEnabled.
 */
package com.bytedance.push.logging;

import com.bytedance.push.util.LogUtils;

public class DelegatingLogger implements Logger2 {

    @Override
    public void debug(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    @Override
    public boolean isEnabled() {
        return LogUtils.isEnabled();
    }

    @Override
    public void error(String tag, String msg) {
        LogUtils.error(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        LogUtils.info(tag, msg);
    }

    @Override
    public void verbose(String tag, String msg) {
        LogUtils.verbose(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        LogUtils.warn(tag, msg);
    }

}
