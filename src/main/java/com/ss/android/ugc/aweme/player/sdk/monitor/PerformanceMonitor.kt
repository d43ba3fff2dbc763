/*
 * Times how long each session takes to prepare, from markStart to markPrepareEnd, and keeps the
 * latest ten costs in milliseconds. Both calls return at once unless monitoring is enabled and the
 * session ID is non-null. markStart must run first for a session, or the end is only logged as a
 * warning.
 */
package com.ss.android.ugc.aweme.player.sdk.monitor

import android.os.SystemClock
import android.util.Log

object PerformanceMonitor {

  private const val TAG = "SIM-PerformanceMonitor"

  interface Callback2

  private var callback: Callback2? = null
  private var enabled = false

  private val startTimes = HashMap<String, Long>()
  data class Record(val value: Int)

  /**
   * Keeps only the ten newest costs, so adding an eleventh drops the oldest.
   */
  private val prepareRecords = BoundedList<Record>(10)

  private val renderRecords = BoundedList<Record>(10)

  private val seekRecords = BoundedList<Record>(10)

  fun setCallback(callback: Callback2) {
    this.callback = callback
  }

  fun markStart(sessionId: String?) {
    if (!enabled) return
    sessionId ?: return
    // A repeated markStart for the same session overwrites its earlier start.
    startTimes[sessionId] = SystemClock.elapsedRealtime()
  }

  fun markPrepareEnd(sessionId: String?) {
    if (!enabled) return
    sessionId ?: return
    if (!startTimes.containsKey(sessionId)) {
      Log.w(TAG, "prepareFailed : not contains session")
      return
    }
    val startTime = startTimes[sessionId]
    if (startTime == null || startTime <= 0) {
      Log.w(TAG, "prepareFailed : startTime invalid")
      return
    }
    // elapsedRealtime counts monotonic milliseconds, so a start of 1000 and an end of 1450 record
    // 450.
    val cost = SystemClock.elapsedRealtime() - startTime
    prepareRecords.addBounded(Record(cost.toInt()))
    Log.i(TAG, "prepareSuccess : $sessionId | $cost")
  }


}
