package com.bytedance.android.service.manager.push.monitor;

/** Monitors the push SDK in any process. */
public interface IMultiProcessMonitor {
}
