package com.fenleza.business.prompt.prompt_impl.activity.groupphoto

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.SharedViewModelProvider
import androidx.lifecycle.ViewModelStore
import butterfly.api.common.reference.kotlin.Degree
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.creation.EffectProvider
import com.bytedance.flow.butterfly.creation.PromptInoutService
import com.bytedance.flow.butterfly.creation.cache.EffectDownloaderHelper
import com.bytedance.flow.butterfly.creation.cache.EffectListCache
import com.bytedance.flow.butterfly.creation.entity.AvatarReferImage
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.fenleza.business.prompt.prompt_impl.R
import com.fenleza.business.prompt.prompt_impl.vm.AvatarReferImageViewModel
import com.fenleza.middleware.account.AccountManager
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.signIn
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The group photo page: a friend picked from the invite sheet and a typed prompt go out as the group photo's invitation. */
@RunWith(RobolectricTestRunner::class)
class AIGroupPhotoActivityTest {
    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val invitations = PathDispatcher("/butterfly/creation/v1/invitation/create")
    private val ok = """"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.contains("can_group_photo_user_list") -> MockResponse().setBody(
                    """{"user_list":[{"user_id":7,"screen_name":"Ana"}],"has_more":false,"next_cursor":0,$ok}""")
                else -> invitations.dispatch(request)
            }
        }
        val app = RuntimeEnvironment.getApplication()
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true).build(), null, false)
        val effect = """{"id":905,"type":"GroupPhoto","name":"group","icon":""}"""
        File(app.cacheDir, "effects").apply { mkdirs() }
            .resolve("effect_bundle.json").writeText("""{"version":1,"effect_list":[$effect]}""")
        // The effects are loaded once a process; an earlier test's load would hide this one's.
        for (field in listOf("effects", "effectMap")) {
            EffectProvider::class.java.getDeclaredField(field).apply { isAccessible = true }
                .set(EffectProvider, if (field == "effects") emptyList<Any>() else emptyMap<Any, Any>())
        }
        EffectDownloaderHelper::class.java.getDeclaredField("cachedEffectBundle").apply { isAccessible = true }.set(EffectDownloaderHelper, null)
        EffectListCache.setEffectListResp("""{"effects":[$effect],$ok}""")
        // The creation engine is one view model shared through a process-wide store: an earlier test's page, never
        // destroyed, leaves its engine there with a state post that the main looper dropped between tests, and such a
        // LiveData posts no more. The page starts from an empty store, as after a real start.
        for (field in listOf("globalStore", "globalMap")) {
            when (val shared = SharedViewModelProvider::class.java.getDeclaredField(field).apply { isAccessible = true }.get(null)) {
                is ViewModelStore -> shared.clear()
                is MutableMap<*, *> -> shared.clear()
            }
        }
        signIn()
    }

    @After
    fun tearDown() {
        AccountManager.notifyLogout()
        Fresco.shutDown()
    }

    @Test
    fun aPickedFriendAndATypedPromptGoOutAsTheInvitation() {
        invitations.enqueue(MockResponse().setBody("""{"StatusInfo":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}"""))
        val app = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ServiceLocator.getService(PromptInoutService::class)!!.openAIGroupPhotoPage(host, digitalAvatarUserStatus = null)
        val intent = shadowOf(app).nextStartedActivity
        val page = Robolectric.buildActivity(AIGroupPhotoActivity::class.java, intent).setup().get()
        val generate = page.findViewById<View>(R.id.generate_btn)!!
        assertFalse(generate.isEnabled)

        // With no friend picked before, the invite sheet opens by itself and lists the friends the server sends.
        lateinit var list: PowerList
        await {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
            val sheet = page.supportFragmentManager.findFragmentByTag("InviteFriendDialog") as? DialogFragment
            list = sheet?.dialog?.findViewById(R.id.content_list) ?: return@await false
            (list.adapter?.itemCount ?: 0) > 0
        }
        // The friend row is taken as the layout gives it, once it is a friend's row: a later list update may lay the list out again.
        lateinit var friendRow: View
        await {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            friendRow = list.findViewHolderForAdapterPosition(0)?.itemView ?: return@await false
            friendRow.findViewById<View>(R.id.action) != null
        }
        globalEnabled = true
        friendRow.findViewById<View>(R.id.action)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(generate.isEnabled)

        page.findViewById<EditText>(R.id.prompt_input)!!.setText("two friends on a beach")
        globalEnabled = true
        generate.performClick()

        // The creation engine builds the request off the main thread and the page sends it when the state reaches it.
        await { invitations.requestCount > 0 }
        val body = JSONObject(invitations.takeRequest()!!.body.readUtf8())
        val invitation = body.getJSONObject("invitation")
        assertEquals(7L, invitation.getJSONArray("user_ids").getLong(0))
        val work = JSONObject(invitation.getString("req_body"))
        assertTrue(work.toString(), work.toString().contains("two friends on a beach"))
        await { page.isFinishing }
    }

    @Test
    fun aReferenceImageWhoseUploadHadNotFinishedIsUploadedWithTheInvitation() {
        invitations.enqueue(MockResponse().setBody("""{"StatusInfo":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}"""))
        // The upload token and the uploader's POST, answered beside the invitation.
        val uploads = CopyOnWriteArrayList<ByteArray>()
        val others = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath()) {
                "/butterfly/user/v1/media/get_imagex_token" -> MockResponse().setBody(
                    """{"session_token":"session","expired_time":"0","current_time":"0","access_key_id":"key",
                    "secret_access_key":"secret","imagex_service_id":"refs",
                    "imagex_upload_host":"${server.url("/").toString().trimEnd('/')}",$ok}""")
                "/upload" -> { uploads.add(request.body.readByteArray()); MockResponse().setBody("""{"ImageUri":"tos/ref-1"}""") }
                else -> others.dispatch(request)
            }
        }
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, "ref.jpg")
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The friend an earlier test picked is kept in the page's preferences; this page starts with none.
        AIGroupPhotoActivity.saveCreator(null)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ServiceLocator.getService(PromptInoutService::class)!!.openAIGroupPhotoPage(host, digitalAvatarUserStatus = null)
        val page = Robolectric.buildActivity(AIGroupPhotoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val generate = page.findViewById<View>(R.id.generate_btn)!!

        lateinit var list: PowerList
        await {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
            val sheet = page.supportFragmentManager.findFragmentByTag("InviteFriendDialog") as? DialogFragment
            list = sheet?.dialog?.findViewById(R.id.content_list) ?: return@await false
            (list.adapter?.itemCount ?: 0) > 0
        }
        lateinit var friendRow: View
        await {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            friendRow = list.findViewHolderForAdapterPosition(0)?.itemView ?: return@await false
            friendRow.findViewById<View>(R.id.action) != null
        }
        globalEnabled = true
        friendRow.findViewById<View>(R.id.action)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The reference as the group photo album sets it: the picked path, its own upload not finished.
        AvatarReferImageViewModel.getInstance(page)!!.setReference(AvatarReferImage(Image("", photo.path), Degree.Ref))
        shadowOf(Looper.getMainLooper()).idle()
        page.findViewById<EditText>(R.id.prompt_input)!!.setText("two friends on a beach")
        globalEnabled = true
        generate.performClick()

        // The request factory uploads the picked file itself, and the work refers to what the upload returned.
        await { uploads.isNotEmpty() }
        assertArrayEquals(photo.readBytes(), uploads.single())
        await { invitations.requestCount > 0 }
        val work = JSONObject(JSONObject(invitations.takeRequest()!!.body.readUtf8()).getJSONObject("invitation").getString("req_body"))
        val reference = work.getJSONArray("effects").getJSONObject(0).getJSONArray("reference_images").getJSONObject(0)
        assertEquals("tos/ref-1", reference.getJSONObject("image").getString("image_uri"))
    }

    @Test
    fun aSheetOpenWhenThePageIsRecreatedIsNotShownAgainBesideThePagesOwn() {
        AIGroupPhotoActivity.saveCreator(null)
        val app = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ServiceLocator.getService(PromptInoutService::class)!!.openAIGroupPhotoPage(host, digitalAvatarUserStatus = null)
        val controller = Robolectric.buildActivity(AIGroupPhotoActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        await {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
            controller.get().supportFragmentManager.findFragmentByTag("InviteFriendDialog") != null
        }

        // A rotation brings the open sheet back without the page's callbacks; the new page opens its own sheet.
        val page = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        val shown = page.supportFragmentManager.fragments.filter { it.tag == "InviteFriendDialog" && (it as DialogFragment).dialog?.isShowing == true }
        assertEquals(1, shown.size)
    }
}
