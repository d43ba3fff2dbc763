/*
 * Queues push notices and shows at most one at a time over a live foreground activity. showBundle
 * posts to the main thread, where enqueueBundle orders the bundle by type priority and tryToShow
 * launches a coroutine in the activity's lifecycle scope. That coroutine takes the first bundle
 * not blocked for the activity, preloads its image, and builds a PushBuilder whose dismissal
 * clears the slot and tries the next bundle. Activity resumes also call tryToShow once initialize
 * has registered the listener.
 */
package com.bytedance.flow.butterfly.push

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.bytedance.flow.butterfly.extensions.findLifecycleOwner
import com.bytedance.flow.butterfly.imageviewer.download.ImageDownloader
import com.bytedance.flow.butterfly.util2.ActivityCallbackAdapter
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.forest.util.UrlValidator
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

object PushManager {

    /**
     * Queue and shown-list changes are posted here so they run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Pending bundles, highest priority first; all are Shown, since enqueueBundle drops the rest.
     */
    private val unhandledBundles = LinkedList<NoticeBundle>()

    /**
     * Holds the bundle on screen; while non-empty, tryToShow returns early, which keeps to one
     * push at a time.
     */
    private val shownBundles: MutableList<NoticeBundle> = mutableListOf()

    /**
     * Null until initialize, which means no activity blocks any push type.
     */
    private var blockListConfig: Map<PushType, List<ActivityBlockConfig>>? = null

    /**
     * @param activity tries to get activity from stack if nothing passed.
     */
    private fun tryToShow(activity: Activity?) {
        if (unhandledBundles.isEmpty()) {
            return
        }
        // activity is used to infer lifecycleScope.
        // catch it from ActivityStack if nothing passed.
        val tryCompose = (activity ?: ActivityStack.getValidTopActivity()) ?: return
        if (!ActivityStack.isAppForeground()) {
            return
        }
        if (shownBundles.isNotEmpty()) {
            return
        }
        if (tryCompose.isFinishing || tryCompose.isDestroyed) {
            return
        }
        val lifecycleScope = tryCompose.findLifecycleOwner()?.lifecycleScope ?: return
        lifecycleScope.launchSafely {
            val bundle =
                withContext(Dispatchers.Main) {
                    // Dequeuing and filling the slot in one main-thread step lets a concurrent
                    // tryToShow see it taken.
                    dequeueBundle(tryCompose)?.also { shownBundles.add(it) }
                } ?: return@launchSafely
            var shown = false
            try {
                (bundle.startContent as? PushContent.ImageContent)?.imageUrl?.let { url ->
                    if (UrlValidator.isValidUrl(url)) {
                        withContext(Dispatchers.IO) {
                            // On timeout the result is null and the bundle still proceeds, just
                            // without a preloaded image.
                            withTimeoutOrNull(5000L) {
                                // preload the image before showing.
                                ImageDownloader.preloadImage(url)
                            }
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    // Uses the current top activity when none was passed; with none, shown stays
                    // false and the bundle is re-queued.
                    val innerActivity = activity ?: ActivityStack.getValidTopActivity() ?: return@withContext
                    PushBuilder(innerActivity, initialState = bundle.state).withBundle(bundle)
                        .onDismiss {
                            mainHandler.post {
                                clearShown()
                                tryToShow(null)
                                Log.v("PushInnerNoticeService", "notice dismiss unhandledBundles.size = ${unhandledBundles.size}")
                            }
                        }
                    shown = true
                }
            } finally {
                // Reached on exception, cancellation or no activity; the bundle returns to the
                // head so it is tried first next time.
                if (!shown) {
                    // Not shown: put the bundle back at the head of the queue.
                    mainHandler.post {
                        shownBundles.remove(bundle)
                        unhandledBundles.addFirst(bundle)
                    }
                }
            }
        }
    }

    /**
     * Enqueue the [bundle].
     * Always replace the same type Notice Bundle,
     * Hidden bundles are ignored.
     */
    private fun enqueueBundle(bundle: NoticeBundle) {
        val toBeShown = (bundle.state as? PushState.Shown) ?: return

        if (unhandledBundles.isEmpty()) {
            unhandledBundles.add(bundle)
            return
        }
        val iterator = unhandledBundles.listIterator()
        while (iterator.hasNext()) {
            val unhandled = iterator.next()
            val untypedState = unhandled.state as? PushState.Shown ?: continue
            // Keeps descending priority: with [A p3, B p1] and new C p2, A is passed, B is lower
            // so the cursor steps back, giving [A, C, B].
            when {
                // always replace the old one of the same type.
                untypedState.pushType == toBeShown.pushType -> iterator.remove()
                // the priority of the old one is higher or equal, put behind.
                untypedState.pushType.priority >= toBeShown.pushType.priority -> {
                    // At the last element with higher or equal priority, fall through to append at
                    // the end.
                    if (iterator.hasNext()) {
                        continue
                    }
                }
                // the priority of the old one is lower, put before.
                else -> iterator.previous()
            }
            // After a remove, this add takes the removed bundle's place.
            iterator.add(bundle)
            break
        }
    }

    fun showBundle(bundle: NoticeBundle, showNow: Boolean = true) {
        mainHandler.post {
            enqueueBundle(bundle)
            if (showNow) {
                // activity is needed to access LifeCycleScope,
                // pick a activity from ActivityStack if nothing passed.
                tryToShow(null)
            }
        }
    }

    private fun dequeueBundle(activity: Activity): NoticeBundle? {
        val iterator = unhandledBundles.iterator()
        while (iterator.hasNext()) {
            val bundle = iterator.next()
            // A bundle blocked without consuming is kept but skipped, so a later, lower-priority
            // one can show first in this activity.
            val toBeShown = bundle.state as? PushState.Shown ?: return null
            val blockStrategy =
                findBlockStrategy(activity, toBeShown.pushType)
            if (blockStrategy == null) {
                iterator.remove()
                return bundle
            } else {
                when (blockStrategy) {
                    PushBlockStrategy.DO_NOT_SHOW_AND_CONSUME_PUSH -> iterator.remove()
                    PushBlockStrategy.DO_NOT_SHOW_AND_DO_NOT_CONSUME_PUSH -> {
                        // keep the bundle queued
                    }
                }
            }
        }
        return null
    }

    private fun findBlockStrategy(
        activity: Activity,
        type: PushType
    ): PushBlockStrategy? {
        val className = activity.javaClass.name
        val blockList = blockListConfig ?: return null
        // Matches the fully qualified class name; the first matching entry wins, and no entry
        // means not blocked.
        return blockList[type]?.find { it.className == className }?.strategy
    }

    private fun clearShown() {
        shownBundles.clear()
    }

    fun initialize(application: Application, blockListConfig: Map<PushType, List<ActivityBlockConfig>>) {
        application.registerActivityLifecycleCallbacks(ActivityResumeListener())
        this.blockListConfig = blockListConfig
    }

    private class ActivityResumeListener : ActivityCallbackAdapter() {
        override fun onActivityResumed(activity: Activity) {
            PushManager.tryToShow(activity)
        }
    }
}
