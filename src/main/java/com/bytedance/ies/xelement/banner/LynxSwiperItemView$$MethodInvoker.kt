/*
 * Routes a UI method call, named by string, to the matching LynxSwiperItemView method, passing on
 * its params and callback. Only scrollIntoView is given no callback.
 */
package com.bytedance.ies.xelement.banner

import com.zenlafen.react.bridge.Callback
import com.zenlafen.react.bridge.ReadableMap
import com.zenlafen.tasm.behavior.utils.a_2

open class `LynxSwiperItemView$$MethodInvoker` : a_2<LynxSwiperItemView> {
    override fun invoke(
        view: LynxSwiperItemView,
        methodName: String,
        params: ReadableMap?,
        callback: Callback?
    ) {
        when (methodName) {
          "scrollIntoView" -> { view.scrollIntoView(params) }
          "boundingClientRect" -> { view.boundingClientRect(params, callback) }
          "requestUIInfo" -> { view.requestUIInfo(params, callback) }
          "innerText" -> { view.innerText(params, callback) }
          "requestAccessibilityFocus" -> { view.requestAccessibilityFocus(params, callback) }
          "takeScreenshot" -> { view.takeScreenshot(params, callback) }
          "fetchAccessibilityTargets" -> {view.fetchAccessibilityTargets(params, callback) }
          else -> {
            // Unknown method names answer code 3 through the callback. A null callback here throws
            // a NullPointerException.
            callback!!.invoke(3)
          }
        }
    }
}
