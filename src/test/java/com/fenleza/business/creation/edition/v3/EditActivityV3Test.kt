/*
 * Holds four Robolectric tests of EditActivityV3. Each calls the launch helper with an entrance
 * type, takes the queued intent from the application's shadow and builds the activity from it. It
 * then idles the main looper so the entrance's fragment is committed before it is looked up. The
 * entrance type decides which fragment the container holds: filter, out-painting or modifier.
 * Shared state is read through the activity's provider scope, and globalEnabled is set true before
 * the taps. The expand test decodes a real PNG under native graphics. The modifier test seeds the
 * effect caches by hand before launch.
 */
package com.fenleza.business.creation.edition.v3

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.creation.cache.EffectDownloaderHelper
import com.bytedance.flow.butterfly.creation.cache.EffectListCache
import com.bytedance.flow.butterfly.creation.entity.EditEffectParamWrapper
import com.bytedance.flow.butterfly.creation.entity.CreationEntranceType
import com.bytedance.provider.ProviderExtensions
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.fenleza.business.creation.album.impl.fragment.AlbumFragment
import com.fenleza.business.creation.edition.EditionResources
import com.fenleza.business.creation.edition.R
import com.fenleza.business.creation.edition.v3.base.image.ability.AIImageChosenAbility
import com.fenleza.business.creation.edition.v3.filter.AIFilterEditFragment
import com.fenleza.business.creation.edition.v3.modifier.AIModifierEditFragment
import com.fenleza.business.creation.edition.v3.outpainting.AIOutPaintingEditFragment
import com.fenleza.business.creation.result.CreationResultActivity
import com.fenleza.fly.roma.ResultActivitySchemaModel
import com.google.gson.Gson
import com.valrorel.butterfly.startup.initializers.SmartRouterInitializer
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.awaitStartTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The edit page opened for a picked picture: the style and expand pages show it in the editor; the expand page places
 * it on its canvas, and its ratios turn the canvas. Without one, the style page's picture area opens the album.
 */
@RunWith(RobolectricTestRunner::class)
class EditActivityV3Test {

    @Test
    fun thePickedPictureFillsTheStyleEditor() {
        val app = RuntimeEnvironment.getApplication()
        // Fresco is set up by hand here. The expand test instead waits on the app's own start
        // task.
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true).build(), null, false)
        val picked = CreationImage(imgId = 11, img = Image("tos/11", "https://example.com/11.png", 600, 800),
            imgStatus = ImageStatus.Succeed, workId = 5, recordId = 77)

        // The launch helper only queues an intent on the application's shadow. enterFrom marks the
        // record image as picked from the system album.
        EditActivityV3.launch(app, CreationEntranceType.AI_FILTER.id, IEditServiceV3.EditPageParams(recordImage = picked, enterFrom = "app_system_album"))
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(EditActivityV3::class.java, intent).setup().get()
        // Idling runs the work posted during setup, including the fragment transaction. Without
        // it, the container could still be empty when it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.findFragmentById(EditionResources.ViewIds.FRAGMENT_CONTAINER)
        assertTrue(fragment is AIFilterEditFragment)
        val view = fragment!!.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(EditionResources.ViewIds.chosenPreviewView)!!.visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(EditionResources.ViewIds.chosenDefaultView)!!.visibility)
        // The chosen-picture ability lives in the activity's scope. Reading it back shows the
        // record image reached the page's shared state, not only its views.
        val chosen = AssemProviderUtils.getAbility(ProviderExtensions.findScope(activity), AIImageChosenAbility::class.java, null)
        assertNotNull(chosen)
        assertEquals("https://example.com/11.png", chosen!!.getImage()?.imageUrl)
        // imgId was given as 11 on the record and is read back as a Long, hence 11L.
        assertEquals(11L, chosen.getImgId())
        // The picture fills its rounded frame, which the view sizes to the picture's ratio.
        val image = view.findViewById<View>(EditionResources.ViewIds.previewImage)!!
        // A width above 1 shows layout gave the image a real size. An equal width shows it spans
        // its container.
        assertTrue(image.width > 1 && image.width == view.findViewById<View>(EditionResources.ViewIds.previewContainer)!!.width)
    }

    @Test
    fun theStyleEditorWithoutAPictureShowsWhereToAddOneAndOpensTheAlbum() {
        val app = RuntimeEnvironment.getApplication()
        // Empty EditPageParams carry no record image, so the filter page opens in its no-picture
        // state.
        EditActivityV3.launch(app, CreationEntranceType.AI_FILTER.id, IEditServiceV3.EditPageParams())
        val activity = Robolectric.buildActivity(EditActivityV3::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The picture area shows its word on a square that can be seen and tapped; the tap opens the album.
        val area = activity.findViewById<TextView>(EditionResources.ViewIds.defaultImageContainer)!!
        // isShown is true only when the view and all its ancestors are visible and attached. Equal
        // width and height check the square.
        assertTrue(area.isShown && area.width > 0 && area.width == area.height)
        assertEquals(app.getString(R.string.album_title_choose_photo), area.text.toString())
        // The flag is switched on before the tap, as in the other tests that click.
        globalEnabled = true
        area.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The album is added as a fragment of the same activity, not started as a new activity, so
        // it is searched for among the fragments.
        assertTrue(activity.supportFragmentManager.fragments.any { it is AlbumFragment })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theExpandPageOpensOnThePickedPicture() {
        // The picture loads through the image pipeline as the app's start sets it up: its Fresco task may still wait on the main looper.
        val app = RuntimeEnvironment.getApplication()
        // Waiting for the app's Fresco start task gives the pipeline the app's own configuration
        // instead of the plain one the other tests build. The name must match the task's
        // registered name exactly.
        assertTrue(awaitStartTask("FrescoInitialzer"))
        // A real PNG file is written so the pipeline has something to decode under native graphics
        // mode. deleteOnExit removes it when the JVM ends.
        val file = File.createTempFile("picked", ".png").apply { deleteOnExit() }
        // 600 by 800 is a 3:4 ratio. On the 3:4 frame, the card should therefore match the frame
        // in both width and height.
        Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
        // The file's URI is passed as the image URL, so loading reads the local PNG.
        val picked = CreationImage(imgId = 12, img = Image("tos/12", file.toURI().toString(), 600, 800),
            imgStatus = ImageStatus.Succeed, workId = 5, recordId = 78)

        // AI_OUTPAINTING selects the expand page, AIOutPaintingEditFragment.
        EditActivityV3.launch(app, CreationEntranceType.AI_OUTPAINTING.id, IEditServiceV3.EditPageParams(recordImage = picked, enterFrom = "app_system_album"))
        val activity = Robolectric.buildActivity(EditActivityV3::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.findFragmentById(EditionResources.ViewIds.FRAGMENT_CONTAINER)
        assertTrue(fragment is AIOutPaintingEditFragment && fragment.isResumed)
        val view = fragment!!.requireView()
        // Once loaded, the picture's card is placed on the 3:4 frame at the picture's own ratio (3:4 fills it).
        val canvas = view.findViewById<View>(R.id.output_painting3_4)!!
        val card = canvas.findViewById<View>(EditionResources.ViewIds.image_background)!!
        val frame = canvas.findViewById<View>(EditionResources.ViewIds.ratio_frame_layout)!!
        // Decoding runs off the main thread. The loop alternates 50 ms of looper time with 20 ms
        // of real sleep until the card is wider than 1, and gives up after 10 s. A timeout then
        // fails on the size assertion below.
        val end = System.currentTimeMillis() + 10_000
        while (card.width <= 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // One pixel of slack allows for rounding when the card is scaled to the frame.
        assertTrue(Math.abs(card.width - frame.width) <= 1 && Math.abs(card.height - frame.height) <= 1)
        // The generate button stands below the picture.
        val generate = view.findViewById<View>(R.id.ai_outpaint_gen_btn_panel)!!
        // getLocationInWindow fills an [x, y] pair, and index 1 takes each view's top. The results
        // are destructured in list order: the button's top, then the picture's top.
        val (buttonTop, pictureTop) = listOf(generate, card).map { v -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        // The button's top must be at or below the picture's bottom (its top plus its height), so
        // the two do not overlap.
        assertTrue(generate.isShown && generate.height > 0 && buttonTop >= pictureTop + card.height)
        // The ratio hint fades out after 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // Four seconds of looper time passes the 3 s delay and leaves time for the fade to end.
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_hint1)!!.visibility)
        // The ratio button opens the ratios; 16:9 shows the canvas's 16:9 frame in place of the 3:4 one.
        globalEnabled = true
        view.findViewById<View>(R.id.fl_ratio)!!.performClick()
        // One second of looper time lets the ratio panel finish opening before its visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.radioItemContainer)!!.visibility)
        view.findViewById<View>(R.id.radio_16_9)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.output_painting16_9)!!.visibility)
        // The old frame is expected to be INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.output_painting3_4)!!.visibility)
    }

    @Test
    fun theModifierPageMakesOneFromThePictureAndTheTypedPrompt() {
        val app = RuntimeEnvironment.getApplication()
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true).build(), null, false)
        // The image-to-image effect the page chooses, as the effect caches hold it (they load once a process).
        val effect = """{"id":3,"type":"Img2Img","name":"Img2Img","icon":""}"""
        // The same effect JSON is written both as the bundle file under cacheDir and as the effect
        // list response. Either source the page reads then yields effect id 3 of type Img2Img.
        File(app.cacheDir, "effects").apply { mkdirs() }.resolve("effect_bundle.json").writeText("""{"version":1,"effect_list":[$effect]}""")
        EffectListCache.setEffectListResp("""{"effects":[$effect],"status_info":{"status_code":0}}""")
        // The downloader keeps its loaded bundle in these two private fields. Clearing them by
        // reflection drops anything an earlier test in the process loaded, so the file just
        // written is read.
        for (field in listOf("cachedEffectFile", "cachedEffectBundle")) {
            EffectDownloaderHelper::class.java.getDeclaredField(field).apply { isAccessible = true }.set(EffectDownloaderHelper, null)
        }
        val picked = CreationImage(imgId = 13, img = Image("tos/13", "https://example.com/13.png", 600, 800),
            imgStatus = ImageStatus.Succeed, workId = 5, recordId = 79)

        // AI_PIC_MODIFIER selects the modifier page, AIModifierEditFragment.
        EditActivityV3.launch(app, CreationEntranceType.AI_PIC_MODIFIER.id, IEditServiceV3.EditPageParams(recordImage = picked, enterFrom = "app_system_album"))
        val activity = Robolectric.buildActivity(EditActivityV3::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.findFragmentById(EditionResources.ViewIds.FRAGMENT_CONTAINER)
        assertTrue(fragment is AIModifierEditFragment && fragment.isResumed)
        val view = fragment!!.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(EditionResources.ViewIds.chosenPreviewView)!!.visibility)
        // The prompt typed in the editor shows on the page; Generate opens the result page with the picture, prompt and effect.
        view.findViewById<EditText>(R.id.gi_et_editing_prompt)!!.setText("a fox in a red hat")
        // Reading the text back through the page's prompt view id shows that the typed prompt is
        // what the page holds.
        assertEquals("a fox in a red hat", view.findViewById<EditText>(EditionResources.ViewIds.promptEditText)!!.text.toString())
        val generate = view.findViewById<View>(EditionResources.ViewIds.genButtonContainer)!!
        // The button may become enabled only after a delay, so the test polls for it before
        // clicking.
        await { generate.isEnabled }
        // The router is set up here so that the Generate tap can resolve the result page.
        SmartRouterInitializer().run()
        globalEnabled = true
        generate.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The result page is started from the activity, so its intent is queued on the activity's
        // shadow rather than the application's.
        val started = shadowOf(activity).nextStartedActivity!!
        assertEquals(CreationResultActivity::class.java.name, started.component?.className)
        // The result page's arguments arrive as a serializable schema model. Its
        // editEffectParamsInfo is a JSON string, which Gson decodes into the effect-parameter
        // wrapper.
        val model = started.getSerializableExtra("param_schema_model") as ResultActivitySchemaModel
        val made = Gson().fromJson(model.editEffectParamsInfo, EditEffectParamWrapper::class.java)
        // One list compares the typed prompt, the seeded effect id 3 and the record's image URI
        // "tos/13" together.
        assertEquals(listOf("a fox in a red hat", 3L, "tos/13"), listOf(made.userPrompt, made.effect?.id, made.image?.imageUri))
    }
}
