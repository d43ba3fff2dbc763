/*
 * Keeps one ContentObserver on external images bound to the most recently registered context. It
 * also holds the listeners keyed by context and the keyword lists that the observer matches file
 * paths against. Registering a different context detaches the previous one first.
 */
package com.bytedance.flow.butterfly.util2

import android.content.Context
import android.os.Build
import android.provider.MediaStore

import java.util.WeakHashMap

object ScreenshotMonitor {
    /**
     * A single observer shared by every registration; its context field tracks which context is
     * attached.
     */
    private val observer: ScreenshotObserver = ScreenshotObserver(null)
    @JvmField
    val observers = WeakHashMap<Context, ScreenshotListener>()
    val screenshotKeywords: Array<String> get() = SCREENSHOT_KEYWORDS
    private val SCREENSHOT_KEYWORDS = arrayOf(
        "screenshot",
        "screen_shot",
        "screen-shot",
        "screen shot",
        "screencapture",
        "screen_capture",
        "screen-capture",
        "screen capture",
        "screencap",
        "screen_cap",
        "screen-cap",
        "screen cap",
        "Screenshots"
    )
    val pendingKeywords: Array<String> get() = PENDING_KEYWORDS
    private val PENDING_KEYWORDS = arrayOf("pending")


    @Synchronized
    private fun unregisterObserver(context: Context?) {
        if (context == null) {
            return
        }
        observer.context = null
        observers.remove(context)
        context.applicationContext.contentResolver.unregisterContentObserver(observer)
    }

    @Synchronized
    fun unregister(context: Context) {
        val current = observer.context
        if (current == context) {
            unregisterObserver(current)
        }
    }

    @Synchronized
    fun register(context: Context, listener: ScreenshotListener) {
        val current = observer.context
        if (current != context) {
            unregisterObserver(current)
            // unregisterObserver returns early when current is null, so this call also ensures the
            // observer is not registered twice.
            context.applicationContext.contentResolver.unregisterContentObserver(observer)
            observer.context = context
            context.applicationContext.contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) true else false, observer
            )
        }
        // Registering the same context again replaces its listener without touching the observer.
        observers[context] = listener
    }
}
