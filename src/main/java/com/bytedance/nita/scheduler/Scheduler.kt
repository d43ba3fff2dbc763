/*
 * Single entry point for handing a view's inflation request, with a repeat count, to a scheduling
 * strategy.
 */
package com.bytedance.nita.scheduler

import android.content.Context

import com.bytedance.nita.api.NitaView

interface Scheduler {
    fun enqueue(view: NitaView, context: Context, count: Int)
}
