/*
 * Pairs an Android Context with the LifecycleOwner that hosts a pop layer, and works out the
 * related fragment and activity from them. The owner's type decides the fragment and the first
 * activity lookup. When those give no activity, the context's wrapper chain is searched. Instances
 * are built only through the Factory companion.
 */
package com.bytedance.poplayer.core

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

class HostContext private constructor(
  private val hostContext: Context,
  private val hostLifecycleOwner: LifecycleOwner,
  args: Bundle?
) {
  /**
   * Tries three sources in order: the owner itself if it is a FragmentActivity, then the owning
   * fragment's activity, then a search of the context. It yields null only if all three fail.
   */
  val activity: FragmentActivity?
    get() {
      val owner: LifecycleOwner = this.lifecycleOwner
      val activity: FragmentActivity? = if (owner is FragmentActivity) owner else null
      if (activity != null) {
        return activity
      }
      val fa: Fragment? = this.fragment
      // A fragment that is not attached returns null from activity, so the lookup falls through to
      // the context search.
      return (if (fa != null) fa.activity else null) ?: findActivity(this.context)
    }

  val context: Context
    get() {
      return this.hostContext
    }

  val fragment: Fragment?
    get() {
      val owner: LifecycleOwner = this.lifecycleOwner
      return if (owner is Fragment) owner else null
    }

  val lifecycleOwner: LifecycleOwner
    get() {
      return this.hostLifecycleOwner
    }

  // Walks the ContextWrapper chain down to the hosting activity, if any.
  private fun findActivity(context: Context): FragmentActivity? {
    if (context is FragmentActivity) {
      return context as FragmentActivity
    }
    // A wrapper that is not an activity recurses into its base context. A Context that is not a
    // wrapper ends the search with null.
    if (context is ContextWrapper) {
      var base: Context? = (context as ContextWrapper).getBaseContext()
      return if (base != null) findActivity(base) else null
    }
    return null
  }

  companion object Factory {
    fun create(context: Context, lifecycleOwner: LifecycleOwner, args: Bundle? = null): HostContext {
      return HostContext(context, lifecycleOwner, args)
    }
  }
}
