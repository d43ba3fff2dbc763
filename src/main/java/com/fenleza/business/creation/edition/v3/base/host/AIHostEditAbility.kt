/*
 * Lets components refresh the host and ask whether it is being edited. setEditable defaults to a
 * no-op.
 */
package com.fenleza.business.creation.edition.v3.base.host

import com.bytedance.assem.provider.AbilityComponent

interface AIHostEditAbility: AbilityComponent {

    fun refreshHost()


    fun isHostEditing(): Boolean

    fun setEditable(editable: Boolean) {

    }


    companion object
}
