// The server replacement's community routes (AppServer): CommunityApiService's feed, artworks, likes, comments and
// replies, follows and blocks, search, topics, profiles and share records, and the notices (AigcApiService's
// /butterfly/notice paths) that a like, comment, reply or follow on someone's thing becomes.
package server

import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.common.effect.kotlin.CanvasRatio
import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.topic.kotlin.Topic
import butterfly.api.common.user.kotlin.UserInfo
import butterfly.api.common.user.kotlin.UserRelationInfo
import butterfly.api.common.user.kotlin.UserRelationSummary
import butterfly.api.aigc.notice.kotlin.GetGroupNoticeRequest
import butterfly.api.aigc.notice.kotlin.MarkReadRequest
import butterfly.api.aigc.notice.kotlin.MultiGetNoticeRequest
import butterfly.api.aigc.user.kotlin.ReportUserRequest
import butterfly.api.aigc.user.kotlin.UpdateUserInfoRequest
import butterfly.api.common.artwork.kotlin.CreateShareRecordRequest
import butterfly.api.common.artwork.kotlin.GetShareRecordRequest
import butterfly.api.common.artwork.kotlin.CreateShareRecordV2Request
import butterfly.api.common.artwork.kotlin.FinishShareRequest
import butterfly.api.common.artwork.kotlin.GetShareInfoRequest
import butterfly.api.common.share.kotlin.ShareStatus
import butterfly.api.community.artwork.kotlin.ArtworkUpdateRequest
import butterfly.api.community.artwork.kotlin.RecordBrowsedArtworksRequest
import butterfly.api.community.artwork.kotlin.ReportArtworkRequest
import butterfly.api.community.interaction.kotlin.CommentReportRequest
import butterfly.api.community.interaction.kotlin.GetCanGroupPhotoUserListRequest
import butterfly.api.community.interaction.kotlin.GroupPhotoPageType
import butterfly.api.community.topic.kotlin.TopicReportRequest
import butterfly.api.common.share.kotlin.EntityType
import butterfly.api.community.artwork.kotlin.ArtworkListScene
import butterfly.api.community.artwork.kotlin.ArtWorkScene
import butterfly.api.community.artwork.kotlin.GetArtWorkListForHomeRequest
import butterfly.api.community.artwork.kotlin.GetRecArtworksRequest
import butterfly.api.common.artwork.kotlin.ArtworkBlockId
import butterfly.api.common.artwork.kotlin.ArtworkSource
import butterfly.api.common.artwork.kotlin.ArtworkStatus
import butterfly.api.common.artwork.kotlin.ArtworkType
import butterfly.api.community.artwork.kotlin.DeleteArtworkListRequest
import butterfly.api.community.artwork.kotlin.GetArtworkListBySceneRequest
import butterfly.api.community.artwork.kotlin.MGetArtworkRequest
import butterfly.api.community.feed.kotlin.CardType
import butterfly.api.community.feed.kotlin.GetFeedRequest
import butterfly.api.community.follow_feed.kotlin.FollowFeedBrowseRequest
import butterfly.api.community.follow_feed.kotlin.GetFollowFeedRequest
import butterfly.api.community.interaction.kotlin.ArtworkCancelLikeRequest
import butterfly.api.community.interaction.kotlin.ArtworkLikeRequest
import butterfly.api.community.interaction.kotlin.CancelBlockRequest
import butterfly.api.community.interaction.kotlin.CancelFollowRequest
import butterfly.api.community.interaction.kotlin.CommentCancelLikeRequest
import butterfly.api.community.interaction.kotlin.CommentCreateRequest
import butterfly.api.community.interaction.kotlin.CommentDeleteRequest
import butterfly.api.community.interaction.kotlin.CommentLikeRequest
import butterfly.api.community.interaction.kotlin.CommentListRequest
import butterfly.api.community.interaction.kotlin.CommentReplyRequest
import butterfly.api.community.interaction.kotlin.CommitBlockRequest
import butterfly.api.community.interaction.kotlin.CommitFollowRequest
import butterfly.api.community.interaction.kotlin.GetRelationRecommendListRequest
import butterfly.api.community.interaction.kotlin.RemoveRecommendRelationRequest
import butterfly.api.community.interaction.kotlin.ReplyListRequest
import butterfly.api.community.search.kotlin.GetMoreIdeaRequest
import butterfly.api.community.search.kotlin.GroupType
import butterfly.api.community.search.kotlin.MGetSuggestWordRequest
import butterfly.api.community.search.kotlin.SearchType
import butterfly.api.community.search.kotlin.SynthesisSearchRequest
import butterfly.api.community.topic.kotlin.GetTopicArtworkListRequest
import butterfly.api.community.topic.kotlin.GetTopicInfoRequest
import butterfly.api.community.topic.kotlin.QueryTopicRequest
import butterfly.api.community.topic.kotlin.TopicArtworkListScene
import butterfly.api.community.user.kotlin.GetUserInfoRequest
import butterfly.message.notice.notice_common.kotlin.NoticeGroup
import butterfly.message.notice.notice_common.kotlin.NoticeType
import butterfly.message.notice.notice_common.kotlin.NoticeUser
import com.google.gson.JsonArray
import java.text.SimpleDateFormat
import java.util.Date

/** The creation tab's horizontal template block of the most liked artworks: any id but the creation (1) and inspire (2) feeds'. */
const val POPULAR_BLOCK_ID = 3L

data class LikeRow(var userId: Long, var artworkId: Long, var time: Long)
data class FollowRow(var fromId: Long, var toId: Long, var time: Long)
data class CommentRow(
    var id: Long, var artworkId: Long, var userId: Long, var text: String, var time: Long,
    /** The comment a reply belongs to (null: a comment on the artwork), and the reply it answers. */
    var commentId: Long? = null, var replyToReplyId: Long? = null, var replyToUserId: Long? = null,
    var likes: MutableSet<Long> = mutableSetOf(), var deleted: Boolean = false,
)
data class NoticeRow(
    var id: Long, var userId: Long, var type: Int, var triggerUserId: Long, var time: Long,
    var artworkId: Long? = null, var commentId: Long? = null, var replyId: Long? = null, var read: Boolean = false,
    /** The group photo invitation an invited or completed notice tells of. */
    var inviteId: Long? = null,
)
data class TopicRow(var id: Long, var title: String)
data class ShareRow(var id: Long, var userId: Long?, var entityId: Long, var type: Int, var time: Long, var status: Int = 0)
/** A report of an artwork, comment, topic or user: who sent it, on what, and the request as sent (reason, details). */
data class ReportRow(var id: Long, var userId: Long, var kind: String, var entityId: Long, var body: String, var time: Long)
data class BrowseRow(var userId: Long?, var artworkId: Long, var type: Int?, var time: Long)

/** The community's data and rules, over the server's Store. */
class Community(private val server: AppServer) {
    private val store = server.store
    val likes = store.table("likes", LikeRow::class.java)
    val follows = store.table("follows", FollowRow::class.java)
    val blocks = store.table("blocks", FollowRow::class.java)
    val comments = store.table("comments", CommentRow::class.java)
    val notices = store.table("notices", NoticeRow::class.java)
    val topics = store.table("topics", TopicRow::class.java)
    val shares = store.table("shares", ShareRow::class.java)
    val browsed = store.table("browsed", LikeRow::class.java)
    val unrecommended = store.table("unrecommended", FollowRow::class.java)
    val reports = store.table("reports", ReportRow::class.java)
    val artworkBrowses = store.table("artwork_browses", BrowseRow::class.java)
    val records = store.table("creation_records", RecordRow::class.java)
    val videos = Videos(server)

    fun now() = System.currentTimeMillis() / 1000

    fun isFollowing(from: Long?, to: Long?) = from != null && to != null && follows["$from:$to"] != null
    fun isBlocking(from: Long?, to: Long?) = from != null && to != null && blocks["$from:$to"] != null

    /** Artworks the viewer may see: not deleted, their author neither blocking nor blocked by the viewer; newest first. */
    fun visibleArtworks(viewer: Long?): List<ArtworkRow> = store.artworks.all()
        .filter { !it.deleted && !isBlocking(viewer, it.authorId) && !isBlocking(it.authorId, viewer) }
        .sortedByDescending { it.id }

    fun artwork(id: Long): ArtworkRow = store.artworks[id]?.takeIf { !it.deleted }
        ?: throw ServerError(AppServer.NOT_FOUND, "no artwork $id")

    fun topicId(title: String): Long = topics.all().firstOrNull { it.title == title }?.id
        ?: store.nextId().also { topics.put(it, TopicRow(it, title)) }

    /** A like, comment, reply, follow or group photo invitation by [from] on [to]'s thing; none for one's own. */
    fun notify(to: Long, from: Long, type: NoticeType, artworkId: Long? = null, commentId: Long? = null, replyId: Long? = null,
               inviteId: Long? = null) {
        if (to == from) return
        val id = store.nextId()
        notices.put(id, NoticeRow(id, to, type.value, from, now(), artworkId, commentId, replyId, inviteId = inviteId))
    }

    fun image(id: Long?, width: Int = 0, height: Int = 0): Image? = id?.let {
        val url = server.images.url(it)
        Image(imageUri = it.toString(), imageUrl = url, width = width, height = height, largeUrl = url, middleUrl = url, smallUrl = url)
    }

    fun user(id: Long, viewer: Long?): UserInfo {
        val row = server.users[id]
        return UserInfo(
            userId = id, screenName = row?.name ?: "", avatar = image(row?.let(server.images::avatar)), description = row?.bio ?: "",
            gender = row?.settings?.get("gender"), birthday = row?.settings?.get("birthday")?.toLongOrNull(),
            isCanceled = row == null, isDefaultName = row?.hasDefaultName() ?: false, isDefaultAvatar = row?.avatarImage == null,
            relation = UserRelationInfo(isFollowing(viewer, id), isFollowing(id, viewer), isBlocking(viewer, id), isBlocking(id, viewer)),
        )
    }

    fun summary(id: Long) = UserRelationSummary(
        follows.all().count { it.fromId == id }.toLong(), follows.all().count { it.toId == id }.toLong(),
        likes.all().count { like -> store.artworks[like.artworkId]?.authorId == id }.toLong(),
    )

    /** An artwork as the app's Artwork model reads it. */
    fun artworkJson(row: ArtworkRow, viewer: Long?): Map<String, Any?> {
        val images = row.images.mapNotNull { image(it, row.width, row.height) }
        val cover = images.firstOrNull()
        // The effects its pictures were made with (their reference pictures among them), as the creation record keeps them;
        // a reference picture that names no uploader was sent by the author.
        val effects = row.effects?.takeIf { it.size() > 0 }?.deepCopy()?.also { list ->
            list.flatMap { it.asJsonObject.getAsJsonArray("reference_images") ?: JsonArray() }.map { it.asJsonObject }
                .filter { !it.has("uploader") }.forEach { it.add("uploader", AppServer.GSON.toJsonTree(user(row.authorId, viewer))) }
        }
        // The creation's type: the artwork's own (base_info) and each picture's, which "Make one" picks the editor by.
        val type = row.type ?: ArtworkType.Unknown
        val template = template(row, effects)
        // The artwork its line of "Make one" started from, whose author the prompt dialog and the preview name as the
        // original's, and the preview counts the uses of.
        val rootRow = rootArtwork(row)
        val root = mapOf("template_id" to rootRow.templateId, "template_creator_info" to user(rootRow.authorId, viewer),
            "first_artwork_id" to rootRow.id)
        return mapOf(
            "artwork_id" to row.id,
            "base_info" to mapOf(
                "artwork_id" to row.id, "title" to row.title, "caption" to row.prompt,
                "original_image" to cover, "cover_image" to cover, "rendering_images" to images,
                "effects" to (effects ?: listOf(mapOf("id" to 0, "name" to "", "prompts" to listOf(mapOf("content" to row.prompt))))),
                "type" to type, "status" to ArtworkStatus.Public, "source" to ArtworkSource.User, "template_id" to row.templateId,
                "publish_time" to row.publishTime * 1000,
                "creator" to user(row.authorId, viewer), "image_id" to (row.images.firstOrNull() ?: 0L),
                "resource_count" to images.size,
            ),
            "relation_info" to mapOf(
                "do_same_count" to doSameCount(row.id), "like_count" to likes.all().count { it.artworkId == row.id },
                "is_like" to (viewer != null && likes["$viewer:${row.id}"] != null),
                "comment_count" to comments.all().count { it.artworkId == row.id && !it.deleted },
                "is_report" to false, "share_count" to shares.all().count { it.entityId == row.id && it.type == EntityType.Artwork.value && it.status != ShareStatus.Cancelled.value },
                "template_usage_count" to doSameCount(rootRow.id),
            ),
            "extra_info" to mapOf("topics" to row.topics.map { Topic(topicId(it), it, "") }, "root_template_info" to root),
            "resource_list" to row.images.map {
                val video = videos[it]?.let { v -> videos.video(v, image(it, row.width, row.height)) }
                if (video != null) mapOf("resource_id" to it, "type" to 2, "video_resource" to mapOf("image_id" to it,
                    "rendering_videos" to listOf(video), "image_artwork_type" to type, "template" to template, "root_template_info" to root))
                else mapOf("resource_id" to it, "type" to 1, "image_resource" to mapOf("image_id" to it,
                    "rendering_images" to listOfNotNull(image(it, row.width, row.height)), "image_artwork_type" to type,
                    "template" to template, "root_template_info" to root))
            },
        )
    }

    /** The artwork that [row]'s line started from: the one its pictures' record was made from (the creation request's
     *  src_artwork_id), and so on back to one made from none. */
    fun rootArtwork(row: ArtworkRow): ArtworkRow {
        val record = records.all().firstOrNull { r -> r.pictures.any { it.imageId in row.images } }
        val source = record?.let { AppServer.GSON.fromJson(it.request, CreateImg2ImgWorkV2Request::class.java).srcArtworkId }
        return source?.let { store.artworks[it] }?.takeIf { it.id != row.id }?.let(::rootArtwork) ?: row
    }

    /** How many works were made from the artwork ("Make one": the creation request's src_artwork_id). */
    fun doSameCount(id: Long) = records.all().filter {
        !it.deleted && AppServer.GSON.fromJson(it.request, CreateImg2ImgWorkV2Request::class.java).srcArtworkId == id
    }.distinctBy { it.workId }.size

    /** A resource's template (Template): the effects of the creation the artwork was published from, which "Make one" and
     *  the reuse pages read the user's prompt from; its type and ratio are the first effect's (the ratio else the picture's). */
    fun template(row: ArtworkRow, effects: JsonArray?): Map<String, Any?>? {
        val first = effects?.firstOrNull()?.asJsonObject ?: return null
        val ratio = first.get("ratio") ?: CanvasRatio.values().minByOrNull {
            val (w, h) = Renderer.size(it)
            Math.abs(w.toDouble() / h - row.width.toDouble() / maxOf(1, row.height))
        }
        return mapOf("template_id" to row.templateId, "effect_type" to first.get("type"), "canvas_ratio" to ratio, "effect_list" to effects)
    }

    fun commentJson(row: CommentRow, viewer: Long?): Map<String, Any?> {
        val replies = comments.all().filter { it.commentId == row.id && !it.deleted }
        return mapOf(
            "Id" to row.id, "GroupId" to row.artworkId, "UserInfo" to user(row.userId, viewer), "Text" to row.text,
            "Status" to 1, "CreateTime" to date(row.time), "CreateTimeStamp" to row.time, "Extra" to "",
            "ReplyList" to replies.take(1).map { replyJson(it, viewer) }, "ReplyToCommentId" to 0,
            "LikeCount" to row.likes.size, "ReplyCount" to replies.size, "Level" to 1, "UserDigg" to (viewer in row.likes),
        )
    }

    fun replyJson(row: CommentRow, viewer: Long?): Map<String, Any?> = mapOf(
        "Id" to row.id, "Text" to row.text, "UserInfo" to user(row.userId, viewer), "CreateTime" to date(row.time),
        "CreateTimeStamp" to row.time, "ReplyToCommentId" to row.commentId, "GroupId" to row.artworkId, "Status" to 1,
        "ReplyToReplyId" to (row.replyToReplyId ?: 0), "ReplyToUserId" to row.replyToUserId,
        "ReplyToUserInfo" to row.replyToUserId?.let { user(it, viewer) },
        "DiggCount" to row.likes.size, "UserDigg" to (viewer in row.likes),
    )

    fun noticeJson(row: NoticeRow): Map<String, Any?> {
        val trigger = noticeUser(row.triggerUserId)
        val receiver = noticeUser(row.userId)
        val artwork = row.artworkId?.let { store.artworks[it] }
        val cover = artwork?.images?.firstOrNull()?.let { server.images.url(it) }
        val comment = row.commentId?.let { comments[it] }
        val reply = row.replyId?.let { comments[it] }
        val type = NoticeType.values().first { it.value == row.type }
        val invitation = row.inviteId?.let { store.table("creation_invitations", InvitationRow::class.java)[it] }
        val record = invitation?.recordId?.let { records[it] }
        val picture = record?.pictures?.firstOrNull { !it.deleted }
        val body: Pair<String, Map<String, Any?>> = when (type) {
            NoticeType.NewFollower -> "new_follower_notice" to mapOf("content" to "started following you",
                "is_following" to isFollowing(row.userId, row.triggerUserId), "is_followed" to isFollowing(row.triggerUserId, row.userId))
            NoticeType.ArtworkLiked -> "artwork_liked_notice" to mapOf("content" to "liked your artwork")
            NoticeType.CommentLiked -> "comment_liked_notice" to mapOf("comment_id" to comment?.id, "comment_content" to comment?.text)
            NoticeType.ArtworkCommented -> "artwork_commented_notice" to mapOf(
                "comment_id" to comment?.id, "comment_content" to comment?.text, "comment_deleted" to (comment?.deleted != false),
                "comment_level" to 1)
            // A group photo invitation (its sender is the trigger), and the group photo it made once accepted.
            NoticeType.GroupPhotoInvited -> "group_photo_invited_notice" to mapOf("content" to "invited you to a group photo",
                "invite_id" to row.inviteId, "biz_scene" to invitation?.bizScene, "trigger_digital_avatar_id" to 0,
                "accepted" to invitation?.let { it.recordId != 0L })
            NoticeType.GroupPhotoCompleted -> "group_photo_completed_notice" to mapOf("content" to "accepted your invitation: the group photo is made",
                "cover_url" to picture?.let { server.images.url(it.imageId) }, "creation_record_id" to record?.id,
                "creation_cover_image_id" to picture?.id, "creation_work_id" to record?.workId, "group_photo_invite_id" to row.inviteId)
            else -> "comment_replied_notice" to mapOf(
                "origin_comment_id" to comment?.id, "origin_comment_content" to comment?.text,
                "reply_comment_id" to reply?.id, "reply_comment_content" to reply?.text,
                "origin_comment_deleted" to (comment?.deleted != false), "reply_comment_deleted" to (reply?.deleted != false))
        }
        // The comment cells show content, then the new comment (or its deleted label) after " // ", and quote the
        // replied comment apart: there content is the commented artwork's text.
        val content = when (type) {
            NoticeType.ArtworkCommented, NoticeType.CommentReplied -> artwork?.title?.ifBlank { artwork.prompt }
            else -> (reply ?: comment)?.text
        }
        val common = mapOf("trigger_user" to trigger, "receive_user" to receiver, "content" to content.orEmpty(),
            "cover_url" to cover, "artwork_id" to row.artworkId, "artwork_deleted" to (row.artworkId != null && artwork?.deleted != false))
        return mapOf(
            "notice_id" to row.id, "notice_type" to row.type, "create_time" to row.time, "has_read" to row.read,
            "notice_msg" to mapOf("notice_type" to row.type, "event_time" to row.time, body.first to common + body.second),
        )
    }

    private fun noticeUser(id: Long) = server.users[id].let { NoticeUser(id, it?.name, it?.let(server.images::avatarUrl)) }

    private fun date(seconds: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(seconds * 1000))

    /** Search matches a word against titles, prompts, topic names and author names. */
    fun matches(row: ArtworkRow, words: String): Boolean {
        val text = words.trim().lowercase()
        return text.isNotEmpty() && (listOf(row.title, row.prompt, server.users[row.authorId]?.name.orEmpty()) + row.topics)
            .any { it.lowercase().contains(text) }
    }
}

/** The page of [list] that starts at [offset]: its items, the next offset and whether more follow. */
fun <T> page(list: List<T>, offset: Int, count: Int): Triple<List<T>, Int, Boolean> {
    val items = list.drop(offset.coerceAtLeast(0)).take(count.coerceAtLeast(1))
    val next = offset.coerceAtLeast(0) + items.size
    return Triple(items, next, next < list.size)
}

fun registerCommunityRoutes(server: AppServer) {
    val c = Community(server)
    val ok = { mapOf("status_info" to AppServer.status()) }
    fun answer(vararg fields: Pair<String, Any?>) = mapOf("status_info" to AppServer.status()) + fields

    // Feeds and artworks.
    server.post("/butterfly/community/v1/feed/list") { call ->
        val req = call.body<GetFeedRequest>()
        val viewer = call.userId
        val exclude = req.excludeRecArtworkIds.orEmpty().toSet() + listOfNotNull(req.innerInputArtworkId)
        val rest = c.visibleArtworks(viewer).filter { it.id !in exclude }
        val (items, _, more) = page(rest, 0, req.count)
        answer("cards" to items.map { mapOf("type" to CardType.Artwork.value, "artwork" to c.artworkJson(it, viewer)) }, "has_more" to more)
    }
    server.post("/butterfly/community/v1/artwork/feed") { call ->
        val req = call.body<GetRecArtworksRequest>()
        val exclude = req.excludeRecArtworkIds.orEmpty().toSet()
        val (items, _, more) = page(c.visibleArtworks(call.userId).filter { it.id !in exclude }, 0, req.count)
        answer("artworks" to items.map { c.artworkJson(it, call.userId) }, "has_more" to more)
    }
    // The creation tab's templates, published artworks to make the same from: a horizontal block of the most liked (its
    // title opens the replica templates page, which pages it as a single block) above the creation feed's block, the newest.
    server.get("/butterfly/community/v1/artwork/home_list") { call ->
        // Read from the query as strings: exclude_ids is a JSON array sent as a string, which the query's JSON reading would parse.
        val req = AppServer.GSON.fromJson(AppServer.GSON.toJson(call.query), GetArtWorkListForHomeRequest::class.java)
        val viewer = call.userId
        val exclude = req.excludeIds?.let { AppServer.GSON.fromJson(it, Array<Long>::class.java)?.toSet() }.orEmpty()
        val newest = c.visibleArtworks(viewer)
        val popular = newest.sortedByDescending { a -> c.likes.all().count { it.artworkId == a.id } }
        fun block(id: Long, name: String, list: List<ArtworkRow>, limit: Long?): Map<String, Any?> {
            val (items, next, more) = page(list.filter { it.id !in exclude }, (req.offset ?: 0L).toInt(), (limit ?: 20L).toInt())
            return mapOf("block_id" to id, "block_name" to name, "artworks" to items.map { c.artworkJson(it, viewer) }, "block_type" to 0,
                "has_more" to more, "offset" to next)
        }
        val feed = ArtworkBlockId.CreationFeedBlock.value
        answer("blocks" to when {
            req.scene != ArtWorkScene.SingleBlock -> listOf(block(POPULAR_BLOCK_ID, "Popular", popular, 10), block(feed, "Templates", newest, req.limit))
            req.blockId == POPULAR_BLOCK_ID -> listOf(block(POPULAR_BLOCK_ID, "Popular", popular, req.limit))
            else -> listOf(block(feed, "Templates", newest, req.limit))
        })
    }
    server.post("/butterfly/community/v1/artwork/mget") { call ->
        val viewer = call.userId
        val ids = call.body<MGetArtworkRequest>().artworkIds.orEmpty()
        answer("artworks" to ids.mapNotNull { server.store.artworks[it]?.takeIf { a -> !a.deleted } }
            .associate { it.id.toString() to c.artworkJson(it, viewer) })
    }
    server.get("/butterfly/community/v1/artwork/scene_list") { call ->
        val req = call.body<GetArtworkListBySceneRequest>()
        val viewer = call.userId
        val owner = req.viewUserId?.takeIf { it != 0L } ?: call.requireUser()
        val list = if (req.scene == ArtworkListScene.Like) {
            val all = c.visibleArtworks(viewer).associateBy { it.id }
            c.likes.all().filter { it.userId == owner }.sortedByDescending { it.time }.mapNotNull { all[it.artworkId] }
        } else {
            c.visibleArtworks(viewer).filter { it.authorId == owner }
        }
        val (items, next, more) = page(list, req.cursor?.toIntOrNull() ?: 0, (req.limit ?: 20L).toInt())
        answer("artworks" to items.map { c.artworkJson(it, viewer) }, "has_more" to more, "cursor" to next.toString())
    }
    server.post("/butterfly/community/v1/artwork/delete") { call ->
        val me = call.requireUser()
        call.body<DeleteArtworkListRequest>().artworkIds.orEmpty().forEach { id ->
            server.store.artworks.update(id) { if (it.authorId == me) it.deleted = true }
        }
        ok()
    }
    // The artworks a user (or a guest) was shown: the exposure reports of the feeds and the detail panel.
    server.post("/butterfly/community/v1/artwork/browse") { call ->
        val req = call.body<RecordBrowsedArtworksRequest>()
        req.artworkIds.forEach { c.artworkBrowses.put("${call.userId}:$it", BrowseRow(call.userId, it, req.browsedType?.value, c.now())) }
        ok()
    }
    // The author edits a published artwork's caption and topic (the publish page opened from its detail).
    server.post("/butterfly/community/v1/artwork/update") { call ->
        val me = call.requireUser()
        val edit = call.body<ArtworkUpdateRequest>().artwork
        if (c.artwork(edit.baseInfo.artworkId).authorId != me) throw ServerError(AppServer.BAD_REQUEST, "not the author")
        // The caption is kept where publishing keeps it (the row's prompt), an empty one keeps the old.
        val row = server.store.artworks.update(edit.baseInfo.artworkId) { row ->
            edit.baseInfo.caption?.takeIf { it.isNotBlank() }?.let { row.prompt = it }
            row.topics = edit.extraInfo?.topics.orEmpty().map { it.title }
        }!!
        answer("artwork" to c.artworkJson(row, me))
    }
    fun report(call: Call, kind: String, entityId: Long, exists: Boolean): Map<String, Any?> {
        val me = call.requireUser()
        if (!exists) throw ServerError(AppServer.NOT_FOUND, "no $kind $entityId")
        val id = server.store.nextId()
        c.reports.put(id, ReportRow(id, me, kind, entityId, call.bodyText, c.now()))
        return ok()
    }
    server.post("/butterfly/community/v1/artwork/report") { call ->
        val id = call.body<ReportArtworkRequest>().artworkId
        report(call, "artwork", id, server.store.artworks[id]?.deleted == false)
    }
    server.post("/butterfly/community/comment/v1/report") { call ->
        val id = call.body<CommentReportRequest>().commentId
        report(call, "comment", id, c.comments[id]?.deleted == false)
    }
    server.post("/butterfly/community/v1/topic/report") { call ->
        val id = call.body<TopicReportRequest>().topicId
        report(call, "topic", id, c.topics[id] != null)
    }
    server.post("/butterfly/user/v1/report") { call ->
        val id = call.body<ReportUserRequest>().reportedUserId
        report(call, "user", id, server.users[id] != null)
    }
    server.post("/butterfly/community/v1/follow/feed/list") { call ->
        val me = call.requireUser()
        val req = call.body<GetFollowFeedRequest>()
        val exclude = (req.excludeArtworkIds.orEmpty() + req.filterArtworksIds.orEmpty()).toSet()
        val all = c.visibleArtworks(me).filter { c.isFollowing(me, it.authorId) }
        val (read, unread) = all.partition { c.browsed["$me:${it.id}"] != null }
        val rest = (if (req.onlyAlreadyRead == true) read else unread + read).filter { it.id !in exclude }
        val items = rest.take(req.count.toInt())
        fun cards(rows: List<ArtworkRow>) = rows.filter { it in items }.map { mapOf("type" to CardType.Artwork.value, "artwork" to c.artworkJson(it, me)) }
        answer("unread_cards" to cards(unread), "read_cards" to cards(read), "unread_count" to unread.size,
            "filter_artwork_ids" to items.map { it.id })
    }
    server.post("/butterfly/community/v1/follow/feed/browse") { call ->
        val me = call.requireUser()
        call.body<FollowFeedBrowseRequest>().artworkIds.orEmpty().forEach { c.browsed.put("$me:$it", LikeRow(me, it, c.now())) }
        ok()
    }
    server.post("/butterfly/community/v1/follow/feed/action") { call -> call.requireUser(); ok() }

    // Likes.
    server.post("/butterfly/community/artwork/v1/like") { call ->
        val me = call.requireUser()
        val artwork = c.artwork(call.body<ArtworkLikeRequest>().artworkId)
        val already = c.likes["$me:${artwork.id}"] != null
        if (!already) {
            c.likes.put("$me:${artwork.id}", LikeRow(me, artwork.id, c.now()))
            c.notify(artwork.authorId, me, NoticeType.ArtworkLiked, artwork.id)
        }
        answer("is_already_like" to already)
    }
    server.post("/butterfly/community/artwork/v1/cancel_like") { call ->
        val me = call.requireUser()
        val id = call.body<ArtworkCancelLikeRequest>().artworkId
        answer("is_already_cancel_like" to (c.likes.remove("$me:$id") == null))
    }

    // Comments and replies.
    server.post("/butterfly/community/comment/v1/create") { call ->
        val me = call.requireUser()
        val req = call.body<CommentCreateRequest>()
        val artwork = c.artwork(req.artworkId)
        val text = req.text.orEmpty().ifBlank { throw ServerError(AppServer.BAD_REQUEST, "empty comment") }
        val id = server.store.nextId()
        val row = c.comments.put(id, CommentRow(id, artwork.id, me, text, c.now()))
        c.notify(artwork.authorId, me, NoticeType.ArtworkCommented, artwork.id, row.id)
        answer("comment_data" to c.commentJson(row, me) + mapOf("UserId" to me, "ImageList" to emptyList<Any>()))
    }
    server.post("/butterfly/community/comment/v1/list") { call ->
        val viewer = call.userId
        val req = call.body<CommentListRequest>()
        val list = c.comments.all().filter { it.artworkId == req.artworkId && it.commentId == null && !it.deleted }.sortedByDescending { it.id }
        val (items, next, more) = page(list, req.offset ?: 0, req.count ?: 20)
        answer("comment_list" to items.map { c.commentJson(it, viewer) }, "count" to c.comments.all().count { it.artworkId == req.artworkId && !it.deleted }, "has_more" to more, "cursor" to next)
    }
    server.post("/butterfly/community/comment/v1/reply") { call ->
        val me = call.requireUser()
        val req = call.body<CommentReplyRequest>()
        val comment = c.comments[req.commentId]?.takeIf { !it.deleted } ?: throw ServerError(AppServer.NOT_FOUND, "no comment")
        val to = req.replyToReplyId?.takeIf { it != 0L }?.let { c.comments[it] }
        val text = req.text.orEmpty().ifBlank { throw ServerError(AppServer.BAD_REQUEST, "empty reply") }
        val id = server.store.nextId()
        val row = c.comments.put(id, CommentRow(id, comment.artworkId, me, text, c.now(), comment.id, to?.id, (to ?: comment).userId))
        c.notify((to ?: comment).userId, me, NoticeType.CommentReplied, comment.artworkId, comment.id, row.id)
        answer("reply_data" to c.replyJson(row, me) + mapOf("UserId" to me, "Extra" to "", "ImageList" to emptyList<Any>()))
    }
    server.post("/butterfly/community/reply/v1/list") { call ->
        val viewer = call.userId
        val req = call.body<ReplyListRequest>()
        val list = c.comments.all().filter { it.commentId == req.commentId && !it.deleted }.sortedBy { it.id }
        val (items, next, more) = page(list, req.offset ?: 0, req.count ?: 20)
        answer("reply_list" to items.map { c.replyJson(it, viewer) }, "count" to c.comments.all().count { it.artworkId == req.artworkId && !it.deleted }, "has_more" to more, "cursor" to next)
    }
    server.post("/butterfly/community/comment/v1/like") { call ->
        val me = call.requireUser()
        val comment = c.comments.update(call.body<CommentLikeRequest>().commentId) { it.likes += me } ?: throw ServerError(AppServer.NOT_FOUND, "no comment")
        c.notify(comment.userId, me, NoticeType.CommentLiked, comment.artworkId, comment.id)
        ok()
    }
    server.post("/butterfly/community/comment/v1/cancel_like") { call ->
        val me = call.requireUser()
        c.comments.update(call.body<CommentCancelLikeRequest>().commentId) { it.likes -= me }
        ok()
    }
    server.post("/butterfly/community/comment/v1/delete") { call ->
        val me = call.requireUser()
        val req = call.body<CommentDeleteRequest>()
        c.comments.update(req.commentId) { if (it.userId == me || server.store.artworks[it.artworkId]?.authorId == me) it.deleted = true }
        ok()
    }

    // Follows, blocks, recommended users.
    server.post("/butterfly/community/v1/relation/follow/commit") { call ->
        val me = call.requireUser()
        val req = call.body<CommitFollowRequest>()
        if (server.users[req.toId] == null || req.toId == me) throw ServerError(AppServer.BAD_REQUEST, "no user ${req.toId}")
        if (req.cancelBlock == true) c.blocks.remove("$me:${req.toId}")
        if (c.follows["$me:${req.toId}"] == null) {
            c.follows.put("$me:${req.toId}", FollowRow(me, req.toId, c.now()))
            c.notify(req.toId, me, NoticeType.NewFollower)
        }
        ok()
    }
    server.post("/butterfly/community/v1/relation/follow/cancel") { call ->
        c.follows.remove("${call.requireUser()}:${call.body<CancelFollowRequest>().toId}")
        ok()
    }
    server.post("/butterfly/community/v1/relation/block/commit") { call ->
        val me = call.requireUser()
        val to = call.body<CommitBlockRequest>().toId
        c.blocks.put("$me:$to", FollowRow(me, to, c.now()))
        ok()
    }
    server.post("/butterfly/community/v1/relation/block/cancel") { call ->
        c.blocks.remove("${call.requireUser()}:${call.body<CancelBlockRequest>().toId}")
        ok()
    }
    server.post("/butterfly/community/v1/relation/recommend/list") { call ->
        val me = call.requireUser()
        val req = call.body<GetRelationRecommendListRequest>()
        val list = server.users.all().filter {
            it.id != me && !c.isFollowing(me, it.id) && !c.isBlocking(me, it.id) && !c.isBlocking(it.id, me) && c.unrecommended["$me:${it.id}"] == null
        }
        val (items, next, more) = page(list, req.offset ?: 0, req.count ?: 20)
        answer("recommend_list" to items.map { user ->
            mapOf("recommend_user_info" to c.user(user.id, me),
                "cover_image" to c.visibleArtworks(me).firstOrNull { it.authorId == user.id }?.let { c.image(it.images.firstOrNull(), it.width, it.height) })
        }, "has_more" to more, "next_offset" to next)
    }
    server.post("/butterfly/community/v1/relation/recommend/remove") { call ->
        val me = call.requireUser()
        call.body<RemoveRecommendRelationRequest>().uidList.orEmpty().forEach { c.unrecommended.put("$me:$it", FollowRow(me, it, c.now())) }
        ok()
    }
    server.post("/butterfly/community/v1/relation/recommend/exposure") { ok() }
    // Those a user may invite to a group photo: "only people who follow you can be invited"; newest follower first.
    server.post("/butterfly/community/v1/group_photo/can_group_photo_user_list") { call ->
        val me = call.requireUser()
        val req = call.body<GetCanGroupPhotoUserListRequest>()
        val followers = c.follows.all().filter { it.toId == me && !c.isBlocking(me, it.fromId) && !c.isBlocking(it.fromId, me) }.reversed()
        val (items, next, more) = page(followers, req.cursor.toInt(), req.count)
        answer("user_list" to items.map { c.user(it.fromId, me) }, "has_more" to more, "next_cursor" to next,
            "next_page_type" to GroupPhotoPageType.Pin)
    }

    // Profiles.
    server.post("/butterfly/community/v1/user/info") { call ->
        val viewer = call.userId
        val id = call.body<GetUserInfoRequest>().userId?.takeIf { it != 0L } ?: call.requireUser()
        val row = server.users[id] ?: throw ServerError(AppServer.NOT_FOUND, "no user $id")
        answer("user_id" to id, "is_subject" to (id == viewer), "user_info" to c.user(id, viewer),
            "setting_info" to mapOf("is_lock_like_list" to (row.settings["is_lock_like_list"] == "true")),
            "relation_summary" to c.summary(id))
    }

    server.post("/butterfly/user/v1/info/update") { call ->
        val me = call.requireUser()
        val req = call.body<UpdateUserInfoRequest>()
        val row = server.users.update(me) { user ->
            req.nickName?.takeIf { it.isNotBlank() }?.let { user.name = it }
            req.description?.let { user.bio = it }
            req.gender?.let { user.settings["gender"] = it }
            req.birthday?.let { user.settings["birthday"] = it.toString() }
            // An uploaded avatar is named by the URL the upload gave (Images).
            req.avatarUri?.substringAfterLast('/')?.toLongOrNull()?.takeIf { server.images.bytes(it) != null }?.let { user.avatarImage = it }
        } ?: throw ServerError(AppServer.NOT_FOUND, "no user $me")
        answer("user_info" to mapOf("user_id" to me, "nick_name" to row.name, "avatar_url" to server.images.avatarUrl(row),
            "description" to row.bio, "gender" to row.settings["gender"], "is_name_auditing" to false, "is_avatar_auditing" to false,
            "is_default_name" to row.hasDefaultName(), "is_default_avatar" to (row.avatarImage == null), "is_description_auditing" to false),
            "is_auditing" to false, "new_user_info" to c.user(me, me))
    }

    // Search and topics.
    server.post("/butterfly/community/v1/search/synthesis_search") { call ->
        val viewer = call.userId
        val req = call.body<SynthesisSearchRequest>()
        val groups = mutableListOf<Map<String, Any?>>()
        fun condition(type: GroupType) = req.conditions.orEmpty().firstOrNull { it.groupType == type }
        if (req.searchType != SearchType.User) {
            val cond = condition(GroupType.Normal)
            val (items, next, more) = page(c.visibleArtworks(viewer).filter { c.matches(it, req.keywords) }, cond?.offset ?: 0, cond?.count ?: 20)
            groups += mapOf("group_type" to GroupType.Normal.value, "has_more" to more, "offset" to next,
                "search_cards" to items.map { mapOf("card_type" to 1, "artwork" to c.artworkJson(it, viewer)) })
        }
        if (req.searchType != SearchType.Artwork) {
            val cond = condition(GroupType.User)
            val words = req.keywords.trim().lowercase()
            val users = server.users.all().filter { words.isNotEmpty() && it.name.lowercase().contains(words) && !c.isBlocking(it.id, viewer) }
            val (items, next, more) = page(users, cond?.offset ?: 0, cond?.count ?: 20)
            groups += mapOf("group_type" to GroupType.User.value, "has_more" to more, "offset" to next,
                "search_cards" to items.map { user ->
                    mapOf("card_type" to 2, "user" to mapOf("user" to c.user(user.id, viewer), "summary" to c.summary(user.id),
                        "artwork_count" to c.visibleArtworks(viewer).count { it.authorId == user.id }))
                })
        }
        answer("search_group" to groups, "search_log_id" to server.store.nextId().toString())
    }
    // Suggestions as one types: titles, topic names and author names that hold the typed text.
    server.post("/butterfly/community/v1/search/suggest_word") { call ->
        val words = call.body<MGetSuggestWordRequest>().query.trim().lowercase()
        val artworks = c.visibleArtworks(call.userId)
        val found = (artworks.map { it.title } + artworks.flatMap { it.topics } + artworks.map { server.users[it.authorId]?.name.orEmpty() })
            .filter { words.isNotEmpty() && it.lowercase().contains(words) }.distinct().take(10)
        answer("suggest_words" to found.map { mapOf("content" to it, "gid" to 0, "from_search" to false, "score" to 0.0) },
            "extra" to "", "req_id" to server.store.nextId().toString())
    }
    // More ideas to search: the topic names and titles of the most liked artworks, less those already shown.
    server.post("/butterfly/community/v1/search/more_idea") { call ->
        val shown = call.body<GetMoreIdeaRequest>().excludeIdeas.orEmpty().toSet()
        val liked = c.visibleArtworks(call.userId).sortedByDescending { a -> c.likes.all().count { it.artworkId == a.id } }
        answer("idea" to (liked.flatMap { it.topics } + liked.map { it.title }).filter { it.isNotBlank() && it !in shown }.distinct().take(6))
    }
    fun topicJson(row: TopicRow, viewer: Long?) =
        Topic(row.id, row.title, "", totalArtworkCnt = c.visibleArtworks(viewer).count { row.title in it.topics }.toLong())
    server.post("/butterfly/community/v1/topic/info") { call ->
        val row = c.topics[call.body<GetTopicInfoRequest>().topicId] ?: throw ServerError(AppServer.NOT_FOUND, "no topic")
        answer("topics" to topicJson(row, call.userId))
    }
    server.post("/butterfly/community/v1/topic/query") { call ->
        val words = call.body<QueryTopicRequest>().query.orEmpty().trim().lowercase()
        answer("topics" to c.topics.all().filter { it.title.lowercase().contains(words) }.map { topicJson(it, call.userId) })
    }
    server.post("/butterfly/community/v1/topic/recommend") { call ->
        answer("topics" to c.topics.all().map { topicJson(it, call.userId) }.sortedByDescending { it.totalArtworkCnt })
    }
    server.post("/butterfly/community/v1/topic/artwork_list") { call ->
        val viewer = call.userId
        val req = call.body<GetTopicArtworkListRequest>()
        val title = c.topics[req.topicId]?.title ?: throw ServerError(AppServer.NOT_FOUND, "no topic")
        var list = c.visibleArtworks(viewer).filter { title in it.topics }
        if (req.scene == TopicArtworkListScene.HotSort) list = list.sortedByDescending { a -> c.likes.all().count { it.artworkId == a.id } }
        val (items, next, more) = page(list, req.cursor?.toIntOrNull() ?: 0, (req.count ?: 20).toInt())
        answer("artworks" to items.map { c.artworkJson(it, viewer) }, "cursor" to next.toString(), "has_more" to more)
    }

    // Share records: a link to an artwork, a creation or a user, answered back by its id.
    server.post("/butterfly/community/v1/share/record/create") { call ->
        val req = call.body<CreateShareRecordRequest>()
        val id = server.store.nextId()
        c.shares.put(id, ShareRow(id, call.userId, req.entityId, req.type.value, c.now()))
        answer("share_record_id" to id, "share_url" to "${server.url}/share/$id")
    }
    server.post("/butterfly/community/v1/share/record/get") { call ->
        val row = c.shares[call.body<GetShareRecordRequest>().shareRecordId] ?: throw ServerError(AppServer.NOT_FOUND, "no share")
        val artwork = server.store.artworks[row.entityId]?.takeIf { row.type == EntityType.Artwork.value && !it.deleted }
        val json = artwork?.let { c.artworkJson(it, call.userId) }
        @Suppress("UNCHECKED_CAST") val base = json?.get("base_info") as Map<String, Any?>?
        // A shared creation shows its picture as its creation record names it (the reflux page matches them) and its maker.
        val creation = c.records.all().takeIf { row.type == EntityType.Creation.value }
            ?.firstNotNullOfOrNull { r -> r.pictures.firstOrNull { it.id == row.entityId }?.let { r to it } }
        val picture = creation?.second?.let { p -> server.images.url(p.imageId).let { Image(it, it, p.width, p.height, largeUrl = it, middleUrl = it, smallUrl = it) } }
        answer("share_record" to mapOf("share_record_id" to row.id, "type" to row.type, "entity_id" to row.entityId,
            "sharer_uid" to (row.userId ?: 0), "origin_image" to (base?.get("cover_image") ?: picture),
            "rendering_images" to (base?.get("rendering_images") ?: listOfNotNull(picture)),
            "creator" to (base?.get("creator") ?: creation?.let { c.user(it.first.userId, call.userId) }), "caption" to (artwork?.title ?: creation?.first?.prompt),
            "topics" to artwork?.topics?.map { Topic(c.topicId(it), it, "") }, "artwork" to json))
    }

    // What a share shows (title, words, pictures) before its record is made: an artwork, one's own created picture
    // (a creation record's picture id) or a user. A deleted one answers -6005, one that may not be shared -6007, as
    // the share page names them.
    server.post("/butterfly/community/v1/share/info/get") { call ->
        val viewer = call.userId
        val req = call.body<GetShareInfoRequest>()
        val deleted = ServerError(-6005, "deleted")
        val info: Map<String, Any?> = when (req.type) {
            EntityType.Artwork -> {
                val row = server.store.artworks[req.entityId]?.takeIf { !it.deleted } ?: throw deleted
                val json = c.artworkJson(row, viewer)
                @Suppress("UNCHECKED_CAST") val base = json["base_info"] as Map<String, Any?>
                mapOf("title" to row.title, "content" to row.prompt, "icon" to row.images.firstOrNull()?.let(server.images::url).orEmpty(),
                    "origin_image" to base["cover_image"], "rendering_images" to base["rendering_images"], "blur_image" to base["cover_image"],
                    "creator" to base["creator"], "caption" to row.prompt, "artwork" to json)
            }
            EntityType.Creation -> {
                val (record, picture) = c.records.all()
                    .firstNotNullOfOrNull { r -> r.pictures.firstOrNull { it.id == req.entityId }?.let { r to it } } ?: throw deleted
                if (record.deleted || picture.deleted) throw deleted
                if (record.userId != viewer || System.currentTimeMillis() < picture.doneMs) throw ServerError(-6007, "not shareable")
                val image = c.image(picture.imageId, picture.width, picture.height)
                mapOf("title" to record.prompt, "content" to "", "icon" to image?.imageUrl, "origin_image" to image,
                    "rendering_images" to listOf(image), "blur_image" to image, "creator" to c.user(record.userId, viewer))
            }
            EntityType.User -> {
                val user = server.users[req.entityId] ?: throw deleted
                mapOf("title" to user.name, "content" to user.bio, "icon" to server.images.avatarUrl(user))
            }
            else -> throw ServerError(-6007, "not shareable")
        }
        answer("share_info" to info + ("entity_type" to req.type) + ("effect_list" to emptyList<Any>()))
    }
    // The v2 record (the group photo's invitation link to oneself): its token, link and what the link shows.
    server.post("/butterfly/community/v2/share/record/create") { call ->
        val req = call.body<CreateShareRecordV2Request>()
        val user = server.users[req.entityId]?.takeIf { req.type == EntityType.User } ?: throw ServerError(-6007, "not shareable")
        val id = server.store.nextId()
        c.shares.put(id, ShareRow(id, call.userId, req.entityId, req.type.value, c.now()))
        answer("share_token" to id.toString(), "share_url" to "${server.url}/share/$id", "share_record_id" to id,
            "share_info" to mapOf("title" to user.name, "content" to user.bio, "icon" to server.images.avatarUrl(user)))
    }
    // How a share ended (shared, cancelled): kept on its record by the one who made it; a cancelled one counts no share.
    server.post("/butterfly/community/v1/share/finish") { call ->
        val req = call.body<FinishShareRequest>()
        c.shares.update(req.shareRecordId) { if (it.userId == call.userId) it.status = req.status.value }
            ?: throw ServerError(AppServer.NOT_FOUND, "no share")
        ok()
    }

    // Notices.
    val groups = mapOf(
        NoticeGroup.Like to setOf(NoticeType.ArtworkLiked, NoticeType.CommentLiked),
        NoticeGroup.Comment to setOf(NoticeType.ArtworkCommented, NoticeType.CommentReplied),
        NoticeGroup.Follower to setOf(NoticeType.NewFollower),
        NoticeGroup.GroupPhoto to setOf(NoticeType.GroupPhotoInvited, NoticeType.GroupPhotoCompleted),
    )
    fun inGroup(row: NoticeRow, group: NoticeGroup?) =
        group == null || group == NoticeGroup.All || groups[group]?.any { it.value == row.type } == true
    server.post("/butterfly/notice/v1/group/get") { call ->
        val me = call.requireUser()
        val req = call.body<GetGroupNoticeRequest>()
        val list = c.notices.all().filter { it.userId == me && inGroup(it, req.group) && (req.offsetNoticeId <= 0 || it.id < req.offsetNoticeId) }
            .sortedByDescending { it.id }
        val items = list.take(req.offsetCount.toInt().coerceAtLeast(1))
        answer("notice_list" to items.map { c.noticeJson(it) }, "has_more" to (items.size < list.size),
            "next_cursor" to items.lastOrNull()?.id?.toString())
    }
    server.post("/butterfly/notice/v1/mget") { call ->
        val me = call.requireUser()
        val req = call.body<MultiGetNoticeRequest>()
        val rows = req.noticeIds.orEmpty().mapNotNull { c.notices[it] }.filter { it.userId == me }
        if (req.updateHasRead == true) rows.forEach { row -> c.notices.update(row.id) { it.read = true } }
        answer("notice_map" to rows.associate { it.id.toString() to c.noticeJson(it) })
    }
    server.post("/butterfly/notice/v1/read/mark") { call ->
        val me = call.requireUser()
        val marked = call.body<MarkReadRequest>().groups.orEmpty()
        c.notices.all().filter { row -> row.userId == me && !row.read && marked.any { inGroup(row, it) } }
            .forEach { row -> c.notices.update(row.id) { it.read = true } }
        ok()
    }
    server.post("/butterfly/notice/v1/unread/count") { call ->
        val me = call.requireUser()
        answer("unread_count" to c.notices.all().count { it.userId == me && !it.read })
    }
}
