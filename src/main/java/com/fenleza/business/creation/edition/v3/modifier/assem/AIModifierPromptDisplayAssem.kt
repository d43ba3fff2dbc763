/*
 * Shows the prompt area of the modifier screen. Once the view exists, it moves the top container
 * below the status bar, mounts an image-choosing child with preview on, and wires two tap targets.
 * Each tap logs click_prompt_edit and then asks the host edit ability in this assem's scope to
 * turn editing on. setPromptText is called from outside to fill the field, put the cursor at the
 * end and choose the font weight.
 */
package com.fenleza.business.creation.edition.v3.modifier.assem

import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import com.fenleza.business.creation.edition.EditionResources
import com.fenleza.business.creation.edition.v3.base.host.AIHostEditAbility
import com.fenleza.business.creation.edition.v3.base.image.assem.AIImageChosenAssem
import com.fenleza.business.creation.edition.v3.modifier.view.PersistentCursorEditText
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.extensions.setMargins
import org.json.JSONObject

class AIModifierPromptDisplayAssem : UIContentAssem() {

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The top margin equals the status bar height, so content is not drawn under it. A missing
        // view is skipped by the safe call.
        view.findViewById<View>(EditionResources.ViewIds.topContainer)?.setMargins(
            top = ScreenUtils.statusBarHeight
        )
        // Preview is turned on only for the first AIImageChosenAssem in the mounted group. If
        // mounting yields null, nothing is enabled.
        assemble {
            // 挂载图片选择Assem并开启预览
            uiContentAssem(this@AIModifierPromptDisplayAssem) {
                assemClass(AIImageChosenAssem::class)
                containerId(EditionResources.ViewIds.imageChosenContainer)
            }?.assems?.filterIsInstance<AIImageChosenAssem>()?.firstOrNull()?.setPreviewEnabled(true)
        }

        bindPromptClicks()
    }

    private fun bindPromptClicks() {
        containerView.findViewById<View>(EditionResources.ViewIds.promptEditEntry)?.setDebouncedClickListener {
            reportClickPromptEdit()
            // If no ability is found in this scope, the tap only logs the event.
            AssemProviderUtils.getAbility(AssemProviderUtils.scopeOf(this@AIModifierPromptDisplayAssem), AIHostEditAbility::class.java, null)?.setEditable(true)
        }
        // This does the same as the entry above, so both views lead to editing.
        containerView.findViewById<FrameLayout>(EditionResources.ViewIds.promptEditLayout)?.setDebouncedClickListener {
            reportClickPromptEdit()
            AssemProviderUtils.getAbility(AssemProviderUtils.scopeOf(this@AIModifierPromptDisplayAssem), AIHostEditAbility::class.java, null)?.setEditable(true)
        }
    }

    fun setPromptText(prompt: String?) {
        // Null becomes an empty string, and the length always matches the array. For example, null
        // gives an empty array with length 0, and "cat" gives 3.
        containerView.findViewById<PersistentCursorEditText>(EditionResources.ViewIds.promptEditText)?.setText(
            (prompt ?: "").toCharArray(), 0, prompt?.length ?: 0
        )

        // 设置光标位置
        containerView.findViewById<PersistentCursorEditText>(EditionResources.ViewIds.promptEditText)
            ?.setSelection(prompt?.length ?: 0)

        // A null or empty prompt uses normal weight, and any other text is bold.
        if (prompt.isNullOrEmpty()) {
            containerView.findViewById<PersistentCursorEditText>(EditionResources.ViewIds.promptEditText)
                ?.setTypeface(null, Typeface.NORMAL)
        } else {
            containerView.findViewById<PersistentCursorEditText>(EditionResources.ViewIds.promptEditText)
                ?.setTypeface(null, Typeface.BOLD)
        }
    }

    private fun reportClickPromptEdit() {
        CommonEventTracker.trackWithContext("click_prompt_edit", JSONObject(), context = hostContext())
    }
}
