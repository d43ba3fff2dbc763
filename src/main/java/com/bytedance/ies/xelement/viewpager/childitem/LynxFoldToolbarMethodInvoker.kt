/*
 * Routes a method call named by a string to the matching LynxFoldToolbar method, passing params
 * and callback through; scrollIntoView gets only params.
 */
package com.bytedance.ies.xelement.viewpager.childitem

import com.zenlafen.react.bridge.Callback
import com.zenlafen.react.bridge.ReadableMap
import com.zenlafen.tasm.behavior.utils.a_2

class `LynxFoldToolbar$$MethodInvoker` : a_2<LynxFoldToolbar> {
    override fun invoke(target: LynxFoldToolbar, method: String, params: ReadableMap?, callback: Callback?) {
        // Any name not listed here invokes the callback with 3, so the callback must be non-null
        // for such names or the !! throws.
        when (method) {
            "boundingClientRect" -> target.boundingClientRect(params, callback)
            "innerText" -> target.innerText(params, callback)
            "takeScreenshot" -> target.takeScreenshot(params, callback)
            "fetchAccessibilityTargets" -> target.fetchAccessibilityTargets(params, callback)
            "requestUIInfo" -> target.requestUIInfo(params, callback)
            "requestAccessibilityFocus" -> target.requestAccessibilityFocus(params, callback)
            "scrollIntoView" -> target.scrollIntoView(params)
            else -> callback!!.invoke(3)
        }
    }
}
