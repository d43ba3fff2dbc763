package com.fenleza.business

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.GetCreationRecordRequest
import butterfly.api.aigc.creation.kotlin.PublishArtWorkV3Request
import butterfly.api.aigc.creation.kotlin.GetRecommendWordsRequest
import butterfly.api.aigc.effect_svr.kotlin.EffectListRequest
import butterfly.api.aigc.inspire.kotlin.InspireWords
import butterfly.api.aigc.inspire.kotlin.SceneType
import butterfly.api.aigc.user.kotlin.AgeGateStatus
import butterfly.api.aigc.user.kotlin.VerifyUserLoginRequest
import butterfly.api.common.artwork.kotlin.ArtworkSource
import butterfly.api.common.artwork.kotlin.ArtworkStatus
import butterfly.api.common.artwork.kotlin.ArtworkType
import butterfly.api.common.artwork.kotlin.CreateShareRecordRequest
import butterfly.api.common.artwork.kotlin.FinishShareRequest
import butterfly.api.common.artwork.kotlin.GetShareInfoRequest
import butterfly.api.common.artwork.kotlin.GetShareRecordRequest
import butterfly.api.common.effect.kotlin.ThemeScene
import butterfly.api.common.share.kotlin.EntityType
import butterfly.api.common.share.kotlin.ShareStatus
import butterfly.api.community.artwork.kotlin.ArtWorkScene
import butterfly.api.community.artwork.kotlin.GetArtWorkListForHomeRequest
import butterfly.api.community.artwork.kotlin.MGetArtworkRequest
import butterfly.api.community.interaction.kotlin.ArtworkLikeRequest
import butterfly.api.community.interaction.kotlin.CommitFollowRequest
import butterfly.api.community.interaction.kotlin.GetCanGroupPhotoUserListRequest
import butterfly.api.community.interaction.kotlin.GroupPhotoPageType
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.bytedance.flow.butterfly.creation.extension.firstResource
import com.bytedance.flow.butterfly.creation.extension.getArtworkType
import com.bytedance.flow.butterfly.creation.extension.isTextDeviationCard
import com.bytedance.flow.butterfly.creation.extension.isWholeImageDeviationCard
import com.bytedance.flow.butterfly.creation.utils.EffectPromptUtils
import com.bytedance.rpc.RpcService
import com.fenleza.business.login.verifyage.VerifyViewModel
import com.fenleza.business.login.verifybanned.AppealAgainstTheBanViewModel
import com.fenleza.business.prompt.prompt_impl.theme.ThemeWordItem
import com.fenleza.business.prompt.prompt_impl.vm.ThemeWordViewModel
import com.google.gson.Gson
import com.ss.android.token.NamePair
import com.ss.android.token.TokenClient
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.awaitStartTask
import java.net.URL
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ACCOUNT_FROZEN
import server.AppServer
import server.AppealRow
import server.ArtworkRow
import server.PictureRow
import server.RecordRow

/** The server replacement's rules that the age gate, the group photo's invite list, the painting page's themes and
 *  inspiration, sharing, the Create tab's template blocks and the ban appeal rest on. */
@RunWith(RobolectricTestRunner::class)
class ServerRulesTest {
    private lateinit var server: AppServer

    @Before
    fun setUp() {
        server = AppServer.start(0, Files.createTempDirectory("server").toFile())
        System.setProperty(RpcService.HOST_PROPERTY, server.url)
        awaitStartTask("AccountInitializer")
    }

    @After
    fun tearDown() {
        signIn(null)
        server.stop()
        System.clearProperty(RpcService.HOST_PROPERTY)
    }

    private fun user(phone: String) = server.users.findOrCreateByPhone(phone).id

    private fun signIn(user: Long?) =
        TokenClient.getInstance().updateTokens(server.url, listOf(NamePair("x-tt-token", user?.let { server.sessions.open(it) } ?: "")))

    @Test
    fun theAgeGateAnswerIsKeptForTheSignInCheck() {
        signIn(user("+15550201"))
        assertEquals(AgeGateStatus.Unset, runBlocking { AigcApiService.verifyUserLoginSync(VerifyUserLoginRequest()) }.ageGateStatus)
        val page = VerifyViewModel()
        page.reportStatus(AgeGateStatus.Pass)

        await { page.statusData.value != null }
        assertEquals(AgeGateStatus.Pass to 0, page.statusData.value)
        assertEquals(AgeGateStatus.Pass, runBlocking { AigcApiService.verifyUserLoginSync(VerifyUserLoginRequest()) }.ageGateStatus)
    }

    @Test
    fun onlyFollowersAreOfferedForAGroupPhotoNewestFirstByPage() {
        val me = user("+15550202")
        val (first, other, second) = listOf("+15550203", "+15550204", "+15550205").map(::user)
        for (fan in listOf(first, second)) {
            signIn(fan)
            runBlocking { CommunityApiService.commitFollowSync(CommitFollowRequest(fan, me, "profile")) }
        }
        signIn(me)
        runBlocking { CommunityApiService.commitFollowSync(CommitFollowRequest(me, other, "profile")) }

        fun page(cursor: Long) = runBlocking {
            CommunityApiService.getCanGroupPhotoUserListSync(GetCanGroupPhotoUserListRequest(cursor, 1, GroupPhotoPageType.Pin))
        }
        val one = page(0)
        assertEquals(listOf(second) to true, one.userList.map { it.userId } to one.hasMore)
        val two = page(one.nextCursor)
        assertEquals(listOf(first) to false, two.userList.map { it.userId } to two.hasMore)
    }

    @Test
    fun thePaintingPagesThemesAreTheEffectsAndItsInspirationThePublishedPrompts() {
        val id = server.store.nextId()
        server.store.artworks.put(id, ArtworkRow(id, user("+15550207"), "a lighthouse", "a lighthouse at dusk"))
        val themes = ThemeWordViewModel()
        themes.fetchThemeList(ThemeScene.Txt2Img, null)
        await { themes.itemsLiveData.value != null }
        val effects = runBlocking { AigcApiService.effectListSync(EffectListRequest()) }.effects
        assertEquals(effects.map { it.name }, themes.itemsLiveData.value!!.map { (it as ThemeWordItem).wordContent })

        // The words file as PromptFileDownloaderV2 reads it once downloaded.
        val words = runBlocking { AigcApiService.getRecommendWordsV2Sync(GetRecommendWordsRequest()) }
        val file = Gson().fromJson(URL(words.configUrl).readText(), InspireWords::class.java)
        assertEquals(listOf("a lighthouse at dusk"), file.bundle.single { it.type == SceneType.TxtPortrait }.content.first().words)
    }

    @Test
    fun aSharedArtworksInfoItsCancelledShareAndItsDeletion() {
        val author = user("+15550206")
        val id = server.store.nextId()
        server.store.artworks.put(id, ArtworkRow(id, author, "a tide pool", "starfish", listOf(server.images.save(ByteArray(8))), 64, 64))
        signIn(author)
        fun info() = runBlocking { CommunityApiService.getShareInfoSync(GetShareInfoRequest(id, EntityType.Artwork)) }
        fun shares() = runBlocking { CommunityApiService.mGetArtworkSync(MGetArtworkRequest(listOf(id))) }.artworks!!.values.single().relationInfo.shareCount
        assertEquals("a tide pool", info().shareInfo!!.title)

        val record = runBlocking { CommunityApiService.createShareRecordSync(CreateShareRecordRequest(id, EntityType.Artwork, "u1")) }
        assertEquals(1L, shares())
        runBlocking { CommunityApiService.finishShareSync(FinishShareRequest(record.shareRecordId, ShareStatus.Cancelled, "u1")) }
        assertEquals(0L, shares())

        server.store.artworks.update(id) { it.deleted = true }
        assertEquals(-6005, info().statusInfo.statusCode)
    }

    @Test
    fun theCreateTabsPopularBlockLeadsTheFeedAndPagesAsASingleBlock() {
        val author = user("+15550208")
        val (first, liked, last) = listOf("a pear", "a plum", "a fig").map { title ->
            server.store.nextId().also { server.store.artworks.put(it, ArtworkRow(it, author, title, title, listOf(server.images.save(ByteArray(8))), 64, 64)) }
        }
        signIn(user("+15550209"))
        runBlocking { CommunityApiService.artworkLikeSync(ArtworkLikeRequest(liked, author, "feed", "u1")) }
        fun blocks(request: GetArtWorkListForHomeRequest) = runBlocking { CommunityApiService.getArtWorkListSync(request) }.blocks

        val home = blocks(GetArtWorkListForHomeRequest(scene = ArtWorkScene.Home))
        assertEquals(listOf(listOf(liked, last, first), listOf(last, liked, first)), home.map { b -> b.artworks.map { it.baseInfo.artworkId } })
        // The template panel copies the artwork, whose status and source are never null.
        val info = home.first().artworks.first().baseInfo.copy()
        assertEquals(ArtworkStatus.Public to ArtworkSource.User, info.status to info.source)
        // The replica templates page asks for the title's block, less what it shows.
        val more = blocks(GetArtWorkListForHomeRequest(limit = 20, scene = ArtWorkScene.SingleBlock, blockId = home.first().blockId, excludeIds = "[$liked]"))
        assertEquals(listOf(listOf(last, first)), more.map { b -> b.artworks.map { it.baseInfo.artworkId } })
    }

    @Test
    fun aPaintingPublishedFromItsPromptOpensTheTemplatePanelWhoseMakeOnePaintsIt() {
        val painter = user("+15550213")
        val picture = PictureRow(server.store.nextId(), server.images.save(ByteArray(8)), 64, 64)
        val record = server.store.nextId()
        // The painting page's creation: an image effect without a source picture.
        server.store.table("creation_records", RecordRow::class.java).put(record, RecordRow(record, record + 1, painter,
            request = """{"scene":1,"effects":[{"id":3,"type":3,"prompts":[{"content":"a quiet bay at dawn"}]}]}""", pictures = mutableListOf(picture)))
        signIn(painter)
        runBlocking { AigcApiService.publishArtWorkV3Sync(PublishArtWorkV3Request(listOf(picture.id), "", "a quiet bay")) }

        val artwork = runBlocking { CommunityApiService.getArtWorkListSync(GetArtWorkListForHomeRequest(scene = ArtWorkScene.Home)) }
            .blocks.first().artworks.single()
        // The Create tab's card opens the panel, not the detail; its "Make one" opens the painting page by the picture's type.
        assertEquals(false, artwork.isTextDeviationCard() || artwork.isWholeImageDeviationCard())
        assertEquals(ArtworkType.TextPainting, artwork.firstResource.getArtworkType())
        // The preview's "Make one" fills the painting page with the prompt of the creation's effect.
        assertEquals("a quiet bay at dawn", EffectPromptUtils.getResourceName(artwork.firstResource, null))
    }

    @Test
    fun aFrozenUsersCallsAnswerFrozenAndTheirAppealIsKept() {
        val frozen = user("+15550210")
        server.users.update(frozen) { it.frozen = true }
        signIn(frozen)
        assertEquals(ACCOUNT_FROZEN, runBlocking { AigcApiService.verifyUserLoginSync(VerifyUserLoginRequest()) }.statusInfo.statusCode)

        // The appeal page sends it once the frozen user is signed out.
        signIn(null)
        val page = AppealAgainstTheBanViewModel()
        page.submitAppeal(frozen, "it was not me")
        await { page.resultLiveData.value?.status == AppealAgainstTheBanViewModel.StatusResult.Success }
        val appeal = server.store.table("appeals", AppealRow::class.java).all().single()
        assertEquals(frozen to "it was not me", appeal.userId to appeal.reason)
    }

    @Test
    fun aCreationIsReadByItsPictureByOthersOnlyOnceShared() {
        val maker = user("+15550211")
        val picture = PictureRow(server.store.nextId(), server.images.save(ByteArray(8)), 64, 64)
        val record = server.store.nextId()
        server.store.table("creation_records", RecordRow::class.java).put(record, RecordRow(record, record + 1, maker, pictures = mutableListOf(picture)))
        signIn(user("+15550212"))
        // The shared link's reflux asks by the picture alone.
        fun read() = runBlocking { AigcApiService.getCreationRecordSync(GetCreationRecordRequest(0, picture.id)) }
        assertEquals(AppServer.NOT_FOUND, read().statusInfo.statusCode)

        signIn(maker)
        val share = runBlocking { CommunityApiService.createShareRecordSync(CreateShareRecordRequest(picture.id, EntityType.Creation, "u1")) }
        signIn(user("+15550212"))
        assertEquals(record, read().record?.recordId)
        // The reflux page shows the record's picture that the share names.
        val shared = runBlocking { CommunityApiService.getShareRecordSync(GetShareRecordRequest(share.shareRecordId)) }.shareRecord!!
        assertEquals(read().record!!.creationImgs.single().img.imageUri, shared.renderingImages.single().imageUri)
    }
}
