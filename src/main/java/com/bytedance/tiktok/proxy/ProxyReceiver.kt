package com.bytedance.tiktok.proxy

/**
 * 代理receiver的统一父接口
 */
interface ProxyReceiver
