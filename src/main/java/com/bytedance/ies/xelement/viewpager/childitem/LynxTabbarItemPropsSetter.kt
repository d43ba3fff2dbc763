/*
 * Handles the select prop for LynxTabbarItem and passes every other key to the UIGroup setter.
 */
package com.bytedance.ies.xelement.viewpager.childitem

import com.zenlafen.tasm.behavior.z
import com.zenlafen.tasm.behavior.ui.LynxBaseUI
import com.zenlafen.tasm.behavior.ui.`UIGroup$$PropsSetter`

class `LynxTabbarItem$$PropsSetter` : `UIGroup$$PropsSetter`() {
    override fun a(target: LynxBaseUI, key: String, value: z) {
        // The cast runs first, so a target that is not a LynxTabbarItem throws even for keys that
        // super would handle.
        val item = target as LynxTabbarItem
        when (key) {
            "select" -> item.setSelect(
                value.a(
                    key,
                    false
                )
            )
            else -> super.a(target, key, value)
        }
    }
}
