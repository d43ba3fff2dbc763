package com.bytedance.lynx.hybrid.base

/** Hears how a kit view's page loads; the bridge service is prepared with it. */
interface LoadListener
