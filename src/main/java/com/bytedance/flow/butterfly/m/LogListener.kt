/*
 * Contract for log sinks: write receives each entry, and isActive decides whether it is delivered.
 */
package com.bytedance.flow.butterfly.m

interface LogListener {
    fun write(level: Int, tag: String, message: String?, obj: Any?)

    fun isActive(): Boolean
}
