package com.bytedance.tiktok.proxy

/**
 * A receiver provider whose subscriptions deliver to its receiver.
 */
interface ReceiverHolder<RECEIVER : ProxyReceiver> : ReceiverProvider<RECEIVER>
