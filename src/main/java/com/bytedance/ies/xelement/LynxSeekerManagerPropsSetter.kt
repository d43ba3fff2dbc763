/*
 * Routes duration to setDuration and currentDuration to setProgress, each given the Int from
 * props!!.a(key, 0); other keys go to the LynxUI$$PropsSetter implementation.
 */
package com.bytedance.ies.xelement

import com.zenlafen.tasm.behavior.ui.LynxBaseUI
import com.zenlafen.tasm.behavior.ui.`LynxUI$$PropsSetter`
import com.zenlafen.tasm.behavior.z
import java.lang.reflect.InvocationTargetException

open class `LynxSeekerManager$$PropsSetter` : `LynxUI$$PropsSetter`() {
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun a(obj: LynxBaseUI?, key: String?, props: z?) {
        // This cast comes before the key check, so every key needs a LynxSeekerManager obj.
        val view = obj as LynxSeekerManager
        when (key) {
            "duration" -> {
                view.setDuration(props!!.a(key, 0))
            }
            "currentDuration" -> {
                view.setProgress(props!!.a(key, 0))
            }
            else -> super.a(obj, key, props)
        }
    }
}
