package com.bytedance.lynx.hybrid.base

/**
 * The base of the handlers that follow a hybrid container through its life.
 */
abstract class HybridLifecycle
