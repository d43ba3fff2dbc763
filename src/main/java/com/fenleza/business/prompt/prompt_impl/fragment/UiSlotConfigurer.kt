/*
 * Configures a UI slot holder to host PromptOptimizeAssem inside the promptOptimizeSlot container;
 * as an object, one shared instance serves every caller.
 */
package com.fenleza.business.prompt.prompt_impl.fragment

import com.fenleza.business.prompt.prompt_impl.PromptResources
import com.bytedance.assem.arch.core.UISlotAssemHolder
import com.bytedance.flow.butterfly.prompt.optimize.PromptOptimizeAssem

object UiSlotConfigurer : (UISlotAssemHolder) -> Unit {
    override fun invoke(p1: UISlotAssemHolder) {
        p1.assemClass(PromptOptimizeAssem::class)
        p1.containerId(PromptResources.Id.promptOptimizeSlot)
    }

}
