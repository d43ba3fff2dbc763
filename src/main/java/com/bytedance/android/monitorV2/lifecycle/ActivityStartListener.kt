/*
 * Notified on each activity start, given its application context or null.
 */
package com.bytedance.android.monitorV2.lifecycle

import android.content.Context

interface 	ActivityStartListener {
    fun onContextReady(context: Context?)
}
