/*
 * Caches pre-inflated views and hands them back out by tag, event type and context, and drops them
 * again on a timer, on activity destruction or under memory pressure. Views are stored by tag,
 * then by a context key, then by event type, each ending in a list of views. addView fills the
 * cache and acquireView takes views out, trying the caller's own context key before a shared
 * per-tag key. releaseView decides how each tag is dropped: by delayed main-thread messages
 * handled in handleMessage, or by the activity callbacks calling clearTag. trimCache keeps only
 * the tags passed to recordRecentTag.
 */
package com.bytedance.nita.cache

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.SparseArray
import android.view.View
import com.async.inflater.AsyncInflater
import com.async.inflater.InflaterLog
import com.bytedance.nita.NitaManager
import com.bytedance.nita.context.NitaContextWrapper
import com.bytedance.nita.api.NitaView
import com.bytedance.nita.api.TtlType
import com.bytedance.nita.utils.ContextValidator
import com.bytedance.nita.utils.NitaExecutors
import com.bytedance.nita.exception.NitaException
import java.util.concurrent.ConcurrentHashMap

/**
 * Extending a main-looper Handler means the delayed expiry messages from releaseView are always
 * handled on the main thread.
 */
object ViewCache : Handler(Looper.getMainLooper()) {
    /**
     * This limit counts tags in viewsByTag, not views; going above it makes releaseView run
     * trimCache.
     */
    private var maxCacheSize = 100
    /**
     * Maps tag to context key to event type to a list of views. A context key is either a
     * context's hashCode or a negative id from tagIds.
     */
    private val viewsByTag =
        ConcurrentHashMap<String, HashMap<Int, SparseArray<MutableList<View>>>>()
    /**
     * Maps an activity's hashCode to the tags that onActivityDestroyed must clear for it.
     */
    private val activityTags = ConcurrentHashMap<Int, ArrayList<String>>()
    /**
     * Holds at most five tags, oldest first. These are the only tags that trimCache keeps.
     */
    private val recentTags = ArrayList<String>()
    private val tagIds = HashMap<String, Int>()
    /**
     * The counter is decremented before use, so the first tag gets -2 and the next gets -3.
     * Staying negative keeps these ids in their own range, separate from the hashCode keys.
     */
    private var nextTagId = -1
    private val lock = Any()
    private val activityTracker = ActivityTracker()

    private class ActivityTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activityTags[activity.hashCode()] = ArrayList()
        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        // This shares its monitor with the synchronized(activityTracker) block in registerTag, so
        // registering a tag and clearing an activity's tags cannot interleave.
        @Synchronized
        override fun onActivityDestroyed(activity: Activity) {
            val tags: ArrayList<String>? = activityTags.remove(activity.hashCode())
            if (tags != null) {
                for (tag in tags) {
                    clearTag(tag, activity)
                }
            }
        }
    }

    init {
        (NitaManager.NitaGlobals.getContext() as Application).registerActivityLifecycleCallbacks(activityTracker)

        (NitaManager.NitaGlobals.getContext() as Application).registerComponentCallbacks(object : ComponentCallbacks2 {

            override fun onConfigurationChanged(newConfig: Configuration) {
            }

            override fun onLowMemory() {
                trimCache()
                InflaterLog.log("onLowMemory")
            }

            override fun onTrimMemory(level: Int) {
                InflaterLog.log("onLowMemory level $level")
            }
        })
    }

    /**
     * An Activity, or another ordinary context, gets its own hashCode as the key unless checkAll
     * is set. A wrapper context, a null context, an Application or checkAll all map to the tag's
     * shared negative id, which is created the first time it is asked for. For example, the first
     * tag asked for this way gets -2.
     */
    private fun keyFor(
        tag: String,
        context: Context?,
        checkAll: Boolean
    ): Int {
        return if ((context is NitaContextWrapper) || context == null || checkAll || context is Application) {
            synchronized(this) {
                tagIds[tag] ?: run {
                    nextTagId--
                    tagIds[tag] = nextTagId
                    nextTagId
                }
            }
        } else {
            context.hashCode()
        }
    }

    /**
     * This runs on a background executor under lock, which it shares with recordRecentTag. It
     * copies the entries for the recent tags, empties the map and puts back only those entries.
     */
    private fun trimCache() = NitaExecutors.getExecutor().execute {
        synchronized(lock) {
            val temp = HashMap<String, HashMap<Int, SparseArray<MutableList<View>>>>()
            for (i in 0 until recentTags.size) {
                viewsByTag[recentTags[i]]?.let {
                    temp[recentTags[i]] = it
                }
                InflaterLog.log("put remain " + recentTags[i])
            }
            InflaterLog.log("clear all " + viewsByTag.size)
            viewsByTag.clear()
            viewsByTag.putAll(temp)
        }
    }

    private fun registerTag(context: Context, view: NitaView) {
        // Only Activity contexts are tracked. Any other context is ignored here.
        if (context is Activity) {
            synchronized(activityTracker) {
                val activityTag = context.hashCode()
                val tags = activityTags.getOrPut(activityTag) { ArrayList() }
                // If no list exists for this activity yet, one is created here so its views are
                // cleared on destroy.
                if (!tags.contains(view.getTag())) {
                    tags.add(view.getTag())
                }
            }
        }
    }

    /**
     * Only LONG and SHORT get a delayed send. For any other TTL type the message is never posted,
     * so nothing expires on a timer.
     */
    private fun scheduleMessage(message: Message, view: NitaView) {
        when (view.getTtlType()) {
            TtlType.LONG -> sendMessageDelayed(message, TtlType.LONG.delay)
            TtlType.SHORT -> sendMessageDelayed(message, TtlType.SHORT.delay)
            else -> {}
        }
    }

    /**
     * This returns null unless the inflater config allows matching. A view that is returned is
     * removed from the cache and now belongs to the caller.
     */
    fun acquireView(
        viewTag: String,
        type: Int,
        context: Context?,
        checkAll: Boolean,
    ): View? {

        if (AsyncInflater.config?.canMatch() == true) {
            val tagViews = viewsByTag[viewTag] ?: return null
            synchronized(this) {
                if (tagViews == null) return null
            }
            return synchronized(tagViews) {
                val views = tagViews[keyFor(viewTag, context, false)]?.get(type)
                if (views.isNullOrEmpty()) {
                    // 回退到全局 key 取
                    tagViews[keyFor(viewTag, context, true)]?.get(type)?.run {
                        if(isEmpty()) {
                            null
                        } else removeAt(0)
                    }
                } else {
                    // Taking index 0 hands views out in the order they were added.
                    views.removeAt(0)
                }
            }
        }

        return null
    }

    /**
     * With an ACTIVITY_DESTORY TTL, the tag is cleared only when the activity is destroyed, and a
     * non-Activity context throws. Any other TTL registers the tag if the context is an Activity
     * and also schedules a timed removal.
     */
    fun releaseView(nitaView: NitaView, context: Context, what: Int) {
        val nitaTag = nitaView.getTag()
        if (nitaView.getTtlType() == TtlType.ACTIVITY_DESTORY) {
            if (context !is Activity) {
                throw NitaException("NitaView with non activity context, can not be cleared with TtlType.ACTIVITY_DESTORY")
            }
            registerTag(context, nitaView)
        } else {
            registerTag(context, nitaView)
            // The message carries the tag in obj, the event type in what and the context key in
            // arg1. handleMessage reads these fields back.
            with(Message.obtain(this)) {
                obj = nitaTag
                this.what = what
                arg1 = keyFor(nitaTag, context, false)
                scheduleMessage(this, nitaView)
            }
        }
        if (viewsByTag.size > maxCacheSize) {
            trimCache() // limit total watching views memory
        }
    }

    /**
     * When five tags are already held, the oldest is dropped before the new one is added.
     * Duplicate tags are kept as separate entries.
     */
    fun recordRecentTag(viewTag: String) {
        synchronized(lock) {
            if (recentTags.size == 5) {
                recentTags.removeAt(0)
            }
            recentTags.add(viewTag)
        }
    }

    /**
     * This removes every event type for the given context's key under this tag. An Activity's key
     * is its hashCode, which matches what addView used.
     */
    fun clearTag(viewTag: String, context: Context?) {
        val tagViews = viewsByTag[viewTag]
        if (tagViews != null) {
            synchronized(tagViews) {
                tagViews.remove(keyFor(viewTag, context, false))
            }
        }
        val clsName = context?.javaClass?.name
        InflaterLog.log("clear $viewTag $clsName")
    }

    fun addView(view: View, nitaView: NitaView, event: Int): Boolean {
        val tag = nitaView.getTag()
        // A check, then a locked re-check, makes sure only one caller creates the per-tag map. A
        // wrapper context gets a new negative id here, and keyFor later reuses that id.
        val caches = viewsByTag[tag] ?: synchronized(this) {
            viewsByTag[tag] ?: run {
                val caches = HashMap<Int, SparseArray<MutableList<View>>>()
                if (view.context is NitaContextWrapper) {
                    nextTagId--
                    tagIds[tag] = nextTagId
                    caches[nextTagId] = SparseArray()
                } else {
                    caches[view.context.hashCode()] = SparseArray()
                }
                viewsByTag[tag] = caches
                caches
            }
        }
        var added = false
        val context = view.context
        // A context that fails validation stores nothing, and the method returns false.
        if (ContextValidator.isValid(context)) {
            synchronized(caches) { // make sure check key exist and add atomic
                val key = keyFor(tag, context, false)
                if (caches[key] == null) {
                    caches[key] = SparseArray()
                }
                val types = caches[key]
                if (types != null) {
                    if (types[event] == null) {
                        types.put(event, ArrayList())
                    }
                    types[event]!!.add(view)
                }
            }
            added = true
        }
        return added
    }

    /**
     * Unlike acquireView, this only looks at the context's own key and never falls back to the
     * shared key.
     */
    fun hasView(viewTag: String, type: Int, context: Context?): Boolean {
        val tagViews = viewsByTag[viewTag] ?: return false
        return synchronized(tagViews) {
            tagViews[keyFor(viewTag, context, false)]?.get(type)?.size ?: 0
        } != 0
    }

    override fun handleMessage(msg: Message) {
        val tag: String = msg.obj as String
        val viewsByTag = viewsByTag[tag]
        if (viewsByTag != null) {
            synchronized(viewsByTag) {
                // This drops the whole list for that event type under that key, not just one view.
                viewsByTag[msg.arg1]?.remove(msg.what)
            }
        }
    }
}
