/*
 * LogcatLogger that also hands every error, with or without a throwable, to ErrorReporter.report
 * even when debug mode is off; one instance is made lazily.
 */
package com.bytedance.framwork.core.sdklib.apm6.log;

public class DefaultLogger extends ApmLog.LogcatLogger {
    public static DefaultLogger getInstance(){
        return DefaultLogger.InstanceHolder.INSTANCE;
    }
    private static class InstanceHolder {
        private static final DefaultLogger INSTANCE = new DefaultLogger();
    }
    @Override
    public void error(String s, String s2) {
        super.error(s,s2);
        ErrorReporter.report(s, s2, null);
    }

    @Override
    public void error(String s, String s2, Throwable th) {
        super.error(s, s2, th);
        ErrorReporter.report(s, s2, th);
    }
}
