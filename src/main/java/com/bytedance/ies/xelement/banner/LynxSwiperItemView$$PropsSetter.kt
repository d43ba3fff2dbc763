/*
 * Sets props on a LynxSwiperItemView by passing every key to the UIView props setter, so this item
 * handles no props of its own.
 */
package com.bytedance.ies.xelement.banner

import com.zenlafen.tasm.behavior.z
import com.zenlafen.tasm.behavior.ui.LynxBaseUI
import com.zenlafen.tasm.behavior.ui.view.`UIView$$PropsSetter`
import java.lang.reflect.InvocationTargetException

open class `LynxSwiperItemView$$PropsSetter` : `UIView$$PropsSetter`() {
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun a(ui: LynxBaseUI?, key: String?, propsMap: z?) {
        super.a(ui, key, propsMap)
    }
}
