package com.bytedance.flow.butterfly.feed

import android.view.View
import androidx.collection.SparseArrayCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.lifecycle.doOnDestroy
import com.bytedance.flow.butterfly.utils.observeSafely
import com.bytedance.flow.butterfly.utils.setValueSafely
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

/**
 * One tracker per RecyclerView, shared through forView; it reports whether scrolling is idle.
 */
class FeedScrollTracker private constructor(view: RecyclerView) {

    /**
     * Starts true, so an observer sees idle before any scroll event arrives.
     */
    private val scrollIdleLiveData = MutableLiveData(true)

    private val nextObserverId = AtomicInteger()

    private val observers = SparseArrayCompat<WeakReference<Observer<Boolean>>>()

    private val viewRef = WeakReference(view)

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val isIdle = newState == RecyclerView.SCROLL_STATE_IDLE
            scrollIdleLiveData.setValueSafely(isIdle)
        }
    }

    init {
        view.addOnScrollListener(scrollListener)
        // The same listener also goes on the nearest enclosing RecyclerView, so either list's
        // scroll state updates the value; that registration is removed when its lifecycle is
        // destroyed, or when forView drops this tracker.
        view.forEachAncestorRecyclerView { rv ->
            rv.addOnScrollListener(scrollListener)
            val ref = WeakReference(rv)
            rv.findViewTreeLifecycleOwner()?.let { lifecycle ->
                lifecycle.doOnDestroy {
                    ref.get()?.removeOnScrollListener(scrollListener)
                }
            }
        }
    }

    fun addObserver(lifecycleOwner: LifecycleOwner, action: (Boolean) -> Unit): Int {
        val observer = Observer<Boolean> {
            action(it)
        }
        scrollIdleLiveData.observeSafely(lifecycleOwner, observer)
        // Ids start at 1 and are never reused.
        val id = nextObserverId.incrementAndGet()
        runSynchronized {
            // Only a weak reference is kept here; the LiveData registration holds the observer
            // itself.
            it.putIfAbsent(id, WeakReference(observer))
        }
        return id
    }

    fun removeObserver(id: Int) {
        val ref = runSynchronized {
            val ref = it.get(id)
            it.remove(id)
            ref
        }
        // An unknown or already removed id does nothing.
        ref?.get()?.let { scrollIdleLiveData.removeObserver(it) }
    }

    private fun <T> runSynchronized(
        block: (SparseArrayCompat<WeakReference<Observer<Boolean>>>) -> T
    ): T {
        return synchronized(this) {
            block(observers)
        }
    }

    /**
     * Invokes [block] with the nearest ancestor RecyclerView below the content view, if any.
     */
    private fun View.forEachAncestorRecyclerView(block: (RecyclerView) -> Unit) {
        var parent = this.parent as? View
        // The walk starts at the parent and stops at the content view, so only RecyclerViews
        // inside it count.
        while (parent != null && parent.id != android.R.id.content) {
            if (parent is RecyclerView) {
                block(parent)
                return
            }
            parent = parent.parent as? View
        }
    }

    companion object {
        private val instances = SparseArrayCompat<FeedScrollTracker>()

        fun forView(view: View): FeedScrollTracker? {
            val rv = view.findRecyclerView() ?: return null
            // Keyed by identity, so one RecyclerView instance maps to one tracker.
            val identityHashCode = System.identityHashCode(rv)
            return synchronized(instances) {
                instances[identityHashCode]?.takeIf { it.viewRef.get() === rv } ?: let {
                    val tracker = FeedScrollTracker(rv)
                    instances.put(identityHashCode, tracker)
                    // The entry is dropped, and the tracker's listeners taken off the lists, when
                    // the requesting view's lifecycle ends (at once if it has ended already), so a
                    // later tracker for the same view does not listen beside it; without a
                    // lifecycle owner it stays cached.
                    view.findViewTreeLifecycleOwner()?.doOnDestroy {
                        instances.remove(identityHashCode)
                        tracker.viewRef.get()?.let { list ->
                            list.removeOnScrollListener(tracker.scrollListener)
                            list.findRecyclerView()?.removeOnScrollListener(tracker.scrollListener)
                        }
                    }
                    tracker
                }
            }
        }

        private fun View.findRecyclerView(): RecyclerView? {
            var parent = this.parent as? View
            while (parent != null && parent.id != android.R.id.content) {
                if (parent is RecyclerView) return parent
                parent = parent.parent as? View
            }
            return null
        }
    }
}
