/*
 * A bottom-sheet dialog for editing the user's nickname and opening an avatar picker. The shared
 * ProfileMyViewModel pushes user info into cached fields, and updateUi renders them. A text
 * watcher enables Save only when the input differs from the cached nickname. Saving sends an
 * update to EditProfileViewModel, whose status stream shows a loading overlay, dismisses on
 * success or shows a toast on failure. Tapping the mask or the clear button goes through
 * confirmDiscard, and a global layout listener lifts the sheet above the soft keyboard.
 */
package com.fenleza.business.profile.edit

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.SharedViewModelProvider
import butterfly.api.common.user.kotlin.UserInfo
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.avatar.AvatarDefaultSelectDialogFragment
import com.fenleza.business.profile.my.model.ProfileMyViewModel
import com.fenleza.resource.ResourceStrings
import com.fenleza.venus.ShapeLinearLayout
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.disable
import com.bytedance.flow.butterfly.extensions.enable
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.withButtonGroup
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.tux.adaptive.TuxAdaptiveContainer
import com.bytedance.tux.toast.ToastBuilder2
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

class EditProfileDialogFragment : BaseStatisticsBottomSheetDialogFragment() {
    /**
     * Invoked from onDismiss after super.onDismiss, so it runs on every dismiss path: success,
     * discard, unchanged save, or the confirm dialog's cancel button.
     */
    private var onDismissCallback: (() -> Unit)? = null

    /**
     * Filled only by the userInfo observer. nickname is the baseline that the text watcher,
     * saveNickname and confirmDiscard compare the input against.
     */
    private var userInfo: UserInfo? = null
    private var avatarUrl: String? = null
    private var nickname: String? = null
    /**
     * Nullable flags checked with "== true", so a null value is rendered the same as "not
     * auditing".
     */
    private var isAvatarAuditing: Boolean? = null
    private var isNameAuditing: Boolean? = null

    private var nameAuditingTip: View? = null
    private var nicknameInput: EditText? = null
    /**
     * Captured in initViews before updateUi can apply the auditing colour, so the original colours
     * can be restored when auditing ends.
     */
    private var nicknameTextColors: ColorStateList? = null
    private var avatarFrame: FrameLayout? = null
    private var avatarBadge: ImageView? = null
    private var avatarImage: SimpleDraweeView? = null
    private var clearButton: ImageView? = null
    private var saveButton: BFTextView? = null
    /**
     * Created lazily on the first Loading status, added to the adaptive container once, and reused
     * afterwards.
     */
    private var loadingView: CommonLoadingView? = null

    private var editViewModel: EditProfileViewModel? = null
    private var profileViewModel: ProfileMyViewModel? = null

    /**
     * Registered on the panel's view tree in onViewCreated and removed in onDismiss.
     */
    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Largest visible bottom seen so far, starting at the screen height
        private var maxBottom = ScreenUtils.getSystemScreenHeight()

        // Runs on every layout pass and recomputes the sheet offset from the visible window frame.
        override fun onGlobalLayout() {
            val rect = Rect()
            (findView(ProfileResources.Id.editProfilePanel) as ShapeLinearLayout?)?.getWindowVisibleDisplayFrame(rect)
            // Only ever grows, so the reference bottom survives while the keyboard shrinks the
            // visible frame.
            if (rect.bottom > maxBottom) {
                maxBottom = rect.bottom
            }
            // Example: maxBottom 2400 and visible bottom 1500 give 900; 900 > 2400/4 = 600, so the
            // sheet moves up 900px. A visible bottom of 2250 gives 150, which is under the
            // threshold, so the offset resets to 0.
            val keyboardHeight = maxBottom - rect.bottom
            val dialogView = dialog?.findViewById<FrameLayout>(ProfileResources.Id.bottomSheet)
            // 大于1/4的高度，视为是键盘
            if (keyboardHeight > maxBottom / 4) {
                dialogView?.translationY = -keyboardHeight.toFloat()
            } else {
                dialogView?.translationY = 0f
            }
        }
    }

    /**
     * A later call replaces the earlier callback; passing null removes it.
     */
    fun setOnDismissCallback(action: (() -> Unit)?) {
        this.onDismissCallback = action
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog framework attaches the returned view itself.
        return inflater.inflate(ProfileResources.Layout2.editProfileDialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback runs before the layout listener is removed.
        onDismissCallback?.invoke()
        (findView(ProfileResources.Id.editProfilePanel) as ShapeLinearLayout?)?.viewTreeObserver?.removeOnGlobalLayoutListener(
            globalLayoutListener
        )
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume. Its parameters come from the cached userInfo, so they are null
        // until the observer has delivered a value.
        trackProfileExposure()
    }

    override fun onStart() {
        super.onStart()
        // Looked up on the dialog window after super.onStart, when the bottom-sheet container
        // exists.
        dialog?.findViewById<FrameLayout>(ProfileResources.Id.bottomSheet)
            ?.background = ColorDrawable(Color.TRANSPARENT)

        // 点击蒙层也不要dismiss
        isCancelable = false
        // With isCancelable false, a mask tap does not dismiss directly; it goes through
        // confirmDiscard, which may ask first.
        dialog?.findViewById<View>(ProfileResources.Id.dialogMask)?.setOnClickListener {
            confirmDiscard()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModels()

        (findView(ProfileResources.Id.editProfilePanel) as ShapeLinearLayout?)?.viewTreeObserver?.addOnGlobalLayoutListener(
            globalLayoutListener
        )
    }

    private fun initViews() {
        // Each lookup is cast to a nullable type; a missing view leaves its field null, and every
        // later ?. call on it is skipped.
        nicknameInput = findView(ProfileResources.Id.nicknameInput) as EditText?
        nicknameTextColors = nicknameInput?.textColors
        avatarFrame = findView(ProfileResources.Id.avatarFrame) as FrameLayout?
        nameAuditingTip = findView(ProfileResources.Id.nicknameAuditingTip)
        avatarBadge = findView(ProfileResources.Id.avatarBadge) as ImageView?
        avatarImage = findView(ProfileResources.Id.avatarImage) as SimpleDraweeView?
        clearButton = findView(ProfileResources.Id.clearButton) as ImageView?
        saveButton = findView(ProfileResources.Id.saveButton) as BFTextView?
        saveButton?.disable()

        saveButton?.setDebouncedClickListener {
            saveNickname()
        }

        clearButton?.setDebouncedClickListener {
            confirmDiscard()
        }

        nicknameInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Counts UTF-16 chars against a limit of 24. Example: with nickname "Ann", typing
                // "Anna" shows "4/24" and enables Save; deleting back to "Ann" disables it again.
                // Lengths above 24 match neither branch, so the counter and button keep their last
                // state.
                val current = s.toString().length
                val limit = 24
                val currentText = "$current/${limit}"
                // Empty input always disables Save, even though it differs from the cached
                // nickname.
                if (current == 0) {
                    saveButton?.disable()
                    saveButton?.setTextColor(Color.parseColor("#1D000000"))
                    (findView(ProfileResources.Id.nicknameCounter) as BFTextView?)?.text = currentText
                } else if (current in 1..limit) {
                    (findView(ProfileResources.Id.nicknameCounter) as BFTextView?)?.text = currentText

                    // Compares against the cached nickname; a null nickname never equals non-empty
                    // text, so any typed text enables Save.
                    if (s.toString() != nickname) {
                        saveButton?.enable()
                        saveButton?.setTextColor(Color.parseColor("#000000"))
                    } else {
                        saveButton?.disable()
                        saveButton?.setTextColor(Color.parseColor("#1D000000"))
                    }
                }
            }

        })

        // Tracks only gaining focus, not losing it.
        nicknameInput?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                trackNicknameClick()
            }
        }
    }

    private fun updateUi() {
        // setText fires the text watcher. Because the text now equals nickname, Save is disabled
        // after every refresh, and a null nickname goes through the empty-input branch.
        nicknameInput?.setText(nickname ?: "")

        if (isNameAuditing == true) {
            nicknameInput?.disable()
            // parseColor throws on a malformed string; the exception is printed and the input
            // keeps its current colour.
            try {
                nicknameInput?.setTextColor(Color.parseColor("#57000000"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The tip becomes clickable only while auditing; its click tracks a nickname click and
            // shows the auditing toast.
            nameAuditingTip?.run {
                visible()
                this.setDebouncedClickListener {
                    trackNicknameClick()
                    ToastBuilder2(this@EditProfileDialogFragment)
                        .setText(
                            ProcessContext.getAppContext()
                                .getString(ProfileResources.ProfileStringIds.nicknameAuditingToast)
                        )
                        .show()
                }
            }
        } else {
            nameAuditingTip?.gone()
            nicknameInput?.enable()
            // Restores the colours captured in initViews; skipped if none were captured.
            nicknameTextColors?.let { nicknameInput?.setTextColor(it) }
        }

        // Takes the URL string as is; a null avatarUrl goes straight to SimpleDraweeView.
        avatarImage?.setImageURI(avatarUrl)


        // Each refresh replaces the frame's click listener: while auditing it shows a toast,
        // otherwise it opens the avatar picker.
        if (isAvatarAuditing == true) {
            avatarBadge?.setImageResource(ProfileResources.Drawable2.avatarAuditingBadge)
            avatarFrame?.setDebouncedClickListener {
                trackHeadshotClick()
                ToastBuilder2(this@EditProfileDialogFragment)
                    .setText(
                        ProcessContext.getAppContext().getString(
                            ProfileResources.ProfileStringIds.avatarAuditingToast
                        )
                    )
                    .show()
            }
        } else {
            avatarBadge?.setImageResource(ProfileResources.Drawable2.avatarEditBadge)
            avatarFrame?.setDebouncedClickListener {
                trackHeadshotClick()
                val dialog = AvatarDefaultSelectDialogFragment()
                dialog.setImageUrls(
                    ServiceLocator.get(IAISelfShowService::class)?.records?.map {
                        it?.smallUrl ?: ""
                    }
                )
                // Shown on the parent fragment manager, so the picker is not a child of this
                // dialog.
                dialog.show(parentFragmentManager, "AlbumEntranceDialogFragment")
            }
        }
    }

    private fun observeViewModels() {
        editViewModel = SharedViewModelProvider().get(
            lifecycle = this.lifecycle,
            modelClass = EditProfileViewModel::class.java
        )
        // Drives the save flow: Loading shows the overlay, Success dismisses, Fail resets the
        // overlay and shows a toast.
        editViewModel?.status?.observe(this) { postBack ->
            when (postBack.statusResult) {
                EditProfileViewModel.StatusResult.Loading -> {
                    // Lazy creation; if context is null the overlay stays null and later status
                    // updates are skipped.
                    if (loadingView == null) {
                        loadingView = context?.run {
                            CommonLoadingView(this)
                        }
                        loadingView?.layoutParams =
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        val layout = findView(ProfileResources.Id.adaptiveContainer) as TuxAdaptiveContainer?
                        layout?.addView(loadingView)
                    }
                    loadingView?.updateStatus(CommonLoadingView.Status.LOADING)
                }
                EditProfileViewModel.StatusResult.Success -> {
                    loadingView?.updateStatus(CommonLoadingView.Status.INIT)
                    // Dismisses only after the view model reports success, so onDismissCallback
                    // runs after the save completes.
                    this@EditProfileDialogFragment.dismiss()
                }
                EditProfileViewModel.StatusResult.Fail -> {
                    // Error code -4102 gets the nickname error toast; any other code gets the
                    // generic save-failed toast. The dialog stays open in both cases.
                    if (postBack.errorCode == -4102) {
                        loadingView?.updateStatus(CommonLoadingView.Status.INIT)
                        ToastBuilder2(this@EditProfileDialogFragment)
                            .setText(
                                ResourceStrings.getString(
                                    ProfileResources.ProfileStringIds.nicknameErrorToast
                                )
                            )
                            .show()
                    } else {
                        loadingView?.updateStatus(CommonLoadingView.Status.INIT)
                        ToastBuilder2(this@EditProfileDialogFragment)
                            .setText(
                                ResourceStrings.getString(
                                    ProfileResources.ProfileStringIds.saveFailedToast
                                )
                            )
                            .show()
                    }
                }
            }
        }

        profileViewModel =
            SharedViewModelProvider().get(this.lifecycle, ProfileMyViewModel::class.java)
        // Each emission overwrites all cached fields and re-renders, which also resets the input
        // to the server nickname.
        profileViewModel?.userInfo?.observe(this) {
            userInfo = it
            avatarUrl = userInfo?.avatar?.imageUrl
            nickname = userInfo?.screenName
            isAvatarAuditing = userInfo?.isAvatarAuditing
            isNameAuditing = userInfo?.isNameAuditing
            updateUi()
        }
    }

    private fun saveNickname() {
        trackSaveClick()

        val newName = nicknameInput?.text?.toString()
        // Uses the same comparison as the text watcher, so an unchanged name never reaches the
        // view model.
        val needSave = newName != nickname

        // A changed name is sent to the view model, and the result arrives through the status
        // observer. Otherwise the dialog closes with dismissAllowingStateLoss, without a network
        // round trip.
        if (newName != null && needSave) {
            editViewModel?.updateUserInfo(EditProfileViewModel.UpdateUserInfo(newName))
        } else {
            this.dismissAllowingStateLoss()
        }
    }

    private fun confirmDiscard() {
        // Asks only when the text is non-empty and differs from the cached nickname; clearing the
        // field and leaving closes without a prompt.
        val needConfirm =
            nicknameInput?.text.toString() != nickname && nicknameInput?.text.toString().isNotEmpty()
        if (needConfirm) {
            this@EditProfileDialogFragment.context?.let { context ->
                DialogBuilder2(context)
                    .setTitle(getString(ProfileResources.ProfileStringIds.avatarEditAlertTitle))
                    .setMessage(getString(ProfileResources.ProfileStringIds.avatarEditAlertMessage))
                    .setCancelable(false)
                    .withButtonGroup {
                        // The cancel-labelled button dismisses the edit dialog and discards the
                        // typed name.
                        addButton(
                            getString(ProfileResources.ProfileStringIds.avatarEditAlertCancel),
                            BFDialogActionType.SECONDARY
                        ) {
                            this@EditProfileDialogFragment.dismiss()
                        }
                        setForceVertical(false)
                        // The save-labelled button goes through saveNickname, so an unchanged name
                        // closes the dialog.
                        addButton(
                            getString(ProfileResources.ProfileStringIds.avatarEditAlertSave),
                            BFDialogActionType.PRIMARY
                        ) {
                            saveNickname()
                        }
                    }
                    .build().show()
            }
        } else {
            this@EditProfileDialogFragment.dismiss()
        }
    }

    /**
     * Each flag goes through booleanToInt; a null userInfo puts null values into the map.
     */
    private fun trackProfileExposure() {
        CommonEventTracker.trackWithContext(
            "expose_profile_window",
            JSONObject(
                mapOf(
                    "is_default_nickname" to userInfo?.isDefaultName?.booleanToInt(),
                    "is_default_headshot" to userInfo?.isDefaultAvatar?.booleanToInt(),
                    "nickname_under_audit" to userInfo?.isNameAuditing?.booleanToInt(),
                    "headshot_under_audit" to userInfo?.isAvatarAuditing?.booleanToInt()
                )
            ),
            context = this.activity
        )
    }

    private fun trackHeadshotClick() {
        CommonEventTracker.trackWithContext(
            "click_profile_window_headshot",
            JSONObject(
                mapOf(
                    "is_default_headshot" to userInfo?.isDefaultAvatar?.booleanToInt(),
                    "headshot_under_audit" to userInfo?.isAvatarAuditing?.booleanToInt()
                )
            ),
            context = this.activity
        )
    }

    private fun trackNicknameClick() {
        CommonEventTracker.trackWithContext(
            "click_profile_window_nickname",
            JSONObject(
                mapOf(
                    "is_default_nickname" to userInfo?.isDefaultName?.booleanToInt(),
                    "nickname_under_audit" to userInfo?.isNameAuditing?.booleanToInt()
                )
            ),
            context = this.activity
        )
    }

    private fun trackSaveClick() {
        // Sends the raw input text as typed, before any save decision is made.
        CommonEventTracker.trackWithContext(
            "click_profile_window_save",
            JSONObject(
                mapOf(
                    "nickname" to nicknameInput?.text?.toString(),
                    "is_default_nickname" to userInfo?.isDefaultName?.booleanToInt()
                )
            ),
            context = this.activity
        )
    }


    companion object
}
