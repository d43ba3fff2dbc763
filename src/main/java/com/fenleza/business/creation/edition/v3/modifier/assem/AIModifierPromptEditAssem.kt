/*
 * Runs the prompt-editing panel of the image modifier page. It holds a prompt text field, an image
 * chooser with a preview, and a slot for prompt-optimization tips. When the view is inflated, it
 * wires the close handlers and mounts a PromptOptimizeAssem into the tips container. It then sets
 * up image choice, the prompt input and the optimization callbacks, in that order, and registers
 * itself as the AIPromptEditAbility provider. Each text edit goes to promptListener, to the host's
 * refreshHost, to optimizePrompt and to the fragment's stay-time tracking map. Image changes
 * re-run optimizePrompt through the shared promptInput and imageViewModel fields.
 */
package com.fenleza.business.creation.edition.v3.modifier.assem

import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import butterfly.api.aigc.creation.kotlin.PageType
import com.fenleza.business.creation.edition.R
import com.fenleza.business.creation.edition.v3.base.host.AIHostEditAbility
import com.fenleza.business.creation.edition.v3.base.image.ability.AIImageChosenAbility
import com.fenleza.business.creation.edition.v3.base.image.view.AIImageChosenDefaultView
import com.fenleza.business.creation.edition.v3.base.image.view.AIImageChosenPreviewView
import com.fenleza.business.creation.edition.v3.base.image.viewmodel.AIImageDetectResult
import com.fenleza.business.creation.edition.v3.base.image.viewmodel.describeGender
import com.fenleza.business.creation.edition.v3.base.prompt.AIPromptEditAbility
import com.fenleza.resource.ResourceStrings
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.LazyProviders
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.creation.extension.firstResource
import com.bytedance.flow.butterfly.creation.utils.EffectPromptUtils
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.prompt.optimize.PromptOptimizeAbility
import com.bytedance.flow.butterfly.prompt.optimize.PromptOptimizeAssem
import com.bytedance.flow.butterfly.settings.OptimizePromptSettings
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.utils.attachProvider
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.flow.butterfly.utils.aspectRatio
import com.bytedance.flow.butterfly.widget.RoundedFrameLayout
import com.bytedance.provider.ProviderExtensions
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.tux.util.dpToPx
import kotlin.math.roundToInt

/**
 * Serves the current prompt text to other components through AIPromptEditAbility and pushes each
 * edit to promptListener.
 */
class AIModifierPromptEditAssem : UIContentAssem(), AIPromptEditAbility {
    /**
     * Called from afterTextChanged with the new text, or an empty string when the editable is
     * null. While it is null, edits notify no one.
     */
    var promptListener: ((String) -> Unit)? = null
    /**
     * Resolved through DeferredValue from the assem provider under the key "params". It is read
     * only through getParams, for the reuse-scene prefill.
     */
    private val paramsHolder: Lazy<IEditServiceV3.EditPageParams?> = DeferredValue(
        true,
        LazyProviders.lazyFromAssem(this, IEditServiceV3.EditPageParams::class.java, "params")
    )

    /**
     * Set in setupPromptInput. Until then, every ?. access on it (such as in the image change
     * callback) does nothing.
     */
    private var promptInput: EditText? = null
    /**
     * Latest detection result from the image chooser's change callback. While it is null, the face
     * flag sent to the optimizer is false.
     */
    private var imageViewModel: AIImageDetectResult? = null

    /**
     * Hides the tips container when the text is null or empty, or when isAiPicModifierEnabled
     * returns true. Otherwise it shows the container and sends the optimizer the text, the face
     * flag, the gender description and a copy of the tracking params. For example, "a cat" with
     * the flag false shows the tips and sends "a cat".
     */
    private fun optimizePrompt(it: String?) {
        if (it.isNullOrEmpty() || OptimizePromptSettings.isAiPicModifierEnabled()) {
            containerView.findViewById<FrameLayout?>(R.id.gi_container_prompt_optimize_tips)?.gone()
        } else {
            containerView.findViewById<FrameLayout?>(R.id.gi_container_prompt_optimize_tips)?.visible()

            AssemProviderUtils.getAbility(AssemProviderUtils.getComponent(this),
                PromptOptimizeAbility::class.java, null)?.updateData(
                it,
                false,
                imageViewModel?.hasFace ?: false,
                describeGender(imageViewModel),
                hashMapOf<String, Any>().apply {
                    // Copy only the non-null tracking values
                    (AssemProviderUtils.getFragment(this@AIModifierPromptEditAssem) as? PageTrackDelegate)
                        ?.getStayTimeParams()
                        ?.stayParams
                        ?.forEach { (key, value) ->
                            if (value != null) {
                                put(key, value)
                            }
                        }
                }
            )
        }
    }

    private fun getParams(): IEditServiceV3.EditPageParams? =
        paramsHolder.value

    /**
     * Starts with the default chooser view visible and the preview invisible. Both refresh
     * controls ask the chooser ability to refresh.
     */
    private fun setupImageChoice() {
        containerView.findViewById<AIImageChosenDefaultView?>(R.id.gi_editing_image_choosing)
            ?.visible()
        containerView.findViewById<View?>(R.id.gi_iv_refresh)
            ?.setDebouncedClickListener {
                AssemProviderUtils.getAbility(AssemProviderUtils.getComponent(this@AIModifierPromptEditAssem),
                    AIImageChosenAbility::class.java, null)?.refresh()
            }
        containerView.findViewById<AIImageChosenPreviewView?>(R.id.gi_editing_image_preview)
            ?.invisible()
        containerView.findViewById<AIImageChosenPreviewView?>(R.id.gi_editing_image_preview)
            ?.hideTipView()
        containerView.findViewById<AIImageChosenPreviewView?>(R.id.gi_editing_image_preview)
            ?.setRadius(16.dpToPx())
        containerView.findViewById<RoundedFrameLayout?>(R.id.gi_container_editing_image_refresh)
            ?.setDebouncedClickListener {
                AssemProviderUtils.getAbility(AssemProviderUtils.getComponent(this@AIModifierPromptEditAssem),
                    AIImageChosenAbility::class.java, null)?.refresh()
            }
        // The loaded callback checks three cases in order: a BitmapDrawable is shown directly;
        // otherwise a non-null img is loaded at MIDDLE size; otherwise the view goes back to the
        // default chooser.
        AssemProviderUtils.getAbility(
            AssemProviderUtils.getComponent(this),
            AIImageChosenAbility::class.java,
            null
        )
            ?.setLoadedCallback { drawable, img ->
                val bitmap = (drawable as? BitmapDrawable)?.bitmap
                if (bitmap != null) {
                    containerView.findViewById<AIImageChosenDefaultView?>(R.id.gi_editing_image_choosing)
                        ?.invisible()
                    containerView.findViewById<AIImageChosenPreviewView?>(R.id.gi_editing_image_preview)
                        ?.apply {
                            setDrawable(drawable)
                            // The aspect ratio is width divided by height, with height raised to
                            // at least 1 to avoid dividing by zero. A 1200x800 bitmap gives 1.5; a
                            // height of 0 gives the width itself.
                            setRadio(1.0f * bitmap.width / bitmap.height.coerceAtLeast(1))
                            visible()
                        }
                } else if (img != null) {
                    containerView.findViewById<AIImageChosenDefaultView?>(R.id.gi_editing_image_choosing)
                        ?.invisible()
                    containerView.findViewById<AIImageChosenPreviewView?>(R.id.gi_editing_image_preview)
                        ?.apply {
                            loadImage(img, ImageType.MIDDLE)
                            setRadio(img.aspectRatio)
                            visible()
                        }
                } else {
                    containerView.findViewById<AIImageChosenDefaultView?>(R.id.gi_editing_image_choosing)
                        ?.visible()
                    containerView
                        .findViewById<AIImageChosenPreviewView?>(R.id.gi_editing_image_preview)
                        ?.invisible()
                }
            }
        // Stores the new detection result and re-runs optimizePrompt with the current text, so the
        // face and gender data sent to the optimizer follow the chosen image.
        AssemProviderUtils.getAbility(
            AssemProviderUtils.getComponent(this),
            AIImageChosenAbility::class.java,
            null
        )?.setChangeCallback {
            imageViewModel = it
            optimizePrompt(promptInput?.text?.toString())
        }
    }

    /**
     * Sets the host edit ability to non-editable. Both the close icon and the outer container call
     * this.
     */
    private fun closeHostEdit() {
        AssemProviderUtils.getAbility(AssemProviderUtils.getComponent(this),
            AIHostEditAbility::class.java, null)?.setEditable(false)
    }

    private fun setupPromptInput() {
        // Only in the reuse scene is the field prefilled, with a name built from the artwork's
        // first resource and the record. Otherwise it starts empty.
        val prompt = if (getParams()?.isReuseScene == true) {
            val resource = getParams()?.artwork?.firstResource
            EffectPromptUtils.getResourceName(resource, getParams()?.record)
        } else ""
        promptInput = containerView.findViewById(R.id.gi_et_editing_prompt)
        promptInput?.hint = ResourceStrings.getString2(R.string.gi_prompt_change_to_hint) ?: ""
        promptInput?.setText(prompt)
        // Puts the cursor after the prefilled text.
        promptInput?.setSelection(promptInput?.text?.length ?: 0)
        // The watcher is added after setText, so the prefill does not fire promptListener, the
        // host refresh or optimizePrompt.
        promptInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Posting defers the style change to the view's message queue instead of changing
            // layout inside the watcher callback. Empty text switches to normal weight and
            // wrap-content width; any text switches to bold and full width.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                promptInput?.post {
                    val lp = promptInput?.layoutParams
                    if (p0.isNullOrEmpty()) {
                        promptInput?.setTypeface(null, Typeface.NORMAL)
                        lp?.width = WRAP_CONTENT
                    } else {
                        promptInput?.setTypeface(null, Typeface.BOLD)
                        lp?.width = MATCH_PARENT
                    }
                    // Assigning layoutParams again makes the new width take effect.
                    promptInput?.layoutParams = lp
                }
            }

            override fun afterTextChanged(prompt: Editable?) {
                // The hint shows only while the field is empty.
                promptInput?.hint =
                    if (prompt.isNullOrEmpty()) (ResourceStrings.getString2(R.string.gi_prompt_change_to_hint)
                        ?: "") else ""
                promptListener?.invoke(prompt?.toString() ?: "")
                AssemProviderUtils.getAbility(
                    AssemProviderUtils.getComponent(this@AIModifierPromptEditAssem),
                    AIHostEditAbility::class.java,
                    null
                )?.refreshHost()
                optimizePrompt(prompt?.toString())

                (AssemProviderUtils.getFragment(this@AIModifierPromptEditAssem) as? PageTrackDelegate)
                    ?.getStayTimeParams()
                    ?.stayParams
                    ?.let {
                        // Tracks the latest prompt on every edit, overwriting the empty value set
                        // at setup.
                        it["user_prompt"] = prompt?.toString() ?: ""
                    }
            }

        })
        (AssemProviderUtils.getFragment(this) as? PageTrackDelegate)
            ?.getStayTimeParams()
            ?.stayParams
            ?.let {
                // Starts as empty even when the field was prefilled, because the prefill ran
                // before the watcher existed.
                it["user_prompt"] = ""
            }
    }

    /**
     * Configures the optimizer widget for the AiChangeImage page. Its first callback applies an
     * optimized prompt and its second hides the keyboard. The tracking keys start at is_polished 0
     * and an empty decoration_status.
     */
    private fun setupPromptOptimize() {
        AssemProviderUtils.getAbility(AssemProviderUtils.getComponent(this),
            PromptOptimizeAbility::class.java, null)?.configWidget(PageType.AiChangeImage)
        AssemProviderUtils.getAbility(
            AssemProviderUtils.getComponent(this),
            PromptOptimizeAbility::class.java,
            null
        )?.bindCallbacks({
            // This setText goes through the TextWatcher, so promptListener, the host refresh and
            // optimizePrompt all run with the optimized text.
            promptInput?.setText(it)
            promptInput?.setSelection(promptInput?.length() ?: 0)
            (AssemProviderUtils.getFragment(this) as? PageTrackDelegate)
                ?.getStayTimeParams()
                ?.stayParams?.put("is_polished", 1)

            (AssemProviderUtils.getFragment(this) as? PageTrackDelegate)
                ?.getStayTimeParams()
                ?.stayParams?.put("decoration_status", it)
        }, {
            // Hides the keyboard on the activity for the prompt field.
            KeyboardUtil.hideKeyboard(AssemProviderUtils.getActivity(this), promptInput)
        })
        (AssemProviderUtils.getFragment(this) as? PageTrackDelegate)
            ?.getStayTimeParams()
            ?.stayParams?.put("is_polished", 0)

        (AssemProviderUtils.getFragment(this) as? PageTrackDelegate)
            ?.getStayTimeParams()
            ?.stayParams?.put("decoration_status", "")
    }

    /**
     * Attaches the AIPromptEditAbility provider to the activity's component provider without an
     * instance. The instance is attached after inflation.
     */
    override fun onCreate() {
        super.onCreate()
        AIPromptEditAbility::class.attachProvider(AssemProviderUtils.getActivity(this)?.let { ProviderExtensions.getComponentProvider(it) }
        )
    }

    /**
     * Reads the field by id instead of through promptInput. It returns an empty string when the
     * view or its text is absent.
     */
    override val prompt: String
        get() = containerView.findViewById<EditText?>(R.id.gi_et_editing_prompt)?.text?.toString() ?: ""

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        // The close icon stays invisible but is offset by the status bar height, and clicking it
        // closes host editing.
        view.findViewById<View?>(R.id.gi_iv_close)?.let {
            it.invisible()
            it.setMargins(top = ScreenUtils.statusBarHeight)
            it.setDebouncedClickListener {
                closeHostEdit()
            }
        }
        // Mounts PromptOptimizeAssem in the tips container and registers its provider before
        // setupPromptOptimize looks up PromptOptimizeAbility.
        assemble {
            val supervisor = uiSlotAssem(this@AIModifierPromptEditAssem) {
                assemClass(PromptOptimizeAssem::class)
                containerId(R.id.gi_container_prompt_optimize_tips)
            }
            supervisor?.assems?.filterIsInstance<PromptOptimizeAssem>()?.firstOrNull()?.registerAssemProvider()
        }
        view.findViewById<LinearLayout?>(R.id.gi_container_outside)?.setDebouncedClickListener {
            closeHostEdit()
        }
        // setupImageChoice runs before setupPromptInput, so an image change before promptInput is
        // set calls optimizePrompt with null and only hides the tips.
        setupImageChoice()
        setupPromptInput()
        setupPromptOptimize()
        // Attaches this instance as the ability only after every setup step has run.
        AIPromptEditAbility::class.attachProviderWithAbility(AssemProviderUtils.getActivity(this)?.let { ProviderExtensions.getComponentProvider(it) },
            this
        )
    }

    companion object
}
