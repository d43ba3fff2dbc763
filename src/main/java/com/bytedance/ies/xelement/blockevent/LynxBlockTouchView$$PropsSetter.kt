/*
 * Gives LynxBlockTouchView's props setter no behavior of its own: its one override passes ui, name
 * and props unchanged to the UISimpleView props setter's a.
 */
package com.bytedance.ies.xelement.blockevent

import com.zenlafen.tasm.behavior.ui.LynxBaseUI
import com.zenlafen.tasm.behavior.ui.view.`UISimpleView$$PropsSetter`
import com.zenlafen.tasm.behavior.z
import java.lang.reflect.InvocationTargetException

open class `LynxBlockTouchView$$PropsSetter`: `UISimpleView$$PropsSetter`() {

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun a(ui: LynxBaseUI?, name: String?, props: z?) {
        super.a(ui, name, props)
    }


}
