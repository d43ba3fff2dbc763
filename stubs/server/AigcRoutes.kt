// The server replacement's AIGC routes (AppServer): uploads (token and upload host), creation records and works,
// quota, publishing, digital avatars, group photo invitations, effects, themes, prompt inspiration and outfits, and
// the settings, abtest and feedback fetches of the app's start. The generation itself is a renderer, not rebuilt:
// Renderer makes a plain picture for each request, and a record reads as generating until RENDER_MS after it was
// asked for.
package server

import server.page as pageAt

import butterfly.api.aigc.ab.kotlin.GetNewDeviceABResponse
import butterfly.api.aigc.ab.kotlin.MGetABResponse
import butterfly.api.aigc.control.kotlin.GetSceneControlResultResponse
import butterfly.api.aigc.creation.kotlin.AcceptCreationInvitationRequest
import butterfly.api.aigc.creation.kotlin.BrowseCreationRecordRequest
import butterfly.api.aigc.creation.kotlin.CreateCreationInvitationRequest
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Response
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationWorkBrief
import butterfly.api.aigc.creation.kotlin.DeleteCreationRequest
import butterfly.api.aigc.creation.kotlin.DeleteCreationResponse
import butterfly.api.aigc.creation.kotlin.GetCreationInvitationRequest
import butterfly.api.aigc.creation.kotlin.GetCreationQuotaResponse
import butterfly.api.aigc.creation.kotlin.GetCreationRecordRequest
import butterfly.api.aigc.creation.kotlin.GetCreationWorkBriefV2Request
import butterfly.api.aigc.creation.kotlin.GetCreationWorkBriefV2Response
import butterfly.api.aigc.creation.kotlin.GetDressingTemplateResponse
import butterfly.api.aigc.creation.kotlin.GetEffectBySceneResponse
import butterfly.api.aigc.creation.kotlin.GetPortraitRecordRequest
import butterfly.api.aigc.creation.kotlin.GetPortraitRecordResponse
import butterfly.api.aigc.creation.kotlin.GetRecentRecordRequest
import butterfly.api.aigc.creation.kotlin.GetRecommendWordsResponse
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.aigc.creation.kotlin.ListCreationRecordRequest
import butterfly.api.aigc.creation.kotlin.ListCreationWorkBriefV2Request
import butterfly.api.aigc.creation.kotlin.ListCreationWorkBriefV2Response
import butterfly.api.aigc.creation.kotlin.MGetCreationImageRequest
import butterfly.api.aigc.creation.kotlin.MGetCreationImageResponse
import butterfly.api.aigc.creation.kotlin.PublishArtWorkV3Request
import butterfly.api.aigc.creation.kotlin.QuotaEntity
import butterfly.api.aigc.creation.kotlin.ReCreateV2Request
import butterfly.api.aigc.creation.kotlin.ReCreateV2Response
import butterfly.api.aigc.creation.kotlin.RecordStatus
import butterfly.api.aigc.creation.kotlin.RecordType
import butterfly.api.aigc.creation.kotlin.WorkStatus
import butterfly.api.aigc.digital_avatar.kotlin.CreateDigitalAvatarRequest
import butterfly.api.aigc.digital_avatar.kotlin.CreateDigitalAvatarResponse
import butterfly.api.aigc.digital_avatar.kotlin.DeleteDigitalAvatarRequest
import butterfly.api.aigc.digital_avatar.kotlin.DeleteDigitalAvatarResponse
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatar
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.aigc.digital_avatar.kotlin.EnableDigitalAvatarRequest
import butterfly.api.aigc.digital_avatar.kotlin.QueryDigitalAvatarResponse
import butterfly.api.aigc.digital_avatar.kotlin.RetryDigitalAvatarRequest
import butterfly.api.aigc.digital_avatar.kotlin.RetryDigitalAvatarResponse
import butterfly.api.aigc.effect_svr.kotlin.EffectListResponse
import butterfly.api.aigc.effect_svr.kotlin.QueryEffectResponse
import butterfly.api.aigc.effect_svr.kotlin.ThemeListRequest
import butterfly.api.aigc.home.kotlin.HomeCreationProgressResponse
import butterfly.api.aigc.inspire.kotlin.SceneType
import butterfly.api.aigc.template.kotlin.UpdateRefImageSourceRequest
import butterfly.api.aigc.push_svr.kotlin.GetPushParamRequest
import butterfly.api.aigc.user.kotlin.ColdStartParamsUploadRequest
import butterfly.api.aigc.user.kotlin.GetImageXUploadTokenResponse
import butterfly.api.common.artwork.kotlin.ArtworkType
import butterfly.api.common.artwork.kotlin.CoCreator
import butterfly.api.common.control_common.kotlin.ControlResult
import butterfly.api.common.dressing.kotlin.RefDressing
import butterfly.api.common.dressing.kotlin.RefDressingTemplate
import butterfly.api.common.effect.kotlin.BizScene
import butterfly.api.common.effect.kotlin.CanvasRatio
import butterfly.api.common.effect.kotlin.Effect
import butterfly.api.common.effect.kotlin.EffectBundle
import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.effect.kotlin.ThemeStatus
import butterfly.api.common.reference.kotlin.ReferenceImage
import butterfly.api.common.push.kotlin.PushType
import butterfly.api.common.show_content.kotlin.ShowContent
import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.resource.kotlin.ResourceType
import butterfly.api.common.share.kotlin.EntityType
import butterfly.api.common.share.kotlin.ShareStatus
import butterfly.api.community.settings.kotlin.FeedbackSettings
import butterfly.api.community.settings.kotlin.GetFeedbackSettingsResponse
import butterfly.api.community.settings.kotlin.SubmitFeedbackRequest
import butterfly.api.community.settings.kotlin.SubmitFeedbackResponse
import butterfly.message.notice.notice_common.kotlin.NoticeType
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.Instant
import java.time.ZoneId
import java.util.UUID
import javax.imageio.ImageIO

/** How long a picture reads as generating (ms): the system property butterfly.server.renderMs, by default 1500. */
private val RENDER_MS get() = System.getProperty("butterfly.server.renderMs")?.toLongOrNull() ?: 1500L

/** Creations a user may make a day: the system property butterfly.server.quota, by default 10 (the app's own default). */
private val DAILY_QUOTA get() = System.getProperty("butterfly.server.quota")?.toIntOrNull() ?: 10

/** Creations that sharing one's picture, once the day's quota is used, adds to that day's quota (once a day): the
 *  system property butterfly.server.shareBonus, by default 5; 0 offers no share bonus. */
private val SHARE_BONUS get() = System.getProperty("butterfly.server.shareBonus")?.toIntOrNull() ?: 5

/** The status the app reads as "today's creations are used up" (CreationQuotaManager, ResultImageViewModelHelper). */
const val CREATION_LIMIT_EXCEEDED = -2007

/** The status the app reads as "used up, share a picture for more" (ErrorCodeObserver's share variant). */
const val SHARE_FOR_MORE = -6003

/** One generated picture: its Images id and size, and when it was asked for and is done. */
data class PictureRow(var id: Long = 0, var imageId: Long = 0, var width: Int = 0, var height: Int = 0,
                      var createdMs: Long = 0, var doneMs: Long = 0, var deleted: Boolean = false)

/** A creation record: the request as the app sent it (JSON) and its pictures; the records of one work share workId. */
data class RecordRow(var id: Long = 0, var workId: Long = 0, var userId: Long = 0, var createdMs: Long = 0,
                     var request: String = "{}", var prompt: String = "", var coCreators: List<Long> = emptyList(),
                     var pictures: MutableList<PictureRow> = mutableListOf(), var browsed: Boolean = false,
                     var deleted: Boolean = false)

/** A digital avatar: the photos it was made from (image uris), its picture, and when its training ends. */
data class AvatarRow(var id: Long = 0, var userId: Long = 0, var resources: List<String> = emptyList(),
                     var gender: String? = null, var imageId: Long = 0, var createdMs: Long = 0, var doneMs: Long = 0,
                     var enabled: Boolean = false, var deleted: Boolean = false)

/** A group photo invitation: who asked whom, and the work request (JSON) that runs once it is accepted. */
data class InvitationRow(var id: Long = 0, var fromUserId: Long = 0, var userIds: List<Long> = emptyList(),
                         var reqBody: String = "{}", var bizScene: Int = 0, var recordId: Long = 0)

/** An upload token: the user it was handed to, until when (ms). */
data class UploadTokenRow(var token: String = "", var userId: Long = 0, var expiresMs: Long = 0)

/** A key-value row of the data folder's settings, experiments and feedback settings tables, which the operator fills. */
data class ConfigRow(var key: String = "", var value: JsonElement? = null, var vid: String = "")

data class FeedbackRow(var id: Long = 0, var userId: Long? = null, var fields: Map<String, String> = emptyMap(), var timeMs: Long = 0)

/** A feedback pick (a feed card's reason, a record's delete reasons): who sent it, its type, its options and the request as sent. */
data class FeedbackSubmitRow(var id: Long = 0, var userId: Long? = null, var type: Int = 0, var options: List<Int> = emptyList(),
                             var body: String = "", var timeMs: Long = 0)

/** The generation's stand-in: a solid picture in a colour taken from the prompt, or the reference picture itself. */
object Renderer {
    fun solid(prompt: String, width: Int, height: Int): ByteArray {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val rgb = Color.HSBtoRGB((prompt.hashCode() and 0xffff) / 65536f, 0.45f, 0.9f)
        image.setRGB(0, 0, width, height, IntArray(width * height) { rgb }, 0, width)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** The size a canvas ratio asks for, by default square. */
    fun size(ratio: CanvasRatio?): Pair<Int, Int> = when (ratio) {
        CanvasRatio.Ratio_16_9 -> 1024 to 576
        CanvasRatio.Ratio_3_4 -> 768 to 1024
        CanvasRatio.Ratio_4_3 -> 1024 to 768
        else -> 768 to 768
    }

    fun sizeOf(bytes: ByteArray): Pair<Int, Int>? =
        runCatching { ImageIO.read(ByteArrayInputStream(bytes))?.let { it.width to it.height } }.getOrNull()
}

fun registerAigcRoutes(server: AppServer) = AigcRoutes(server).register()

private class AigcRoutes(val server: AppServer) {
    val store = server.store
    val records = store.table("creation_records", RecordRow::class.java)
    val avatars = store.table("digital_avatars", AvatarRow::class.java)
    val invitations = store.table("creation_invitations", InvitationRow::class.java)
    val uploadTokens = store.table("upload_tokens", UploadTokenRow::class.java)
    val feedback = store.table("feedback", FeedbackRow::class.java)
    val coldStartParams = store.table("cold_start_params", FeedbackRow::class.java)
    val feedbackSubmissions = store.table("feedback_submissions", FeedbackSubmitRow::class.java)
    val effectIcons = store.table("effect_icons", ConfigRow::class.java)
    val videos = Videos(server)

    /** The effect catalogue: one effect of each kind the renderer makes, the image-to-video one for each of its scenes; each
     *  one's icon a plain picture of its name (made once). Made on first use: the icons' URLs need the server's port. */
    val effects by lazy { EffectType.values().filter { it != EffectType.Img2Video }.map {
        Effect(it.value.toLong(), it, it.name, icon(it.name), bizScene = if (it == EffectType.Dressing) BizScene.Dressing else null)
    } + listOf(BizScene.Img2VideoNormal, BizScene.Img2VideoPro).map {
        Effect(EffectType.Img2Video.value * 100L + it.value, EffectType.Img2Video, it.name, icon(it.name), bizScene = it)
    } }

    fun icon(name: String): String {
        return server.images.url(effectIcons[name]?.value?.asLong ?: server.images.save(Renderer.solid(name, 256, 256)).also {
            effectIcons.put(name, ConfigRow(name, AppServer.GSON.toJsonTree(it)))
        })
    }

    fun register() {
        uploads()
        creation()
        lists()
        avatarsAndInvitations()
        startFetches()
        videos.register()
    }

    // ---- uploads ----

    fun uploads() {
        server.get("/butterfly/user/v1/media/get_imagex_token") { call ->
            val user = call.requireUser()
            val expires = System.currentTimeMillis() + 3_600_000
            val token = UUID.randomUUID().toString()
            uploadTokens.put(token, UploadTokenRow(token, user, expires))
            GetImageXUploadTokenResponse(token, (expires / 1000).toString(), (System.currentTimeMillis() / 1000).toString(),
                "user$user", "", "images", server.url, AppServer.status())
        }
        // The upload host (the uploader stand-in, com/ss/bduploader): the file's bytes, under a token handed out above.
        server.post("/upload") { call ->
            val token = call.header("X-Security-Token")?.let { uploadTokens[it] }
            if (token == null || token.expiresMs < System.currentTimeMillis()) {
                AppServer.Reply(403, "text/plain", "no upload token".toByteArray())
            } else {
                mapOf("ImageUri" to server.images.url(server.images.save(call.bodyBytes)))
            }
        }
    }

    /** The Images id behind an image uri or url that this server gave, if it holds it. */
    fun imageId(uri: String?): Long? = uri?.substringAfterLast('/')?.toLongOrNull()?.takeIf { server.images.bytes(it) != null }

    fun image(imageId: Long, width: Int? = null, height: Int? = null): Image {
        val url = server.images.url(imageId)
        return Image(url, url, width, height, largeUrl = url, middleUrl = url, smallUrl = url)
    }

    // ---- creation ----

    fun creation() {
        server.post("/butterfly/creation/v2/img2img/create") { call ->
            val user = call.requireUser()
            val request = call.body<CreateImg2ImgWorkV2Request>()
            // The result page's "Generate more" sends no effects: the record it names is asked again. The history's sends
            // that record's effects: its picture stands in where the request has none.
            val named = request.recordId?.let { records[it] }?.takeIf { it.userId == user }
            val source = named?.takeIf { request.effects.isNullOrEmpty() }
            val record = create(user, request.workId ?: source?.workId, source?.request ?: call.bodyText, named = named)
            CreateImg2ImgWorkV2Response(record.workId, record.id, record.pictures.size, record.id, AppServer.status())
        }
        server.post("/butterfly/creation/v2/recreate") { call ->
            val user = call.requireUser()
            val request = call.body<ReCreateV2Request>()
            val record = (request.recordIds.orEmpty().mapNotNull { records[it] }.firstOrNull()
                ?: records.all().lastOrNull { it.workId == request.workId && !it.deleted })
                ?.takeIf { it.userId == user } ?: throw ServerError(AppServer.NOT_FOUND, "no such record")
            checkQuota(user)
            val pictures = (1..maxOf(1, request.imageIds.orEmpty().size)).map { render(record.prompt, record.request) }
            records.update(record.id) { it.pictures.addAll(pictures) }
            ReCreateV2Response(record.id, AppServer.status())
        }
        server.get("/butterfly/creation/v1/quota/get") { call ->
            val user = call.requireUser()
            val (left, code) = quotaLeft(user)
            val video = QuotaEntity(hasFeature = true, totalQuota = left)
            // Used up, the status says which limit sheet the app shows (CreationQuotaManager reads it).
            GetCreationQuotaResponse(left,
                mapOf(BizScene.Img2VideoNormal.value.toString() to video, BizScene.Img2VideoPro.value.toString() to video),
                AppServer.status(code, ""))
        }
        server.get("/butterfly/creation/v1/record/get") { call ->
            val request = call.body<GetCreationRecordRequest>()
            // A shared creation's link asks by its picture (record_id 0), on anyone's behalf.
            val record = request.imageId?.takeIf { request.recordId == 0L }?.let { sharedRecord(call.userId, it) }
                ?: ownRecord(call.requireUser(), request.recordId)
            mapOf("record" to recordJson(record), "status_info" to AppServer.status())
        }
        server.post("/butterfly/creation/v1/image/mget") { call ->
            val user = call.requireUser()
            val ids = call.body<MGetCreationImageRequest>().imageIds.toSet()
            val found = records.all().filter { madeBy(it, user) }.flatMap { r -> r.pictures.filter { it.id in ids && !it.deleted }.map { r to it } }
            MGetCreationImageResponse(found.associate { (r, p) -> p.id.toString() to creationImage(r, p) }, AppServer.status())
        }
        server.get("/butterfly/home/v1/creation_progress") { call ->
            val record = records.all().lastOrNull { madeBy(it, call.requireUser()) && !it.deleted }
            HomeCreationProgressResponse(record?.let(::status) ?: RecordStatus.Unknown, record?.id, record?.let(::progress),
                record?.pictures?.firstOrNull { done(it) }?.let { image(it.imageId, it.width, it.height) }, AppServer.status())
        }
        server.post("/butterfly/creation/v1/delete") { call ->
            val user = call.requireUser()
            val request = call.body<DeleteCreationRequest>()
            val imageIds = request.imageIds.orEmpty() + listOfNotNull(request.imageId)
            records.all().filter { it.userId == user && it.workId == request.workId }.forEach { r ->
                records.update(r.id) { row ->
                    if (imageIds.isEmpty() && (request.recordId == null || request.recordId == row.id)) row.deleted = true
                    row.pictures.filter { it.id in imageIds }.forEach { it.deleted = true }
                }
            }
            DeleteCreationResponse(request.workId, AppServer.status())
        }
        server.post("/butterfly/creation/v1/record/browse") { call ->
            val user = call.requireUser()
            val ids = call.body<BrowseCreationRecordRequest>().recordIds.orEmpty().toSet()
            records.all().filter { it.userId == user && (ids.isEmpty() || it.id in ids) }.forEach { r -> records.update(r.id) { it.browsed = true } }
            mapOf("status_info" to AppServer.status())
        }
        server.post("/butterfly/creation/v3/artwork/publish") { call ->
            val user = call.requireUser()
            val request = call.body<PublishArtWorkV3Request>()
            val found = records.all().filter { it.userId == user }
                .flatMap { r -> r.pictures.filter { it.id in request.imageIdList && done(it) }.map { r to it } }
            if (found.isEmpty()) throw ServerError(AppServer.BAD_REQUEST, "nothing to publish")
            val cover = found.firstOrNull { (_, p) -> server.images.url(p.imageId) == request.coverImageUri } ?: found.first()
            val first = store.artworks.all().none { it.authorId == user && !it.deleted }
            val id = store.nextId()
            val row = store.artworks.put(id, ArtworkRow(id, user, request.inputTitle, request.caption.orEmpty(),
                listOf(cover.second.imageId) + (found - cover).map { it.second.imageId }, cover.second.width, cover.second.height,
                request.topics.orEmpty().map { it.title }, type = artworkType(cover.first),
                effects = recordEffects(cover.first)?.also { effects -> request.refImages.orEmpty().forEach { declare(effects, it) } }))
            mapOf("artwork" to Community(server).artworkJson(row, user), "is_first_pubilsh" to first, "status_info" to AppServer.status())
        }
        // The reference declare sheet's pick on a published artwork: kept on the user's artworks that show that picture.
        server.post("/butterfly/template/v1/ref_image/source/update") { call ->
            val user = call.requireUser()
            val ref = call.body<UpdateRefImageSourceRequest>().refImage ?: throw ServerError(AppServer.BAD_REQUEST, "no ref_image")
            store.artworks.all().filter { it.authorId == user }.forEach { row -> store.artworks.update(row.id) { declare(it.effects, ref) } }
            mapOf("status_info" to AppServer.status())
        }
    }

    /** A declared reference picture (the reference declare sheet, at publish or on an artwork): its source and words on
     *  the reference pictures in [effects] that show its picture. */
    fun declare(effects: JsonArray?, ref: ReferenceImage) =
        effects?.flatMap { it.asJsonObject.getAsJsonArray("reference_images") ?: JsonArray() }?.map { it.asJsonObject }
            ?.filter { it.getAsJsonObject("image")?.get("image_uri")?.asString == ref.image.imageUri }
            ?.forEach { it.add("image_source", AppServer.GSON.toJsonTree(ref.imageSource)); it.addProperty("ref_info", ref.refInfo) }

    /** A record's creation type, as the app reads a record: from its first effect (a prompt's painting is an image
     *  effect without a source picture), a group photo's when made with co-creators. */
    fun artworkType(record: RecordRow): ArtworkType {
        val work = AppServer.GSON.fromJson(record.request, CreateImg2ImgWorkV2Request::class.java)
        val effect = work.effects?.firstOrNull()
        return when {
            record.coCreators.isNotEmpty() || effect?.type == EffectType.GroupPhoto -> ArtworkType.GroupPhoto
            effect?.type == EffectType.Txt2Img || effect?.bizScene == BizScene.TextPainting -> ArtworkType.TextPainting
            effect?.type == EffectType.Img2Img -> if (work.image?.imageUri.isNullOrBlank()) ArtworkType.TextPainting else ArtworkType.ModifyImage
            effect?.type == EffectType.Style -> ArtworkType.Style
            effect?.type == EffectType.Outpainting -> ArtworkType.Outpainting
            effect?.type == EffectType.Dressing -> ArtworkType.Dressing
            effect?.type == EffectType.Portrait || effect?.type == EffectType.TxtPortrait -> ArtworkType.Portrait
            else -> ArtworkType.Unknown
        }
    }

    fun day(ms: Long) = Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate()

    /** The pictures [user] asked for today (before [beforeMs]). */
    fun usedToday(user: Long, beforeMs: Long = Long.MAX_VALUE): Int {
        val today = day(System.currentTimeMillis())
        return records.all().filter { it.userId == user }.flatMap { it.pictures }.count { day(it.createdMs) == today && it.createdMs < beforeMs }
    }

    /** Whether [user] earned today's share bonus: one of their pictures shared today (not cancelled) once the day's
     *  quota was used up, as the limit sheet's share variant asks. */
    fun bonusEarned(user: Long): Boolean {
        val today = day(System.currentTimeMillis())
        val own = records.all().filter { it.userId == user }.flatMap { it.pictures }
        return Community(server).shares.all().any { share ->
            share.userId == user && share.type == EntityType.Creation.value && share.status != ShareStatus.Cancelled.value &&
                day(share.time * 1000) == today && own.any { it.id == share.entityId } &&
                usedToday(user, (share.time + 1) * 1000) >= DAILY_QUOTA
        }
    }

    /** The creations [user] has left today, and the status once none are: the share variant while the day's share bonus
     *  is still to be earned, else "come back tomorrow". */
    fun quotaLeft(user: Long): Pair<Int, Int> {
        val earned = bonusEarned(user)
        val left = maxOf(0, DAILY_QUOTA + (if (earned) SHARE_BONUS else 0) - usedToday(user))
        return left to if (left > 0) 0 else if (SHARE_BONUS > 0 && !earned) SHARE_FOR_MORE else CREATION_LIMIT_EXCEEDED
    }

    /** Refused with no message: a server's message is toasted in place of the app's limit sheet (handleStatusInfo). */
    fun checkQuota(user: Long) {
        val (left, code) = quotaLeft(user)
        if (left == 0) throw ServerError(code, "")
    }

    /** A new record of [request] (the work request's JSON) in [workId] (a new work if null), with its picture; a
     *  request with no picture of its own takes that of the record it [named]. */
    fun create(user: Long, workId: Long?, request: String, coCreators: List<Long> = emptyList(), named: RecordRow? = null): RecordRow {
        checkQuota(user)
        val work = AppServer.GSON.fromJson(request, CreateImg2ImgWorkV2Request::class.java)
        val prompt = work.effects.orEmpty().flatMap { it.prompts.orEmpty() }.joinToString(" ") { it.content }.trim()
            .ifBlank { work.effects.orEmpty().firstNotNullOfOrNull { reqPrompt(it.algoConf?.reqJson) }.orEmpty() }
        val image = work.image ?: named?.let { AppServer.GSON.fromJson(it.request, CreateImg2ImgWorkV2Request::class.java).image }
        val id = store.nextId()
        return records.put(id, RecordRow(id, workId ?: store.nextId(), user, System.currentTimeMillis(), request, prompt,
            coCreators, mutableListOf(render(prompt, request, image))))
    }

    /** The prompt in an effect's request JSON (algo_conf.req_json), where the app keeps it when it sends an empty one. */
    fun reqPrompt(reqJson: String?): String? =
        runCatching { AppServer.GSON.fromJson(reqJson, JsonObject::class.java)?.get("prompt")?.asString }.getOrNull()

    /** The record's picture: the reference picture where the request gives one, else a solid one at the asked size; an
     *  image-to-video request's is a video of its reference picture, the picture's copy its cover. */
    fun render(prompt: String, request: String, image: Image? = null): PictureRow {
        val work = AppServer.GSON.fromJson(request, CreateImg2ImgWorkV2Request::class.java)
        val references = listOfNotNull((image ?: work.image)?.imageUri) +
            work.effects.orEmpty().flatMap { it.referenceImages.orEmpty() }.map { it.image.imageUri }
        val reference = references.firstNotNullOfOrNull(::imageId)
        val (width, height) = reference?.let { Renderer.sizeOf(server.images.bytes(it)!!) }
            ?: Renderer.size(work.effects.orEmpty().firstNotNullOfOrNull { it.ratio })
        val video = reference?.takeIf { work.effects.orEmpty().any { it.type == EffectType.Img2Video } }
            ?.let { videos.render(server.images.bytes(it)!!) }
        val imageId = video?.coverId ?: reference ?: server.images.save(Renderer.solid(prompt, width, height))
        val now = System.currentTimeMillis()
        return PictureRow(store.nextId(), imageId, width, height, now, now + RENDER_MS)
    }

    fun done(picture: PictureRow) = System.currentTimeMillis() >= picture.doneMs

    fun progress(record: RecordRow): Int = record.pictures.filter { !it.deleted }.minOfOrNull(::progress) ?: 100

    fun progress(picture: PictureRow): Int =
        ((System.currentTimeMillis() - picture.createdMs) * 100 / maxOf(1, picture.doneMs - picture.createdMs)).toInt().coerceIn(0, 100)

    fun status(record: RecordRow) =
        if (record.pictures.filter { !it.deleted }.all(::done)) RecordStatus.Succeed else RecordStatus.Generating

    /** A group photo belongs to both its makers: the one who asked for it and its co-creators. */
    fun madeBy(record: RecordRow, user: Long) = record.userId == user || user in record.coCreators

    fun ownRecord(user: Long, id: Long) = records[id]?.takeIf { madeBy(it, user) && !it.deleted }
        ?: throw ServerError(AppServer.NOT_FOUND, "no such record")

    /** The record holding picture [imageId], where that picture was shared (a share record of a creation) or is the viewer's. */
    fun sharedRecord(viewer: Long?, imageId: Long): RecordRow? {
        val record = records.all().firstOrNull { r -> !r.deleted && r.pictures.any { it.id == imageId && !it.deleted } } ?: return null
        val shared = store.table("shares", ShareRow::class.java).all().any { it.type == EntityType.Creation.value && it.entityId == imageId }
        return record.takeIf { shared || viewer != null && madeBy(it, viewer) }
    }

    fun creationImage(record: RecordRow, picture: PictureRow): CreationImage = if (done(picture)) {
        val cover = image(picture.imageId, picture.width, picture.height)
        val video = videos[picture.imageId]
        CreationImage(picture.id, cover, ImageStatus.Succeed, record.workId, record.id, 0, 100, video = video?.let { videos.video(it, cover) },
            resourceType = video?.let { ResourceType.Video })
    } else {
        CreationImage(picture.id, Image("", "", picture.width, picture.height), ImageStatus.Generating, record.workId, record.id,
            picture.doneMs - System.currentTimeMillis(), progress(picture))
    }

    /** The record as the app reads it (CreationRecord); its record_type is a group photo's (made with co-creators or a group
     *  photo effect) or a plain one's: the result and group photo pages copy the record they poll, and need the type. */
    fun recordJson(record: RecordRow): JsonObject {
        val json = AppServer.GSON.fromJson(record.request, JsonObject::class.java) ?: JsonObject()
        val pictures = record.pictures.filter { !it.deleted }
        val fields = mapOf("record_id" to record.id, "work_id" to record.workId, "record_status" to status(record).value,
            "user_prompts" to listOf(mapOf("content" to record.prompt)), "creation_imgs" to pictures.map { creationImage(record, it) },
            "generate_progress" to progress(record), "created_time_ms" to record.createdMs, "can_be_published" to true,
            "gen_img_cnt" to pictures.size, "estimated_remain_time_ms" to maxOf(0, (pictures.maxOfOrNull { it.doneMs } ?: 0) - System.currentTimeMillis()),
            "co_creators" to record.coCreators.let { if (it.isEmpty()) it else listOf(record.userId) + it }.map(::coCreator))
        fields.forEach { (key, value) -> json.add(key, AppServer.GSON.toJsonTree(value)) }
        recordEffects(record)?.let { json.add("effects", it) }
        val groupPhoto = AppServer.GSON.fromJson(record.request, CreateImg2ImgWorkV2Request::class.java).effects.orEmpty().any { it.type == EffectType.GroupPhoto }
        json.addProperty("record_type", (if (record.coCreators.isNotEmpty() || groupPhoto) RecordType.GroupPhoto else RecordType.Normal).value)
        json.addProperty("use_digital_avatar", json.get("use_digital_avatar")?.asBoolean ?: false)
        return json
    }

    /** The record's effects as the app sent them, each with what the server adds to a created record: a show_contents
     *  entry of type "user_promot" holding the effect's prompts, which the result, record and reuse pages read, and
     *  its reference pictures' upload time and uploader. */
    fun recordEffects(record: RecordRow): JsonArray? {
        val effects = AppServer.GSON.fromJson(record.request, JsonObject::class.java)?.getAsJsonArray("effects") ?: return null
        val list = effects.map { it.asJsonObject }
        fun prompt(effect: JsonObject) = effect.getAsJsonArray("prompts")?.mapNotNull { it.asJsonObject.get("content")?.asString }?.joinToString(", ")
            ?.ifBlank { reqPrompt(effect.getAsJsonObject("algo_conf")?.get("req_json")?.asString).orEmpty() }
        // The app reads the user's prompt from the first effect only: a first effect without prompts (the painting page's
        // portrait reference) shows those of the effect that holds them, in its place.
        val holder = list.firstOrNull()?.takeIf { prompt(it) == null }?.let { list.firstOrNull { e -> prompt(e) != null } }
        list.forEachIndexed { i, effect ->
            // Its reference pictures were sent (uploaded) with the request, by its maker, when the record was made.
            effect.getAsJsonArray("reference_images")?.map { it.asJsonObject }?.forEach {
                if (!it.has("upload_time")) it.addProperty("upload_time", record.createdMs)
                if (!it.has("uploader")) it.add("uploader", AppServer.GSON.toJsonTree(Community(server).user(record.userId, record.userId)))
            }
            val prompt = (if (i == 0) holder ?: effect else effect.takeIf { it !== holder })?.let(::prompt) ?: return@forEachIndexed
            val contents = JsonArray()
            effect.getAsJsonArray("show_contents")?.filter { it.asJsonObject.get("content_type")?.asString != "user_promot" }?.forEach(contents::add)
            contents.add(AppServer.GSON.toJsonTree(ShowContent(prompt, "user_promot", true)))
            effect.add("show_contents", contents)
        }
        return effects
    }

    fun coCreator(user: Long) = server.users[user].let { CoCreator(user, 0, nickname = it?.name, avatar = it?.let { u -> image(server.images.avatar(u)) }) }

    // ---- records, works and their pages ----

    /** One page of [rows] from the cursor (an offset, as this server hands it out). */
    fun <T> page(rows: List<T>, cursor: String?, count: Int?): Triple<List<T>, Boolean, String> {
        val (items, next, more) = pageAt(rows, cursor?.toIntOrNull() ?: 0, count?.takeIf { it > 0 } ?: 20)
        return Triple(items, more, next.toString())
    }

    fun lists() {
        server.get("/butterfly/creation/v1/record/list") { call ->
            val user = call.requireUser()
            val request = call.body<ListCreationRecordRequest>()
            val (rows, more, next) = page(records.all().filter { madeBy(it, user) && it.workId == request.workId && !it.deleted }.reversed(),
                request.cursor, request.count)
            mapOf("records" to rows.map(::recordJson), "has_more" to more, "next_cursor" to next, "status_info" to AppServer.status())
        }
        server.get("/butterfly/creation/v1/record/recent/get") { call ->
            val user = call.requireUser()
            val request = call.body<GetRecentRecordRequest>()
            val (rows, more, next) = page(records.all().filter { madeBy(it, user) && !it.deleted }.reversed(), request.cursor, request.count)
            mapOf("records" to rows.map(::recordJson), "share_bonus_quota" to if (bonusEarned(user)) 0 else SHARE_BONUS, "cursor" to next, "has_more" to more,
                "status_info" to AppServer.status())
        }
        server.get("/butterfly/creation/v1/portrait_record/get") { call ->
            val user = call.requireUser()
            val portraits = records.all().filter { r ->
                r.userId == user && !r.deleted && AppServer.GSON.fromJson(r.request, CreateImg2ImgWorkV2Request::class.java)
                    .effects.orEmpty().any { it.type == EffectType.Portrait || it.type == EffectType.TxtPortrait }
            }.reversed().flatMap { r -> r.pictures.filter { done(it) && !it.deleted }.map { creationImage(r, it) } }
            val (images, more, next) = page(portraits, call.body<GetPortraitRecordRequest>().cursor, 20)
            GetPortraitRecordResponse(images, more, next, AppServer.status())
        }
        server.get("/butterfly/creation/v2/work_brief/list") { call ->
            val user = call.requireUser()
            val request = call.body<ListCreationWorkBriefV2Request>()
            val works = records.all().filter { madeBy(it, user) && !it.deleted }.groupBy { it.workId }.values
                .sortedByDescending { rows -> rows.maxOf { it.createdMs } }
            val (rows, more, next) = page(works.toList(), request.cursor, request.count)
            ListCreationWorkBriefV2Response(more, next, rows.map(::brief), AppServer.status())
        }
        server.get("/butterfly/creation/v2/work_brief/get") { call ->
            val user = call.requireUser()
            val workId = call.body<GetCreationWorkBriefV2Request>().workId
            val rows = records.all().filter { madeBy(it, user) && it.workId == workId && !it.deleted }
            GetCreationWorkBriefV2Response(rows.takeIf { it.isNotEmpty() }?.let(::brief), AppServer.status())
        }
    }

    fun brief(rows: List<RecordRow>): CreationWorkBrief {
        val latest = rows.maxBy { it.createdMs }
        val generating = rows.any { status(it) == RecordStatus.Generating }
        return CreationWorkBrief(latest.workId, if (generating) WorkStatus.Generating else WorkStatus.Succeed, true, latest.prompt,
            imgs = latest.pictures.filter { !it.deleted }.map { creationImage(latest, it) }, hasBrowsed = rows.all { it.browsed },
            imgCount = rows.sumOf { r -> r.pictures.count { !it.deleted } }, createdTimeMs = rows.minOf { it.createdMs },
            submitTimeMs = latest.createdMs,
            estimatedTimeMs = maxOf(0, (latest.pictures.maxOfOrNull { it.doneMs } ?: 0) - System.currentTimeMillis()))
    }

    // ---- digital avatars and group photo invitations ----

    fun avatarsAndInvitations() {
        // The avatar's training is rendered too: its picture is the first photo it was made from.
        server.post("/butterfly/digital_avatar/v1/create") { call ->
            val user = call.requireUser()
            val request = call.body<CreateDigitalAvatarRequest>()
            val photo = request.resources.orEmpty().firstNotNullOfOrNull(::imageId)
                ?: throw ServerError(AppServer.BAD_REQUEST, "no photos")
            val id = store.nextId()
            val first = avatars.all().none { it.userId == user && !it.deleted }
            val now = System.currentTimeMillis()
            avatars.put(id, AvatarRow(id, user, request.resources.orEmpty(), request.gender, photo, now, now + RENDER_MS, first))
            CreateDigitalAvatarResponse(id, AppServer.status())
        }
        server.get("/butterfly/digital_avatar/v1/query") { call ->
            val user = call.requireUser()
            val (status, active, creating) = avatarState(user)
            QueryDigitalAvatarResponse(status, active?.let(::avatar), creating?.let(::avatar),
                avatarList = avatars.all().filter { it.userId == user && !it.deleted }.reversed().map(::avatar), statusInfo = AppServer.status())
        }
        // The home's avatar card (AISelfShowModel): the avatar as the query answers it, and the user's records made with it.
        server.get("/butterfly/home/v2/get") { call ->
            val user = call.requireUser()
            val (status, active, creating) = avatarState(user)
            val withAvatar = records.all().filter { r ->
                r.userId == user && !r.deleted && AppServer.GSON.fromJson(r.request, CreateImg2ImgWorkV2Request::class.java).useDigitalAvatar == true
            }.reversed()
            mapOf("avatar_status" to status, "avatar" to active?.let(::avatar), "creating_avatar" to creating?.let(::avatar),
                "records" to withAvatar.map(::recordJson), "status_info" to AppServer.status())
        }
        server.post("/butterfly/digital_avatar/v1/retry") { call ->
            val id = call.body<RetryDigitalAvatarRequest>().digitalAvatarId
            ownAvatar(call.requireUser(), id)
            val now = System.currentTimeMillis()
            avatars.update(id) { it.createdMs = now; it.doneMs = now + RENDER_MS }
            RetryDigitalAvatarResponse(id, AppServer.status())
        }
        server.post("/butterfly/digital_avatar/v1/enable") { call ->
            val user = call.requireUser()
            val target = ownAvatar(user, call.body<EnableDigitalAvatarRequest>().targetDigitalAvatarId)
            avatars.all().filter { it.userId == user }.forEach { a -> avatars.update(a.id) { it.enabled = it.id == target.id } }
            mapOf("status_info" to AppServer.status())
        }
        server.post("/butterfly/digital_avatar/v1/delete") { call ->
            val user = call.requireUser()
            avatars.update(ownAvatar(user, call.body<DeleteDigitalAvatarRequest>().digitalAvatarId).id) { it.deleted = true; it.enabled = false }
            DeleteDigitalAvatarResponse(avatars.all().filter { it.userId == user && !it.deleted }.map(::avatar), AppServer.status())
        }
        // A push's pop notice (MainViewModel.reqPush): the pushes table's row of that id, its words and picture with the
        // user's avatar, and its prompt (an avatar prompt push) or its artwork (a new artwork push), as the type asked.
        server.post("/butterfly/push/v1/param/get") { call ->
            val user = call.requireUser()
            val request = call.body<GetPushParamRequest>()
            val push = store.table("pushes", PushRow::class.java)[request.pushId]
                ?: throw ServerError(AppServer.NOT_FOUND, "no such push")
            val param = mapOf("title" to push.title, "content" to push.text, "image_url" to push.image_url,
                "button_content" to push.button_content, "digital_avatar" to avatarState(user).second?.let(::avatar))
            mapOf("push_type" to request.pushType, when (request.pushType) {
                PushType.OfficialDigitalAvatarPrompt -> "offical_digital_avatar_prompt" to param + ("prompt" to push.prompt)
                else -> "offical_new_artwork" to param + ("artwork" to store.artworks[push.artwork_id]?.takeIf { !it.deleted }?.let { Community(server).artworkJson(it, user) })
            }, "status_info" to AppServer.status())
        }
        server.post("/butterfly/creation/v1/invitation/create") { call ->
            val user = call.requireUser()
            val invitation = call.body<CreateCreationInvitationRequest>().invitation
            val id = store.nextId()
            invitations.put(id, InvitationRow(id, user, invitation.userIds, invitation.reqBody ?: "{}", invitation.bizScene.value))
            // Each invited user hears of it in the Inbox, which opens the invitation.
            invitation.userIds.forEach { Community(server).notify(it, user, NoticeType.GroupPhotoInvited, inviteId = id) }
            mapOf("StatusInfo" to AppServer.status(), "invitation_id" to id)
        }
        server.post("/butterfly/creation/v1/invitation/get") { call ->
            val user = call.requireUser()
            val row = invitations[call.body<GetCreationInvitationRequest>().invitationId]?.takeIf { user == it.fromUserId || user in it.userIds }
                ?: throw ServerError(AppServer.NOT_FOUND, "no such invitation")
            val record = records[row.recordId]
            // The sender's page sends an uploaded reference picture by its uri alone: the effects name its URLs.
            val effects = AppServer.GSON.fromJson(row.reqBody, CreateImg2ImgWorkV2Request::class.java).effects
            effects?.flatMap { it.referenceImages.orEmpty() }?.forEach { ref -> imageId(ref.image.imageUri)?.let { ref.image = image(it) } }
            mapOf("invitation" to mapOf("req_body" to row.reqBody, "biz_scene" to row.bizScene, "user_ids" to row.userIds,
                "effect_list" to effects),
                "co_creators" to (listOf(row.fromUserId) + row.userIds).map(::coCreator),
                "image" to record?.pictures?.firstOrNull(::done)?.let { image(it.imageId, it.width, it.height) },
                "status_info" to AppServer.status())
        }
        // Accepting (the app's "agree") runs the invitation's work request for its sender, with the invited user as co-creator;
        // the sender hears of the group photo (its notice opens the work's creation history).
        server.post("/butterfly/creation/v1/invitation/agree") { call ->
            val user = call.requireUser()
            val row = invitations[call.body<AcceptCreationInvitationRequest>().invitationId]?.takeIf { user in it.userIds }
                ?: throw ServerError(AppServer.NOT_FOUND, "no such invitation")
            if (row.recordId == 0L) {
                val record = create(row.fromUserId, null, row.reqBody, listOf(user))
                invitations.update(row.id) { it.recordId = record.id }
                Community(server).notify(row.fromUserId, user, NoticeType.GroupPhotoCompleted, inviteId = row.id)
            }
            mapOf("status_info" to AppServer.status())
        }
    }

    fun done(avatar: AvatarRow) = System.currentTimeMillis() >= avatar.doneMs

    /** The user's avatar status, the enabled trained avatar, and the one still training. */
    fun avatarState(user: Long): Triple<DigitalAvatarUserStatus, AvatarRow?, AvatarRow?> {
        val mine = avatars.all().filter { it.userId == user && !it.deleted }
        val active = mine.firstOrNull { it.enabled && done(it) }
        val creating = mine.lastOrNull { !done(it) }
        val status = if (creating != null) DigitalAvatarUserStatus.Creating else if (active != null) DigitalAvatarUserStatus.Success
            else DigitalAvatarUserStatus.Unknown
        return Triple(status, active, creating)
    }

    fun ownAvatar(user: Long, id: Long?) = id?.let { avatars[it] }?.takeIf { it.userId == user && !it.deleted }
        ?: throw ServerError(AppServer.NOT_FOUND, "no such avatar")

    fun avatar(row: AvatarRow): DigitalAvatar {
        val ready = done(row)
        return DigitalAvatar(row.id, if (ready) image(row.imageId) else null, row.doneMs, if (ready) image(row.imageId) else null,
            maxOf(0, row.doneMs - System.currentTimeMillis()), row.gender,
            avatarUserStatus = if (ready) DigitalAvatarUserStatus.Success else DigitalAvatarUserStatus.Creating,
            progress = ((System.currentTimeMillis() - row.createdMs) * 100 / maxOf(1, row.doneMs - row.createdMs)).toInt().coerceIn(0, 100))
    }

    // ---- effects, outfits, and the fetches of the app's start ----

    fun config(table: String) = store.table(table, ConfigRow::class.java).all()

    fun startFetches() {
        server.get("/butterfly/effect/v1/list") { EffectListResponse(effects, AppServer.status()) }
        // The effect bundle file that EffectDownloaderHelper downloads from the URL the query gives: the same catalogue, in
        // the file's own form (a plain Gson's: enums by name), which the app reads back with a plain Gson.
        server.get("/butterfly/effect/v1/bundle") { AppServer.Reply(200, "application/json", bundleFile().toByteArray()) }
        server.get("/butterfly/effect/v1/query") {
            QueryEffectResponse(1, "${server.url}/butterfly/effect/v1/bundle", md5(bundleFile()), AppServer.status())
        }
        // The theme (style) words of a creation page (ThemeWordViewModel): the catalogue's effects, as themes of the asked
        // scene; the portrait page reads them as one group.
        server.get("/butterfly/effect/v1/theme/list") { call ->
            val request = call.body<ThemeListRequest>()
            val (themes, next, more) = pageAt(effects.map {
                mapOf("id" to it.id, "title" to it.name, "icon" to it.icon, "status" to ThemeStatus.Online, "is_common_theme" to false)
            }, request.maxCursor.toInt(), request.count.toInt())
            mapOf("themes" to themes, "has_more" to more, "next_cursor" to next, "status_info" to AppServer.status(),
                "group_themes" to listOf(mapOf("group_title" to request.scene?.name, "themes" to themes)))
        }
        // The prompt inspiration (PromptFileDownloaderV2): the URL of the words file below, its version its content's md5.
        server.get("/butterfly/creation/v1/prompt/inspire/v2") {
            GetRecommendWordsResponse("${server.url}/butterfly/creation/v1/prompt/inspire/words", md5(inspireWords().toString()), "",
                AppServer.status())
        }
        // The words file (InspireWords, read with a plain Gson: scene types by name): the published artworks' prompts (or
        // titles), newest first, for every scene.
        server.get("/butterfly/creation/v1/prompt/inspire/words") {
            mapOf("bundle" to SceneType.values().map { mapOf("type" to it.name, "content" to listOf(mapOf("words" to inspireWords()))) })
        }
        server.post("/butterfly/creation/v1/scene_effect/get") {
            GetEffectBySceneResponse(effects.filter { it.type == EffectType.Dressing }, AppServer.status())
        }
        // The outfits: the operator's (the data folder's dressing_templates table), else the renderer's plain ones.
        server.post("/butterfly/creation/v1/dressing_template/get") {
            val templates = config("dressing_templates").mapNotNull { AppServer.GSON.fromJson(it.value, RefDressingTemplate::class.java) }
            GetDressingTemplateResponse(templates.ifEmpty { listOf(plainOutfits()) }, AppServer.status())
        }
        // The settings library's fetch (SettingsBootstrap): every key of the data folder's settings table.
        server.route("GET", "/settings*") { settingsAnswer() }
        server.route("POST", "/settings*") { settingsAnswer() }
        // The abtest SDK's fetch (ABTestInitializer, ExperimentClient) and the app's own experiment fetches: the data
        // folder's experiments table, each key with its value and the group (vid) it stands for.
        server.get("/common") {
            mapOf("message" to "success", "data" to config("experiments").associate { it.key to mapOf("val" to it.value, "vid" to it.vid) })
        }
        server.post("/butterfly/ab/v1/mget") {
            MGetABResponse(config("experiments").associate { it.key to (it.value?.let { v -> if (v.isJsonPrimitive) v.asString else v.toString() } ?: "") },
                AppServer.status())
        }
        server.post("/butterfly/ab/v1/new_device/get") {
            GetNewDeviceABResponse(config("experiments").filter { it.value?.isJsonPrimitive == true && it.value!!.asJsonPrimitive.isBoolean }
                .associate { it.key to it.value!!.asBoolean }, AppServer.status())
        }
        server.post("/butterfly/community/v1/settings/feedback/get") {
            GetFeedbackSettingsResponse(config("feedback_settings").mapNotNull { AppServer.GSON.fromJson(it.value, FeedbackSettings::class.java) },
                AppServer.status())
        }
        // A feedback pick is kept as reports are; one without a type or options is refused.
        server.post("/butterfly/community/v1/settings/feedback/submit") { call ->
            val req = call.body<SubmitFeedbackRequest>()
            val options = req.options.orEmpty().mapNotNull { it.optionType?.value }
            val type = req.feedbackType ?: throw ServerError(AppServer.BAD_REQUEST, "no feedback type")
            if (options.isEmpty()) throw ServerError(AppServer.BAD_REQUEST, "no options")
            val id = store.nextId()
            feedbackSubmissions.put(id, FeedbackSubmitRow(id, call.userId, type.value, options, call.bodyText, System.currentTimeMillis()))
            SubmitFeedbackResponse(AppServer.status())
        }
        // The scene limit check before the avatar's scan (ScanEntranceControlLimitDialogViewModel): the data folder's
        // control_results table limits a user (keyed by user id, the value a control result: res_code, res_msg with the
        // limit dialog's title, text, limit_reset_hour and reset_time_period); any other user passes (res_code 0).
        server.post("/butterfly/control/v1/control_result/get") { call ->
            val limit = store.table("control_results", ConfigRow::class.java)[call.requireUser()]?.value
            GetSceneControlResultResponse(limit?.let { AppServer.GSON.fromJson(it, ControlResult::class.java) } ?: ControlResult(0),
                AppServer.status())
        }
        // The cold start's recommendation parameters (DeviceInfoManager), kept with the user who sent them, if any.
        server.post("/butterfly/user/v1/cold_start_params/upload") { call ->
            val id = store.nextId()
            coldStartParams.put(id, FeedbackRow(id, call.userId, call.body<ColdStartParamsUploadRequest>().params.orEmpty(), System.currentTimeMillis()))
            mapOf("status_info" to AppServer.status())
        }
        // Feedback from the feedback page: its form fields are kept.
        server.post("/feedback/2/post_message/") { call ->
            val fields = call.bodyText.split('&').filter { it.contains('=') }
                .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            if (fields["content"].isNullOrBlank()) return@post mapOf("err_code" to 1, "message" to "no content")
            val id = store.nextId()
            feedback.put(id, FeedbackRow(id, call.userId, fields, System.currentTimeMillis()))
            mapOf("err_code" to 0, "feedback_id" to id)
        }
    }

    fun bundleFile(): String = com.google.gson.Gson().toJson(EffectBundle(1, effects))

    fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    fun inspireWords() = store.artworks.all().filter { !it.deleted }.reversed().map { it.prompt.ifBlank { it.title } }
        .filter { it.isNotBlank() }.distinct()

    fun settingsAnswer() = mapOf("message" to "success",
        "data" to mapOf("settings" to config("settings").associate { it.key to (it.value?.let { v -> if (v.isJsonPrimitive) v.asString else v.toString() }) }))

    /** Plain outfits for the dress-up page when the operator gave none: three solid pictures, made once. */
    fun plainOutfits(): RefDressingTemplate {
        val table = store.table("plain_outfits", ConfigRow::class.java)
        val names = listOf("Outfit 1", "Outfit 2", "Outfit 3")
        val dressings = names.map { name ->
            val id = table[name]?.value?.asLong ?: server.images.save(Renderer.solid(name, 480, 640)).also {
                table.put(name, ConfigRow(name, AppServer.GSON.toJsonTree(it)))
            }
            RefDressing(image(id, 480, 640), name)
        }
        return RefDressingTemplate("Plain", 1, dressings)
    }
}
