/*
 * A bottom sheet that shows one digital avatar's image and creation date, with a button to make it
 * the active avatar and a button to delete it. The caller fills avatar, fromAvatarId,
 * avatarViewRef and onAvatarSelected before showing the sheet. onViewCreated sizes the views,
 * loads the image, binds clicks and plays the entrance fade. onStart opens the sheet at full
 * height and closes it as soon as it settles. The deleteMode flag turns the two buttons into
 * cancel and confirm-delete, and animates the delete button wider or narrower. Every running
 * animation is cancelled on dismiss.
 */
package com.fenleza.business.profile.digitalavatar.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatar
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.digitalavatar.DigitalAvatarManageViewModel
import com.fenleza.resource.ResourceStrings
import com.fenleza.fly.roma.DigitalAvatarDetailSchemeModel
import com.fenleza.fly.roma.SourceAnimElement
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.animation.AnimSet
import com.bytedance.flow.butterfly.animation.animSet
import com.bytedance.flow.butterfly.animation.valueAnim
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.setPaddings
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.extensions.setViewWidth
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.image.ImageLoader
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.livedatabus.avatar.SwitchAvatarEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.flow.butterfly.util2.dpToPxFloat
import com.bytedance.flow.butterfly.utils.getLargeImageUrl
import com.bytedance.flow.butterfly.utils.getMiddleImageUrl
import com.bytedance.tux.toast.ToastBuilder2
import com.bytedance.tux.util.resolveColor
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max

class DigitalAvatarManageDetailDialog : BaseStatisticsBottomSheetDialogFragment() {

    /**
     * The avatar on show. When it is null the date views are hidden, and the set-active, delete
     * and image clicks do nothing.
     */
    var avatar: DigitalAvatar? = null
    /**
     * Used only as from_avatar_id in the set-active tracking event. When it is null,
     * JSONObject.put removes the key, so the event has no such field.
     */
    var fromAvatarId: Long? = null
    /**
     * The view the avatar image flies to after a successful set-active. If this is null or already
     * cleared, playAvatarTransition returns at once and onAvatarSelected is never called.
     */
    var avatarViewRef: WeakReference<SimpleDraweeView>? = null
    /**
     * Read by the confirm and delete click handlers to choose their action. Only onEnterDeleteMode
     * sets it and only onCancelClicked clears it; each one returns early when the flag is already
     * in its target state.
     */
    private var deleteMode = false
    // Created once. addBottomSheetCallback skips an instance it already holds, so a repeated
    // onStart adds nothing.
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // Any move into settling closes the sheet, whether the user dragged it down or it is
        // snapping back.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_SETTLING) {
                dismissAllowingStateLoss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    /**
     * Called with the avatar id only when the fly animation from playAvatarTransition finishes,
     * not when the server call succeeds.
     */
    var onAvatarSelected: ((Long) -> Unit)? = null
    /**
     * The current delete-mode width and padding animation. Each toggle cancels the previous one
     * before storing its own, and cancelRunningAnimations cancels it on dismiss.
     */
    private var activeAnimator: AnimSet? = null

    /**
     * Scoped to the activity, so it is shared with other fragments of that activity. It is
     * resolved lazily on the first set-active or delete click, and requireActivity throws if the
     * fragment is detached by then.
     */
    private val viewModel: DigitalAvatarManageViewModel
            by lazy { ViewModelProvider(requireActivity()).get(DigitalAvatarManageViewModel::class.java) }

    /**
     * avatar and the callbacks are plain fields that are not saved, so an instance rebuilt from
     * saved state would have none of them and closes itself instead.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        ProfileResources.Layout.dialog_digital_avatar_manage_detail,
        container,
        false
    )

    /**
     * setupAvatarImage must run before animateEntrance and the clicks because it sets the rounded
     * hierarchy before the image loads. It also calls updateAvatarDate(true), which fills the date
     * views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applySizes()
        setupAvatarImage()
        bindListeners()
        animateEntrance()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setDimAmount(0.75f)

        // Making the sheet's own container clear lets the layout's rounded backgrounds and the dim
        // behind it show through.
        val bottomSheet = dialog?.findViewById<FrameLayout>(ProfileResources.Id.design_bottom_sheet)
        bottomSheet?.background = ColorDrawable(Color.TRANSPARENT)

        val behavior = BottomSheetBehavior.from(bottomSheet ?: View(context))
        // A peek height equal to the screen height opens the sheet fully at once, with no
        // half-open stop.
        behavior.peekHeight = ScreenUtils.getSystemScreenHeight()
        behavior.addBottomSheetCallback(sheetCallback)
    }

    /**
     * Animations are stopped before the base dismiss so their update callbacks stop touching this
     * dialog's views once it goes away.
     */
    override fun onDismiss(dialog: DialogInterface) {
        cancelRunningAnimations()
        super.onDismiss(dialog)
    }

    /**
     * The confirm text scales with screen width against a 390-wide design. For example, a 1080 px
     * wide screen gives 1080 × 18 / 390 ≈ 49.8 px.
     */
    private fun applySizes() {
        requireView().findViewById<BFTextView>(ProfileResources.Id.confirm_btn)?.apply {
            val realSizePx = ScreenUtils.getSystemScreenWidth() * 18f / 390
            setTextSize(TypedValue.COMPLEX_UNIT_PX, realSizePx)
        }

        // Design height and real height of the avatar container, in dp. The margins below are
        // scaled by their ratio, 260/320.
        val screenHeight = 320
        val actualHeight = 260

        val ivContainer = requireView().findViewById<FrameLayout>(ProfileResources.Id.fl_avatar_container)
        ivContainer?.setViewHeight((actualHeight).dpToPx)

        val ivAvatar = requireView().findViewById<RelativeLayout>(ProfileResources.Id.rl_content)
        // Multiplies before dividing to keep integer precision. At density 3 this gives 312 × 780
        // / 960 = 253 px, where the unscaled value would be 312.
        ivAvatar?.setMargins(
            top = 104.dpToPx * actualHeight.dpToPx / screenHeight.dpToPx
        )
        val clBottom = requireView().findViewById<LinearLayout>(ProfileResources.Id.ll_bottom)
        clBottom?.setMargins(
            top = 232.dpToPx * actualHeight.dpToPx / screenHeight.dpToPx
        )
    }

    /**
     * Rounds all four corners to 32dp and fits the whole image inside the view. The same 32dp
     * radius is passed to the fly animation in playAvatarTransition.
     */
    private fun setupAvatarImage() {
        val roundingParams = RoundingParams()
        roundingParams.setCornersRadii(
            32.dpToPxFloat,
            32.dpToPxFloat,
            32.dpToPxFloat,
            32.dpToPxFloat
        )
        val hierarchy = GenericDraweeHierarchyBuilder(resources)
            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
            .setRoundingParams(roundingParams)
            .build()
        val sdvAvatar = requireView().findViewById<SimpleDraweeView>(ProfileResources.Id.sdv_avatar)
        sdvAvatar?.hierarchy = hierarchy

        avatar?.let {
            val fullUrl = it.avatar
            if (fullUrl != null) {
                ImageLoader.showImage(
                    requireView().findViewById<SimpleDraweeView>(ProfileResources.Id.sdv_avatar),
                    fullUrl,
                    ImageType.LARGE
                )
            }
        }

        // The button starts with the set-active label. onEnterDeleteMode and onCancelClicked swap
        // it between this label and the cancel label.
        val tvActive = requireView().findViewById<BFTextView>(ProfileResources.Id.confirm_btn)!!
        tvActive.text = ResourceStrings.getString(ProfileResources.StringIds.digital_avatar_set_active)
        updateAvatarDate(true)
    }

    /**
     * true writes the creation date. If avatarTime is missing it hides both date views and
     * returns. false reuses the same two views for the delete title and tip. Both paths make them
     * visible again, so leaving delete mode restores the date.
     */
    private fun updateAvatarDate(needShowDate: Boolean) {
        if (needShowDate) {
            val createTime = avatar?.avatarTime
            if (createTime == null) {
                requireView().findViewById<BFTextView>(ProfileResources.Id.tv_date_title)?.gone()
                requireView().findViewById<BFTextView>(ProfileResources.Id.tv_date)?.gone()
                return
            }
            // avatarTime goes into Date(long), so it is read as milliseconds since the epoch. The
            // text uses the device's time zone, with a four-digit year and zero-padded two-digit
            // month and day joined by slashes.
            val year = SimpleDateFormat("yyyy", Locale.getDefault()).format(Date(createTime))
            val month = SimpleDateFormat("MM", Locale.getDefault()).format(Date(createTime))
            val day = SimpleDateFormat("dd", Locale.getDefault()).format(Date(createTime))
            requireView().findViewById<BFTextView>(ProfileResources.Id.tv_date)?.text = "$year/$month/$day"
            requireView().findViewById<BFTextView>(ProfileResources.Id.tv_date_title)?.text =
                ResourceStrings.getString(ProfileResources.StringIds.digital_avatar_create_time)
            requireView().findViewById<BFTextView>(ProfileResources.Id.tv_date_title)?.visible()
        } else {
            requireView().findViewById<BFTextView>(ProfileResources.Id.tv_date_title)?.text =
                ResourceStrings.getString(ProfileResources.StringIds.digital_avatar_delete_title)
            requireView().findViewById<BFTextView>(ProfileResources.Id.tv_date)?.text =
                ResourceStrings.getString(ProfileResources.StringIds.digital_avatar_delete_tip)
            requireView().findViewById<BFTextView>(ProfileResources.Id.tv_date_title)?.visible()

        }
        requireView().findViewById<BFTextView>(ProfileResources.Id.tv_date)?.visible()

    }

    /**
     * Tapping the root or the close icon dismisses the sheet. The confirm and delete buttons each
     * choose their action from deleteMode. Outside delete mode they mean set active and enter
     * delete mode; inside it they mean cancel and confirm delete.
     */
    private fun bindListeners() {
        requireView().findViewById<RelativeLayout>(ProfileResources.Id.rl_root)
            ?.setDebouncedClickListener { dismiss() }
        // Swallow clicks on the content so they don't reach the dismissing root.
        requireView().findViewById<RelativeLayout>(ProfileResources.Id.rl_content)
            ?.setDebouncedClickListener { }
        requireView().findViewById<ImageView>(ProfileResources.Id.iv_close)
            ?.setDebouncedClickListener { dismiss() }

        // Only the confirm container scales on touch. The click itself is bound on confirm_btn
        // inside it.
        requireView().findViewById<ConstraintLayout>(ProfileResources.Id.cl_confirm)?.setScaleOnTouch()

        requireView().findViewById<BFTextView>(ProfileResources.Id.confirm_btn)!!.setDebouncedClickListener {
            if (deleteMode) {
                onCancelClicked()
            } else {
                onSetActiveClicked()
            }
        }

        requireView().findViewById<SimpleDraweeView>(ProfileResources.Id.sdv_avatar)
            ?.setDebouncedClickListener {
                onAvatarClicked()
            }

        requireView().findViewById<LinearLayout>(ProfileResources.Id.delete_btn)!!.setDebouncedClickListener {
            if (deleteMode) {
                onDeleteConfirmed()
            } else {
                onEnterDeleteMode()
            }
        }
    }

    /**
     * Opens the full image page with the middle-size URL and the image URI. Nothing happens when
     * the avatar, its image or that URL is missing.
     */
    private fun onAvatarClicked() {
        avatar?.let {
            it.avatar?.let { image ->
                val fullUrl = image.getMiddleImageUrl()
                val imageUri = avatar?.avatar?.imageUri
                if (fullUrl != null) {
                    DigitalAvatarDetailSchemeModel(fullUrl, imageUri).routeModel(activity)
                }
            }
        }
    }

    /**
     * Tracks the click, then asks the view model to enable the avatar. On success it shows a
     * toast, starts the fly animation, posts SwitchAvatarEvent with the id and gender, and closes.
     * On failure it shows a toast and the sheet stays open.
     */
    private fun onSetActiveClicked() {

        avatar?.let { avatar ->
            val id = avatar.digitalAvatarId
            CommonEventTracker.trackWithContext(
                "click_set_active_avatar",
                JSONObject().apply {
                    put("from_avatar_id", fromAvatarId?.toString())
                    put("to_avatar_id", avatar.digitalAvatarId.toString())
                },
                context = activity
            )
            viewModel.enableDigitalAvatar(id) { success ->
                if (success) {
                    activity?.let {
                        ToastBuilder2(it)
                            .text(ResourceStrings.getString(ProfileResources.StringIds.digital_avatar_set_active_success)).show()
                    }
                    // Runs before dismissAllowingStateLoss because it measures sdv_avatar's screen
                    // position from this dialog's own view.
                    playAvatarTransition()
                    SwitchAvatarEvent(id, this@DigitalAvatarManageDetailDialog.avatar?.gender).postEvent()
                    dismissAllowingStateLoss()
                } else {
                    ToastBuilder2(this@DigitalAvatarManageDetailDialog)
                        .text(ResourceStrings.getString(ProfileResources.StringIds.digital_avatar_set_active_failed)).show()
                }
            }
        }
    }

    /**
     * Describes the detail image as the start of the flight: its size, screen position, large URL
     * and 32dp corners. The flight ends at the view held by avatarViewRef, using that view's first
     * corner radius, or null when it has no rounding params. A missing detail image gives width,
     * height and position all 0.
     */
    private fun playAvatarTransition() {
        val detailView = avatarViewRef?.get() ?: return
        val detailSdv = view?.findViewById<SimpleDraweeView>(ProfileResources.Id.sdv_avatar)
        // getLocationOnScreen writes x into index 0 and y into index 1. The array stays 0,0 when
        // detailSdv is null.
        val avatarLoc = IntArray(2)
        detailSdv?.getLocationOnScreen(avatarLoc)
        val cornerPx = 32.dpToPxFloat
        val element = SourceAnimElement(
            detailSdv?.width ?: 0,
            detailSdv?.height ?: 0,
            avatarLoc[0],
            avatarLoc[1],
            avatar?.avatar?.let { it.getLargeImageUrl() },
            floatArrayOf(cornerPx, cornerPx, cornerPx, cornerPx),
            0,
            0L
        )
        val animator = AvatarFlyAnimator(
            activity,
            detailView,
            element,
            detailView.hierarchy.roundingParams?.cornersRadii?.firstOrNull()
        )
        // The completion callback reads avatar when the flight ends, not when it starts.
        animator.show {
            avatar?.let { onAvatarSelected?.invoke(it.digitalAvatarId) }
        }
    }

    /**
     * Restyles the confirm button as cancel, switches the date area to the delete title and tip,
     * and stops any toggle animation. It then widens the delete button from fallbackWidth to half
     * the content width over 267 ms, moving its paddings from 18dp to the end values computed
     * below.
     */
    private fun onEnterDeleteMode() {
        if (deleteMode) return
        deleteMode = true

        requireView().findViewById<BFTextView>(ProfileResources.Id.confirm_btn)
            ?.setText(ResourceStrings.getString(ProfileResources.StringIds.digital_avatar_cancel))
        context?.let {
            it.resolveColor(ProfileResources.ColorResources.cancel_btn_text)?.let { color ->
                requireView().findViewById<BFTextView>(ProfileResources.Id.confirm_btn)?.setTextColor(
                    color
                )
            }
        }
        requireView().findViewById<BFTextView>(ProfileResources.Id.confirm_btn)
            ?.background = resources?.getDrawable(ProfileResources.Drawable.bg_cancel_btn)
        updateAvatarDate(false)
        activeAnimator?.cancel()
        val ivTrash = requireView().findViewById<TextView>(ProfileResources.Id.tv_delete)
        // The confirm-delete text is measured with tv_delete's paint so the paddings can centre
        // it. The width is 0 if the view is missing.
        val ivTrashWidth = ivTrash?.paint?.measureText(
            ResourceStrings.getString(ProfileResources.StringIds.digital_avatar_delete_confirm)
        ) ?: 0f
        // Half the screen after an 8dp gap and 28dp margins on each side. At 1080 px and density
        // 3: (1080 − 24 − 168) / 2 = 444 px.
        val contentWidth = (ScreenUtils.getSystemScreenWidth() - 8.dpToPx - 28.dpToPx * 2) / 2
        val leftPadding = contentWidth - ivTrashWidth

        // Takes the space left beside the text, subtracts 8dp and 20dp more, and splits the rest.
        // With 444 px and 150 px of text: leftPadding 294, so (294 − 84) / 2 = 105 on each side.
        // The left side never goes below 18dp and the right side never below 0.
        val endLeftPadding = max((leftPadding - 8.dpToPx - 20.dpToPx) / 2, 18.dpToPx.toFloat())
        val endRightPadding = max(0f, leftPadding - 8.dpToPx - 20.dpToPx) / 2

        val anim = animSet {
            interpolator = PathInterpolator(.43f, 0f, .58f, 1f)
            duration = 267
            // The nested together runs both padding animators and the width animator at the same
            // time, under one interpolator and duration.
            together(
                together(
                    valueAnim {
                        values(18.dpToPx.toFloat(), endLeftPadding)
                        onUpdate {
                            val value = it as Float
                            requireView().findViewById<LinearLayout>(ProfileResources.Id.delete_btn)?.setPaddings(
                                left = value.toInt()
                            )
                        }
                    },
                    valueAnim {
                        values(18.dpToPx.toFloat(), endRightPadding)
                        onUpdate {
                            val value = it as Float
                            requireView().findViewById<LinearLayout>(ProfileResources.Id.delete_btn)?.setPaddings(
                                right = value.toInt()
                            )
                        }
                    }
                ),
                valueAnim {
                    values(fallbackWidth.toFloat(), contentWidth.toFloat())
                    onUpdate {
                        val value = it as Float
                        requireView().findViewById<LinearLayout>(ProfileResources.Id.delete_btn)?.setViewWidth(
                            value.toInt()
                        )
                    }
                }
            )
            onStart {
                requireView().findViewById<LinearLayout>(ProfileResources.Id.delete_btn)?.setPaddings(
                    left = endLeftPadding.toInt(), right = endRightPadding.toInt()
                )
                requireView().findViewById<LinearLayout>(ProfileResources.Id.delete_btn)?.setViewWidth(
                    contentWidth
                )
            }
            // onUpdate truncates with toInt, so 104.9 becomes 104. Writing the exact end values
            // here leaves the button at its computed size.
            onEnd {
                requireView().findViewById<LinearLayout>(ProfileResources.Id.delete_btn)?.setPaddings(
                    left = endLeftPadding.toInt(), right = endRightPadding.toInt()
                )
                requireView().findViewById<LinearLayout>(ProfileResources.Id.delete_btn)?.setViewWidth(
                    contentWidth
                )
            }
        }
        // Stored so a later toggle or dismiss can cancel it.
        activeAnimator = anim
        anim.start()
    }

    /**
     * Tracks the confirm, then asks the view model to delete. On success it closes the sheet and
     * then shows the toast through the activity. On failure it shows a failure toast and the sheet
     * stays in delete mode.
     */
    private fun onDeleteConfirmed() {
        CommonEventTracker.trackWithContext(
            "click_ai_avatar_delete_confirm",
            JSONObject().apply {
                put("button_type", "delete")
                put("is_avatar_active", "0")
            },
            context = activity
        )
        avatar?.let { avatar ->
            val id = avatar.digitalAvatarId
            viewModel.deleteDigitalAvatar(id) { success ->
                if (success) {
                    dismissAllowingStateLoss()
                    // The toast is skipped when the fragment has no activity by the time the
                    // callback runs.
                    ToastBuilder2(activity ?: return@deleteDigitalAvatar).text(
                        activity?.getString(
                            ProfileResources.StringIds.digital_avatar_delete_success
                        )
                    ).show()
                } else {
                    ToastBuilder2(activity ?: return@deleteDigitalAvatar).text(
                        activity?.getString(
                            ProfileResources.StringIds.digital_avatar_delete_failed
                        )
                    ).show()
                }
            }
        }
    }

    /**
     * Tracks the cancel, then restores the set-active label, colour and background and the
     * creation date. It then shrinks the delete button back to fallbackWidth with 18dp paddings,
     * using the same 267 ms curve as onEnterDeleteMode.
     */
    private fun onCancelClicked() {
        if (!deleteMode) return
        deleteMode = false
        CommonEventTracker.trackWithContext(
            "click_ai_avatar_delete_confirm",
            JSONObject().apply {
                put("button_type", "cancel")
                put("is_avatar_active", "0")
            },
            context = activity
        )
        requireView().findViewById<BFTextView>(ProfileResources.Id.confirm_btn)
            ?.setText(ResourceStrings.getString(ProfileResources.StringIds.digital_avatar_set_active))
        context?.let {
            it.resolveColor(ProfileResources.ColorResources.confirm_btn_text)?.let { color ->
                requireView().findViewById<BFTextView>(ProfileResources.Id.confirm_btn)?.setTextColor(
                    color
                )
            }
        }
        requireView().findViewById<BFTextView>(ProfileResources.Id.confirm_btn)
            ?.background = resources?.getDrawable(ProfileResources.Drawable.bg_confirm_btn)

        // Starts from the button's present width and paddings, so cancelling partway through the
        // widening continues from where it is. If the view is missing, the width falls back to
        // fallbackWidth and the paddings to 18dp.
        val contentWidth = requireView().findViewById<LinearLayout>(ProfileResources.Id.delete_btn)?.width ?: fallbackWidth
        updateAvatarDate(true)
        activeAnimator?.cancel()
        val startLeftPadding = requireView().findViewById<LinearLayout>(ProfileResources.Id.delete_btn)?.paddingLeft
            ?: 18.dpToPx
        val startRightPadding =
            requireView().findViewById<LinearLayout>(ProfileResources.Id.delete_btn)?.paddingRight
                ?: 18.dpToPx
        val anim = animSet {
            interpolator = PathInterpolator(.43f, 0f, .58f, 1f)
            duration = 267
            together(
                together(
                    valueAnim {
                        values(startLeftPadding.toFloat(), 18.dpToPx.toFloat())
                        onUpdate {
                            val value = it as Float
                            requireView().findViewById<LinearLayout>(ProfileResources.Id.delete_btn)?.setPaddings(
                                left = value.toInt()
                            )
                        }
                    },
                    valueAnim {
                        values(startRightPadding.toFloat(), 18.dpToPx.toFloat())
                        onUpdate {
                            val value = it as Float
                            requireView().findViewById<LinearLayout>(ProfileResources.Id.delete_btn)?.setPaddings(
                                right = value.toInt()
                            )
                        }
                    }
                ),
                valueAnim {
                    values(contentWidth.toFloat(), fallbackWidth.toFloat())
                    onUpdate {
                        val value = it as Float
                        requireView().findViewById<LinearLayout>(ProfileResources.Id.delete_btn)?.setViewWidth(
                            value.toInt()
                        )
                    }
                }
            )
            onStart {
                requireView().findViewById<LinearLayout>(ProfileResources.Id.delete_btn)?.setPaddings(
                    left = 18.dpToPx, right = 18.dpToPx
                )
                requireView().findViewById<LinearLayout>(ProfileResources.Id.delete_btn)?.setViewWidth(
                    fallbackWidth
                )
            }
            onEnd {
                requireView().findViewById<LinearLayout>(ProfileResources.Id.delete_btn)?.setPaddings(
                    left = 18.dpToPx, right = 18.dpToPx
                )
                requireView().findViewById<LinearLayout>(ProfileResources.Id.delete_btn)?.setViewWidth(
                    fallbackWidth
                )
            }
        }
        activeAnimator = anim
        anim.start()
    }

    /**
     * Fades in the content and the avatar container over 300 ms. The container also slides up from
     * 50dp over 200 ms after a 100 ms delay, so all three end together. Nothing is animated if
     * either view is missing.
     */
    private fun animateEntrance() {
        val rlOuter = requireView().findViewById<RelativeLayout>(ProfileResources.Id.rl_content) ?: return
        val ivContainer = requireView().findViewById<FrameLayout>(ProfileResources.Id.fl_avatar_container) ?: return

        val bgFadeIn = ObjectAnimator.ofFloat(rlOuter, View.ALPHA, 0f, 1f).apply {
            duration = 300
        }
        val ivFadeIn = ObjectAnimator.ofFloat(ivContainer, View.ALPHA, 0f, 1f).apply {
            duration = 300
        }
        val ivTranslate = ObjectAnimator.ofFloat(
            ivContainer, View.TRANSLATION_Y,
            50.dpToPxFloat, 0f
        ).apply {
            duration = 200
            startDelay = 100
        }
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(bgFadeIn, ivFadeIn, ivTranslate)
        animatorSet.start()
        // Kept so cancelRunningAnimations can stop the fade if the sheet closes mid-entrance.
        runningAnimators.add(animatorSet)
    }

    /**
     * Initialised when the object is built, before onViewCreated runs, so it exists by the time
     * animateEntrance adds to it.
     */
    private val runningAnimators = arrayListOf<AnimatorSet>()

    /**
     * Cancels and forgets the entrance animations, then cancels the current delete-mode toggle
     * animation.
     */
    private fun cancelRunningAnimations() {
        for (anim in runningAnimators) {
            anim.cancel()
        }
        runningAnimators.clear()
        activeAnimator?.cancel()
    }

    companion object{
        /**
         * The collapsed width of the delete button. It is converted from 56dp once, when the class
         * is first used.
         */
        val fallbackWidth = 56.dpToPx
    }
}
