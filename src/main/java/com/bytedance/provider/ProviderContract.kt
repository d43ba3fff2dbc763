package com.bytedance.provider

/**
 * The contract a provider's subscribers are typed by.
 */
interface ProviderContract
