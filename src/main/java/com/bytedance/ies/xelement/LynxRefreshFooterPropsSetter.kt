/*
 * Adds no props of its own: each key, with obj and props, goes unchanged to the
 * UIGroup$$PropsSetter implementation of a.
 */
package com.bytedance.ies.xelement

import com.zenlafen.tasm.behavior.ui.LynxBaseUI
import com.zenlafen.tasm.behavior.ui.`UIGroup$$PropsSetter`
import com.zenlafen.tasm.behavior.z
import java.lang.reflect.InvocationTargetException

open class `LynxRefreshFooter$$PropsSetter` : `UIGroup$$PropsSetter`() {
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun a(obj: LynxBaseUI?, key: String?, props: z?) {
        super.a(obj, key, props)
    }
}
