/*
 * Tracks connectivity as a singleton set up on first access: it reads the current availability and
 * network type, then registers for connectivity-change broadcasts. Each broadcast refreshes both
 * values, starts NetworkStateMonitor and schedules a debounced listener notification on the main
 * thread. isNetworkAvailable returns the cached flag rather than querying the system.
 */
package com.bytedance.flow.butterfly.messaging

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer

object NetworkHelper {
    private val context: Context
        get() = ProcessContext.appContext

    /**
     * Resolved once when the object is first initialized and reused for every later query.
     */
    private val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val listeners = mutableListOf<NetworkTypeListener>()

    private var networkType: NetworkUtils.NetworkType = NetworkUtils.getNetworkType(context)
    private var isAvailable = false
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "android.net.conn.CONNECTIVITY_CHANGE") {
                updateNetworkState()
            }
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private val networkRunnable = Runnable { notifyListeners() }

    /**
     * Seeds isAvailable before any broadcast arrives; a registration failure is only printed,
     * leaving the cached values at their initial state.
     */
    init {
        val networkInfo = connectivityManager.activeNetworkInfo
        isAvailable = networkInfo != null && networkInfo.isAvailable
        try {
            val filter = IntentFilter()
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
            registerReceiverSafely(context, receiver, filter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tries normal registration first; if it throws and ReceiverRegisterCrashOptimizer.fixedOpen()
     * is true, registers through that class instead and returns its result, otherwise rethrows to
     * the caller.
     */
    fun registerReceiverSafely(context: Context, receiver: BroadcastReceiver, filter: IntentFilter): Intent? {
        return try {
            context.registerReceiver(receiver, filter)
        } catch (e: Exception) {
            if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                ReceiverRegisterCrashOptimizer.registerReceiver(receiver, filter)
            } else {
                throw e
            }
        }
    }

    private fun updateNetworkState() {
        try {
            val networkInfo = connectivityManager.activeNetworkInfo
            isAvailable = networkInfo != null && networkInfo.isAvailable
            networkType = NetworkUtils.getNetworkType(context)
            // Cancelling the pending runnable before reposting debounces bursts: broadcasts at 0,
            // 40 and 80 ms produce one notification at 180 ms, 100 ms after the last.
            handler.removeCallbacks(networkRunnable)
            handler.postDelayed(networkRunnable, 100)
            NetworkStateMonitor.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun notifyListeners() {
        listeners.forEach { it.onNetworkTypeChanged(networkType) }
    }

    fun isNetworkAvailable(): Boolean {
        return isAvailable
    }
}
