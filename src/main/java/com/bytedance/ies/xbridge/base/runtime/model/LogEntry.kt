/*
 * Holds one log record: a required label and tag, plus optional category, detail, source, stack
 * and params, all private with no accessors shown.
 */
package com.bytedance.ies.xbridge.base.runtime.model

import com.bytedance.ies.xbridge.XReadableMap

class LogEntry(
        private val label: String,
        private val tag: String,
        private val category: String?,
        private val detail: String?,
        private val source: String?,
        private val stack: String?,
        private val params: XReadableMap?
)
