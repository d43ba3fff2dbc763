/*
 * An abstract base for prompt edit screens that shows a reference image inside the text input and
 * tracks that image's upload. Two view models drive it. Reference changes reset the input hint and
 * redraw the placeholder. Upload events switch between the loading submit button and the confirm
 * view, record uploaded URIs, and send result events. referEntity combines the two by swapping in
 * the uploaded URI once one exists. Subclasses supply the views and must call init() to start
 * observing, and clearViewModels() drops the reference and cancels any upload.
 */
package com.fenleza.business.prompt.prompt_impl.activity.base

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.business.prompt.prompt_impl.PromptResources
import com.fenleza.business.prompt.prompt_impl.vm.AvatarImageUploadViewModel
import com.fenleza.business.prompt.prompt_impl.vm.AvatarReferImageViewModel
import com.fenleza.business.prompt.prompt_impl.vm.UploadState
import com.fenleza.resource.ResourceStrings
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.entity.AvatarReferImage
import com.bytedance.flow.butterfly.creation.entity.isRefDegree
import com.bytedance.flow.butterfly.experiment.DefaultDegree
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.imageviewer.loadSmallImage
import com.bytedance.flow.butterfly.prompt.InspirePromptReporter
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.widget.FixedWidthSpan
import com.bytedance.tux.button.TuxButton
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

abstract class RefImageEditActivity<T> : BasePromptAndThemeEditActivity<T>() {
    /**
     * Lazily resolved and may be null, so every use below goes through a safe call.
     */
    protected val referViewModel: AvatarReferImageViewModel? by lazy {
        AvatarReferImageViewModel.getInstance(this)
    }
    private val uploadViewModel: AvatarImageUploadViewModel? by lazy {
        AvatarImageUploadViewModel.getInstance(this)
    }

    /**
     * Starts at 107dp, but refresh() replaces this with the placeholder's measured width before
     * each use.
     */
    private var hintSpan: FixedWidthSpan = FixedWidthSpan(DimensionUtils.dpToPx(107))

    /**
     * Maps a reference image's original URI to its uploaded URI. Entries are added on upload
     * success and read by referEntity, and the key is nullable because the lookup key comes from a
     * safe-call chain.
     */
    protected val uploadedUris = mutableMapOf<String?, String>()

    abstract val placeholderView: View?

    abstract val imageView: SimpleDraweeView?

    abstract val hintView: TextView?

    abstract val hintText: String

    abstract val submitButton: TuxButton?

    abstract val confirmView: View?

    /** Reports the page's parameters (its reference image's upload among them). */
    abstract fun reportPageParams()

    override fun isStatusBarImmersive(): Boolean = true

    // Swaps in the uploaded URI for the reference image once its upload has finished.
    protected val referEntity: AvatarReferImage?
        get() {
            val referImage = referViewModel?.reference
            // A missing entry becomes blank through orEmpty(), so the reference is returned
            // unchanged until its upload succeeds.
            val imageUri = uploadedUris[referImage?.image?.imageUri].orEmpty()

            return if (imageUri.isNotBlank()) {
                // If the reference has no image, a new Image is built from the uploaded URI, and
                // the degree falls back to DefaultDegree.
                AvatarReferImage(
                    image = referImage?.image?.copy(
                        imageUri = imageUri
                    ) ?: Image(imageUri, ""),
                    degree = referImage?.degree ?: DefaultDegree.degree,
                    avatar = referImage?.avatar
                )
            } else {
                referImage
            }
        }

    private fun measureContentWidth(): Int {
        // UNSPECIFIED specs let the placeholder report its natural width, unconstrained by any
        // parent.
        val unspacedWidthSpec: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        val unspacedHeightSpec: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        placeholderView?.measure(unspacedWidthSpec, unspacedHeightSpec)

        // Yields 0 when there is no placeholder view.
        return placeholderView?.measuredWidth ?: 0
    }

    private fun observeViewModels() {
        referViewModel?.referenceLiveData?.observe(this) { referImage ->
            getInputEditText()?.hint = if (referEntity == null) hintText else ""
            onInputUpdated()
            refresh()
        }

        uploadViewModel?.uploadState?.observe(this) { result ->
            when (result.first) {
                UploadState.Start -> {
                    setSubmitLoading(true)
                    return@observe
                }

                UploadState.Success -> {
                    setSubmitLoading(false)
                    InspirePromptReporter.updateFields(refImageUri = result.third)
                    // Recording here means referEntity returns the uploaded URI from now on, but
                    // nothing calls refresh() at this point.
                    uploadedUris[result.second] = result.third
                    JSONObject().apply {
                        this.put("upload_result",0 )
                        this.put("uri", result.third)
                    }.also {
                        CommonEventTracker.trackWithContext(
                            "ref_img_upload_result",it,context = this
                        )
                    }
                    reportPageParams()
                    return@observe
                }

                UploadState.Fail -> {
                    setSubmitLoading(false)
                    // Only a failure for the currently shown reference clears it and shows the
                    // toast; failures for older images are ignored apart from ending the loading
                    // state.
                    if (result.second == referEntity?.image?.imageUri) {
                        referViewModel?.clearReference()
                        TuxToaster.LegacyToast.show(DisplayUtils.appContext.getString(PromptResources.StringRes.ref_image_upload_failed))
                        JSONObject().apply {
                            this.put("upload_result",1 )
                            this.put("uri", "")
                        }.also {
                            CommonEventTracker.trackWithContext(
                                "ref_img_upload_result",it,context = this
                            )
                        }
                    }
                    return@observe
                }

                else -> return@observe
            }
        }
    }

    private fun refresh() {
        val referImage = referEntity
        // Re-setting the text as a trimmed String drops both the spacer span and its leading
        // space.
        if (referImage == null) {
            placeholderView?.gone()
            getInputEditText()?.run {
                setText(text.toString().trim())
                setSelection(text?.length ?: 0)
            }
        } else {
            placeholderView?.visible()
            hintView?.text = if (isRefDegree(referImage)) {
                ResourceStrings.getString2(PromptResources.StringRes.ref_degree_hint)
            } else {
                ResourceStrings.getString2(PromptResources.StringRes.ref_image_hint)
            }
            imageView?.loadSmallImage(referImage.image)

            // The spacer is made exactly as wide as the placeholder, so the typed text begins
            // beside the image. For example, a placeholder measuring 300px gives a 300px spacer.
            hintSpan.setWidth(measureContentWidth())

            applyHintSpan()
        }
    }

    /**
     * Calling this more than once would register the observers again, so each event would be
     * handled twice.
     */
    protected fun init() {
        observeViewModels()
    }

    protected fun clearViewModels() {
        referViewModel?.clearReference()
        uploadViewModel?.cancelUpload()
    }

    protected fun applyHintSpan() {
        val input = getInputEditText()
        // A span at position 0 means an earlier call already inserted the spacer character.
        // Stripping that character stops repeated calls from stacking leading spaces.
        val hadSpan = input?.text?.getSpanStart(hintSpan) == 0
        input?.text?.removeSpan(hintSpan)
        val body = input?.text?.let { if (hadSpan) it.subSequence(1, it.length) else it } ?: ""

        // The leading space carries the span that reserves room for the reference image.
        val text = SpannableString(" $body").apply {
            setSpan(hintSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        input?.run {
            setText(text)

            // Puts the caret just after the spacer character.
            setSelection(1)
        }
    }

    protected fun setSubmitLoading(loading: Boolean) {
        if (loading) {
            submitButton?.visible()
            // The tint follows the confirm view's enabled state, which is read here before that
            // view is hidden.
            val isConfirmEnable = confirmView?.isEnabled == true
            if (isConfirmEnable)
                submitButton?.setDefaultTintColorRes(PromptResources.ColorRes.loading_tint_enabled)
            else
                submitButton?.setDefaultTintColorRes(PromptResources.ColorRes.loading_tint_disabled)

            submitButton?.setLoading(true)
            confirmView?.gone()
        } else {
            // Ending the loading state always shows the confirm view again, whether the upload
            // succeeded or failed.
            submitButton?.gone()
            submitButton?.setLoading(false)
            confirmView?.visible()
        }
    }
}
