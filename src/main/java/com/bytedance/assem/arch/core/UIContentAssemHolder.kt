/*
 * UIContentAssemFactory that configures instance, or a new no-arg instance of type when instance
 * is null; asUIContentAssemFactory returns itself upcast.
 */
package com.bytedance.assem.arch.core

import com.bytedance.assem.arch.view.UIContentAssem

class UIContentAssemHolder : UIContentAssemFactory<UIContentAssem>() {
    val instance: UIContentAssem? = null
    override fun createAssem(): UIContentAssem {
        return configure(instance ?: type.java.newInstance())
    }

    fun asUIContentAssemFactory(): UIContentAssemFactory<UIContentAssem> {
        return this
    }
}
