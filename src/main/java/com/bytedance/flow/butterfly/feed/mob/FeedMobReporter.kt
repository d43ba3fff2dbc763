/*
 * Sends feed analytics events and records which artworks were browsed. Four methods build event
 * JSON from an artwork or topic plus a block id, copy any extra keys onto it, and pass it to
 * CommonEventTracker with the context. The see-all click method builds its JSON by hand. Two
 * methods send the browsed artwork ids to the community service on the IO dispatcher within the
 * owner's lifecycle scope, then call success or fail with the id set they were given. No state is
 * kept between calls.
 */
package com.bytedance.flow.butterfly.feed.mob

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.topic.kotlin.Topic
import butterfly.api.community.artwork.kotlin.BrowsedType
import butterfly.api.community.artwork.kotlin.RecordBrowsedArtworksRequest
import butterfly.api.community.follow_feed.kotlin.FollowFeedBrowseRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.utils.launchSafely
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

object FeedMobReporter {

    /**
     * 特效模板曝光
     */
    fun reportExposeEffectTemplate(
        context: Context?,
        blockId: Long?,
        artwork: Artwork?,
        extras: JSONObject? = null
    ) {
        // A null artwork sends no event. The topic methods below have no such check and pass a
        // null topic to topicToJson.
        if (artwork == null) return
        CommonEventTracker.trackWithContext(
            "expose_effect_template",
            MobJsonBuilder.artworkToJson(artwork = artwork, blockId = blockId).apply {
                // Extras are put after the builder's fields, so a key present in both ends up with
                // the extra's value.
                extras?.let { extra ->
                    extra.keys().forEach {
                        put(it, extra.opt(it))
                    }
                }
            }, context = context
        )
    }

    /**
     * 话题收藏数曝光
     */
    fun reportExposeTopicCollects(
        context: Context?,
        blockId: Long?,
        topic: Topic?,
        extras: JSONObject?
    ) {
        CommonEventTracker.trackWithContext(
            "expose_topic_collects",
            MobJsonBuilder.topicToJson(topic = topic, blockId = blockId).apply {
                extras?.let { extra ->
                    extra.keys().forEach {
                        put(it, extra.opt(it))
                    }
                }
            }, context = context
        )
    }

    /**
     * 关注作品曝光上报
     */
    fun reportBrowseFollowArtworks(
        lifecycleOwner: LifecycleOwner,
        idSet: Set<String>,
        success: ((Set<String>) -> Unit)? = null,
        fail: ((Set<String>) -> Unit)? = null
    ) {
        // The work runs on Dispatchers.IO, so success and fail are invoked on a background thread,
        // not the main thread.
        lifecycleOwner.lifecycleScope.launchSafely(context = Dispatchers.IO) {
            try {
                // Ids that don't parse as Long are dropped silently. For example, {"12", "x"}
                // sends [12], yet the callbacks still receive the full original set, including
                // "x".
                val ids = idSet.mapNotNull {
                    it.toLongOrNull()
                }
                // When no id parses, this returns without calling either success or fail.
                if (ids.isEmpty()) return@launchSafely
                val request = FollowFeedBrowseRequest(artworkIds = ids)
                val response = CommunityApiService.followFeedBrowseSync(request)
                // A status code of 0 counts as success, and any other code calls fail.
                if (response.statusInfo.statusCode == 0) {
                    success?.invoke(idSet)
                } else {
                    fail?.invoke(idSet)
                }
            } catch (e: Exception) {
                // CancellationException is an Exception, so a cancelled scope also reaches fail
                // here.
                fail?.invoke(idSet)
                ALog.d("exposure_helper", "exposure_helper,reportBrowseFollowArtworks, exposeArtWorks: $e")
            }
        }
    }

    /**
     * 作品曝光上报
     */
    fun reportBrowseArtworks(
        lifecycleOwner: LifecycleOwner,
        idSet: Set<String>,
        success: ((Set<String>) -> Unit)? = null,
        fail: ((Set<String>) -> Unit)? = null,
        browsedType: BrowsedType? = null
    ) {
        lifecycleOwner.lifecycleScope.launchSafely(context = Dispatchers.IO) {
            try {
                val idArray = idSet.mapNotNull {
                    it.toLongOrNull()
                }
                // Unlike the follow variant, there is no empty check here, so an empty id list
                // still sends a request.
                val request =
                    RecordBrowsedArtworksRequest(artworkIds = idArray, browsedType = browsedType)
                val response = CommunityApiService.browseArtworksSync(request)
                if (response.statusInfo.statusCode == 0) {
                    success?.invoke(idSet)
                } else {
                    fail?.invoke(idSet)
                }
            } catch (e: Exception) {
                // Any thrown exception, including a non-zero-status path that throws, calls fail
                // with the whole id set.
                fail?.invoke(idSet)
                ALog.d("exposure_helper", "exposeArtWorks: $e")
            }
        }
    }

    /**
     * 特效模板点击
     */
    fun reportClickEffectTemplate(
        context: Context?,
        blockId: Long?,
        artwork: Artwork?,
        extras: JSONObject? = null
    ) {
        if (artwork == null) return
        CommonEventTracker.trackWithContext(
            "click_effect_template",
            MobJsonBuilder.artworkToJson(artwork = artwork, blockId = blockId).apply {
                // As with the expose event, extra keys overwrite same-named fields from
                // artworkToJson.
                extras?.let { extra ->
                    extra.keys().forEach {
                        put(it, extra.opt(it))
                    }
                }
            }, context = context
        )
    }

    /**
     * 话题收藏数点击
     */
    fun reportClickTopicCollects(
        context: Context?,
        blockId: Long?,
        topic: Topic?,
        extras: JSONObject?
    ) {
        CommonEventTracker.trackWithContext(
            "click_topic_collects",
            MobJsonBuilder.topicToJson(topic = topic, blockId = blockId).apply {
                extras?.let { extra ->
                    extra.keys().forEach {
                        put(it, extra.opt(it))
                    }
                }
            }, context = context
        )
    }

    fun reportSeeAllClick(blockId: Long, type: String, clickIndex: Int) {
        val params = JSONObject()
        params.put("template_type", type)
        // A clickIndex of 0 is recorded as "click", and any other value is recorded as "slide".
        params.put("button_type", if (clickIndex == 0) "click" else "slide")
        params.put("template_block_id", blockId)
        // This event goes through track with no context, unlike the other events here.
        CommonEventTracker.track(
            event = "click_see_all",
            params = params
        )
    }
}
