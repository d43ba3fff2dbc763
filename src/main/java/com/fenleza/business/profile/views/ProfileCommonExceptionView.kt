/*
 * Shows one of several fixed error or empty states for profile screens, using an inflated layout
 * of icon, title, description and an optional button. Callers pick a state through showError,
 * which stores the retry callback and dispatches to a private method that sets every part's
 * visibility and content. Views are looked up by id through a small cache shared by all the state
 * methods. The button is shown only for MY_BANNED and NETWORK_FAILED, and it invokes whatever
 * callback the latest showError call supplied. setTopSpaceHeight and setBgColor adjust spacing and
 * background independently of the current state.
 */
package com.fenleza.business.profile.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.ProfileResources.Drawable2
import com.fenleza.business.profile.ProfileResources.Id
import com.fenleza.business.profile.ProfileResources.ProfileStringIds
import com.fenleza.resource.ResourceStrings
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView

class ProfileCommonExceptionView : FrameLayout {

    /**
     * Used by XML inflation. It delegates with defStyleAttr 0, so inflation and the white
     * background happen only in the primary constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Attaches the inflated children directly to this view, so the ids that findCachedView
        // searches for are its descendants.
        LayoutInflater.from(context).inflate(ProfileResources.Layout2.profile_common_exception_view, this, true)
        // 设置背景总体背景色值
        this.setBackgroundColor(0xFFFFFFFF.toInt())
    }

    /**
     * Each constant is handled by exactly one branch in showError, so adding a constant needs a
     * new branch and a new show method there.
     */
    enum class ErrorType {
        // 1. 他人视角
        ///    他封禁了自己
        OTHERS_BANNED,

        // 2. 自己视角
        /// 自己封禁了自己
        MY_BANNED,

        /// 喜欢被锁定
        LIKED_LOCKED,

        // 3. 关系错误
        /// 他人屏蔽了自己
        I_WAS_BLOCKED,
        /// 自己屏蔽了他人
        I_BLOCKED_HIM,

        // 4. Network
        /// 网络请求失败
        NETWORK_FAILED,

        // 5. Empty
        /// BeLike 空
        OTHERS_LIKED_EMPTY,
        /// Creation 空
        OTHERS_CREATION_EMPTY,
        /// 是否被取消存在
        IS_CANCELED,
        /// 自己喜欢了的
        MY_LIKED_EMPTY,
        /// 看过的历史
        HISTORY_EMPTY
    }

    // 点击按钮时的回调，例如重试
    private var retryCallback: (() -> Unit )? = null

    /**
     * Maps a view id to the view found for it. Entries are never removed, so the first view found
     * for an id is reused for this view's lifetime.
     */
    private val viewCache:MutableMap<Int, View>  = mutableMapOf()
    private fun findCachedView(viewId: Int): View? {
        // getOrPut is inline, so the return null exits findCachedView directly and nothing is
        // stored. A missing id is therefore looked up again on every call.
        return viewCache.getOrPut(viewId) { findViewById<View>(viewId) ?: return null }
    }

    /**
     * 他人被封禁
     */
    private fun showOthersBannedState() {
        // Every state method sets visibility for the icon, title, description and button. The same
        // view is reused across showError calls, and any part left untouched would keep the
        // previous state's content.
        findCachedView(Id.exception_icon)?.visible()
        (findCachedView(Id.exception_icon) as? AppCompatImageView)?.setImageResource(Drawable2.ic_exception_banned)
        findCachedView(Id.exception_title)?.visible()
        (findCachedView(Id.exception_title) as? BFTextView)?.text = ResourceStrings.getString2(ProfileStringIds.banned_title)
        findCachedView(Id.exception_desc)?.visible()
        (findCachedView(Id.exception_desc) as? BFTextView)?.text = ResourceStrings.getString2(ProfileStringIds.banned_desc)
        // The button is hidden here, so retryCallback cannot fire in this state.
        findCachedView(Id.exception_button)?.gone()
    }

    /**
     * 自己被封禁，显示按钮
     */
    private fun showMyBannedState() {
        // Uses the same icon, title and description as showOthersBannedState; only the visible
        // button with its own text differs.
        findCachedView(Id.exception_icon)?.visible()
        (findCachedView(Id.exception_icon) as? AppCompatImageView)?.setImageResource(Drawable2.ic_exception_banned)
        findCachedView(Id.exception_title)?.visible()
        (findCachedView(Id.exception_title) as? BFTextView)?.text = ResourceStrings.getString2(ProfileStringIds.banned_title)
        findCachedView(Id.exception_desc)?.visible()
        (findCachedView(Id.exception_desc) as? BFTextView)?.text = ResourceStrings.getString2(ProfileStringIds.banned_desc)
        findCachedView(Id.exception_button)?.visible()
        (findCachedView(Id.exception_button_text) as? BFTextView)?.text = ResourceStrings.getString2(ProfileStringIds.my_banned_button_text)
        (findCachedView(Id.exception_button) as? FrameLayout)?.setDebouncedClickListener {
            // Reads the field at click time, so the callback from the most recent showError call
            // runs, or nothing runs if that callback was null.
            retryCallback?.invoke()
        }
    }

    /**
     * 喜欢被锁定
     */
    private fun showLikedLockedState() {
        findCachedView(Id.exception_icon)?.visible()
        (findCachedView(Id.exception_icon) as? AppCompatImageView)?.setImageResource(Drawable2.ic_exception_liked_locked)
        // This state has no title; the description alone carries the message.
        findCachedView(Id.exception_title)?.gone()
        findCachedView(Id.exception_desc)?.visible()
        (findCachedView(Id.exception_desc) as? BFTextView)?.text = ResourceStrings.getString2(ProfileStringIds.liked_locked_desc)
        findCachedView(Id.exception_button)?.gone()
    }

    /**
     * 被对方屏蔽
     */
    private fun showWasBlockedState() {
        findCachedView(Id.exception_icon)?.visible()
        (findCachedView(Id.exception_icon) as? AppCompatImageView)?.setImageResource(Drawable2.ic_exception_was_blocked)
        findCachedView(Id.exception_title)?.visible()
        (findCachedView(Id.exception_title) as? BFTextView)?.text = ResourceStrings.getString2(ProfileStringIds.was_blocked_title)
        findCachedView(Id.exception_desc)?.visible()
        (findCachedView(Id.exception_desc) as? BFTextView)?.text = ResourceStrings.getString2(ProfileStringIds.was_blocked_desc)
        findCachedView(Id.exception_button)?.gone()
    }

    /**
     * 自己屏蔽了对方
     */
    private fun showBlockedHimState() {
        findCachedView(Id.exception_icon)?.visible()
        (findCachedView(Id.exception_icon) as? AppCompatImageView)?.setImageResource(Drawable2.ic_exception_blocked)
        findCachedView(Id.exception_title)?.visible()
        (findCachedView(Id.exception_title) as? BFTextView)?.text = ResourceStrings.getString2(ProfileStringIds.blocked_title)
        findCachedView(Id.exception_desc)?.visible()
        (findCachedView(Id.exception_desc) as? BFTextView)?.text = ResourceStrings.getString2(ProfileStringIds.blocked_desc)
        findCachedView(Id.exception_button)?.gone()
    }

    /**
     * 网络请求接口失败
     */
    private fun showNetworkFailedState() {
        findCachedView(Id.exception_icon)?.visible()
        (findCachedView(Id.exception_icon) as? AppCompatImageView)?.setImageResource(Drawable2.ic_exception_network_failed)
        findCachedView(Id.exception_title)?.visible()
        (findCachedView(Id.exception_title) as? BFTextView)?.text = ResourceStrings.getString2(ProfileStringIds.network_failed_title)
        findCachedView(Id.exception_desc)?.visible()
        (findCachedView(Id.exception_desc) as? BFTextView)?.text = ResourceStrings.getString2(ProfileStringIds.network_failed_desc)
        // This is the other state that shows the button. Its label is set on
        // exception_button_text, a separate view from the clickable FrameLayout.
        findCachedView(Id.exception_button)?.visible()
        (findCachedView(Id.exception_button_text) as? BFTextView)?.text = ResourceStrings.getString2(ProfileStringIds.network_failed_button_text)
        (findCachedView(Id.exception_button) as? FrameLayout)?.setDebouncedClickListener {
            retryCallback?.invoke()
        }
    }

    /**
     * Beliked 列表空
     */
    private fun showOthersLikedEmptyState() {
        // This method and the other three empty-list methods differ only in the description
        // string. All of them use ic_exception_empty with the title and button hidden.
        findCachedView(Id.exception_icon)?.visible()
        (findCachedView(Id.exception_icon) as? AppCompatImageView)?.setImageResource(Drawable2.ic_exception_empty)
        findCachedView(Id.exception_title)?.gone()
        findCachedView(Id.exception_desc)?.visible()
        (findCachedView(Id.exception_desc) as? BFTextView)?.text = ResourceStrings.getString2(ProfileStringIds.others_liked_empty_desc)
        findCachedView(Id.exception_button)?.gone()
    }

    /**
     * Creation 列表空
     */
    private fun showOthersCreationEmptyState() {
        findCachedView(Id.exception_icon)?.visible()
        (findCachedView(Id.exception_icon) as? AppCompatImageView)?.setImageResource(Drawable2.ic_exception_empty)
        findCachedView(Id.exception_title)?.gone()
        findCachedView(Id.exception_desc)?.visible()
        (findCachedView(Id.exception_desc) as? BFTextView)?.text = ResourceStrings.getString2(ProfileStringIds.others_creation_empty_desc)
        findCachedView(Id.exception_button)?.gone()
    }

    /**
     * 已取消状态
     */
    private fun showCanceledState() {
        findCachedView(Id.exception_icon)?.visible()
        (findCachedView(Id.exception_icon) as? AppCompatImageView)?.setImageResource(Drawable2.ic_exception_canceled)
        findCachedView(Id.exception_title)?.visible()
        (findCachedView(Id.exception_title) as? BFTextView)?.text = ResourceStrings.getString2(ProfileStringIds.canceled_title)
        // Unlike the other states, the title stays and the description is hidden.
        findCachedView(Id.exception_desc)?.gone()
        findCachedView(Id.exception_button)?.gone()
    }

    /**
     * 我喜欢的列表空
     */
    private fun showMyLikedEmptyState() {
        findCachedView(Id.exception_icon)?.visible()
        (findCachedView(Id.exception_icon) as? AppCompatImageView)?.setImageResource(Drawable2.ic_exception_empty)
        findCachedView(Id.exception_title)?.gone()
        findCachedView(Id.exception_desc)?.visible()
        (findCachedView(Id.exception_desc) as? BFTextView)?.text = ResourceStrings.getString2(ProfileStringIds.my_liked_empty_desc)
        findCachedView(Id.exception_button)?.gone()
    }

    /**
     * 看过的列表空
     */
    private fun showHistoryEmptyState() {
        findCachedView(Id.exception_icon)?.visible()
        (findCachedView(Id.exception_icon) as? AppCompatImageView)?.setImageResource(Drawable2.ic_exception_empty)
        findCachedView(Id.exception_title)?.gone()
        findCachedView(Id.exception_desc)?.visible()
        (findCachedView(Id.exception_desc) as? BFTextView)?.text = ResourceStrings.getString2(ProfileStringIds.history_empty_desc)
        findCachedView(Id.exception_button)?.gone()
    }

    fun showError(type: ErrorType, callback: (() -> Unit)? = null) {
        // Assigned before dispatch and replaced on every call, so omitting callback clears any
        // earlier one, even when the new state has no button.
        retryCallback = callback
        // For example, showError(NETWORK_FAILED, ::reload) shows the button labelled with
        // network_failed_button_text, and a tap calls reload.
        when(type) {
            ErrorType.OTHERS_BANNED -> showOthersBannedState()
            ErrorType.MY_BANNED -> showMyBannedState()
            ErrorType.LIKED_LOCKED -> showLikedLockedState()
            ErrorType.I_WAS_BLOCKED -> showWasBlockedState()
            ErrorType.I_BLOCKED_HIM -> showBlockedHimState()
            ErrorType.OTHERS_LIKED_EMPTY -> showOthersLikedEmptyState()
            ErrorType.OTHERS_CREATION_EMPTY -> showOthersCreationEmptyState()
            ErrorType.NETWORK_FAILED -> showNetworkFailedState()
            ErrorType.IS_CANCELED -> showCanceledState()
            ErrorType.MY_LIKED_EMPTY -> showMyLikedEmptyState()
            ErrorType.HISTORY_EMPTY -> showHistoryEmptyState()
        }
    }

    /**
     * Takes a packed ARGB int, such as 0xFF000000.toInt(), and overrides the opaque white set in
     * the constructor.
     */
    fun setBgColor(colorHex: Int) {
        this.setBackgroundColor(colorHex)
    }

    fun setTopSpaceHeight(height: Int) {
        // Zeroing both weights stops the two spaces from sharing leftover height. The top space
        // becomes exactly height pixels, while the bottom space falls back to its own layout
        // height.
        var topSpace = (findCachedView(Id.top_space)?.layoutParams as? LinearLayout.LayoutParams)
        topSpace?.weight = 0f
        topSpace?.height = height
        var bottomSpace = (findCachedView(Id.bottom_space)?.layoutParams as? LinearLayout.LayoutParams)
        bottomSpace?.weight = 0f
        // Assigning the params back, rather than only mutating them, makes the views request a new
        // layout so the change takes effect.
        findCachedView(Id.top_space)?.layoutParams = topSpace
        findCachedView(Id.bottom_space)?.layoutParams = bottomSpace
    }
}
