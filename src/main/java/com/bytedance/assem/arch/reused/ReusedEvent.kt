package com.bytedance.assem.arch.reused

import com.bytedance.tiktok.proxy.ProxyReceiver

/**
 * What a reused assem's proxy tells its observers: the case that moved the assem, and the assem.
 */
class ReusedEvent(val fireCase: FireCase, val assem: ReusedAssem<out ProxyReceiver>)
