/*
 * Fills the creator block of an artwork detail panel (avatar, name, and either the publish time or
 * a follow button) and handles taps on the follow button and the user info area. onViewCreated
 * binds the views from the artwork held in a fragment-scoped view model. It then registers a
 * lifecycle-bound listener on FollowUserHelper, so follow changes update the button. Views are
 * found through a per-instance id cache. The button's tag "animating" and the followAnimator field
 * coordinate the fade-out with later unfollow events, and the listener writes the new follow state
 * back into the artwork's creator relation.
 */
package com.fenleza.business.home.detail.assem

import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import butterfly.api.common.artwork.kotlin.Artwork

import com.fenleza.resource.ResourceStrings
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.detail.ArtworkPanelViewModel
import com.fenleza.business.home.detail.tracking.ArtworkEventTracker
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.lazyFromAssemNoProvider
import com.bytedance.assem.arch.extensions.assemViewModelInternal
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.flow.butterfly.account.LoginInterceptor
import android.animation.ValueAnimator
import androidx.core.animation.doOnEnd
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.imageviewer.loadImageWithSize
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.service.TemplateDialogParams
import com.bytedance.flow.butterfly.social.relation.FollowUserHelper
import com.bytedance.flow.butterfly.social.relation.FollowUserStatus
import com.bytedance.flow.butterfly.utils.DateTimeUtils
import com.bytedance.flow.butterfly.utils.getCreatorDisplayName
import com.bytedance.flow.butterfly.utils.getCreatorUserId
import com.bytedance.flow.butterfly.utils.isCreatedByCurrentUser
import com.bytedance.flow.butterfly.utils.isFollowing
import com.bytedance.flow.butterfly.utils.isOfficial
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.view.SimpleDraweeView

class ArtworkPanelUserInfoAssem : UIContentAssem() {

    /**
     * Keyed by view id and filled on the first successful lookup, and never cleared; an id whose
     * lookup returns null is searched again on each call.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Holds the running fade so an unfollow can cancel it; it is set when a fade starts and reset
     * only in the unfollow branch.
     */
    private var followAnimator: ValueAnimator? = null
    /**
     * Resolved from another assem under the given key and passed on to the tracker calls.
     */
    private val hierarchyData: TemplateDialogParams by DeferredValue(
        false,
        lazyFromAssemNoProvider(
            TemplateDialogParams::class.java,
            "ArtworkPanelFragmentInteractionAssemV1HierarchyData",
        ),
    )
    private val viewModel: ArtworkPanelViewModel by run {
        val viewModelClass = ArtworkPanelViewModel::class
        // the view model is keyed by its class name
        assemViewModelInternal(
            viewModelClass,
            AssemVMScope.FragmentScope,
            { "assem_" + viewModelClass.java.name },
            { this },
            null,
        )
    }

    /**
     * Read from view-model state on each access, so every use below sees the current artwork,
     * which may be null.
     */
    private val artwork: Artwork?
        get() = viewModel.state.artwork

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Binding runs before the observer is registered, so the views hold the initial state
        // before any follow event can change them.
        bindUserInfo()
        observeFollowState()
    }

    private fun bindUserInfo() {
        // avatar
        findViewCached<SimpleDraweeView>(HomeResources.ViewIds.user_avatar)?.apply {
            loadImageWithSize(artwork?.baseInfo?.creator?.avatar)
        }
        // name
        findViewCached<BFTextView>(HomeResources.ViewIds.user_name)?.apply {
            text = artwork.getCreatorDisplayName()
        }
        // On the viewer's own artwork the publish time is shown and the follow button hidden.
        if (artwork.isCreatedByCurrentUser) {
            // "time"
            findViewCached<BFTextView>(HomeResources.ViewIds.publish_time)?.apply {
                this.visible()
            }
            findViewCached<BFTextView>(HomeResources.ViewIds.publish_time)?.apply {
                // A missing publishTime sets the text to null instead of a formatted time.
                this.text = artwork?.baseInfo?.publishTime?.let { DateTimeUtils.formatRelativeTime(it) }
            }
            // "following" button
            findViewCached<FrameLayout>(HomeResources.ViewIds.follow_button)?.apply {
                this.gone()
            }
        } else {
            // "time"
            findViewCached<BFTextView>(HomeResources.ViewIds.publish_time)?.apply {
                this.gone()
            }
            // "following" button
            val isFollowing = artwork?.baseInfo?.creator?.isFollowing()?: false
            if (isFollowing) {
                findViewCached<FrameLayout>(HomeResources.ViewIds.follow_button)?.apply {
                    this.gone()
                }
                // The text is set even while the button is hidden, so it matches the state if the
                // button is shown again.
                findViewCached<TuxTextView>(HomeResources.ViewIds.follow_button_text)?.apply {
                    this.text = ResourceStrings.getString(HomeResources.StringIds.following)
                }
            } else {
                findViewCached<FrameLayout>(HomeResources.ViewIds.follow_button)?.apply {
                    this.visible()
                }
                findViewCached<TuxTextView>(HomeResources.ViewIds.follow_button_text)?.apply {
                    this.text = ResourceStrings.getString(HomeResources.StringIds.follow)
                }
            }
            // hide follow button for official account
            if (artwork?.isOfficial() == true) {
                findViewCached<FrameLayout>(HomeResources.ViewIds.follow_button)?.gone()
            }
        }

        // 关注按钮点击事件
        findViewCached<FrameLayout>(HomeResources.ViewIds.follow_button)?.apply {
            setDebouncedClickListener {
                // When the login dialog is shown, the tap ends here and no follow request is sent.
                if (LoginInterceptor.showLoginDialog(hostActivity())) {
                    return@setDebouncedClickListener
                }
                // Taps while already following do nothing; the follow state and button change
                // later through onFollowStateChanged.
                if (artwork?.baseInfo?.creator?.isFollowing() != true) {
                    val userId = artwork?.baseInfo?.creator?.userId ?: 0L
                    // real follow event
                    FollowUserHelper.doFollow(FollowUserStatus(userId = userId, isFollow = true))
                    // tracker
                    ArtworkEventTracker.reportFollowClick(hostActivity(), hierarchyData, artwork, false)
                }
            }
        }

        // 用户信息区域点击事件
        if (artwork?.isOfficial() == false) {
            findViewCached<LinearLayout>(HomeResources.ViewIds.user_info_layout)?.apply {
                setDebouncedClickListener {
                    // Routing happens only when a user id is present, but the profile click is
                    // reported either way.
                    artwork?.baseInfo?.creator?.userId?.let { userId ->
                        UserHomePageSchemeModel(
                            userId = userId.toString(),
                        ).routeModel(hostActivity())
                    }
                    // tracker
                    ArtworkEventTracker.reportProfileClick(hostActivity(), hierarchyData, artwork, false)
                }
            }
        }
    }

    private fun observeFollowState() {
        // Tied to the assem's lifecycle owner; every follow change is delivered to
        // onFollowStateChanged, which filters by user.
        FollowUserHelper.addObserver(
            owner = lifecycleOwner,
            listener = ::onFollowStateChanged,
        )
    }

    private fun onFollowStateChanged(d: FollowUserStatus) {
        // Events for other users, or for the viewer's own artwork, leave the views alone.
        if (d.userId != artwork.getCreatorUserId() || artwork.isCreatedByCurrentUser) {
            return
        }
        // Writing the state back makes later taps and isFollowing checks see the new relation.
        artwork?.baseInfo?.creator?.relation?.isFollowing = d.isFollow
        // "following" button
        val button = findViewCached<FrameLayout>(HomeResources.ViewIds.follow_button)
        if (button == null) {
            return
        }
        if (d.isFollow) {
            // animate
            if (button.visibility == View.VISIBLE && button.tag != "animating") {
                button.tag = "animating"
                ValueAnimator.ofFloat(1F, 0F).also { followAnimator = it }.apply {
                    interpolator = LinearInterpolator()
                    duration = 2000L
                    startDelay = 100L
                    addUpdateListener {
                        button.alpha = it.animatedValue as Float
                    }
                    // This runs at the natural end and also after cancel(). In the unfollow branch
                    // the cancel comes before visible(), so the button hidden here is shown again.
                    doOnEnd {
                        button.gone()
                        button.alpha = 1F
                        button.tag = ""
                    }
                }.start()
            }
            // hide
            else if (button.tag != "animating") {
                button.gone()
            }
            // update button text.
            findViewCached<TuxTextView>(HomeResources.ViewIds.follow_button_text)?.apply {
                this.text = ResourceStrings.getString(HomeResources.StringIds.following)
            }
        } else {
            // Unfollow stops any running fade, re-shows the button at full opacity unless the
            // account is official, and clears the animation tag.
            followAnimator?.cancel()
            followAnimator = null
            // Official accounts keep the button hidden, matching bindUserInfo.
            if (artwork?.isOfficial() != true) {
                button.visible()
            }
            button.alpha = 1F
            button.tag = ""
            // update button text.
            findViewCached<TuxTextView>(HomeResources.ViewIds.follow_button_text)?.apply {
                this.text = ResourceStrings.getString(HomeResources.StringIds.follow)
            }
        }
    }

    // looks views up in the container view once and caches them by id
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findViewCached(id: Int): T? {
        // The cast is unchecked, so asking for the wrong view type fails only where the caller
        // uses the result; a null containerView yields null and caches nothing.
        return (viewCache[id] ?: containerView?.findViewById<View>(id)?.also { viewCache[id] = it }) as T?
    }
}
