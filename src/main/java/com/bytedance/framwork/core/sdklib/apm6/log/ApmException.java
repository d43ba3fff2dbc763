/*
 * Checked exception that carries an optional message and cause.
 */
package com.bytedance.framwork.core.sdklib.apm6.log;

public class ApmException extends Exception {
    public ApmException() {
    }

    public ApmException(String str, Throwable th) {
        super(str, th);
    }
}
