package com.bytedance.nita

import android.app.Activity
import android.content.Context
import com.bytedance.nita.api.NitaInflateListener
import com.bytedance.nita.cache.ViewCache

/**
 * The entry of view pre-inflation: the application context it runs in, the listener told about
 * each inflation, and the release of a view's cached layouts.
 */
object NitaManager {

    object NitaGlobals {
        private var context: Context? = null

        /** Told how long each pre-inflation took, and of each that failed. */
        @JvmStatic
        var inflateListener: NitaInflateListener? = null

        @JvmStatic
        fun init(context: Context) {
            this.context = context.applicationContext
        }

        @JvmStatic
        fun getContext(): Context =
            context ?: throw IllegalStateException("NitaManager.NitaGlobals.init was not called")
    }

    /** Drops the layouts cached for the view under this tag in the activity. */
    @JvmStatic
    fun release(tag: String, activity: Activity) {
        ViewCache.clearTag(tag, activity)
    }

    /** Drops the layouts cached for the view under this tag in the context. */
    @JvmStatic
    fun recycle(tag: String, viewKey: Int, context: Context) {
        ViewCache.clearTag(tag, context)
    }
}
