/*
 * Adds no props of its own: every key, whatever its name, goes on unchanged to the UIGroup props
 * setter.
 */
package com.bytedance.ies.xelement.viewpager.childitem

import com.zenlafen.tasm.behavior.z
import com.zenlafen.tasm.behavior.ui.LynxBaseUI
import com.zenlafen.tasm.behavior.ui.`UIGroup$$PropsSetter`

class `LynxFoldToolbar$$PropsSetter` : `UIGroup$$PropsSetter`() {
    override fun a(target: LynxBaseUI, key: String, value: z) {
        when (key) {
            else -> super.a(target, key, value)
        }
    }
}
