/*
 * Shows a bottom-sheet guide with the user's avatar and screen name, an edit button and a close
 * button. init inflates the layout, binds the current userInfo (null at that point, so the views
 * receive nulls) and wires the clicks. The edit click opens the profile service's edit dialog on
 * the activity's fragment manager and logs a tracking event. Its callback reloads the user info
 * and rebinds. onStart dims the window, clears the sheet background, sets the peek height to the
 * screen height and registers sheetCallback.
 */
package com.fenleza.business.home.pop

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import butterfly.api.common.user.kotlin.UserInfo

import com.fenleza.business.home.HomeResources
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.profile.IProfileService
import com.bytedance.flow.butterfly.utils.middleImageUrl
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 修改昵称对话框
 *
 * @property userInfo UserInfo?
 */
class ModifyNickNameGuideDialog(context: Context) : BottomSheetDialog(context) {

    /**
     * Stays null until setUserInfo or updateUserInfo is called. bindProfile reads it on each call.
     */
    private var userInfo: UserInfo? = null
    // Created once. addBottomSheetCallback skips an instance it already holds, so a repeated
    // onStart adds nothing.
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Any release that leaves the sheet settling closes the dialog, whichever state it is
            // heading to.
            when (newState) {
                BottomSheetBehavior.STATE_SETTLING -> {
                    dismiss()
                }
            }
        }

        override fun onSlide(bottomSheetView: View, slideOffset: Float) {
        }
    }

    init {
        val view: View = LayoutInflater.from(context).inflate(HomeResources.LayoutIds.modify_nick_name_guide_dialog_layout, null)
        setContentView(view)

        bindProfile()

        initListeners()
    }

    private fun initListeners() {
        findViewById<LinearLayout>(HomeResources.ViewIds.edit_layout)?.setDebouncedClickListener {
            // When the context leads to no fragment activity, the edit click does nothing, not
            // even tracking.
            context
                .findFragmentActivity()
                ?.supportFragmentManager
                ?.let { fragmentManager ->
                    val service = ServiceLocator.getService(IProfileService::class)
                    // The lambda fetches a fresh response from the service instead of reusing
                    // userInfo. It skips rebinding when the service or the response is null.
                    service?.showEditProfileDialog(fragmentManager) {
                        // Reload the profile after editing
                        ServiceLocator.getService(IProfileService::class)?.getUserInfoResponse()?.let { userInfo ->
                            setUserInfo(userInfo)
                            bindProfile()
                        }
                    }
                    CommonEventTracker.trackWithContext(
                        "click_profile_edit_guide_window_edit",
                        null,
                        context = context
                    )
                }
        }
        findViewById<ImageView>(HomeResources.ViewIds.close_iv)?.setDebouncedClickListener { dismiss() }
    }

    private fun bindProfile() {
        findViewById<SimpleDraweeView>(HomeResources.ViewIds.avatar_iv)?.setImageURI(
            userInfo?.avatar?.middleImageUrl
        )
        findViewById<BFTextView>(HomeResources.ViewIds.nick_name_tv)?.text = userInfo?.screenName
    }

    /**
     * Unlike updateUserInfo, this does not refresh the views. Within this class it is always
     * followed by bindProfile.
     */
    fun setUserInfo(userInfo: UserInfo?) {
        this.userInfo = userInfo
    }

    fun updateUserInfo(userInfo: UserInfo?) {
        this.userInfo = userInfo
        // Rebinds right away, so the avatar and name reflect the new value; a null clears both.
        bindProfile()
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            // Dims the background behind the sheet to 75 percent.
            it.setDimAmount(0.75F)
        }

        val d = findViewById<FrameLayout>(HomeResources.ViewIds.design_bottom_sheet)
        d?.background = ColorDrawable(android.graphics.Color.TRANSPARENT)
        val behavior = BottomSheetBehavior.from(d ?: View(context))
        behavior.peekHeight = ScreenUtils.getScreenHeight(context)
        behavior.addBottomSheetCallback(sheetCallback)
    }
}
