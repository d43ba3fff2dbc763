package com.fenleza.business.creation.edition.v3

import android.os.Looper
import android.view.View
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.creation.entity.CreationEntranceType
import com.bytedance.provider.ProviderExtensions
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.fenleza.business.creation.edition.EditionResources
import com.fenleza.business.creation.edition.v3.base.image.ability.AIImageChosenAbility
import com.fenleza.business.creation.edition.v3.filter.AIFilterEditFragment
import com.fenleza.business.creation.edition.v3.outpainting.AIOutPaintingEditFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The edit page opened for a picked picture: the style and expand pages show it in the editor. */
@RunWith(RobolectricTestRunner::class)
class EditActivityV3Test {

    @Test
    fun thePickedPictureFillsTheStyleEditor() {
        val app = RuntimeEnvironment.getApplication()
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true).build(), null, false)
        val picked = CreationImage(imgId = 11, img = Image("tos/11", "https://example.com/11.png", 600, 800),
            imgStatus = ImageStatus.Succeed, workId = 5, recordId = 77)

        EditActivityV3.launch(app, CreationEntranceType.AI_FILTER.id, IEditServiceV3.EditPageParams(recordImage = picked, enterFrom = "app_system_album"))
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(EditActivityV3::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.findFragmentById(EditionResources.ViewIds.FRAGMENT_CONTAINER)
        assertTrue(fragment is AIFilterEditFragment)
        val view = fragment!!.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(EditionResources.ViewIds.chosenPreviewView)!!.visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(EditionResources.ViewIds.chosenDefaultView)!!.visibility)
        val chosen = AssemProviderUtils.getAbility(ProviderExtensions.findScope(activity), AIImageChosenAbility::class.java, null)
        assertNotNull(chosen)
        assertEquals("https://example.com/11.png", chosen!!.getImage()?.imageUrl)
        assertEquals(11L, chosen.getImgId())
    }

    @Test
    fun theExpandPageOpensOnThePickedPicture() {
        val app = RuntimeEnvironment.getApplication()
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true).build(), null, false)
        val picked = CreationImage(imgId = 12, img = Image("tos/12", "https://example.com/12.png", 600, 800),
            imgStatus = ImageStatus.Succeed, workId = 5, recordId = 78)

        EditActivityV3.launch(app, CreationEntranceType.AI_OUTPAINTING.id, IEditServiceV3.EditPageParams(recordImage = picked, enterFrom = "app_system_album"))
        val activity = Robolectric.buildActivity(EditActivityV3::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.findFragmentById(EditionResources.ViewIds.FRAGMENT_CONTAINER)
        assertTrue(fragment is AIOutPaintingEditFragment && fragment.isResumed)
    }
}
