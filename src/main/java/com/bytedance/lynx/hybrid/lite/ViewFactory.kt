package com.bytedance.lynx.hybrid.lite

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.bytedance.lynx.hybrid.base.KitComponent
import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.param.HybridParam

/**
 * Creates, preloads and hands out the views of a kit.
 */
interface ViewFactory : KitComponent {
  /**
   * Builds the view shown for kitView.
   */
  fun createView(kitView: KitView): View?

  fun createContainer(context: Context, param: HybridParam): ViewGroup?

  /**
   * Prepares a view for param before it is needed.
   */
  fun preloadView(context: Context, param: HybridParam)

  /**
   * Returns the current view, or null when there is none.
   */
  fun getView(): View?

  /** The view shown while the page loads; none by default. */
  fun getLoadingView(): View? = null

  /** The view shown when the page failed to load; none by default. */
  fun getErrorView(kitView: KitView): View? = null
}
