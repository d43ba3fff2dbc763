/*
 * Runs the prompt input area of the outpainting edit page. When the page reuses earlier work, it
 * fills an EditText from the page params. It mirrors the text into a collapsed preview view and
 * exposes the current text through the prompt property. onCreate attaches the AIPromptEditAbility
 * provider before calling super. onViewCreated then builds the views, binds this instance as that
 * ability, and makes the generate button hide the keyboard. Tapping the collapsed container swaps
 * the preview for the scroll view and opens the keyboard. Each edit refreshes the preview and the
 * page's stay-time tracking params.
 */
package com.fenleza.business.creation.edition.v3.outpainting.assem

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.fenleza.business.creation.edition.R
import com.fenleza.business.creation.edition.v3.base.genbtn.AIGenButtonAbility
import com.fenleza.business.creation.edition.v3.base.prompt.AIPromptEditAbility
import com.fenleza.business.creation.edition.v3.outpainting.view.MaxHeightNestedScrollView
import com.fenleza.resource.ResourceStrings
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.LazyProviders
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.creation.extension.firstResource
import com.bytedance.flow.butterfly.creation.utils.EffectPromptUtils
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.utils.attachProvider
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.flow.butterfly.widget.MaxLengthInputFilter
import com.bytedance.provider.providerScope

import org.json.JSONObject

/**
 * function: AI 扩图 Prompt 区域
 * AIOutPaintingPromptAssem
 */
class AIOutPaintingPromptAssem : UIContentAssem(), AIPromptEditAbility {

    private val paramsHolder = DeferredValue(
        true,
        LazyProviders.lazyFromAssemNoProvider(
            this,
            IEditServiceV3.EditPageParams::class.java,
            "params"
        )
    )
    /**
     * Params may be null, so every read below goes through safe calls and falls back to a plain
     * empty prompt.
     */
    private val params: IEditServiceV3.EditPageParams? by paramsHolder

    override fun onCreate() {
        val activity = AssemProviderUtils.findActivity(this)
        // Only the provider is attached here; this instance is bound as the ability in
        // onViewCreated, after the views are set up.
        AIPromptEditAbility::class.attachProvider(activity?.providerScope())
        super.onCreate()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        setUp()
        val activity = AssemProviderUtils.findActivity(this)
        AIPromptEditAbility::class.attachProviderWithAbility(activity?.providerScope(), this)
        // If no AIGenButtonAbility is found in the ability scope, no listener is registered and
        // the keyboard stays as it is when generating.
        AssemProviderUtils.findAbility(
            AssemProviderUtils.getAbilityScope(this),
            AIGenButtonAbility::class.java,
            null
        )?.setClickListener {
            KeyboardUtil.hideKeyboard(
                AssemProviderUtils.findActivity(this),
                containerView.findViewById<EditText>(R.id.edit_tab_prompt_input)
            )
        }
    }

    private fun setUp() {
        // A prompt is seeded only in the reuse scene, from the name of the artwork's first
        // resource together with the record; otherwise the input starts empty and the preview
        // shows the hint.
        val prompt = if (params?.isReuseScene == true) {
            val artwork = params?.artwork
            val res = artwork?.firstResource
            EffectPromptUtils.getResourceName(res, params?.record)
        } else {
            ""
        }
        postPromptHint(prompt)
        containerView.findViewById<LinearLayout>(R.id.edit_tab_prompt_container)?.let { input ->
            input.setDebouncedClickListener(ExpandPromptListener())
        }

        containerView.findViewById<EditText>(R.id.edit_tab_prompt_input)?.setText(prompt)
        // Placing the cursor at prompt.length puts it after the seeded text, for example at 12 for
        // a 12-character name.
        containerView.findViewById<EditText>(R.id.edit_tab_prompt_input)?.setSelection(prompt.length)
        // The 2000-character filter is installed after setText, so the seeded prompt is not passed
        // through it.
        containerView.findViewById<EditText>(R.id.edit_tab_prompt_input)?.filters = arrayOf(
            MaxLengthInputFilter(2000)
        )
        //监听
        containerView.findViewById<EditText>(R.id.edit_tab_prompt_input)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // A null Editable is recorded as an empty string, so user_prompt always holds the
            // latest text.
            override fun afterTextChanged(s: Editable?) {
                postPromptHint(s?.toString() ?: "")
                (AssemProviderUtils.findFragment(this@AIOutPaintingPromptAssem) as? PageTrackDelegate)
                    ?.getStayTimeParams()?.stayParams?.put("user_prompt", s?.toString() ?: "")
            }
        })
        (AssemProviderUtils.findFragment(this) as? PageTrackDelegate)
            ?.getStayTimeParams()?.stayParams?.put("user_prompt", "")
        // Tapping the input itself only tracks the click; expanding is handled by the container
        // listener.
        containerView.findViewById<EditText>(R.id.edit_tab_prompt_input)?.let { input ->
            input.setDebouncedClickListener(OpenPromptListener())
        }
    }

    // Mirrors the prompt into the collapsed preview, or shows the hint when it is empty
    private fun postPromptHint(prompt: String?) {
        // The preview copies the EditText's current text instead of the prompt argument, so spans
        // are kept; the argument only picks the branch, and post runs the update after the pending
        // view work.
        containerView.findViewById<EditText>(R.id.edit_tab_prompt_input)?.post {
            val tvExpandPrompt = containerView.findViewById<BFTextView>(R.id.edit_tab_prompt_content)
            if (prompt.orEmpty().isNotEmpty()) {
                tvExpandPrompt?.setText(
                    containerView.findViewById<EditText>(R.id.edit_tab_prompt_input)?.text
                        ?: "",
                    TextView.BufferType.SPANNABLE
                )
                tvExpandPrompt?.setTextColor(Color.parseColor("#000000"))
            } else {
                tvExpandPrompt?.setText(
                    ResourceStrings.getString(R.string.edit_tab_prompt_hint)
                        ?: ""
                )
                tvExpandPrompt?.setTextColor(Color.parseColor("#57000000"))
            }
        }
    }

    /**
     * Returns an empty string when the input view is not found.
     */
    override val prompt: String
        get() = containerView.findViewById<EditText>(R.id.edit_tab_prompt_input)?.text?.toString() ?: ""

    private fun trackPromptClick() {
        CommonEventTracker.trackWithContext(
            "click_prompt_edit",
            JSONObject(),
            context = requireContext()
        )
    }

    private inner class OpenPromptListener : (View) -> Unit {
        override fun invoke(input: View) {
            trackPromptClick()
        }
    }


    private inner class ExpandPromptListener : (View) -> Unit {
        override fun invoke(tv: View) {
            // Taps are ignored while the keyboard is up, so an already expanded editor is not
            // re-expanded.
            if (KeyboardUtil.isKeyboardShowing(AssemProviderUtils.findActivity(this@AIOutPaintingPromptAssem))) return
            // The divider and preview are non-null asserted, while the scroll view is optional.
            containerView.findViewById<View>(R.id.edit_tab_prompt_divider)!!.gone()
            containerView.findViewById<BFTextView>(R.id.edit_tab_prompt_content)!!.gone()
            val nestedScrollView =
                containerView.findViewById<MaxHeightNestedScrollView>(R.id.edit_tab_prompt_scroll)
            nestedScrollView?.let { it.visible() }
            val etInput = containerView.findViewById<EditText>(R.id.edit_tab_prompt_input)
            // The keyboard is requested in a post so it runs after the visibility changes above
            // are handled.
            etInput?.post {
                showKeyboard()
            }
            trackPromptClick()
        }
    }

    private fun showKeyboard() {
        KeyboardUtil.showKeyboard(
            AssemProviderUtils.findActivity(this),
            containerView.findViewById<EditText>(R.id.edit_tab_prompt_input)
        )
    }
}
