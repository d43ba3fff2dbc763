/*
 * Hosts the outpainting edit page. When its view is created, it registers itself as the host-edit
 * ability and assembles image preview, prompt, filter and generate-button components into layout
 * containers. It then syncs the generate button's visibility and starts listening for keyboard
 * changes, which swap the visible prompt views and what the back button does. refreshHost reads
 * the chosen effect and image through abilities and shows the button only when both are present.
 * On view teardown it stops keyboard listening and calls attachProvider for the host-edit ability
 * without passing this fragment.
 */
package com.fenleza.business.creation.edition.v3.outpainting

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import butterfly.api.common.effect.kotlin.EffectType
import com.fenleza.business.creation.edition.R
import com.fenleza.business.creation.edition.v3.EditActivityV3
import com.fenleza.business.creation.edition.v3.base.filter.AIFilterChosenAbility
import com.fenleza.business.creation.edition.v3.base.filter.AIFilterChosenDefaultAssem
import com.fenleza.business.creation.edition.v3.base.genbtn.AIGenButtonAbility
import com.fenleza.business.creation.edition.v3.base.genbtn.AIGenButtonAssem
import com.fenleza.business.creation.edition.v3.base.host.AIHostEditAbility
import com.fenleza.business.creation.edition.v3.base.image.ability.AIImageChosenAbility
import com.fenleza.business.creation.edition.v3.outpainting.assem.AIOutPaintingImagePreviewAssem
import com.fenleza.business.creation.edition.v3.outpainting.assem.AIOutPaintingPromptAssem
import com.fenleza.business.creation.edition.v3.outpainting.view.MaxHeightNestedScrollView
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.framework.base.page.BaseFragment
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.utils.attachProvider
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.assem.provider.getAssemProvider
import com.bytedance.tux.input.TuxTextView
import com.ss.android.agilelogger.ALog

class AIOutPaintingEditFragment : BaseFragment(), AIHostEditAbility {

    /**
     * Stays null until onViewCreated, and stays null if the activity is not an EditActivityV3;
     * then getFromPageName returns an empty string and the assembled params fall back to a default
     * EditPageParams.
     */
    private var editParams: IEditServiceV3.EditPageParams? = null

    companion object {
        fun create() =
            AIOutPaintingEditFragment()
    }

    override fun getLayoutId(): Int = R.layout.bf_creation_layout_ai_outpainting

    override fun getPageName(): String = "ai_outpaint"

    override fun getFromPageName(): String = editParams?.enterFrom ?: ""

    override fun isHostEditing(): Boolean {
        return true
    }

    /**
     * The reported height is ignored and keyboard state is queried again; any exception is logged
     * under this tag and the layout is left unchanged.
     */
    private val keyboardListener = object : KeyboardUtil.KeyboardHeightCallback {
        override fun onKeyboardHeightChanged(height: Int) {
            try {
                applyKeyboardLayout(!KeyboardUtil.isKeyboardShowing(activity))
            } catch (e: Exception) {
                ALog.e("AIOutPaintingFragment", e.message)
            }
        }
    }

    override fun onDestroyView() {
        // The listener is removed first so later keyboard changes no longer drive
        // applyKeyboardLayout on this fragment's views.
        unregisterKeyboardListener()
        AIHostEditAbility::class.attachProvider(activity?.getAssemProvider())
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read before super and assemble because the hierarchy data below is built from
        // editParams.
        editParams = (activity as? EditActivityV3)?.creationParams
        super.onViewCreated(view, savedInstanceState)
        // Exposes this fragment through the activity's provider as AIHostEditAbility, so
        // refreshHost can be reached through that ability.
        AIHostEditAbility::class.attachProviderWithAbility(activity?.getAssemProvider(),
            this
        )
        assemble {
            hierarchyData<IEditServiceV3.EditPageParams>(this@AIOutPaintingEditFragment) {
                data = this@AIOutPaintingEditFragment.editParams ?: IEditServiceV3.EditPageParams()
                setName("params")
            }

            // 图片
            uiContentAssem(this@AIOutPaintingEditFragment) {
                assemClass(AIOutPaintingImagePreviewAssem::class)
                containerId(R.id.ai_outpaint_image_preview_stub)
            }

            // Prompt
            uiContentAssem(this@AIOutPaintingEditFragment) {
                assemClass(AIOutPaintingPromptAssem::class)
                containerId(R.id.bf_creation_layout_prompt_edit_panel)
            }

            // Filter: only outpainting effects can be chosen
            uiContentAssem(this@AIOutPaintingEditFragment) {
                assemClass(AIFilterChosenDefaultAssem::class)
                containerId(com.fenleza.business.creation.edition.R.id.ai_outpaint_filter_panel)
            }?.getAssemList()
                ?.filterIsInstance<AIFilterChosenDefaultAssem>()
                ?.firstOrNull()
                ?.setChosenPredicate {
                    // A null effect gives false, so only non-null effects of type Outpainting
                    // pass.
                    it?.type == EffectType.Outpainting
                }

            // GenBtn
            uiContentAssem(this@AIOutPaintingEditFragment) {
                assemClass(AIGenButtonAssem::class)
                containerId(com.fenleza.business.creation.edition.R.id.ai_outpaint_gen_btn_panel)
            }
        }
        // Runs after assembly so the generate button's initial visibility reflects the current
        // effect and image; the keyboard listener is registered last.
        refreshHost()
        registerKeyboardListener()
    }


    /**
     * Callers pass true when the keyboard is not showing. In that case the back button finishes
     * the page, the description scroll view is hidden, and the prompt box, edit text, button panel
     * and tip are shown. Otherwise the back button only hides the keyboard, and those four views
     * are gone.
     */
    private fun applyKeyboardLayout(isShowKeyboard: Boolean) {
        if (isShowKeyboard) {
            view?.findViewById<ImageView>(R.id.ai_creation_common_bar_back)?.setImageResource(R.drawable.bf_creation_ic_ai_gen_edit_back_small)
            view?.findViewById<ImageView>(R.id.ai_creation_common_bar_back)?.setDebouncedClickListener {
                exitOnBack()
            }
            (view?.findViewById<MaxHeightNestedScrollView>(R.id.ai_gen_result_description_scroll_view))?.gone()
            (view?.findViewById<View>(R.id.ai_gen_edit_prompt_edittext_box))?.visible()
            view?.findViewById<BFTextView>(R.id.ai_gen_result_edit_edittext)?.visible()
            view?.findViewById<FrameLayout>(R.id.bf_creation_layout_gen_btn_panel)?.visible()
            view?.findViewById<TuxTextView>(R.id.ai_creation_common_bar_tip)?.visible()
        } else {
            view?.findViewById<ImageView>(R.id.ai_creation_common_bar_back)?.setImageResource(R.drawable.bf_creation_ic_ai_gen_edit_back_small)
            view?.findViewById<ImageView>(R.id.ai_creation_common_bar_back)?.setDebouncedClickListener {
                KeyboardUtil.hideKeyboard(activity, view?.findViewById<EditText>(R.id.ai_gen_edit_prompt_edittext))
            }
            (view?.findViewById<View>(R.id.ai_gen_edit_prompt_edittext_box))?.gone()
            view?.findViewById<BFTextView>(R.id.ai_gen_result_edit_edittext)?.gone()
            view?.findViewById<FrameLayout>(R.id.bf_creation_layout_gen_btn_panel)?.gone()
            view?.findViewById<TuxTextView>(R.id.ai_creation_common_bar_tip)?.gone()
        }
    }

    /**
     * runCatching swallows any failure; if hiding the keyboard throws, tracking and finish are
     * skipped and the page stays open.
     */
    private fun exitOnBack() {
        runCatching {
            KeyboardUtil.hideKeyboard(
                activity,
                view?.findViewById<EditText>(R.id.ai_gen_edit_prompt_edittext)
            )
            CommonEventTracker.trackWithContext(
                "click_back_outpainting",
                context = context
            )
            activity?.finish()
        }
    }

    private fun registerKeyboardListener() {
        // Applies the layout for the current keyboard state right away instead of waiting for the
        // first callback.
        applyKeyboardLayout(!KeyboardUtil.isKeyboardShowing(activity))
        KeyboardUtil.addKeyboardListener(this, keyboardListener)
    }

    private fun unregisterKeyboardListener() {
        KeyboardUtil.removeKeyboardListener(this)
    }

    /**
     * If any ability lookup returns null, its value is null. For example, a chosen effect with no
     * image gives false and hides the button. When the button ability itself is missing, nothing
     * is changed.
     */
    override fun refreshHost() {
        val effect = AssemProviderUtils.getAbility(
            getAssemProvider(),
            AIFilterChosenAbility::class.java,
            null
        )?.getChosenEffect()

        val image = AssemProviderUtils.getAbility(
            getAssemProvider(),
            AIImageChosenAbility::class.java,
            null
        )?.getImage()

        AssemProviderUtils.getAbility(
            getAssemProvider(),
            AIGenButtonAbility::class.java,
            null
        )?.setVisible(effect != null && image != null)
    }

}
