/*
 * Checks the reference declare sheet that RefDeclareService shows for an artwork. One portrait
 * effect carries one reference image. After the looper runs, the test finds the latest dialog and
 * checks its picture, close icon and three source buttons. Clicking the first button must hand the
 * callback a ReferenceImage with source User and the same image it was given.
 */
package com.fenleza.business.creation.publish

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.reference.kotlin.Degree
import butterfly.api.common.reference.kotlin.ImageSource
import butterfly.api.common.reference.kotlin.ReferenceImage
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.flow.butterfly.service.DeclareScene
import com.fenleza.business.creation.publish.PublishResources.PublishViewIds
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.artworkOf
import java.time.Duration
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The reference declare sheet as an own artwork's "Edit reference" opens it: the picture, a close icon and the three
 * sources in words; a pick hands the reference on with that source.
 */
@RunWith(RobolectricTestRunner::class)
class RefDeclareSheetTest {

    /**
     * The server exists only for AppHost. No dispatcher is set because this test checks no
     * requests.
     */
    @get:Rule val host = AppHost(MockWebServer())

    @After
    fun tearDown() {
        // A debounced click shuts every click out for 500 ms: let the reset run for the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun editReferenceOpensTheSheetAndAPickHandsOnItsSource() {
        // An activity is built and resumed before declareRef. The sheet is found through
        // ShadowDialog, not through this activity.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val reference = ReferenceImage(Image("ref-uri", "https://img/ref.png"), Degree.Same)
        val portrait = EffectRef(id = 0, type = EffectType.Portrait, name = "", referenceImages = listOf(reference))
        // The callback sets this value. If no pick reaches it, it stays null and the null-safe
        // reads below fail the equality checks.
        var picked: ReferenceImage? = null
        RefDeclareService().declareRef(DeclareScene.ARTWORK, listOf(portrait), artworkOf(1)) { picked = it }
        // This runs the posted work, so that getLatestDialog returns the sheet.
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = ShadowDialog.getLatestDialog()!!
        assertTrue(sheet.findViewById<ImageView>(PublishViewIds.ref_declare_image)!!.isShown)
        assertNotNull(sheet.findViewById<ImageView>(PublishViewIds.ref_declare_close_btn)!!.drawable)
        val buttons = listOf(PublishViewIds.ref_declare_own_btn, PublishViewIds.ref_declare_other_btn, PublishViewIds.ref_declare_empty_btn)
            .map { sheet.findViewById<TextView>(it)!! }
        // isShown is true only when each ancestor is visible too, so this checks that the buttons
        // are really on screen and carry non-blank words.
        assertTrue(buttons.all { it.isShown && it.text.isNotBlank() })

        // This clears any debounce hold left by an earlier click, so the pick reaches its
        // listener.
        globalEnabled = true
        buttons.first().performClick()
        assertEquals(ImageSource.User, picked?.imageSource)
        assertEquals(reference.image, picked?.image)
    }
}
