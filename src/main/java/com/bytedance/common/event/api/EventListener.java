package com.bytedance.common.event.api;

/**
 * Marks a listener of the push SDK's events.
 */
public interface EventListener {
}
