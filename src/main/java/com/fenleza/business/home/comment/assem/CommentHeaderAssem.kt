/*
 * Builds the header of one artwork's comment screen: creator avatar and name, a follow button and
 * a generate button. Every value is read again from the fragment-scoped CommentListViewModel on
 * each access, so nothing about the creator is cached here. onViewCreated binds the views, then
 * registers this assem as the host fragment's CommentHeaderAbility, then subscribes to
 * FollowUserHelper so follow changes for the shown creator restyle the button. onDestroy removes
 * the registration. The init block wires the args and view-model lazies before any lifecycle
 * callback can read them.
 */
package com.fenleza.business.home.comment.assem

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.artwork.kotlin.ArtworkType
import butterfly.api.common.user.kotlin.UserInfo
import com.fenleza.business.home.R
import com.fenleza.business.home.comment.CommentPageData
import com.fenleza.business.home.comment.CommentDetailFragment
import com.fenleza.business.home.comment.CommentPanelFragment
import com.fenleza.business.home.comment.ability.CommentHeaderAbility
import com.fenleza.business.home.comment.model.CommentListState
import com.fenleza.business.home.comment.model.CommentListViewModel
import com.fenleza.business.home.preview.ArtworkPreviewActivity
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.fenleza.middleware.account.AccountManager
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.lazyFromAssemNoProvider
import com.bytedance.assem.arch.extensions.assemViewModelInternal
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils.registerAbility
import com.bytedance.assem.provider.AssemProviderUtils.unregisterAbility
import com.bytedance.flow.butterfly.creation.ArtworkCreationRecorder
import com.bytedance.flow.butterfly.creation.extension.getArtworkType
import com.bytedance.flow.butterfly.creation.utils.getResourceStatusText
import com.bytedance.flow.butterfly.util2.dp
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.buttonGroup
import com.bytedance.flow.butterfly.imageviewer.loadImageWithSize
import com.bytedance.flow.butterfly.imageviewer.resolveColorAttr
import com.bytedance.flow.butterfly.mob.CommentTracker
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.social.relation.FollowUserHelper
import com.bytedance.flow.butterfly.social.relation.FollowUserStatus
import com.bytedance.flow.butterfly.utils.getCreatorDisplayName
import com.bytedance.flow.butterfly.utils.isFollowed
import com.bytedance.flow.butterfly.utils.isFollowing
import com.bytedance.flow.butterfly.utils.isOfficial
import com.bytedance.flow.butterfly.utils.isSelf
import com.bytedance.flow.butterfly.utils.postDelayed
import com.bytedance.flow.butterfly.utils.setFollowing
import com.bytedance.flow.butterfly.utils.setValueSafely
import com.bytedance.provider.getProviderStore
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Registered as CommentHeaderAbility so code holding the host fragment's provider store can toggle
 * the header through setHeaderVisible.
 */
class CommentHeaderAssem : UIContentAssem(), CommentHeaderAbility {

    // Args
    private val argsDelegate: DeferredValue<CommentPageData?>

    // ViewModel
    private val viewModelLazy: AssemVMLazy<CommentListState, CommentListViewModel>



    /**
     * Re-read from argsDelegate on each access; null when no CommentPageData is found under
     * "args_vm_data", which turns the group-photo creation path into a no-op.
     */
    private val args: CommentPageData?
        get() = argsDelegate.value

    /**
     * Fragment scope means assems in the same host fragment that use the same key get this same
     * instance.
     */
    private val viewModelOf: CommentListViewModel
        get() = viewModelLazy.value

    private fun fetchArtwork(): Artwork? {
        return viewModelOf.getArtwork()
    }

    private fun fetchArtworkResource(): ArtworkResource? {
        return viewModelOf.getArtworkResource()
    }

    /**
     * Null when the artwork, its baseInfo or its creator is missing; callers then fall back to an
     * empty user id string or to 0L.
     */
    private fun resolveCreator(): UserInfo? {
        val artwork = viewModelOf.getArtwork()
        return artwork?.baseInfo?.creator
    }

    /**
     * Called once from onViewCreated. Official artworks keep default margins, get no profile click
     * on avatar or name, and have the follow button hidden.
     */
    private fun bindViews() {
        // Avatar
        containerView.findViewById<SimpleDraweeView>(R.id.author_avatar)?.let { avatar ->
            avatar.loadImageWithSize(resolveCreator()?.avatar)
            if(!fetchArtwork().isOfficial()){
                avatar.setMargins(10.dp)
                avatar.setDebouncedClickListener {
                    // A null creator routes with an empty userId string.
                    UserHomePageSchemeModel(resolveCreator()?.userId?.toString() ?: "").routeModel(hostFragment()?.activity)
                    CommentTracker.reportAuthorProfileClick(avatar.context, fetchArtwork())
                }
            }
        }

        // Name
        containerView.findViewById<BFTextView>(R.id.author_name)?.let { name ->
            name.text = fetchArtwork().getCreatorDisplayName()
            name.requestLayout()
            if(!fetchArtwork().isOfficial()){
                name.setMargins(10.dp)
                name.setDebouncedClickListener {
                    UserHomePageSchemeModel(resolveCreator()?.userId?.toString() ?: "").routeModel(hostFragment()?.activity)
                    CommentTracker.reportAuthorProfileClick(name.context, fetchArtwork())
                }
            }
        }

        // For non-official artworks the final visibility of follow_button is decided in
        // updateDeleteButton, which hides it again when the creator is the signed-in user.
        if(fetchArtwork().isOfficial()){
            containerView.findViewById<BFTextView>(R.id.follow_button)?.let { more ->
                more.gone()
            }
        }else{
            // Follow button
            containerView.findViewById<BFTextView>(R.id.follow_button)?.let { more ->
                more.visible()
                updateDeleteButton()

                more.setOnClickListener {
                    handleMoreClick()
                }
            }
        }

        // Generate button
        containerView.findViewById<BFTextView>(R.id.generate_button)?.let { btn ->
            val isSelf = resolveCreator()?.isSelf() ?: false
            // A null creator counts as not self, so the button is shown.
            if (isSelf) {
                btn.gone()
            } else {
                btn.visible()
            }
            btn.setDebouncedClickListener {
                // Only the cast matching the host's type yields a fragment. For any other host
                // both blocks are skipped and only the click is reported.
                val commentPanelFragment = hostFragment() as? CommentPanelFragment
                commentPanelFragment?.hideWithCallback {
                    // Read inside the hide callback, so the id comes from the artwork current at
                    // that moment; 0L if it is missing.
                    val artworkId = fetchArtwork()?.baseInfo?.artworkId ?: 0L
                    // Waits 300 ms after the panel reports hidden before posting the id to
                    // firstIdLiveData.
                    postDelayed(300L) {
                        ArtworkPreviewActivity.firstIdLiveData.setValueSafely(
                            artworkId
                        )
                    }

                }

                val commentFragment = hostFragment() as? CommentDetailFragment
                commentFragment?.hidePanel {
                    val artworkType = fetchArtworkResource()?.getArtworkType()
                    // Group photos hand off to args.creationDelegate, which does nothing if args
                    // or the delegate is null. Every other type goes to ArtworkCreationRecorder
                    // with the comment source as prompt.
                    if (artworkType == ArtworkType.GroupPhoto) {
                        args?.creationDelegate?.invoke()
                    } else {
                        ArtworkCreationRecorder.generate(fetchArtwork(), fetchArtworkResource(), prompt = viewModelOf.getCommentSource())
                    }
                }

                CommentTracker.reportCommentGenClick(btn.context)
            }
            // Looks up the same view as btn again; the label comes from the artwork resource's
            // status.
            containerView.findViewById<BFTextView>(R.id.generate_button)?.let { genBtn ->
                genBtn.text = getResourceStatusText(fetchArtworkResource())
            }
        }
    }

    /**
     * If the creator is followed, asks for confirmation in a non-cancelable dialog whose cancel
     * button has no action, and only confirm sends the unfollow. Otherwise it follows at once. The
     * button itself is not changed here; it is redrawn by the observer in onViewCreated when
     * FollowUserHelper reports a change for this creator.
     */
    private fun handleMoreClick(){
        if(resolveCreator().isFollowing()){
            val fragment = hostFragment() ?: return
            val activity = fragment.activity ?: return
            DialogBuilder2(activity)
                .setTitle(activity.getString(R.string.unfollow_confirm_title))
                .buttonGroup {
                    addButton(activity.getString(R.string.comment_cancel), BFDialogActionType.SECONDARY)
                    addButton(activity.getString(R.string.common_confirm), BFDialogActionType.PRIMARY) {
                        // A null creator id is sent as 0L.
                        FollowUserHelper.doFollow(FollowUserStatus(resolveCreator()?.userId ?: 0L, false))
                        CommentTracker.reportFollowClick(hostContext(), false, resolveCreator())
                    }
                }
                .setCancelable(false)
                .build()
                .show()
        }else{
            FollowUserHelper.doFollow(FollowUserStatus(resolveCreator()?.userId ?: 0L, true))
            CommentTracker.reportFollowClick(hostContext(), true, resolveCreator())
        }
    }


    /**
     * Styles follow_button into one of five states. Own artwork: hidden. Following and followed:
     * mutual. Following only: following. Followed only: follow back. Neither: follow. Following
     * states use the following color, icon and background; the others use the plain follow set.
     */
    private fun updateDeleteButton(){
        containerView.findViewById<BFTextView>(R.id.follow_button)?.let { more ->
            if(resolveCreator()?.userId == AccountManager.getUserId()){
                more.gone()
            }else{
                if (resolveCreator().isFollowing()) {
                    more.visible()
                    val text = if (resolveCreator().isFollowed()) {
                        more.context?.getText(R.string.follow_status_mutual)
                    } else {
                        more.context?.getText(R.string.follow_status_following)
                    }
                    more.text = text
                    val textColor = more.context?.resolveColorAttr(R.attr.follow_following_text_color)
                    // Black is used when the context is null or the color attribute resolves to
                    // null.
                    more.setTextColor(textColor ?: Color.BLACK)

                    more.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(more.context, R.drawable.ic_follow_following),
                        null,
                        null,
                        null
                    )

                    more.setBackgroundResource(R.drawable.bg_follow_following)
                } else {
                    more.visible()
                    val text = if (resolveCreator().isFollowed()) {
                        more.context?.getText(R.string.follow_status_follow_back)
                    } else {
                        more.context?.getText(R.string.follow_status_follow)
                    }
                    more.text = text
                    val textColor = more.context?.resolveColorAttr(R.attr.follow_text_color)
                    more.setTextColor(textColor ?: Color.BLACK)

                    more.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(more.context, R.drawable.ic_follow),
                        null,
                        null,
                        null
                    )

                    more.setBackgroundResource(R.drawable.bg_follow)
                }
            }
        }
    }

    /**
     * Silently does nothing when there is no host fragment or it has no provider store, so the
     * ability is then unavailable.
     */
    private fun registerProvider() {
        // Register ability implementation to host fragment
        val fragment = hostFragment()
        if (fragment != null) {
            val provider = fragment.getProviderStore()
            provider?.let {
                registerAbility(
                    it,
                    this,
                    CommentHeaderAbility::class.java
                )
            }
        }
    }

    /**
     * Removes the ability under the same class key used in registerProvider; a no-op under the
     * same missing-fragment or missing-store conditions.
     */
    private fun unregisterProvider() {
        // Unregister ability
        val fragment = hostFragment()
        if (fragment != null) {
            val provider = fragment.getProviderStore()
            provider?.let {
                unregisterAbility(
                    it,
                    CommentHeaderAbility::class.java
                )
            }
        }
    }

    /**
     * Runs the base destroy first, then drops the ability registration.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterProvider()
    }

    /**
     * Views are bound before the ability is registered, so a setHeaderVisible call arriving
     * through the provider finds a created view.
     */
    override fun onViewCreated(view: View) {

        super.onViewCreated(view)

        bindViews()

        registerProvider()

        // The observer is registered with this assem as its owner.
        FollowUserHelper.addObserver(this) {
            // Ignores events for other users. setFollowing updates the creator object held by the
            // view model, so later isFollowing checks in handleMoreClick agree with the redrawn
            // button.
            if(resolveCreator()?.userId == it.userId){
                resolveCreator().setFollowing(it.isFollow)
                updateDeleteButton()
            }
        }
    }

    /**
     * Does nothing if comment_header is not in the container.
     */
    override fun setHeaderVisible(isVisible: Boolean) {
        containerView.findViewById<View>(R.id.comment_header)?.let { header ->
            header.isVisible = isVisible
        }
    }

    /**
     * The two lazies are assigned here because their property declarations have no initializers.
     * The view-model key is "assem_" plus the fully qualified class name, so any assem using
     * CommentListViewModel with this key in the same fragment shares the instance.
     */
    init {
        argsDelegate = DeferredValue(false, lazyFromAssemNoProvider(CommentPageData::class.java, "args_vm_data"))
        val viewModelClass = CommentListViewModel::class
        viewModelLazy = assemViewModelInternal(
            viewModelClass,
            AssemVMScope.FragmentScope,
            { "assem_" + viewModelClass.java.name },
            { this },
            null
        )
    }


}
