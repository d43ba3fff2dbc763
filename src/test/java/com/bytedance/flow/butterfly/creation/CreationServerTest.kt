/*
 * Runs the app's creation flows with real RPC calls against a local AppServer. setUp starts a
 * fresh server, points RpcService's host property at it, opens a session for one phone-number user
 * and gives its token to TokenClient, then seeds the effect caches with one text-portrait effect.
 * Each test drives a view model or the engine as a page would, then checks the result through the
 * server's API or its store: prompt works and their pictures, the quota, group photos, publishing,
 * declaration, digital avatars and dress-ups. tearDown clears the token, stops the server and puts
 * the properties back.
 */
package com.bytedance.flow.butterfly.creation

import android.graphics.Bitmap
import android.os.Looper
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.aigc.creation.kotlin.CreationScene
import butterfly.api.aigc.creation.kotlin.GetCreationQuotaRequest
import butterfly.api.aigc.creation.kotlin.GetCreationWorkBriefV2Request
import butterfly.api.aigc.creation.kotlin.GetRecentRecordRequest
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.aigc.creation.kotlin.WorkStatus
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.aigc.digital_avatar.kotlin.QueryDigitalAvatarRequest
import butterfly.api.common.effect.kotlin.BizScene
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.prompt.kotlin.Prompt
import butterfly.api.common.reference.kotlin.Degree
import butterfly.api.common.reference.kotlin.ReferenceImage
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.assem.arch.core.HierarchyData
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.assem.arch.viewModel.StateStore
import com.bytedance.flow.butterfly.creation.arch.engine.CreationEngineViewModel
import com.bytedance.flow.butterfly.creation.arch.factory.GroupPhotoRequestFactory
import com.bytedance.flow.butterfly.creation.arch.input.GroupPhotoInputParams
import com.bytedance.flow.butterfly.creation.arch.input.InputImage
import com.bytedance.flow.butterfly.creation.arch.machine.state.GenerationStageState
import com.bytedance.flow.butterfly.creation.cache.EffectListCache
import com.bytedance.flow.butterfly.home.event.RecordGenerateEvent
import com.bytedance.flow.butterfly.livedatabus.LiveDataBus
import com.bytedance.rpc.RpcService
import com.fenleza.business.creation.dressup.main.activity.DressUpActivity
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpStartDressingUpViewModel
import com.fenleza.business.creation.publish.RefDeclareService
import com.fenleza.business.creation.publish.model.PublishImageInfo
import com.fenleza.business.creation.publish.viewmodel.PublishContentViewModel
import com.fenleza.business.facescan.api.ScanUploadImageStatus
import com.fenleza.business.facescan.viewmodel.FaceScanViewModel
import com.fenleza.business.facescan.viewmodel.api.PhotoSource
import com.fenleza.business.profile.record.detail.RecordHistoryViewModel
import com.fenleza.business.profile.record.detail.model.RecordHistoryPromptData
import com.bytedance.ttnet.utils.RetrofitUtils
import com.ss.android.account.token.TokenInterceptor
import com.ss.android.token.NamePair
import com.ss.android.token.TokenClient
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.awaitStartTask
import com.valrorel.butterfly.testing.signIn
import java.io.File
import java.net.URL
import java.nio.file.Files
import java.time.Duration
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServer
import server.Renderer

/** The creation jobs against the server replacement (stubs/server), signed in as one user. */
@RunWith(RobolectricTestRunner::class)
class CreationServerTest {
    /**
     * Started fresh in setUp before each test and stopped in tearDown.
     */
    private lateinit var server: AppServer
    /**
     * The host property as it was before the test: tearDown restores it, or clears the property if
     * it was unset.
     */
    private var previousHost: String? = null
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = AppServer.start(0, Files.createTempDirectory("server").toFile())
        previousHost = System.getProperty(RpcService.HOST_PROPERTY)
        System.setProperty(RpcService.HOST_PROPERTY, server.url)
        // A 3000 ms render delay keeps a new work in Generating long enough for the first brief to
        // see it; the tests then await Succeed.
        System.setProperty("butterfly.server.renderMs", "3000")
        awaitStartTask("AccountInitializer")
        // The app's token interceptor, as the account SDK puts it into the network library, so calls carry the session.
        RetrofitUtils.a(TokenInterceptor())
        // Later tests call findOrCreateByPhone with this number again and expect the same user id,
        // for example as an artwork's author.
        val token = server.sessions.open(server.users.findOrCreateByPhone("+15550100").id)
        TokenClient.getInstance().updateTokens(server.url, listOf(NamePair("x-tt-token", token)))
        // The text-portrait effect a typed prompt is written into, as the effect caches hold it.
        val effect = """{"id":9,"type":"TxtPortrait","name":"TxtPortrait","icon":""}"""
        File(app.cacheDir, "effects").apply { mkdirs() }.resolve("effect_bundle.json").writeText("""{"version":1,"effect_list":[$effect]}""")
        EffectListCache.setEffectListResp("""{"effects":[$effect],"status_info":{"status_code":0}}""")
    }

    @After
    fun tearDown() {
        TokenClient.getInstance().updateTokens(server.url, listOf(NamePair("x-tt-token", "")))
        server.stop()
        if (previousHost == null) System.clearProperty(RpcService.HOST_PROPERTY) else System.setProperty(RpcService.HOST_PROPERTY, previousHost!!)
        System.clearProperty("butterfly.server.renderMs")
        System.clearProperty("butterfly.server.quota")
    }

    /** Types [prompt] as the prompt page does; the new work's id, or null if the creation failed. */
    private fun createFromPrompt(prompt: String): Long? {
        val works = mutableListOf<Long?>()
        var failed = false
        val bus = LiveDataBus.getInstance().with(RecordGenerateEvent::class.java)
        val observer = androidx.lifecycle.Observer<RecordGenerateEvent> { works.add(it.workId) }
        bus.observeForever(observer)
        CreationGenerateViewModel().createFromPrompt(prompt, size = "avatar_prompt", fail = { failed = true })
        await { works.isNotEmpty() || failed }
        bus.removeObserver(observer)
        return works.firstOrNull()
    }

    /**
     * Blocks for one work brief; the !! throws if the server returns no creationWork for the id.
     */
    private fun brief(workId: Long) = runBlocking { AigcApiService.getCreationWorkBriefV2Sync(GetCreationWorkBriefV2Request(workId)) }.creationWork!!

    @Test
    fun aPromptCreationGoesFromProcessingToDoneAndItsPictureIsServed() {
        val workId = createFromPrompt("a knight in a garden")!!
        // Read straight after the creation, before the 3000 ms render delay has passed.
        assertEquals(WorkStatus.Generating, brief(workId).workStatus)

        await { brief(workId).workStatus == WorkStatus.Succeed }
        val picture = brief(workId).imgs.single()
        assertEquals(ImageStatus.Succeed, picture.imgStatus)
        // Downloads the served picture and decodes it with ImageIO; its size must match the width
        // and height the brief reports.
        val served = ImageIO.read(URL(picture.img.imageUrl))
        assertEquals(picture.img.width, served.width)
        assertEquals(picture.img.height, served.height)
    }

    @Test
    fun theQuotaRefusesCreationsPastTodaysLimit() {
        // With a quota of 1, the first creation gets a work id and the second gets null because
        // only fail runs; the quota query then reports 0.
        System.setProperty("butterfly.server.quota", "1")
        assertTrue(createFromPrompt("a cat") != null)

        assertEquals(null, createFromPrompt("another cat"))
        assertEquals(0, runBlocking { AigcApiService.getCreationQuotaSync(GetCreationQuotaRequest(true)) }.quota)
    }

    @Test
    fun aPhotoIsUploadedAndItsGroupPhotoPolledToDoneShowsThatPhoto() {
        val photo = File(app.cacheDir, "me.png")
        // An 8x6 PNG; its exact bytes are compared at the end with the picture the server serves
        // for the record.
        photo.outputStream().use { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val factory = GroupPhotoRequestFactory(null, GroupPhotoInputParams(null, InputImage(null, Image(photo.path, ""), null),
            listOf(Prompt("two friends at the sea")), null, listOf(EffectRef(id = 2, type = EffectType.GroupPhoto, name = "sea")),
            BizScene.GroupPhoto_Reuse), null, emptyMap())
        val engine = CreationEngineViewModel<GroupPhotoInputParams>()
        var done = false
        // done turns true on the first SuccessState the engine posts.
        engine.getStateLiveData().observeForever { if (it.state is GenerationStageState.SuccessState) done = true }

        val id = engine.startGeneration(factory)
        // SuccessState is set as the target, so the engine keeps moving through its stages until
        // it gets there.
        engine.moveToTargetState(id, GenerationStageState.SuccessState(id))
        // The engine polls once a second until the picture is done; its states reach the observer through the main looper.
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); done }

        val record = runBlocking { AigcApiService.getRecentRecordSync(GetRecentRecordRequest()) }.records.single()
        // The served picture matches the uploaded file byte for byte, so the upload reached the
        // server unchanged.
        assertArrayEquals(photo.readBytes(), URL(record.creationImgs.single().img.imageUrl).readBytes())
    }

    @Test
    fun aDoneCreationIsPublishedAsTheUsersArtwork() {
        val workId = createFromPrompt("snow at night")!!
        await { brief(workId).workStatus == WorkStatus.Succeed }
        val picture = brief(workId).imgs.single()
        // init gets a new StateStore and an identity function. The picture is selected, and the
        // await holds until publishContent has exactly one entry, so publishArtworksV2 sees it.
        val viewModel = PublishContentViewModel().apply {
            init(StateStore()) { it }
            onImageSelect(listOf(PublishImageInfo(image = picture, effects = emptyList(), canBePublished = true, coCreators = null, record = null, mobInfo = null)))
            await { getState().publishContent?.size == 1 }
        }

        viewModel.publishArtworksV2("Snow", "snow at night", null, false)

        await { viewModel.getState().publishResult is Success }
        // single() fails unless exactly one artwork is stored; its title and author are then
        // checked.
        val artwork = server.store.artworks.all().single()
        assertEquals("Snow", artwork.title)
        assertEquals(server.users.findOrCreateByPhone("+15550100").id, artwork.authorId)
    }

    @Test
    fun publishingAPictureMadeWithAnUploadedPortraitAsksToDeclareIt() {
        // The app is signed in as the same server user who makes the picture, which is what the
        // declaration check below depends on; signIn(false) at the end signs out again.
        signIn(userId = server.users.findOrCreateByPhone("+15550100").id)
        // An 8x8 solid picture saved in the server's image store; its url serves as both fields of
        // the reference image.
        val photo = server.images.url(server.images.save(Renderer.solid("me", 8, 8)))
        val portrait = EffectRef(id = 0, type = EffectType.Portrait, name = "", referenceImages = listOf(ReferenceImage(Image(photo, photo), Degree.Same)))
        runBlocking { AigcApiService.createImg2ImgWorkV2Sync(CreateImg2ImgWorkV2Request(scene = CreationScene.EditPage,
            useDigitalAvatar = false, effects = listOf(portrait, EffectRef(id = 3, type = EffectType.Img2Img, name = "", prompts = listOf(Prompt("a cat")))))) }

        // The publish page asks for the declaration where the picture's record names the user as its reference's uploader.
        val record = runBlocking { AigcApiService.getRecentRecordSync(GetRecentRecordRequest()) }.records.single()
        assertTrue(RefDeclareService().needDeclare(record.effects))
        signIn(false)
    }

    @Test
    fun threeUploadedFacePhotosTrainTheUsersDigitalAvatar() {
        val viewModel = FaceScanViewModel(app)
        repeat(3) { i ->
            val file = File(app.cacheDir, "face$i.jpg")
            // Three 64x64 JPEGs are uploaded through the face-scan view model, as a photo-picker
            // upload would be.
            file.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            viewModel.uploadImage(android.net.Uri.fromFile(file), file.absolutePath, PhotoSource.UPLOAD, null)
        }
        // Waits until every item in uploadItemMap reports UPLOAD_SUCCESS.
        await { viewModel.uploadItemMap.values.all { it.status == ScanUploadImageStatus.UPLOAD_SUCCESS } }

        // Called once all uploads are done; after it, the server's avatar status is expected to go
        // to Creating and then to Success.
        viewModel.setCameraEnabled(true)

        // Each call runs a fresh blocking query, so each await sees the current status.
        val query = { runBlocking { AigcApiService.queryDigitalAvatarSync(QueryDigitalAvatarRequest()) } }
        await { query().avatarStatus == DigitalAvatarUserStatus.Creating }
        await { query().avatarStatus == DigitalAvatarUserStatus.Success }
        // The avatar's image must be served from the local server's url.
        assertTrue(query().avatar?.avatar?.imageUrl.orEmpty().startsWith(server.url))
    }

    @Test
    fun generateMoreOnADressUpFromAPromptMakesThatPromptOnItsPerson() {
        // A dress-up of a person's photo from a typed prompt, as its page asks for it: the app keeps the prompt in req_json.
        val url = server.images.url(server.images.save(Renderer.solid("person", 8, 8)))
        val person = Image(url, url)
        // Positionally, the person's image is the second argument and the typed prompt the fourth.
        val params = DressUpActivity.DressUpParams(null, person, null, "a knight in a garden", null, null, null, null)
        val dressUp = DressUpStartDressingUpViewModel().apply {
            // The view model reads its params from hierarchyDataProvider under
            // "dress_up_init_param", so they are stored before init.
            hierarchyDataProvider = HierarchyData().apply { store(params, "dress_up_init_param") }
            init(StateStore()) { it }
        }
        dressUp.startDressUpWithPrompt(person, null, null, params.prompt!!, null)
        await { dressUp.getState().dressingUpState is Success }
        // Fetched again on each call, and the first record is taken as the newest.
        val recent = { runBlocking { AigcApiService.getRecentRecordSync(GetRecentRecordRequest()) }.records.first() }
        val made = recent()

        // "Generate more", the prompt left as it was: the record history's view model asks the server again, with no
        // prompt and no picture of its own.
        RecordHistoryViewModel().apply { workId = made.workId }
            .reportRecord(RecordHistoryPromptData(relatedRecord = made), "work_history-gent_more")
        // Waits for a record other than the dress-up's whose single picture has Succeed.
        await { recent().recordId != made.recordId && recent().creationImgs.single().imgStatus == ImageStatus.Succeed }
        assertEquals("a knight in a garden", recent().userPrompts?.single()?.content)
        // The new picture's bytes equal the person's photo, so the repeated request used the
        // dress-up's person.
        assertArrayEquals(URL(url).readBytes(), URL(recent().creationImgs.single().img.imageUrl).readBytes())
    }
}
