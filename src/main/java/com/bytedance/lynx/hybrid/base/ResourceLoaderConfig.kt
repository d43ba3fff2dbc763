package com.bytedance.lynx.hybrid.base

/** The config a container's resource loader is built from. */
interface ResourceLoaderConfig
