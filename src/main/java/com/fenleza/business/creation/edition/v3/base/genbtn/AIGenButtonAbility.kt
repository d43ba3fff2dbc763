/*
 * Contract other components use to hook the generate button's click, record task ids and toggle
 * the button.
 */
package com.fenleza.business.creation.edition.v3.base.genbtn

import android.view.View
import com.bytedance.assem.provider.AbilityComponent

interface AIGenButtonAbility : AbilityComponent{
    fun setClickListener(listener: View.OnClickListener?)
    fun recordTaskId(taskId: Long)
    fun setVisible(visible: Boolean)
}
