/*
 * Receives named events and errors, each with one string value.
 */
package com.bytedance.assem.arch.extensions

interface AssemTracker {
    fun trackEvent(name: String, value: String)
    fun trackError(name: String, value: String)
}
