/*
 * Exposes a typed ProxyReceiver; IVMProxy inherits it with its R.
 */
package com.bytedance.tiktok.proxy

interface ReceiverProvider<RECEIVER : ProxyReceiver> {

    val receiver : RECEIVER
}
