package com.bytedance.android.service.manager.push.interfaze;

/** Sends the push SDK's events from any process. */
public interface IMultiProcessEventSenderService {
}
