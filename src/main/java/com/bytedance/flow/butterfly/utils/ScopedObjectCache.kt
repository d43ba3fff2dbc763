/*
 * A process-wide store of objects under a class-name-plus-key string, with a reference count for
 * each key. get adds a reference, and releaseOnDestroy drops one and then removes the entry when
 * the count reaches zero and the activity is finishing. Every method synchronizes on the object.
 */
package com.bytedance.flow.butterfly.utils

import android.app.Activity
import kotlin.reflect.KClass

object ScopedObjectCache {

    private var objects: MutableMap<String, Any> = mutableMapOf()

    private var refCounts: MutableMap<String, Int> = mutableMapOf()

    /**
     * The count increases even when nothing is stored under the key. The cast is unchecked.
     */
    @Synchronized
    fun <T> get(clazz: KClass<*>, key: String): T? {
        refCounts[clazz.java.name + "_"+ key] = (refCounts[clazz.java.name + "_"+ key] ?: 0) + 1
        return objects[clazz.java.name + "_" + key] as T?
    }

    @Synchronized
    fun releaseOnDestroy(activity: Activity, clazz: KClass<*>, key: String) {
        decrementRef(clazz, key)
        // A non-finishing activity, such as one in a configuration change, only releases its
        // reference, so the object stays for the next instance.
        if (activity.isFinishing) {
            removeIfUnused(clazz, key)
        }
    }

    @Synchronized
    fun <T: Any> put(clazz: KClass<*>, key: String, o: T?) {
        // A null object is ignored, and any existing entry stays.
        if (o == null) return
        objects[clazz.java.name + "_" + key] = o
    }

    @Synchronized
    fun decrementRef(clazz: KClass<*>, key: String) {
        // The count never goes below 0.
        refCounts[clazz.java.name + "_"+ key] = maxOf(0, (refCounts[clazz.java.name + "_"+ key] ?: 0) - 1)
    }

    @Synchronized
    fun removeIfUnused(clazz: KClass<*>, key: String) {
        // A missing count is treated as 0, so an object that was only stored, never fetched with
        // get, is removed.
        if ((refCounts[clazz.java.name + "_"+ key] ?: 0) <= 0) {
            refCounts.remove(clazz.java.name + "_"+ key)
            objects.remove(clazz.java.name + "_" + key)
        }
    }

}
