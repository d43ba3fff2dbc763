/*
 * Notified when scanning starts and when it stops.
 */
package com.bytedance.ilasdk

interface ScanCallback {
    fun onStart()
    fun onStop()
}
