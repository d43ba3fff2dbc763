/*
 * UISlotAssemFactory that configures instance, or a new no-arg instance of type when instance is
 * null; asUISlotAssemFactory returns itself upcast.
 */
package com.bytedance.assem.arch.core

import com.bytedance.assem.arch.view.UISlotAssem

class UISlotAssemHolder : UISlotAssemFactory<UISlotAssem>() {
    val instance: UISlotAssem? = null
    override fun createAssem(): UISlotAssem {
        return configure(instance ?: type.java.newInstance())
    }

    fun asUISlotAssemFactory(): UISlotAssemFactory<UISlotAssem> {
        return this
    }
}
