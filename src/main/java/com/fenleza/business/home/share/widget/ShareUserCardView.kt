/*
 * Shows the creator of a shared record as a card with a circular avatar, a name and a follow icon,
 * and handles follow and profile clicks with analytics events. setData stores the ShareRecord and
 * CreationRecord, then runs applyFollowState, refreshAvatar and bindClickListeners in that order.
 * The same three steps run again on logout and through AfterLoginRefresher, so each one reads the
 * stored records and the current account id instead of taking them as arguments. The following
 * flag links the follow icon, the click toggle and the tracked follow event. The constructor
 * registers a follow-state observer and an account listener, and the account listener is removed
 * on detach.
 */
package com.fenleza.business.home.share.widget

import android.content.Context
import android.graphics.PointF
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.creation.kotlin.RecordType
import butterfly.api.common.share.kotlin.ShareRecord
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.share.ShareRecordBundle
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.fenleza.middleware.account.AccountListener
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.extensions.findLifecycleOwner
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.route2.routeModelFromView
import com.bytedance.flow.butterfly.social.relation.FollowUserHelper
import com.bytedance.flow.butterfly.social.relation.FollowUserStatus
import com.bytedance.flow.butterfly.utils.isFollowing
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import org.json.JSONObject

class ShareUserCardView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var shareRecord: ShareRecord? = null
    private var creationRecord: CreationRecord? = null
    /**
     * Set from outside the view; on onLogout it is given an AfterLoginRefresher, and the caller
     * decides when to invoke that callback and with which login state.
     */
    internal var blkAfterLogin: (((Boolean) -> Unit) -> Unit)? = null
    /**
     * Tracks the state the follow icon last showed; the click handler flips it before it sends a
     * follow request.
     */
    private var following: Boolean = false
    /**
     * Holds only views that were found, so a missing id is searched again on every lookup.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    private var loginListener: AccountListener? = null
    private var avatarView: SimpleDraweeView? = null
    private var nameView: BFTextView? = null
    private var followIcon: ImageView? = null

    init {
        LayoutInflater.from(context).inflate(HomeResources.LayoutIds.share_user_card, this, true)

        // The casts are nullable, so a view missing from the layout leaves its field null and
        // every later use is skipped through ?.
        avatarView = findCachedView(HomeResources.ViewIds.avatar) as SimpleDraweeView?
        nameView = findCachedView(HomeResources.ViewIds.user_name) as BFTextView?
        followIcon = findCachedView(HomeResources.ViewIds.follow_icon) as ImageView?
        val drawee = GenericDraweeHierarchyBuilder(resources)
            .setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
            .setActualImageFocusPoint(PointF(0.5f, 0f))
            .setRoundingParams(RoundingParams.asCircle())
            .build()

        avatarView?.hierarchy = drawee

        registerListeners()
    }

    private fun registerListeners() {
        val lifecycleOwner = context?.findLifecycleOwner()
        // Events for other users are ignored; the comparison uses the shareRecord held when the
        // event arrives, not the one present at registration.
        FollowUserHelper.addObserver(lifecycleOwner) { state ->
            if (state.userId == shareRecord?.creator?.userId) {
                applyFollowState(state.isFollow)
            }
        }

        loginListener = object : AccountListener {
            override fun onLogout() {
                // The outside handler receives a refresher bound to this card and can rerun the
                // refresh later with a login flag.
                blkAfterLogin?.invoke(AfterLoginRefresher(this@ShareUserCardView))
            }

            override fun onLogoutWithSource(source: String?) {
                // After logout the card shows the not-following icon and rebuilds the avatar and
                // clicks for the current account id.
                applyFollowState(false)
                refreshAvatar()
                bindClickListeners()
            }
        }
        loginListener?.let { AccountManager.addListener(it) }
    }

    internal fun applyFollowState(followed: Boolean) {
        if (followed) {
            followIcon?.setImageResource(HomeResources.DrawableIds.ic_followed)
        } else {
            followIcon?.setImageResource(HomeResources.DrawableIds.ic_follow)
        }
        // Icon and flag are updated together here, so the icon matches following after every call.
        this.following = followed
    }

    internal fun refreshAvatar() {
        val userId = AccountManager.getUserId()
        val avatar = shareRecord?.creator?.avatar
        // Takes the first non-null size in the order small, middle, large, image, so the smallest
        // available avatar is loaded.
        val url = avatar?.smallUrl ?: avatar?.middleUrl ?: avatar?.largeUrl ?: avatar?.imageUrl ?: ""
        val isMe = userId == shareRecord?.creator?.userId

        // The viewer's own avatar loads without CircleClipPostprocessor and hides the follow icon;
        // any other creator's avatar is clipped and shows the icon.
        val request = if (isMe) {
            followIcon?.gone()
            ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()
        } else {
            followIcon?.visible()
            ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setPostprocessor(CircleClipPostprocessor())
                .build()
        }

        val controller = Fresco.newDraweeControllerBuilder().setImageRequest(request)
            .setOldController(avatarView?.controller)
            .build()
        avatarView?.controller = controller
    }

    private fun sendFollowEvent(isFollow: Boolean) {
        val json: JSONObject = MobJsonBuilder.userInfoToJson(shareRecord?.creator)
        json.put("follow_scene", "share_record_panel")
        // firstOrNull gives null when the image list is empty, and org.json's put with a null
        // value drops the key from the event.
        json.put("image_id", creationRecord?.creationImgs?.firstOrNull()?.imgId)
        json.put("image_uri", creationRecord?.creationImgs?.firstOrNull()?.img?.imageUri)
        json.put("sharer_uid", shareRecord?.creator?.userId)
        // Uses the first template id, or 0 when the list is missing or empty.
        json.put("template_id", creationRecord?.templateId?.firstOrNull() ?: 0L)
        json.put("work_id", creationRecord?.workId)
        json.put("record_id", creationRecord?.recordId)
        json.put("share_id", shareRecord?.shareRecordId)
        // Records 1 for a follow and 0 for an unfollow, based on the already toggled flag.
        json.put("action_type", if (isFollow) 1 else 0)
        CommonEventTracker.trackWithContext("click_follow", json, context = context)
    }

    internal fun bindClickListeners() {
        val userId = AccountManager.getUserId()
        // Routes to the creator's home page and tracks click_profile; a missing creator id is sent
        // as "0".
        val profileClick = {
            val targetUserId = shareRecord?.creator?.userId?.toString() ?: "0"
            UserHomePageSchemeModel(targetUserId).routeModelFromView(this)

            trackProfileClick(creationRecord, shareRecord, context)
        }

        // On the viewer's own card the whole view opens the profile; on others it toggles follow
        // and only the name opens the profile.
        if (userId == shareRecord?.creator?.userId) {
            this.setDebouncedClickListener { _ -> profileClick.invoke() }
        } else {
            this.setDebouncedClickListener { _ ->
                if (!LoginInterceptor.showLoginDialog(context)) {
                    // The flag flips before the request is sent, so the icon changes only when
                    // applyFollowState runs, for example from the observer above.
                    this.following = !this.following
                    // A missing creator id falls back to 0L.
                    FollowUserHelper.doFollow(FollowUserStatus(shareRecord?.creator?.userId ?: 0L, this.following))
                    sendFollowEvent(this.following)
                }
            }
            nameView?.setDebouncedClickListener { _ -> profileClick.invoke() }
        }
    }

    fun findCachedView(id: Int): View? {
        // A cache hit skips the view search; on a miss the found view is stored for later calls.
        return viewCache[id] ?: findViewById<View?>(id)?.also { viewCache[id] = it }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Without this, AccountManager would still hold a listener that refers to this detached
        // view.
        loginListener?.let { AccountManager.removeListener(it) }
        loginListener = null
    }

    internal fun setData(data: ShareRecordBundle?) {
        // A null bundle clears both records, so the card shows no name and no follow, and the
        // fields used by the events are left out.
        this.shareRecord = data?.shareRecord
        this.creationRecord = data?.creationRecord

        nameView?.text = shareRecord?.creator?.screenName
        // A null creator counts as not followed.
        val followStr = shareRecord?.creator?.isFollowing() ?: false
        applyFollowState(followStr)

        refreshAvatar()
        bindClickListeners()
    }

    companion object {
        fun trackProfileClick(creationRecord: CreationRecord?, shareRecord: ShareRecord?, context: Context) {
            val json: JSONObject = MobJsonBuilder.userInfoToJson(shareRecord?.creator)
            // GroupPhoto records report the scene share_record_nickname; all other or missing
            // record types report record.
            json.put("profile_scene", if (creationRecord?.recordType == RecordType.GroupPhoto) "share_record_nickname" else "record")
            json.put("image_id", creationRecord?.creationImgs?.firstOrNull()?.imgId)
            json.put("image_uri", creationRecord?.creationImgs?.firstOrNull()?.img?.imageUri)
            json.put("sharer_uid", shareRecord?.creator?.userId)
            json.put("template_id", creationRecord?.templateId?.firstOrNull() ?: 0L)
            json.put("work_id", creationRecord?.workId)
            json.put("record_id", creationRecord?.recordId)
            json.put("share_id", shareRecord?.shareRecordId)
            CommonEventTracker.trackWithContext("click_profile", json, context = context)
        }
    }
}
