/*
 * Three Robolectric tests of the AI painting page, with every server request answered 404. The
 * first test builds the page with an AIPaintingSchemaModel extra and checks that the generate
 * button stays disabled until a prompt is typed. It then clicks generate and reads the
 * ResultActivitySchemaModel from the intent the page starts. The second test checks where generate
 * and the back icon are placed and that the back icon finishes the page. The third edits the
 * prompt when the field is full.
 */
package com.fenleza.business.prompt.prompt_impl.activity.aipainting

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.fenleza.business.prompt.prompt_impl.R
import com.fenleza.fly.roma.AIPaintingSchemaModel
import com.fenleza.fly.roma.ResultActivitySchemaModel
import com.valrorel.butterfly.testing.AppHost
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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

/** The AI painting page: a typed prompt is sent to the creation result page, which makes the work. */
@RunWith(RobolectricTestRunner::class)
class AIPaintingActivityTest {
    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)

    @Before
    fun setUp() {
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = MockResponse().setResponseCode(404)
        }
    }

    @Test
    fun aTypedPromptOpensTheResultPageWithIt() {
        val app = RuntimeEnvironment.getApplication()
        // The schema model goes in under "param_schema_model", the same key read back from the
        // result page's intent.
        val intent = Intent(app, AIPaintingActivity::class.java).putExtra("param_schema_model", AIPaintingSchemaModel())
        val activity = Robolectric.buildActivity(AIPaintingActivity::class.java, intent).setup().get()
        val generate = activity.findViewById<View>(R.id.generate_btn)!!
        // With the prompt empty, generate starts disabled.
        assertFalse(generate.isEnabled)

        activity.findViewById<EditText>(R.id.prompt_edit_text)!!.setText("a cat in snow")
        assertTrue(generate.isEnabled)
        globalEnabled = true
        generate.performClick()

        val started = shadowOf(app).nextStartedActivity
        val model = started.getSerializableExtra("param_schema_model") as ResultActivitySchemaModel
        assertEquals(ResultActivitySchemaModel.EnterType.EditPage, model.enterType)
        // The prompt is carried inside the editEffectParamsInfo string, and the string is the
        // failure message so a mismatch shows it.
        assertTrue(model.editEffectParamsInfo, model.editEffectParamsInfo.contains("a cat in snow"))
    }

    @Test
    fun theBackIconClosesThePageAndGenerateSpansItsFoot() {
        // Built without an intent extra, so the page's layout is checked without a schema model.
        val activity = Robolectric.buildActivity(AIPaintingActivity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val generate = activity.findViewById<View>(R.id.generate_btn)!!
        // The drawing rect is in the button's own coordinates and is offset into the content
        // view's. The check asks for at least nine tenths of the width, 972 of 1080 for example,
        // and a gap below the button shorter than the button's height.
        val bounds = Rect().also { generate.getDrawingRect(it); content.offsetDescendantRectToMyCoords(generate, it) }
        assertTrue(bounds.width() >= content.width * 9 / 10 && content.height - bounds.bottom < generate.height)

        val back = activity.findViewById<ImageView>(R.id.close_btn)!!
        // The back icon must be visible, laid out and given an image, not just present.
        assertTrue(back.isShown && back.width > 0 && back.drawable != null)
        globalEnabled = true
        back.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFullPromptTakesWordsTypedOverASelection() {
        val activity = Robolectric.buildActivity(AIPaintingActivity::class.java).setup().get()
        val prompt = activity.findViewById<EditText>(R.id.prompt_edit_text)!!
        // 1995 letters plus five make 2000, so the field is full.
        prompt.setText("a".repeat(1995) + "snowy") // the field's limit, 2000 characters
        // Replacing the last five characters with five others keeps the length at 2000, and the
        // whole new word must be kept.
        prompt.text.replace(1995, 2000, "rainy")
        assertEquals("a".repeat(1995) + "rainy", prompt.text.toString())
    }
}
