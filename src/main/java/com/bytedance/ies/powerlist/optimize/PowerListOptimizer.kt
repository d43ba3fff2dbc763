/*
 * Attaches frame-rate monitoring and view preloading to a RecyclerView, and rebuilds both each
 * time the BehaviorSubject emits a PageConfig. bind must be called first: it registers a lifecycle
 * observer that disposes the subscription on destroy, then subscribes. release tears everything
 * down on demand. preloadCache outlives each ViewCacheAbility, since the same map is handed to
 * every new one.
 */
package com.bytedance.ies.powerlist.optimize

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.powerlist.debug.DebugHook
import com.bytedance.ies.powerlist.debug.ListFpsTracker
import com.bytedance.ies.powerlist.optimize.preload.ViewCacheAbility
import com.bytedance.ies.powerlist.page.config.PageConfig
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class PowerListOptimizer(
    val list: RecyclerView,
    private val observable: BehaviorSubject<PageConfig>,
    private val lifecycleOwner: LifecycleOwner,
    private val preloadCache: ConcurrentHashMap<Int, CopyOnWriteArrayList<RecyclerView.ViewHolder>> =
        ConcurrentHashMap()
) {

    private var monitor: FpsMonitor? = null
    private var viewCache: ViewCacheAbility? = null
    private var subscription: Disposable? = null

    private fun isOnMainThread() =
        android.os.Looper.getMainLooper().thread == Thread.currentThread()

    private val handler by lazy {
        android.os.Handler(android.os.Looper.getMainLooper())
    }

    fun bind(tracker: ListFpsTracker.EventSender) {
        // Lifecycle observers are added on the main thread, so a call from another thread posts
        // the registration to a main-looper handler.
        val task = {
            lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        Lifecycle.Event.ON_DESTROY -> {
                            subscription?.dispose()
                        }
                        else -> {}
                    }
                }
            })
        }

        if (isOnMainThread()) {
            task()
        } else {
            handler.post { task() }
        }

        // 处于调试模式下，不执行预加载机制
        if (list.context is DebugHook) return

        // Reached only outside a DebugHook context, so in debug mode neither a monitor nor a cache
        // is created. A BehaviorSubject hands its latest config to a new subscriber, so setup can
        // happen straight away.
        subscription = observable
            .subscribe(Consumer<PageConfig> { config ->
                // release
                val afterMonitor = FpsMonitor(config, list, tracker)
                // The old monitor stops before the new one starts, so only one scroll listener
                // stays attached.
                monitor?.stop()
                monitor = afterMonitor
                monitor?.start()

                // pre build
                config.optimizeAbility?.takeIf { it.enabled }?.let {
                    // When optimizeAbility is null or disabled, the previous ViewCacheAbility
                    // stays in place.
                    val afterViewCache = ViewCacheAbility(it, list, preloadCache)
                    viewCache?.release()
                    viewCache = afterViewCache
                    afterViewCache.prepare()
                    afterViewCache.start()
                }
            })
    }

    fun release() {
        subscription?.dispose()
        monitor?.stop()
        viewCache?.release()
    }
}
