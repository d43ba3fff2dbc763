/*
 * Checked exception that carries an engine Error object. Its message is the error's toString, an
 * optional cause can be chained, and getError returns the object itself.
 */
package com.ss.ttvideoengine.utils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class EngineException extends Exception {
    private final Error mError;

    public EngineException(Error error) {
        // error must be non-null, since toString is called on it here.
        super(error.toString());
        MethodCollector.i(38975);
        mError = error;
        MethodCollector.o(38975);
    }

    public EngineException(Error error, Throwable throwable) {
        super(error.toString(), throwable);
        MethodCollector.i(39039);
        mError = error;
        MethodCollector.o(39039);
    }

    public Error getError() {
        return mError;
    }
}
