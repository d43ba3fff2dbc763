/*
 * Configures slot assems: configure notifies the assem, then sets its position and scope, passes
 * any view to dispatchToListeners, and applies immediate mode and tag.
 */
package com.bytedance.assem.arch.core

import android.view.View
import com.bytedance.assem.arch.view.UISlotAssem

open class UISlotAssemFactory<T : UISlotAssem> : BaseAssemFactory<T>() {
    var position: Int = 0

    /**
     * The id of the host's view that the assem goes in.
     */
    fun containerId(id: Int) {
        position = id
    }

    @Transient
    private var view: View? = null

    /**
     * Created once per factory, so every assem it configures gets this same ScopeTag.
     */
    private var scope: ScopeTag = ScopeTag.create()

    override fun configure(assem: T): T {
        assem.onConfigUpdated(this)
        return assem.apply {
            setPosition(this@UISlotAssemFactory.position)
            setScope(scope)
            view?.let { dispatchToListeners(it) }
            setImmediate(mode == AssembleMode.IMMEDIATE)
            setTag(tag)
        }
    }
}
