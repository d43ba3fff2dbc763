/*
 * Reports list timing and frame-rate events to Tracker from a singleton that keeps global mutable
 * switches. Each EventSender wraps a function that yields the host name, and it calls that
 * function again on every send. The plain send methods go to Tracker.reportStart. The variants
 * with params go to Tracker.reportEnd with the same event class and host. FPS events go to
 * Tracker.reportEvent, and every params object is stamped with the host as its listName.
 */
package com.bytedance.ies.powerlist.debug

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.powerlist.params.BaseFpsEvent
import com.bytedance.ies.powerlist.params.BaseFpsParams
import com.bytedance.ies.powerlist.params.BaseListEvent
import com.bytedance.ies.powerlist.params.BaseListParams
import com.bytedance.ies.powerlist.params.ListLoadEvent
import com.bytedance.ies.powerlist.params.ListLoadParams
import com.bytedance.ies.powerlist.params.ListPreloadEvent
import com.bytedance.ies.powerlist.params.ListPreloadParams
import com.bytedance.tracker.ParamsEvent
import com.bytedance.tracker.Tracker
import kotlin.reflect.KClass

object ListFpsTracker {

    @JvmField
    var enabled = false

    @JvmField
    var defaultParams: DebugParams? = null

    private var listener: FpsListener? = null

    class EventSender(private val hostGetter: () -> String) {
        fun sendPreload() {
            sendEvent(ListPreloadEvent::class)
        }

        fun sendPreloadWithParams(holder: String, originCost: Long) {
            sendListEvent(ListPreloadEvent::class) {
                ListPreloadParams(holder, originCost)
            }
        }

        fun sendLoad() {
            sendEvent(ListLoadEvent::class)
        }

        fun sendLoadWithParams(holder: String, originCost: Long) {
            sendListEvent(ListLoadEvent::class) {
                // The provider computes this only when Tracker invokes it, so the value tells
                // whether that invocation runs on the main thread.
                ListLoadParams(
                        Looper.getMainLooper().thread == Thread.currentThread(),
                        holder,
                        originCost
                )
            }
        }

        fun sendEvent(event: KClass<out BaseListEvent<*>>) {
            Tracker.reportStart(event, hostGetter())
        }

        /**
         * hostGetter is called twice, once for the key and once inside the provider, so a getter
         * whose result changes between the calls tags the params with a name other than the key.
         */
        fun <PARAMS : BaseListParams> sendListEvent(event: KClass<out ParamsEvent<PARAMS>>, paramsProvider: () -> PARAMS) {
            Tracker.reportEnd(event, hostGetter()) {
                // Tag the params with the name of the list that reports them
                val params = paramsProvider()
                params.listName = hostGetter()
                params
            }
        }

        fun <PARAMS : BaseFpsParams> sendFpsEvent(event: KClass<out BaseFpsEvent<PARAMS>>, paramsProvider: () -> PARAMS) {
            Tracker.reportEvent(event) {
                // Tag the params with the name of the list that reports them
                val params = paramsProvider()
                params.listName = hostGetter()
                params
            }
        }
    }

    /**
     * Does nothing when no listener is set.
     */
    internal fun dispatch(list: RecyclerView) {
        listener?.onList(list)
    }
}
