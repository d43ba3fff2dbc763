package com.bytedance.lynx.hybrid.base

/**
 * Marks a service that a hybrid container finds by its class.
 */
interface IHybridService
