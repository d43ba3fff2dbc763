package com.bytedance.provider

/**
 * A thing a scope provides; SourceKey names one by tag and class.
 */
interface Provider
