/*
 * Binds the header of another user's profile page from a view model's user-info live data.
 * onViewCreated inflates a header stub into headerRoot, sizes the header and a banner image,
 * adjusts margins by locale and sets the counter font, then starts observing. Each emission fans
 * out to binders for name, avatar and description, the recommendation line, the three counters,
 * the follow button and the tag row. Follow and artwork-like events for the same user edit the
 * response object that the live data currently holds (follower count, relation, liked total) and
 * rebind the counters and button. Most lookups go through headerRoot, so the order of setup calls
 * matters.
 */
package com.fenleza.business.profile.others.header

import android.graphics.Color
import android.graphics.PointF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterfly.api.common.relation_recommend.kotlin.RecommendRelationType
import butterfly.api.common.relation_recommend.kotlin.RelationRecommendInfo
import butterfly.api.common.user.kotlin.ButterflyUserType
import butterfly.api.common.user.kotlin.ProfileInfoTag
import butterfly.api.common.user.kotlin.UserInfo
import butterfly.api.community.user.kotlin.GetUserInfoResponse
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.my.header.ProfileMyHeaderAssem
import com.fenleza.business.profile.others.IProfileOthersAbility
import com.fenleza.business.profile.others.model.ProfileOthersViewModel
import com.fenleza.business.profile.utils.CountFormatter
import com.fenleza.business.profile.utils.FlowStatusResolver
import com.fenleza.business.profile.utils.OthersHomePageStatus
import com.fenleza.business.profile.utils.UserProfileTracker
import com.fenleza.resource.ResourceStrings
import com.fenleza.venus.ShapeLinearLayout
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.extensions.*
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.withButtonGroup
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.profile.recommendUser.cell.ExplanationFormatter
import com.bytedance.flow.butterfly.richtext.BlockTag
import com.bytedance.flow.butterfly.richtext.RichTextBlock
import com.bytedance.flow.butterfly.richtext.RichTextFactory
import com.bytedance.flow.butterfly.route2.SchemeUtils
import com.bytedance.flow.butterfly.service.IHomeService
import com.bytedance.flow.butterfly.social.interactive.ArtworkLikeHelper
import com.bytedance.flow.butterfly.social.relation.FollowUserHelper
import com.bytedance.flow.butterfly.social.relation.FollowUserStatus
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.forest.util.UrlValidator
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.tux.font.FontCache
import com.bytedance.tux.input.TuxTextLayoutView
import com.bytedance.tux.measure.TextLayoutBuilder
import com.bytedance.tux.util.resolveColor
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import org.json.JSONObject
import java.util.Locale

/**
 * The two mutable maps below belong to this instance and are only touched by the methods of this
 * class; nothing here clears them.
 */
class ProfileOthersHeaderAssem : UIContentAssem() {
    /**
     * Resolved from the host activity on first access, which happens in observeProfileData. If
     * create returns null, no observers bind data and follow requests fall back to user id 0.
     */
    private val viewModel: ProfileOthersViewModel? by lazy {
        ProfileOthersViewModel.create(AssemProviderUtils.hostActivity(this))
    }
    /**
     * Re-read from the live data on every access rather than stored. The follow and like handlers
     * therefore edit whichever response the live data holds at that moment, and a later emission
     * replaces those edits.
     */
    private val userInfoResponse: GetUserInfoResponse?
        get() = viewModel?.userInfoLiveData?.value?.userInfo
    /**
     * Maps artwork id to the last like count seen for it, so successive like events become deltas
     * on the profile's liked total.
     */
    private val artworkLikeCounts = mutableMapOf<Long, Long>()

    /**
     * Set once in setupViews; stays null if the stub is missing.
     */
    private var headerRoot: View? = null
    /**
     * Filled by findCachedView; entries are kept for the life of the assem and are looked up by
     * view id.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private fun setupViews(){
        // The stub is inflated only here, and every later lookup goes through headerRoot. If the
        // stub is not found, headerRoot stays null and all binding becomes a no-op.
        headerRoot = contentView.findViewById<ViewStub>(ProfileResources.Id.headerStub)?.inflate()

        // Sets the content height before the first layout, so the posted banner sizing below
        // measures a header that already has this height.
        headerRoot?.findViewById<View>(ProfileResources.Id.headerContent)?.layoutParams?.height =
            ProfileMyHeaderAssem.getHeaderHeight()

        // 背景偏移
        AssemProviderUtils.getFragment(this)?.view?.findViewById<ImageView>(com.fenleza.business.profile.R.id.img_banner)
            ?.apply {
                setImageResource(ProfileResources.Drawable2.headerBackground)
                // Posted because headerRoot.height is 0 until layout has run. Example: a 300px
                // header at density 3 gives 300 + 60 + 108 = 468px of banner; a null root gives
                // only the 56dp sum.
                headerRoot?.post {
                    setViewHeight(
                        (headerRoot?.height ?: 0) + DimensionUtils.dpToPx(20) + DimensionUtils.dpToPx(36)
                    )
                }
            }
    }

    /**
     * extraEntry is hidden for every locale. Locale equality compares the whole locale, so a
     * Chinese locale with another region or script also takes the margin branch.
     */
    private fun adjustLocaleLayout() {
        headerRoot?.findViewById<View>(ProfileResources.Id.extraEntry)?.gone()
        if (Locale.getDefault() != Locale.CHINA) {
            headerRoot?.findViewById<View>(ProfileResources.Id.infoContainer)
                ?.setMargins(
                    left = DimensionUtils.dpToPx(20)
                )
            headerRoot?.findViewById<View>(ProfileResources.Id.followButton)
                ?.setMargins(
                    right = DimensionUtils.dpToPx(6)
                )
        }
    }

    private fun observeProfileData() {
        viewModel?.userInfoLiveData?.observe(this) {
            val user = it?.userInfo
            // Runs for every emission, cached ones included, with the message count fixed at 0.
            UserProfileTracker.instance.updateCommonParams(
                userInfo = user,
                messageCount = 0
            )
            // A null emission also counts as not-from-cache here, because null != true, so it is
            // tracked as a load.
            if (it?.isFromCache != true) {
                UserProfileTracker.instance.trackUserProfileLoaded(context = hostContext())
            }
            // Each binder accepts null. A null user shows an empty name, hides the description and
            // recommendation, zeroes the counters and hides the tags.
            bindUserInfo(user?.userInfo)
            bindRecommendInfo(user?.recommendInfo)
            bindUserSummary(user)
            bindStatusButtons(FlowStatusResolver.resolveStatus(user))
            // Reads the same tags as user?.profileInfoTags, through the emission itself.
            bindProfileTags(it?.userInfo?.profileInfoTags)
        }

        // These listeners are registered once, after the live data observer, and react only to
        // events for viewModel.userId.
        observeFollowEvents()
        observeArtworkLikes()
    }

    companion object {
        /**
         * Reads measuredWidth, which is 0 before measurement. bindRecommendInfo calls this inside
         * post so a laid-out width is available.
         */
        private fun setRecommendText(view: TextView, recommendInfo: RelationRecommendInfo) {
            view.text = ExplanationFormatter.formatExplanation(
                resultView = view,
                textViewContainerWidth = view.measuredWidth,
                info = recommendInfo,
            )
        }

        /**
         * Click handlers for states where the entry or button offers nothing; each one carries no
         * action.
         */
        private val blockedStatusAction: (View) -> Unit = { }
        private val bannedStatusAction: (View) -> Unit = { }
        private val canceledStatusAction: (View) -> Unit = { }
        private val unavailableClickAction: (View) -> Unit = { }
    }


    /**
     * Only the three counter views get this face. It must run after setupViews, because with a
     * null headerRoot the assignments are skipped.
     */
    private fun applyTypeface() {
        (headerRoot?.findViewById<TextView>(ProfileResources.Id.followingCount))?.typeface =
            FontCache.loadTypeface("font/MiSans-Semibold.otf")

        (headerRoot?.findViewById<TextView>(ProfileResources.Id.followerCount))?.typeface =
            FontCache.loadTypeface("font/MiSans-Semibold.otf")

        (headerRoot?.findViewById<TextView>(ProfileResources.Id.likedCount))?.typeface =
            FontCache.loadTypeface("font/MiSans-Semibold.otf")
    }

    private fun observeArtworkLikes() {
        ArtworkLikeHelper.observe(this) { status ->
            val artwork = status.artwork
            // Compares creator id with the profile id. If both are null they are equal, so the
            // event is also applied.
            if (artwork?.baseInfo?.creator?.userId == viewModel?.userId) {
                status.artwork?.baseInfo?.artworkId?.also { artworkId ->
                    if (artworkLikeCounts[artworkId] == null) {
                        artworkLikeCounts[artworkId] = status.originLikeCount
                    }
                    // Example: origin 10 and new 11 give a delta of +1 and store 11. A later event
                    // with new 10 gives -1 against the stored 11.
                    val likeDelta = status.newLikeCount - (artworkLikeCounts[artworkId] ?: 0L)
                    artworkLikeCounts[artworkId] = status.newLikeCount
                    // The total is clamped at 0, so a total of 0 with a delta of -1 stays 0. If
                    // relationSummary is null the assignment is skipped and the counters still
                    // render 0.
                    val likes = (userInfoResponse?.relationSummary?.likedTotalCnt ?: 0L) + likeDelta
                    userInfoResponse?.relationSummary?.likedTotalCnt = if (likes < 0) 0L else likes
                    bindUserSummary(userInfoResponse)
                }
            }
        }
    }

    private fun observeFollowEvents() {
        FollowUserHelper.addObserver(this) { event ->
            if (event.userId != viewModel?.userId) {
                return@addObserver
            }
            // A block-cancel event carrying a network status code triggers a full refetch and an
            // ability refresh instead of local edits, and returns before the rebind below.
            if (event.cancelBlock && event.networkStatusCode != null) {
                viewModel?.fetchUserInfo(false, false)
                AssemProviderUtils.getAbility(
                    AssemProviderUtils.getHost(this),
                    IProfileOthersAbility::class.java,
                    null
                )?.refresh()
                return@addObserver
            }
            // Both values are needed to adjust counts. If either is null, the edits are skipped
            // but the button and counters are still rebound.
            val followedCnt = userInfoResponse?.relationSummary?.followedCnt
            val isFollowing = userInfoResponse?.userInfo?.relation?.isFollowing
            if (followedCnt != null && isFollowing != null) {
                // The count changes only on a real transition. Example: count 5, following,
                // unfollow event gives 4; a repeated unfollow event then sees not-following and
                // leaves 4.
                if (isFollowing && !event.isFollow) {
                    userInfoResponse?.relationSummary?.followedCnt = followedCnt - 1L
                } else if (!isFollowing && event.isFollow) {
                    userInfoResponse?.relationSummary?.followedCnt = followedCnt + 1L
                }
                // The relation is updated after the count so the comparison above uses the
                // previous state.
                userInfoResponse?.userInfo?.relation?.isFollowing = event.isFollow

                // Tracker params take the follow status from the updated relation and the follower
                // count after the change.
                JSONObject().apply {
                    put(
                        "is_followed",
                        UserProfileTracker.instance.getFollowStatus(userInfoResponse?.userInfo?.relation)
                    )
                    put("follower_cnt", userInfoResponse?.relationSummary?.followedCnt)
                }.let {
                    UserProfileTracker.instance.mergeCommonParams(it)
                }
            }
            // The status is re-resolved from the edited response, so the button reflects this
            // event without waiting for a refetch.
            bindStatusButtons(FlowStatusResolver.resolveStatus(userInfoResponse))
            bindUserSummary(userInfoResponse)
        }
    }

    /**
     * A first hit is cached; misses are not, so a missing id is searched again on each call.
     * Cached entries are returned even if the view has since been detached.
     */
    fun findCachedView(id: Int): View? {
        // This searches the content view, not headerRoot, so it also covers views outside the
        // inflated header.
        return viewCache[id] ?: contentView.findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    /**
     * Null userInfo binds empty name and description and leaves avatar as null for setImage.
     */
    private fun bindUserInfo(userInfo: UserInfo?) {
        val name = userInfo?.screenName ?: ""
        val avatar = userInfo?.avatar
        val desc = userInfo?.description ?: ""

        headerRoot?.let {
            it.findViewById<SimpleDraweeView>(ProfileResources.Id.avatar)?.apply {
                val resources = resources
                // The hierarchy is rebuilt on every bind. FOCUS_CROP with focus (0.5, 0.0) keeps
                // the top centre of the image when it is cropped into the circle.
                hierarchy =
                    GenericDraweeHierarchyBuilder(resources)
                        .setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
                        .setActualImageFocusPoint(PointF(0.5f, 0.0f))
                        .setPlaceholderImage(ProfileResources.Drawable2.avatarPlaceholder)
                        .setRoundingParams(RoundingParams.asCircle())
                        .build()
                setImage(avatar, ImageType.SMALL)
                setDebouncedClickListener { }
            }
        }

        (AssemProviderUtils.getFragment(this)?.view?.findViewById(com.fenleza.business.profile.R.id.tv_social_others_profile_nickname) as? TextView)?.text =
            name
        headerRoot?.findViewById<TextView>(ProfileResources.Id.screenName)?.apply {
            text = name
            requestLayout()
        }

        // The comment-bot tag is shown only for ButterflyUserType.CommentBot and hidden otherwise,
        // so a changed type on a later emission toggles it back.
        if (userInfo?.butterflyUserType == ButterflyUserType.CommentBot) {
            headerRoot?.findViewById<LinearLayout>(ProfileResources.Id.commentBotTag)?.visible()
        } else {
            headerRoot?.findViewById<LinearLayout>(ProfileResources.Id.commentBotTag)?.gone()
        }

        // The width comes from the app screen, not the view, minus 24dp per side. Example: a
        // 1080px screen at density 3 gives 1080 - 144 = 936px.
        val textWidth = ScreenUtils.getScreenWidth(ProcessContext.getAppContext()) - DimensionUtils.dpToPx(24) * 2
        val lineSpacing = DimensionUtils.dpToPx(19)
        // Null when hostContext is null; the layout then falls back to Color.BLACK.
        val color = hostContext()?.resolveColor(ProfileResources.ColorResources.descriptionText)

        // The plain description view is always hidden; the text is drawn through the
        // TuxTextLayoutView with unlimited lines.
        findCachedView(ProfileResources.Id.descriptionText)?.gone()
        (findCachedView(ProfileResources.Id.descriptionLayout) as TuxTextLayoutView?)?.let { view ->
            RichTextFactory
                .fromBlockArray(
                    RichTextBlock(
                        text = desc,
                        tag = BlockTag.PURE
                    )
                )
                .toTextLayout()
                .setMaxLines(Int.MAX_VALUE)
                .build(
                    TextLayoutBuilder()
                        .setExactWidth(textWidth)
                        .setTextColor(color ?: Color.BLACK)
                        .setFontStyle(1121)
                        .setLineHeight(lineHeight = lineSpacing)
                )
                .let {
                    view.setTextLayout(it)
                }
        }
        // isBlank treats whitespace-only text as empty. The layout is still built above, then
        // hidden here, and recommendLayout moves up to a 16dp top margin instead of 12dp.
        if (desc.isBlank()) {
            findCachedView(ProfileResources.Id.descriptionLayout)?.gone()
            headerRoot?.findViewById<View>(ProfileResources.Id.descriptionSpace)?.gone()
            headerRoot?.findViewById<View>(ProfileResources.Id.recommendLayout)?.run {
                setMargins(top = DimensionUtils.dpToPx(16))
            }
        } else {
            findCachedView(ProfileResources.Id.descriptionLayout)?.visible()
            headerRoot?.findViewById<View>(ProfileResources.Id.descriptionSpace)?.visible()
            headerRoot?.findViewById<View>(ProfileResources.Id.recommendLayout)?.run {
                setMargins(top = DimensionUtils.dpToPx(12))
            }
        }
    }

    /**
     * Missing counts show as CountFormatter.format(0). Counters are rendered before the status
     * decides the click handlers.
     */
    private fun bindUserSummary(response: GetUserInfoResponse?) {
        val relationSummary = response?.relationSummary
        val schemas = response?.schema

        (headerRoot?.findViewById(ProfileResources.Id.followingCount) as? TextView)?.text =
            CountFormatter.format(relationSummary?.followingCnt ?: 0L)
        (headerRoot?.findViewById(ProfileResources.Id.followerCount) as? TextView)?.text =
            CountFormatter.format(relationSummary?.followedCnt ?: 0L)
        (headerRoot?.findViewById(ProfileResources.Id.likedCount) as? TextView)?.text =
            CountFormatter.format(relationSummary?.likedTotalCnt ?: 0L)

        // For banned, blocked and canceled users the follower entry gets an inert handler and
        // bindSchemaLinks is not called, so followingEntry is not touched in these branches.
        when (FlowStatusResolver.resolveStatus(response)) {
            OthersHomePageStatus.Baned -> {
                headerRoot?.findViewById<View>(ProfileResources.Id.followerEntry)
                    ?.setDebouncedClickListener(bannedStatusAction)
            }
            OthersHomePageStatus.Blocked -> {
                headerRoot?.findViewById<View>(ProfileResources.Id.followerEntry)
                    ?.setDebouncedClickListener(blockedStatusAction)
            }
            OthersHomePageStatus.Canceled -> {
                headerRoot?.findViewById<View>(ProfileResources.Id.followerEntry)
                    ?.setDebouncedClickListener(canceledStatusAction)
            }
            else -> {
                bindSchemaLinks(schemas)
            }
        }
    }

    /**
     * Four passes over the same status decide the label, the colours, the leading icon and the
     * click behaviour, each independently.
     */
    private fun bindStatusButtons(status: OthersHomePageStatus) {
        val followButton = headerRoot?.findViewById<View>(ProfileResources.Id.followButton)
        val followText = headerRoot?.findViewById<TextView>(ProfileResources.Id.followText)
        // Applied on every bind, which happens on each emission and each follow event.
        followButton?.setScaleOnTouch()
        followText?.run {
            text = when (status) {
                OthersHomePageStatus.Baned -> ResourceStrings.getString(ProfileResources.ProfileStringIds.accountBanned)
                // Blocked shows the plain follow label, like the else branch.
                OthersHomePageStatus.Blocked -> ResourceStrings.getString(ProfileResources.ProfileStringIds.follow)
                OthersHomePageStatus.Canceled -> ResourceStrings.getString(ProfileResources.ProfileStringIds.accountCanceled)
                OthersHomePageStatus.Flowed -> ResourceStrings.getString(ProfileResources.ProfileStringIds.followBack)
                OthersHomePageStatus.Flowing -> ResourceStrings.getString(ProfileResources.ProfileStringIds.following)
                OthersHomePageStatus.FlowEachOther -> ResourceStrings.getString(ProfileResources.ProfileStringIds.followEachOther)
                else -> ResourceStrings.getString(ProfileResources.ProfileStringIds.follow)
            }
        }

        // States that do not offer a follow (banned, canceled, following, mutual) get the white
        // fill and the other text colour. Every other state, Blocked included, gets white text on
        // the other fill.
        when (status) {
            OthersHomePageStatus.Baned,
            OthersHomePageStatus.Canceled,
            OthersHomePageStatus.Flowing,
            OthersHomePageStatus.FlowEachOther-> {
                followText?.setTextColor(Color.parseColor("#57000000"))
                (followButton as? ShapeLinearLayout)?.modifyAttribute(fillColor = Color.WHITE)
            }
            else -> {
                followText?.setTextColor(Color.WHITE)
                (followButton as? ShapeLinearLayout)?.modifyAttribute(fillColor = Color.parseColor("#202020"))
            }
        }

        when (status) {
            OthersHomePageStatus.Baned,
            OthersHomePageStatus.Canceled,
            OthersHomePageStatus.Flowing,
            OthersHomePageStatus.FlowEachOther-> {
                followText?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            else -> {
                // The follow icon is placed at the start of the text for the follow-offering
                // states. With a null hostContext no drawable is set.
                followText?.setCompoundDrawablesWithIntrinsicBounds(
                    hostContext()?.run { ContextCompat.getDrawable(this, ProfileResources.Drawable2.followIcon) },
                    null,
                    null,
                    null
                )
            }
        }

        when (status) {
            // Blocked keeps the button enabled, but a click only tracks an add and shows a toast;
            // no follow request is sent.
            OthersHomePageStatus.Blocked -> {
                followButton?.enable()
                followButton?.setDebouncedClickListener {
                    UserProfileTracker.instance.trackClickAddFriend(context = hostContext(), isAdd = true)
                    TuxToaster.LegacyToast.show(
                        ResourceStrings.getString(ProfileResources.ProfileStringIds.blockedToast)
                    )
                }
            }
            OthersHomePageStatus.Baned,
            OthersHomePageStatus.Canceled -> {
                // Disabled and given the inert handler, so banned and canceled accounts cannot be
                // followed from here.
                followButton?.disable()
                followButton?.setDebouncedClickListener(unavailableClickAction)
            }
            OthersHomePageStatus.Flowing,
            OthersHomePageStatus.FlowEachOther -> {
                followButton?.enable()
                followButton?.setDebouncedClickListener {
                    // The click proceeds when loginIntercept does not return true, including when
                    // the service is absent. A null hostContext ends the click before tracking.
                    if (ServiceLocator.getService(IHomeService::class)?.loginIntercept(
                            context = hostContext() ?: return@setDebouncedClickListener,
                        ) != true
                    ) {
                        UserProfileTracker.instance.trackClickAddFriend(
                            context = hostContext(),
                            isAdd = false
                        )
                        // Sends an unfollow for this profile. The button is not changed here; it
                        // is rebound when a follow event for this user reaches
                        // observeFollowEvents.
                        FollowUserHelper.doFollow(
                            FollowUserStatus(
                                userId = viewModel?.userId ?: 0L,
                                isFollow = false
                            )
                        )
                    }
                }
            }
            // In the blocking state a dialog opens instead of a follow request.
            OthersHomePageStatus.Blocking -> {
                followButton?.enable()
                followButton?.setDebouncedClickListener {
                    if (ServiceLocator.getService(IHomeService::class)?.loginIntercept(
                            context = hostContext() ?: return@setDebouncedClickListener,
                        ) != true
                    ) {
                        // Tracked as an add even though only the blocking dialog opens.
                        UserProfileTracker.instance.trackClickAddFriend(
                            context = hostContext(),
                            isAdd = true
                        )
                        hostContext()?.let { context ->
                            DialogBuilder2(context)
                                .setTitleRes(ProfileResources.ProfileStringIds.blockingDialogTitle)
                                .setCancelable(true)
                                .withButtonGroup { }
                                .build()
                                .show()
                        }
                    }
                }
            }
            else -> {
                // Covers Flowed and any status not listed above: tracks an add and requests a
                // follow for this profile.
                followButton?.enable()
                followButton?.setDebouncedClickListener {
                    if (ServiceLocator.getService(IHomeService::class)?.loginIntercept(
                            context = hostContext() ?: return@setDebouncedClickListener,
                        ) != true
                    ) {
                        UserProfileTracker.instance.trackClickAddFriend(
                            context = hostContext(),
                            isAdd = true
                        )
                        FollowUserHelper.doFollow(
                            FollowUserStatus(
                                userId = viewModel?.userId ?: 0L,
                                isFollow = true
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The row is rebuilt from scratch on every call, so repeated emissions do not duplicate tags.
     */
    private fun bindProfileTags(tags: List<ProfileInfoTag>?) {
        val tagsView = headerRoot?.findViewById<LinearLayout>(ProfileResources.Id.profileTags)
        if (tags.isNullOrEmpty()) {
            tagsView?.gone()
        } else {
            tagsView?.visible()
            tagsView?.removeAllViews()
            tags.forEach { tag ->
                val tagView = LayoutInflater.from(hostContext()).inflate(ProfileResources.Layout2.profileTagItem, tagsView, false)
                // The item layout must contain tagIcon and tagName, or the non-null assertions
                // throw.
                tagView.findViewById<SimpleDraweeView>(ProfileResources.Id.tagIcon)!!.apply {
                    // The icon is shown only when the URL passes UrlValidator; otherwise the tag
                    // shows its name alone.
                    val hasIcon = UrlValidator.isValidUrl(tag.iconUrl)
                    if (hasIcon) {
                        visible()
                        setImageURI(tag.iconUrl)
                    } else {
                        gone()
                    }
                }
                tagView.findViewById<TextView>(ProfileResources.Id.tagName)!!.let {
                    it.text = tag.name
                }
                tagsView?.addView(tagView)
            }
        }
    }

    private fun bindRecommendInfo(rmd: RelationRecommendInfo?) {
        if (rmd != null) {
            headerRoot?.findViewById<View>(ProfileResources.Id.recommendLayout)?.visible()
            headerRoot?.findViewById<TextView>(ProfileResources.Id.recommendText)?.apply {
                // Posted so setRecommendText sees a measured width. Example: before the first
                // layout, measuredWidth would be 0.
                post {
                    setRecommendText(
                        view = this,
                        recommendInfo = rmd
                    )
                }
            }
            // The nearby icon follows the relation type on every bind, so a later non-nearby
            // recommendation hides it again.
            if (rmd.relationExplanation.relationType == RecommendRelationType.NearBy) {
                headerRoot?.findViewById<ImageView>(ProfileResources.Id.nearbyIcon)?.visible()
            } else {
                headerRoot?.findViewById<ImageView>(ProfileResources.Id.nearbyIcon)?.gone()
            }
            // Avatars come from the mid users, dropping null avatars, so the list can be shorter
            // than midUserList or even empty while the view stays visible.
            if (rmd.relationExplanation.sdRelationInfo.midUserList.isNotEmpty()) {
                headerRoot?.findViewById<UserAvatarListView>(ProfileResources.Id.recommendAvatars)?.visible()
                headerRoot?.findViewById<UserAvatarListView>(ProfileResources.Id.recommendAvatars)?.setAvatarList(
                    rmd.relationExplanation.sdRelationInfo.midUserList.mapNotNull {
                        it.avatar
                    }
                )
            } else {
                headerRoot?.findViewById<UserAvatarListView>(ProfileResources.Id.recommendAvatars)?.gone()
            }
        } else {
            // Only the container is hidden; the nearby icon and avatar views keep their last state
            // inside it.
            headerRoot?.findViewById<View>(ProfileResources.Id.recommendLayout)?.gone()
        }
    }


    /**
     * Each entry gets a handler only when its schema is present and non-empty; otherwise it keeps
     * any handler from an earlier bind.
     */
    private fun bindSchemaLinks(map: Map<String, String>?) {
        map?.get("FollowingListSchemaKey")?.takeIf {
            !it.isNullOrEmpty()
        }?.also { schema ->
            headerRoot?.findViewById<View>(ProfileResources.Id.followingEntry)
                ?.setDebouncedClickListener {
                    // Same gate as the follow button: login interception must not return true, and
                    // a null hostContext ends the click.
                    if (ServiceLocator.getService(IHomeService::class)?.loginIntercept(
                            context = hostContext() ?: return@setDebouncedClickListener,
                        ) != true
                    ) {
                        // Tracking fires before the scheme opens, so a click is tracked even if
                        // opening fails.
                        UserProfileTracker.instance.trackClickFollowingList(context = hostContext())
                        hostContext()?.also {
                            SchemeUtils.openScheme(
                                context = it,
                                scheme = schema
                            )
                        }
                    }
                }
        }

        // The follower entry is wired here only when the status was not banned, blocked or
        // canceled, since bindUserSummary calls this method only in that case.
        map?.get("FollowedListSchemaKey")?.takeIf {
            !it.isNullOrEmpty()
        }?.also { schema ->
            headerRoot?.findViewById<View>(ProfileResources.Id.followerEntry)
                ?.setDebouncedClickListener {
                    if (ServiceLocator.getService(IHomeService::class)?.loginIntercept(
                            context = hostContext() ?: return@setDebouncedClickListener,
                        ) != true
                    ) {
                        // Uses the follower-list tracking event, not the following-list one used
                        // above.
                        UserProfileTracker.instance.trackClickFollowerList(context = hostContext())
                        hostContext()?.also {
                            SchemeUtils.openScheme(
                                context = it,
                                scheme = schema
                            )
                        }
                    }
                }
        }
    }

    /**
     * setupViews must come first because every later step reads headerRoot. Observing comes last so
     * the first emission binds into inflated, styled views.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        setupViews()
        adjustLocaleLayout()
        applyTypeface()
        observeProfileData()
    }
}
