package com.bytedance.lynx.hybrid.base

/** The monitor of one container, shared by its parts through the container's dependencies. */
class Monitor(val containerId: String) : LoadListener
