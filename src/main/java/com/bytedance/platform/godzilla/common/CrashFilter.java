/*
 * Decides whether an uncaught throwable on a thread counts as handled; returning true stops
 * dispatch and suppresses forwarding.
 */
package com.bytedance.platform.godzilla.common;

public interface CrashFilter {

    boolean handles(Thread t, Throwable e);
}
