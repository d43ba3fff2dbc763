package com.bytedance.common.executor.api;

/** The push SDK's worker pool. */
public interface EventSender {
}
