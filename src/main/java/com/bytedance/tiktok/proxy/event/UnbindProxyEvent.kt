/*
 * Tracker event type timed around the detach step in ProxyEntry.bindHolder.
 */
package com.bytedance.tiktok.proxy.event

import com.bytedance.tracker.ParamsEvent

class UnbindProxyEvent : ParamsEvent<UnbindProxyEventParams>()
