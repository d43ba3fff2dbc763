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
import com.bytedance.assem.provider.e
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.tux.util.b
import org.json.JSONObject

class AIModifierPromptDisplayAssem : UIContentAssem() {

    override fun a(view: View) {
        super.a(view)
        view.findViewById<View>(EditionResources.ViewIds.topContainer)?.b(
            top = ScreenUtils.applyStatusBar()
        )
        assemble {
            // 挂载图片选择Assem并开启预览
            uiContentAssem(this@AIModifierPromptDisplayAssem) {
                // Preview is enabled on the first AIImageChosenAssem only; if none is found, the
                // null-safe chain skips it.
                a(AIImageChosenAssem::class)
                a(EditionResources.ViewIds.imageChosenContainer)
            }?.i()?.filterIsInstance<AIImageChosenAssem>()?.firstOrNull()?.setPreviewEnabled(true)
        }

        bindPromptClicks()
    }

    /**
     * Both views behave the same: each click is reported first, then editing is enabled on the
     * host if an AIHostEditAbility is found.
     */
    private fun bindPromptClicks() {
        al().findViewById<View>(EditionResources.ViewIds.promptEditEntry)?.setDebouncedClickListener {
            reportClickPromptEdit()
            e.b(e.a(this@AIModifierPromptDisplayAssem), AIHostEditAbility::class.java, null)?.setEditable(true)
        }
        al().findViewById<FrameLayout>(EditionResources.ViewIds.promptEditLayout)?.setDebouncedClickListener {
            reportClickPromptEdit()
            e.b(e.a(this@AIModifierPromptDisplayAssem), AIHostEditAbility::class.java, null)?.setEditable(true)
        }
    }

    /**
     * A null prompt is treated as empty. The cursor goes to the end, so "cat" puts it at 3.
     * Non-empty text is bold, while empty text stays normal.
     */
    fun setPromptText(prompt: String?) {
        al().findViewById<PersistentCursorEditText>(EditionResources.ViewIds.promptEditText)?.setText(
            (prompt ?: "").toCharArray(), 0, prompt?.length ?: 0
        )

        // 设置光标位置
        al().findViewById<PersistentCursorEditText>(EditionResources.ViewIds.promptEditText)
            ?.setSelection(prompt?.length ?: 0)

        if (prompt.isNullOrEmpty()) {
            al().findViewById<PersistentCursorEditText>(EditionResources.ViewIds.promptEditText)
                ?.setTypeface(null, Typeface.NORMAL)
        } else {
            al().findViewById<PersistentCursorEditText>(EditionResources.ViewIds.promptEditText)
                ?.setTypeface(null, Typeface.BOLD)
        }
    }

    private fun reportClickPromptEdit() {
        CommonEventTracker.trackWithContext("click_prompt_edit", JSONObject(), context = R())
    }
}
