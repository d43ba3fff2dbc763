/*
 * Sends the invite-friend analytics events through CommonEventTracker. Each method builds its own
 * JSON params from artwork, resource, user info or channel, then fires one named event with the
 * given context. The object holds no state, so calls can come in any order.
 */
package com.fenleza.business.prompt.prompt_impl.dialog.photogroup

import android.content.Context
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.user.kotlin.UserInfo
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.util2.mergeJson
import org.json.JSONObject

object InviteFriendTracker {

    /**
     * 点击添加好友
     */
    fun trackAddFriendClick(context: Context?) {
        CommonEventTracker.trackWithContext(
            event = "click_add_friend",
            context = context
        )
    }

    /**
     * 选择好友
     */
    fun trackChooseFriend(
        context: Context?,
        artwork: Artwork?,
        artworkResource: ArtworkResource?,
        userInfo: UserInfo
    ) {
        // Artwork and resource JSON are merged first; the result is nullable, and the handling
        // below depends on it.
        val args = MobJsonBuilder.mergeJson(
            MobJsonBuilder.artworkToJson(null, artwork),
            MobJsonBuilder.resourceToJson(
                artwork,
                artworkResource,
            )
        )
        CommonEventTracker.trackWithContext(
            event = "click_choose_friend",
            params = args?.mergeJson(MobJsonBuilder.userInfoToJson(userInfo)),
            context = context
        )
    }

    /**
     * 点击个人资料
     */
    fun trackProfileClick(context: Context?, userInfo: UserInfo, scene: String) {
        val args = MobJsonBuilder.userInfoToJson(userInfo)
        // profile_scene is added to the user JSON, so it sits beside the user fields rather than
        // replacing them.
        args.put("profile_scene", scene)
        CommonEventTracker.trackWithContext(
            event = "click_profile",
            params = args,
            context = context
        )
    }

    /**
     * 邀请panel曝光
     */
    fun trackExposeInvitePanel(
        context: Context?,
        artwork: Artwork?,
        artworkResource: ArtworkResource?,
        followCount: Int
    ) {
        val args = MobJsonBuilder.mergeJson(
            MobJsonBuilder.artworkToJson(null, artwork),
            MobJsonBuilder.resourceToJson(
                artwork,
                artworkResource,
            )
        )
        // follow_cnt is only added when the merged args exist; otherwise the event goes out with
        // null params.
        args?.put("follow_cnt", followCount)
        CommonEventTracker.trackWithContext(
            event = "expose_invite_friend_gphoto_panel",
            params = args,
            context = context
        )
    }

    /**
     * 点击邀请外部好友
     */
    fun trackExternalInvite(context: Context?, channel: String = "wechat") {
        // Callers that omit channel send the default value wechat as invite_channel.
        val args = JSONObject().also { json ->
            json.put("invite_channel", channel)
        }
        CommonEventTracker.trackWithContext(
            event = "click_invite_external_friend",
            params = args,
            context = context,
        )
    }

}
