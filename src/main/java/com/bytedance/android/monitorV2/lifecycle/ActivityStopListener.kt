/*
 * Notified when no started activities remain, given the application context or null.
 */
package com.bytedance.android.monitorV2.lifecycle

import android.content.Context

interface ActivityStopListener {
    fun onContextReady(context: Context?)
}
