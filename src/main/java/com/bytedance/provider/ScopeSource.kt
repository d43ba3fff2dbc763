package com.bytedance.provider

/**
 * A value a scope holds as one of its sources, looked up by its key.
 */
interface ScopeSource
