/*
 * Shows an image on an outpainting canvas and lets the user pick one of four expansion ratios from
 * a picker that animates in and out. On view creation it loads the image from params into the
 * canvas, starts an upload when there is a local image URL, binds the ratio controls and registers
 * itself on the activity provider, so other components can read expansionParams and getImage. The
 * current choice lives in ratio, and updateRatio is the one place that pushes it to the canvas and
 * to the radio selection. Every started AnimatorSet and the delayed hint callback are kept so that
 * onDestroy can stop them.
 */
package com.fenleza.business.creation.edition.v3.outpainting.assem

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.business.creation.edition.R
import com.fenleza.business.creation.edition.v3.base.host.AIHostEditAbility
import com.fenleza.business.creation.edition.v3.base.image.ability.AIImageChosenAbility
import com.fenleza.business.creation.edition.v3.base.image.assem.AIImageUploadAssem
import com.fenleza.business.creation.edition.v3.base.outpainting.AIOutPaintingExpansionAbility
import com.fenleza.business.creation.edition.v3.outpainting.ratio.formatRatio
import com.fenleza.business.creation.edition.v3.outpainting.view.canvas.MultiCreativeCanvasV2
import com.fenleza.venus.ShapeLinearLayout
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.LazyProviders
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.creation.entity.ExpandRatioV2
import com.bytedance.flow.butterfly.creation.entity.ExpansionParams
import com.bytedance.flow.butterfly.creation.entity.ExpansionRatioV2
import com.bytedance.flow.butterfly.creation.extension.getEffectsOfResource
import com.bytedance.flow.butterfly.creation.extension.firstResource
import com.bytedance.flow.butterfly.creation.extension.toExpansionRatio
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.settings.CreationSettings
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.news.common.settings.SettingsManager
import com.bytedance.provider.ProviderExtensions
import com.bytedance.services.apm.api.ApmErrorReporter
import org.json.JSONObject

/**
 * Assem for the AI Outpainting preview page.
 *
 * This page allows users to preview the image and select expansion ratios.
 */
class AIOutPaintingImagePreviewAssem : AIImageUploadAssem(), AIImageChosenAbility, AIOutPaintingExpansionAbility {

    /**
     * Resolved from the assem under the key "params" and may be null; every read uses a safe call,
     * so with no params currentImage stays null, no upload starts and the initial ratio is 3:4.
     */
    private val params: IEditServiceV3.EditPageParams? by DeferredValue(
        true,
        LazyProviders.lazyFromAssem(this, IEditServiceV3.EditPageParams::class.java, "params")
    )

    /**
     * Hands out the same deferred params object that this page reads its image and initial ratio
     * from.
     */
    override fun getEditRecord(): IEditServiceV3.EditPageParams? = params

    /**
     * Holds each AnimatorSet started by show, hide and the hint fade; entries stay until onDestroy
     * cancels and clears them.
     */
    private val runningAnimators = mutableListOf<AnimatorSet>()

    /**
     * Bound to the main looper, so the delayed hint fade runs on the UI thread where the views may
     * be touched.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Starts at RATIO_3_4. The first updateRatio call always applies the ratio to the canvas and
     * the radio selection, even when it equals this value.
     */
    private var ratio = ExpansionRatioV2.RATIO_3_4

    /**
     * Stays false until the first updateRatio call. Without it, an initial ratio of 3:4 would
     * equal the starting field value and skip the canvas and radio setup.
     */
    private var ratioApplied = false

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Prefers the freshly picked local image and falls back to the record's image.
        currentImage = params?.localImage ?: params?.recordImage?.img
        // Runs before bindRatioClicks, so the canvas receives the image before the initial ratio
        // is applied to it.
        dismissDialog()
        bindRatioClicks()
        // An upload starts only when the local image URL is non-null and non-empty; a page opened
        // from a record image uploads nothing here.
        params?.localImage?.imageUrl.takeIf {
            !it.isNullOrEmpty()
        }?.let {
            viewModel.uploadImage(params?.localImage?.imageUrl)
        }
        // Both abilities are registered on the activity provider so other components can reach
        // this preview. onDestroy removes them.
        AIOutPaintingExpansionAbility::class.attachProviderWithAbility(AssemProviderUtils.getActivity(this)?.let { ProviderExtensions.getProvider(it) },
            this
        )
        AIImageChosenAbility::class.attachProviderWithAbility(AssemProviderUtils.getActivity(this)?.let { ProviderExtensions.getProvider(it) },
            this
        )
    }

    override fun onDestroy() {
        AssemProviderUtils.unregisterAbility(
            AssemProviderUtils.getActivity(this)?.let { ProviderExtensions.getProvider(it) },
            AIOutPaintingExpansionAbility::class.java
        )
        AssemProviderUtils.unregisterAbility(
            AssemProviderUtils.getActivity(this)?.let { ProviderExtensions.getProvider(it) },
            AIImageChosenAbility::class.java
        )
        // Pending hint callbacks are dropped and animators cancelled before super.onDestroy(), so
        // nothing touches containerView after detach. Cancelling an AnimatorSet also fires
        // onAnimationEnd, so the hide listeners still set their views to gone.
        mainHandler.removeCallbacksAndMessages(null)
        runningAnimators.forEach { it.cancel() }
        runningAnimators.clear()
        super.onDestroy()
    }

    private fun dismissDialog() {
        // When the canvas reports a replacement image, currentImage is updated so getImage returns
        // it. The host edit ability, found through this assem's own provider, is then asked to
        // refresh.
        containerView.findViewById<MultiCreativeCanvasV2>(R.id.creative_canvas)?.setImageWithListener(currentImage) {
            currentImage = it
            AssemProviderUtils.getAbility(
                AssemProviderUtils.getProvider(this),
                AIHostEditAbility::class.java,
                null
            )?.refreshHost()
        }
        // True only when the setting is explicitly false; a missing settings object or config
        // leaves the tips visible.
        val hidePrompt = SettingsManager.obtain(CreationSettings::class.java)?.config?.showOutpaintingPrompt == false
        if (hidePrompt) {
            containerView.findViewById<ShapeLinearLayout>(R.id.tv_tips1)?.gone()
        } else {
            containerView.findViewById<ShapeLinearLayout>(R.id.tv_tips1)?.visible()
        }
    }

    private fun bindRatioClicks() {
        containerView.findViewById<FrameLayout>(R.id.fl_ratio)?.setScaleOnTouch()
        // Tapping the ratio button opens or closes the picker; it does not change the ratio
        // itself.
        containerView.findViewById<FrameLayout>(R.id.fl_ratio)?.setDebouncedClickListener {
            toggleRadioItems()
        }
        // Each radio applies the ratio and then tracks it. Re-tapping the selected ratio returns
        // early in updateRatio but still sends the click event and rewrites the stay parameter.
        containerView.findViewById<LinearLayout>(R.id.radio_16_9)?.setDebouncedClickListener {
            updateRatio(ExpansionRatioV2.RATIO_16_9)
            onRatioSelected(ExpansionRatioV2.RATIO_16_9)
        }
        containerView.findViewById<LinearLayout>(R.id.radio_1_1)?.setDebouncedClickListener {
            updateRatio(ExpansionRatioV2.RATIO_1_1)
            onRatioSelected(ExpansionRatioV2.RATIO_1_1)
        }
        containerView.findViewById<LinearLayout>(R.id.radio_3_4)?.setDebouncedClickListener {
            updateRatio(ExpansionRatioV2.RATIO_3_4)
            onRatioSelected(ExpansionRatioV2.RATIO_3_4)
        }
        containerView.findViewById<LinearLayout>(R.id.radio_4_3)?.setDebouncedClickListener {
            updateRatio(ExpansionRatioV2.RATIO_4_3)
            onRatioSelected(ExpansionRatioV2.RATIO_4_3)
        }

        // Initial sequence: apply the resolved ratio (the first call always applies), show its
        // text on the collapsed label, and record it in the stay-time parameters without a click
        // event. Then show the hint and schedule its fade.
        updateRatio(resolveInitialRatio())
        updateRatioLabel()
        reportRatio(ratio)
        scheduleHintAnimation()
    }

    private fun toggleRadioItems() {
        // The label is refreshed before toggling, so the collapsed text that scales back in on
        // hide shows the ratio just chosen.
        updateRatioLabel()
        // The direction follows visibility. The hide animation sets gone only when it ends, so a
        // tap during those 150 ms sees VISIBLE and runs hide again.
        if (containerView.findViewById<HorizontalScrollView>(R.id.radioItemContainer)?.visibility == View.VISIBLE) {
            hideRatioContainer()
        } else {
            showRatioContainer()
        }
    }

    private fun showRatioContainer() {
        // The hint is removed at once when the picker opens, so the two never overlap.
        containerView.findViewById<BFTextView>(R.id.tv_hint1)?.gone()
        // The starting state is set before the animators: transparent, visible and shifted 300 px
        // right, so the picker slides in from the right while fading up.
        containerView.findViewById<HorizontalScrollView>(R.id.radioItemContainer)?.alpha = 0f
        containerView.findViewById<HorizontalScrollView>(R.id.radioItemContainer)?.visible()
        containerView.findViewById<HorizontalScrollView>(R.id.radioItemContainer)?.translationX = 300f

        val containerFadeIn = ObjectAnimator.ofFloat(
            containerView.findViewById<HorizontalScrollView>(R.id.radioItemContainer), View.ALPHA, 1f
        ).apply {
            duration = 100
        }
        val containerSlideIn = ObjectAnimator.ofFloat(
            containerView.findViewById<HorizontalScrollView>(R.id.radioItemContainer), View.TRANSLATION_X, 0f
        ).apply {
            duration = 150
        }
        val iconFadeIn = ObjectAnimator.ofFloat(
            containerView.findViewById<ImageView>(R.id.iv_ratio), View.ALPHA, 1f
        ).apply {
            duration = 150
        }
        // Spins the icon from 720 to 360 degrees; hide runs 360 to 720, so each open and close
        // turns it one full turn in opposite directions.
        val iconRotate = ObjectAnimator.ofFloat(
            containerView.findViewById<ImageView>(R.id.iv_ratio), View.ROTATION, 720f, 360f
        ).apply {
            duration = 150
        }
        // The collapsed ratio label fades and shrinks to zero on both axes while the picker opens;
        // hide scales it back to 1.
        val tvFadeOut = ObjectAnimator.ofFloat(
            containerView.findViewById<BFTextView>(R.id.tv_match_ratio), View.ALPHA, 0f
        ).apply {
            duration = 150
        }
        val tvScaleOutX = ObjectAnimator.ofFloat(
            containerView.findViewById<BFTextView>(R.id.tv_match_ratio), View.SCALE_X, 0f
        ).apply {
            duration = 150
        }
        val tvScaleOutY = ObjectAnimator.ofFloat(
            containerView.findViewById<BFTextView>(R.id.tv_match_ratio), View.SCALE_Y, 0f
        ).apply {
            duration = 150
        }

        // The interpolator set on the AnimatorSet applies to all seven children. The longest child
        // runs 150 ms, so the whole transition takes 150 ms.
        val animatorSet = AnimatorSet().apply {
            interpolator = DecelerateInterpolator()
            playTogether(containerFadeIn, containerSlideIn, iconFadeIn, iconRotate, tvFadeOut, tvScaleOutX, tvScaleOutY)
        }
        animatorSet.start()
        runningAnimators.add(animatorSet)
    }

    private fun hideRatioContainer() {
        // Mirrors showRatioContainer: the picker fades to 0 and slides back to 300 px, and the
        // icon and label reverse their animations.
        val containerFadeOut = ObjectAnimator.ofFloat(
            containerView.findViewById<HorizontalScrollView>(R.id.radioItemContainer), View.ALPHA, 0f
        ).apply {
            duration = 100
        }
        val containerSlideOut = ObjectAnimator.ofFloat(
            containerView.findViewById<HorizontalScrollView>(R.id.radioItemContainer), View.TRANSLATION_X, 300f
        ).apply {
            duration = 150
        }
        val iconFadeOut = ObjectAnimator.ofFloat(
            containerView.findViewById<ImageView>(R.id.iv_ratio), View.ALPHA, 0f
        ).apply {
            duration = 150
        }
        val iconRotate = ObjectAnimator.ofFloat(
            containerView.findViewById<ImageView>(R.id.iv_ratio), View.ROTATION, 360f, 720f
        ).apply {
            duration = 150
        }
        val tvFadeIn = ObjectAnimator.ofFloat(
            containerView.findViewById<BFTextView>(R.id.tv_match_ratio), View.ALPHA, 1f
        ).apply {
            duration = 150
        }
        val tvScaleInX = ObjectAnimator.ofFloat(
            containerView.findViewById<BFTextView>(R.id.tv_match_ratio), View.SCALE_X, 1f
        ).apply {
            duration = 150
        }
        val tvScaleInY = ObjectAnimator.ofFloat(
            containerView.findViewById<BFTextView>(R.id.tv_match_ratio), View.SCALE_Y, 1f
        ).apply {
            duration = 150
        }

        val animatorSet = AnimatorSet().apply {
            interpolator = DecelerateInterpolator()
            // The container becomes gone only after the set finishes, so it stays visible and
            // tappable while it animates out.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    containerView.findViewById<HorizontalScrollView>(R.id.radioItemContainer)?.gone()
                }
            })
            playTogether(containerFadeOut, containerSlideOut, iconFadeOut, iconRotate, tvFadeIn, tvScaleInX, tvScaleInY)
        }
        animatorSet.start()
        runningAnimators.add(animatorSet)
    }

    private fun scheduleHintAnimation() {
        // Resets the visibility and alpha that an earlier fade-out may have left at gone and 0.
        containerView.findViewById<BFTextView>(R.id.tv_hint1)?.visible()
        containerView.findViewById<BFTextView>(R.id.tv_hint1)?.alpha = 1f
        // The hint stays for 3000 ms, then fades out. The callback is removed in onDestroy.
        mainHandler.postDelayed({ showHintTextAnimation() }, 3000)
    }

    /**
     * Fades the hint out over 100 ms while sliding it 50 px right over 150 ms, then sets it gone.
     * This runs from a posted callback, so any exception is reported to ApmErrorReporter and not
     * thrown.
     */
    private fun showHintTextAnimation() {
        try {
            val fadeOut = ObjectAnimator.ofFloat(
                containerView.findViewById<BFTextView>(R.id.tv_hint1), View.ALPHA, 0f
            ).apply {
                duration = 100
            }
            val slideOut = ObjectAnimator.ofFloat(
                containerView.findViewById<BFTextView>(R.id.tv_hint1), View.TRANSLATION_X, 50f
            ).apply {
                duration = 150
            }
            val animatorSet = AnimatorSet().apply {
                interpolator = DecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        containerView.findViewById<BFTextView>(R.id.tv_hint1)?.gone()
                    }
                })
                playTogether(fadeOut, slideOut)
            }
            animatorSet.start()
            runningAnimators.add(animatorSet)
        } catch (e: Exception) {
            ApmErrorReporter.reportException(e)
        }
    }

    private fun updateRatio(newRatio: ExpansionRatioV2) {
        // Skips the work when the same ratio is already applied; the first call always passes
        // because ratioApplied is still false.
        if (ratioApplied && ratio == newRatio) return
        ratioApplied = true
        ratio = newRatio
        containerView.findViewById<MultiCreativeCanvasV2>(R.id.creative_canvas)?.setExpansionRatio(ratio)
        // Each branch leaves exactly one of the four radio views selected, matching the new ratio.
        when (ratio) {
            ExpansionRatioV2.RATIO_3_4 -> {
                containerView.findViewById<LinearLayout>(R.id.radio_3_4)?.isSelected = true
                containerView.findViewById<LinearLayout>(R.id.radio_1_1)?.isSelected = false
                containerView.findViewById<LinearLayout>(R.id.radio_16_9)?.isSelected = false
                containerView.findViewById<LinearLayout>(R.id.radio_4_3)?.isSelected = false
            }
            ExpansionRatioV2.RATIO_1_1 -> {
                containerView.findViewById<LinearLayout>(R.id.radio_3_4)?.isSelected = false
                containerView.findViewById<LinearLayout>(R.id.radio_1_1)?.isSelected = true
                containerView.findViewById<LinearLayout>(R.id.radio_16_9)?.isSelected = false
                containerView.findViewById<LinearLayout>(R.id.radio_4_3)?.isSelected = false
            }
            ExpansionRatioV2.RATIO_4_3 -> {
                containerView.findViewById<LinearLayout>(R.id.radio_3_4)?.isSelected = false
                containerView.findViewById<LinearLayout>(R.id.radio_1_1)?.isSelected = false
                containerView.findViewById<LinearLayout>(R.id.radio_16_9)?.isSelected = false
                containerView.findViewById<LinearLayout>(R.id.radio_4_3)?.isSelected = true
            }
            ExpansionRatioV2.RATIO_16_9 -> {
                containerView.findViewById<LinearLayout>(R.id.radio_3_4)?.isSelected = false
                containerView.findViewById<LinearLayout>(R.id.radio_1_1)?.isSelected = false
                containerView.findViewById<LinearLayout>(R.id.radio_16_9)?.isSelected = true
                containerView.findViewById<LinearLayout>(R.id.radio_4_3)?.isSelected = false
            }
        }
    }

    private fun updateRatioLabel() {
        // This when is used as a value with no else branch, so it must cover every
        // ExpansionRatioV2 value; a new ratio needs a branch here and in updateRatio. Example:
        // RATIO_16_9 shows "16:9".
        containerView.findViewById<BFTextView>(R.id.tv_match_ratio)?.text = when (ratio) {
            ExpansionRatioV2.RATIO_3_4 -> "3:4"
            ExpansionRatioV2.RATIO_1_1 -> "1:1"
            ExpansionRatioV2.RATIO_4_3 -> "4:3"
            ExpansionRatioV2.RATIO_16_9 -> "16:9"
        }
    }

    private fun resolveInitialRatio(): ExpansionRatioV2 {
        // Example: a reuse scene whose artwork's first effect has a ratio converting to 1:1 gives
        // RATIO_1_1. A null at any step of either chain gives RATIO_3_4, and a page that is not a
        // reuse scene is always RATIO_3_4.
        return if (params?.isReuseScene == true) {
            // Reused scenes take the ratio of the first effect from the artwork, or from the record without one
            if (params?.artwork != null) {
                params?.artwork?.firstResource?.getEffectsOfResource()?.firstOrNull()?.ratio?.toExpansionRatio()
                    ?: ExpansionRatioV2.RATIO_3_4
            } else {
                params?.record?.effects?.firstOrNull()?.ratio?.toExpansionRatio()
                    ?: ExpansionRatioV2.RATIO_3_4
            }
        } else {
            ExpansionRatioV2.RATIO_3_4
        }
    }

    private fun onRatioSelected(ratioValue: ExpansionRatioV2) {
        // Sends the click event with the formatted ratio, then overwrites the stay-time ratio, so
        // the stay parameters carry the last selection.
        CommonEventTracker.trackEvent(
            "click_select_outpainting",
            JSONObject().apply {
                put("selected_ratio", ratioValue.formatRatio())
            },
            context = hostContext()
        )
        reportRatio(ratioValue)
    }

    private fun reportRatio(ratioValue: ExpansionRatioV2) {
        // When the fragment is not a PageTrackDelegate, or it has no stay params, nothing is
        // recorded.
        val pageTrackDelegate = AssemProviderUtils.getFragment(this) as? PageTrackDelegate
        pageTrackDelegate?.getStayTimeParams()?.stayParams?.set(
            "ratio",
            ratioValue.formatRatio()
        )
    }

    /**
     * Read again from the canvas on every access. When the canvas is missing, a default
     * ExpandRatioV2 is used.
     */
    override val expansionParams: ExpansionParams
        get() = kotlin.run {
            // Pairs the canvas's current expansion amounts with the selected ratio, so callers
            // always get the latest values.
            val expandRadio = containerView.findViewById<MultiCreativeCanvasV2>(R.id.creative_canvas)?.getExpandRadio()
                ?: ExpandRatioV2()
            ExpansionParams(expandRadio, ratio)
        }

    /**
     * Returns the image last set in onViewCreated or replaced by the canvas listener; it is null
     * when params held no image.
     */
    override fun getImage(): Image? = currentImage
}
