/*
 * Configures UI-content assems: containerId stores the host view id in position, and configure
 * notifies the assem before applying position as its layout res id, the container view if set,
 * immediate mode and tag.
 */
package com.bytedance.assem.arch.core

import android.view.View
import com.bytedance.assem.arch.view.UIContentAssem

open class UIContentAssemFactory<T : UIContentAssem> : BaseAssemFactory<T>() {
    var position: Int = 0

    /**
     * The id of the host's view that the assem goes in.
     */
    fun containerId(id: Int) {
        position = id
    }

    @Transient
    var view: View? = null

    override fun configure(assem: T): T {
        assem.onConfigUpdated(this)
        return assem.apply {
            setLayoutResId(position)
            view?.let { containerView = it }
            setImmediate(mode == AssembleMode.IMMEDIATE)
            setTag(tag)
        }
    }
}
