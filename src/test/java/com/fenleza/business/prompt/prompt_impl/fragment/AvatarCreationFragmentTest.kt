package com.fenleza.business.prompt.prompt_impl.fragment

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.flow.butterfly.creation.PromptInoutService
import com.bytedance.flow.butterfly.creation.EffectProvider
import com.bytedance.flow.butterfly.creation.cache.EffectDownloaderHelper
import com.bytedance.flow.butterfly.creation.cache.EffectListCache
import com.bytedance.flow.butterfly.creation.entity.CreationEntranceType
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.fenleza.business.prompt.prompt_impl.R
import com.fenleza.business.prompt.prompt_impl.vm.AvatarReferImageViewModel
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.await
import java.io.File
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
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

/** The avatar creation sheet that the creation entrances get from the prompt input service: a typed prompt goes out as a creation. */
@RunWith(RobolectricTestRunner::class)
class AvatarCreationFragmentTest {
    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val creations = PathDispatcher("/butterfly/creation/v2/img2img/create")

    @Before
    fun setUp() {
        server.dispatcher = creations
        val app = RuntimeEnvironment.getApplication()
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true).build(), null, false)
        val effect = """{"id":901,"type":"TxtPortrait","name":"portrait","icon":""}"""
        File(app.cacheDir, "effects").apply { mkdirs() }
            .resolve("effect_bundle.json").writeText("""{"version":1,"effect_list":[$effect]}""")
        // The effects are loaded once a process; an earlier test's load would hide this one's.
        for (field in listOf("effects", "effectMap")) {
            EffectProvider::class.java.getDeclaredField(field).apply { isAccessible = true }
                .set(EffectProvider, if (field == "effects") emptyList<Any>() else emptyMap<Any, Any>())
        }
        EffectDownloaderHelper::class.java.getDeclaredField("cachedEffectBundle").apply { isAccessible = true }.set(EffectDownloaderHelper, null)
        EffectListCache.setEffectListResp("""{"effects":[$effect],"status_info":{"status_code":0}}""")
    }

    @After
    fun tearDown() {
        Fresco.shutDown()
    }

    @Test
    fun aTypedPromptIsSentAsACreationAndTheSheetCloses() {
        creations.enqueue(MockResponse().setBody(
            """{"work_id":77,"record_id":5,"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}"""
        ))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The reference photo is shared by the app's prompt pages; none is picked here.
        AvatarReferImageViewModel.getInstance(host)!!.clearReference()
        val sheet = ServiceLocator.getService(PromptInoutService::class)!!.getAvatarCreationDialog()
        var finished = false
        sheet.setDismissCallback { finished = true }
        sheet.showCreationEntrance(CreationEntranceType.DIGITAL_AVATAR, host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = (sheet as AvatarCreationFragment).requireDialog()
        val generate = dialog.findViewById<View>(R.id.generate_btn)!!
        assertFalse(generate.isEnabled)
        dialog.findViewById<EditText>(R.id.prompt_input)!!.setText("a knight in a garden")
        assertTrue(generate.isEnabled)
        globalEnabled = true
        generate.performClick()

        val body = JSONObject(creations.takeRequest()!!.body.readUtf8())
        val prompt = body.getJSONArray("effects").getJSONObject(0).getJSONArray("prompts").getJSONObject(0)
        assertEquals("a knight in a garden", prompt.getString("content"))
        assertEquals("avatar_prompt", body.getString("enter_method"))
        await { shadowOf(Looper.getMainLooper()).idle(); finished }
    }
}
