/*
 * Keeps per-activity key/value pairs in a HashMap stored as the decor view's tag under
 * Res.Id.tagKey, and names activities by class; the object forwards to these top-level functions.
 */
package com.bytedance.flow.butterfly.framework.base.report.staytime.timer

import android.app.Activity
import com.bytedance.flow.butterfly.framework.base.Res
import java.util.HashMap
import java.util.UUID

/**
 * canonicalName is null for anonymous and local classes, which fall back to the binary name.
 */
fun Activity.getActivityName(): String {
  return this.javaClass.canonicalName ?: this.javaClass.name
}

fun Activity.setTagValue(key: String, value: Any?) {
  val count = this.window.decorView.getTag(Res.Id.tagKey)
  @Suppress("UNCHECKED_CAST")
  val map : HashMap<String, Any?>? = count as? HashMap<String, Any?>
  // An absent tag, or one of another type, is replaced by a new map with just this pair.
  if (map == null) {
    this.window.decorView.setTag(Res.Id.tagKey, HashMap<String, Any?>().apply {
      this[key] = value
    })
  }
  map?.set(key, value)
}

fun <T> Activity.getTagValue(key: String): T? {
  val count = this.window.decorView.getTag(Res.Id.tagKey)
  @Suppress("UNCHECKED_CAST")
  val map : HashMap<String, Any?>? = count as? HashMap<String, Any?>
  return map?.get(key) as? T
}

/** The helpers above under the object name that their callers use. */
object ActivityTagUtils {
  fun setTagValue(activity: Activity, key: String, value: Any?) = activity.setTagValue(key, value)
  fun <T> getTagValue(activity: Activity, key: String): T? = activity.getTagValue<T>(key)
  fun getActivityName(activity: Activity): String = activity.getActivityName()
  fun generateUuid(): String = UUID.randomUUID().toString()
}

fun generateUuid(): String {
  return UUID.randomUUID().toString()
}
