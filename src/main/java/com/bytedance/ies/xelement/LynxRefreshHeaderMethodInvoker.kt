/*
 * Dispatches a call by its method name to a LynxRefreshHeader: each listed name runs the method of
 * the same name on obj with params and callback, except scrollIntoView, which gets params only.
 */
package com.bytedance.ies.xelement

import com.zenlafen.react.bridge.Callback
import com.zenlafen.react.bridge.ReadableMap
import com.zenlafen.tasm.behavior.utils.a_2

open class `LynxRefreshHeader$$MethodInvoker` : a_2<LynxRefreshHeader> {
    override fun invoke(obj: LynxRefreshHeader, method: String, params: ReadableMap?, callback: Callback) {
        // Matching is exact and case-sensitive; any other name runs nothing on obj and only
        // invokes callback with 3.
        when (method) {
            "innerText" -> obj.innerText(params, callback)
            "boundingClientRect" -> obj.boundingClientRect(params, callback)
            "takeScreenshot" -> obj.takeScreenshot(params, callback)
            "fetchAccessibilityTargets" -> obj.fetchAccessibilityTargets(params, callback)
            "requestUIInfo" -> obj.requestUIInfo(params, callback)
            "requestAccessibilityFocus" -> obj.requestAccessibilityFocus(params, callback)
            "scrollIntoView" -> obj.scrollIntoView(params)
            else -> callback.invoke(3)
        }
    }

}
