package com.bytedance.android.monitorV2.webview

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import java.lang.ref.WeakReference

/**
 * Watches a page for a stuck JS thread: every [interval] ms it asks the page to run a no-op
 * script; when [threshold] asks in a row stay unanswered, the listener hears it (once a stall).
 */
class UnresponsiveDetector(
    private var webViewRef: WeakReference<WebView>,
    private val interval: Long,
    private val threshold: Int,
    private val listener: Listener
) {
    interface Listener {
        fun onJsUnresponsive()

        fun onRendererUnresponsive(latency: Long)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var pending = 0
    private var reported = false
    private var running = false

    private val probe = object : Runnable {
        override fun run() {
            val view = webViewRef.get() ?: return stop()
            if (++pending >= threshold && !reported) {
                reported = true
                listener.onJsUnresponsive()
            }
            view.evaluateJavascript("0") {
                pending = 0
                reported = false
            }
            handler.postDelayed(this, interval)
        }
    }

    fun start(url: String) {
        if (running) return
        running = true
        handler.postDelayed(probe, interval)
    }

    /** The page changed: its view and url; the count starts over. */
    fun update(ref: WeakReference<WebView>, url: String) {
        webViewRef = ref
        pending = 0
        reported = false
    }

    fun stop() {
        running = false
        handler.removeCallbacks(probe)
    }
}
