package com.bytedance.sysmonitor.core.statfile;

/**
 * Marker type for any result a stat file parser returns.
 */
public interface StatInfo {
}
