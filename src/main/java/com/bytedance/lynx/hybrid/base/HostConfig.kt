package com.bytedance.lynx.hybrid.base

/**
 * The host's settings for the containers: where monitor reports go.
 */
class HostConfig(val monitorHost: String)
