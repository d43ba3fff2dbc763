package com.fenleza.business.profile.avatar.crop

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.widget.TextView
import com.fenleza.business.profile.ProfileResources
import com.fenleza.fly.roma.AvatarCropSchemeModel
import com.fenleza.venus.ShapeLinearLayout
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The crop page's buttons: Cancel's and Confirm's words stand on fills of another colour. */
@RunWith(RobolectricTestRunner::class)
class CropActivityTest {

    @Test
    fun cancelAndConfirmReadOnTheirFills() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CropActivity::class.java)
            .putExtra("param_schema_model", AvatarCropSchemeModel("file:///sdcard/DCIM/photo.png"))
        val activity = Robolectric.buildActivity(CropActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        for (id in listOf(ProfileResources.Id.cropBackButton, ProfileResources.Id.cropConfirmButton)) {
            val button = activity.requireViewById<ShapeLinearLayout>(id)
            val words = (button.getChildAt(0) as TextView).currentTextColor
            assertNotEquals(words, (button.background as GradientDrawable).color!!.defaultColor)
        }
    }
}
