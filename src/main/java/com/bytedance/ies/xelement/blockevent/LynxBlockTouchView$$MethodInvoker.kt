/*
 * Dispatches a method call named by string to the matching LynxBlockTouchView method, passing
 * params and callback through, except scrollIntoView, which gets only params.
 */
package com.bytedance.ies.xelement.blockevent

import com.zenlafen.react.bridge.Callback
import com.zenlafen.react.bridge.ReadableMap
import com.zenlafen.tasm.behavior.utils.a_2

open class `LynxBlockTouchView$$MethodInvoker` : a_2<LynxBlockTouchView> {
  override fun invoke(
    view: LynxBlockTouchView,
    method: String,
    params: ReadableMap?,
    callback: Callback?
  ) {
    // An unlisted name invokes the callback with 3, and the callback is asserted non-null there,
    // so a null callback throws NullPointerException.
    when (method) {
      "boundingClientRect" -> view.boundingClientRect(params, callback)
      "innerText" -> view.innerText(params, callback)
      "requestUIInfo" -> view.requestUIInfo(params, callback)
      "fetchAccessibilityTargets" -> view.fetchAccessibilityTargets(params, callback)
      "requestAccessibilityFocus" -> view.requestAccessibilityFocus(params, callback)
      "takeScreenshot" -> view.takeScreenshot(params, callback)
      "scrollIntoView" -> view.scrollIntoView(params)
      // unknown method name
      else -> callback!!.invoke(3)
    }
  }
}
