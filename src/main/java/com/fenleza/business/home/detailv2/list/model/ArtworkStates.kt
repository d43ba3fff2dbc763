/*
 * Shares one ArtworkStates per Activity, found by the Activity's identity hash, and holds one
 * mutable ItemState per artwork id. forActivity creates the instance on first request. It also
 * registers, on the UI thread, a destroy hook that unmaps and releases that instance. Until
 * release clears them, getItemState hands out the same ItemState for each id.
 */
package com.fenleza.business.home.detailv2.list.model

import android.app.Activity
import androidx.collection.ArrayMap
import androidx.collection.SparseArrayCompat
import com.bytedance.flow.butterfly.lifecycle.doOnDestroy
import com.bytedance.flow.butterfly.lifecycle.toLifecycleOwner
import com.facebook.drawee.components.DeferredReleaser

/**
 * UI state per artwork, one instance per Activity. release() clears every item state.
 */
class ArtworkStates : DeferredReleaser.Releasable {
    class ItemState {
        var position: Int = 0

        var selected: Boolean = false
    }

    companion object {
        /**
         * Keyed by System.identityHashCode of the Activity; getOrPut locks on the array itself for
         * the lookup and insert.
         */
        private val instances = SparseArrayCompat<ArtworkStates>()

        private inline fun <T> SparseArrayCompat<T>.getOrPut(key: Int, function: () -> T): T {
            synchronized(this) {
                get(key)?.let { return it }
                return function().also { put(key, it) }
            }
        }

        fun forActivity(activity: Activity): ArtworkStates {
            val hashCode = System.identityHashCode(activity)
            return instances.getOrPut(hashCode) {
                ArtworkStates().also { newStates ->
                    activity.runOnUiThread {
                        activity.toLifecycleOwner().doOnDestroy {
                            // Also on a configuration change: the recreated Activity gets a new key.
                            instances.remove(hashCode)
                            newStates.release()
                        }
                    }
                }
            }
        }
    }

    private val states = ArrayMap<Long, ItemState>()

    /**
     * Id 0 gets no state. Any other id gets its stored ItemState, or a new default one that is
     * kept for later calls.
     */
    fun getItemState(artworkId: Long): ItemState? {
        if (artworkId == 0L) {
            return null
        }
        return states.getOrPut(artworkId) { ItemState() }
    }

    override fun release() {
        states.clear()
    }

}
