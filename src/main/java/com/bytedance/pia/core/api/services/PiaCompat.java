/*
 * Deprecated interface nesting a RuntimeException that wraps any throwable as its cause.
 */
package com.bytedance.pia.core.api.services;

@Deprecated
public interface PiaCompat {
    /**
     * 封装异常
     */
    class PiaWrappedException extends RuntimeException {
        public PiaWrappedException(Throwable cause) {
            super(cause);
        }
    }
}
