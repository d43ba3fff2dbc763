/*
 * Throttles repeated actions per lifecycle owner: after one call passes, later calls within the
 * interval are refused unless the owner resumes again. The observer sets ready on resume and
 * clears it on pause, and isThrottled clears it whenever it lets a call through. The companion
 * keeps one throttler per owner, keyed by identity hash, and drops it when the owner is destroyed.
 */
package com.bytedance.flow.butterfly.extensions

import android.content.Context
import android.os.SystemClock
import androidx.collection.SparseArrayCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.flow.butterfly.lifecycle.doOnDestroy
import java.lang.ref.WeakReference

class LifecycleThrottler(
    lifecycleOwner: LifecycleOwner,
    private val interval: Long = 2_000L,
) {
    /**
     * Weak, so the throttler holds no strong reference to the owner; it is read only to remove the
     * observer on destroy.
     */
    private val ownerRef = WeakReference(lifecycleOwner)
    private var ready: Boolean = true
    private var lastTimeMillis: Long = 0

    init {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        ready = true
                    }

                    Lifecycle.Event.ON_PAUSE -> {
                        ready = false
                    }

                    Lifecycle.Event.ON_DESTROY -> {
                        ownerRef.get()?.lifecycle?.removeObserver(this)
                    }

                    else -> {
                        // nothing
                    }
                }
            }
        })
    }

    fun isThrottled(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // Example with interval 2000: a call passes at t=0. A call at t=1500 while still resumed
        // is throttled, and one at t=2100 passes. A resume in between lets the next call through
        // at once.
        val throttled = !ready && now - lastTimeMillis < interval
        if (!throttled) {
            ready = false
            lastTimeMillis = now
        }
        return throttled
    }

    companion object {
        private val instances = SparseArrayCompat<LifecycleThrottler>()

        fun isThrottledFor(context: Context): Boolean {
            val lifecycleOwner = context.findLifecycleOwner() ?: return false
            val ownerHashCode = System.identityHashCode(lifecycleOwner)
            var instance = instances.get(ownerHashCode)
            if (instance == null) {
                instance = LifecycleThrottler(lifecycleOwner)
                instances.put(ownerHashCode, instance)
                lifecycleOwner.doOnDestroy {
                    instances.remove(ownerHashCode)
                }
            }
            return instance.isThrottled()
        }
    }
}
