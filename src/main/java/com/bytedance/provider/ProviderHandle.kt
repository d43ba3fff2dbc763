package com.bytedance.provider

/**
 * The handle a subscription to a provider of T is held by.
 */
interface ProviderHandle<T>
