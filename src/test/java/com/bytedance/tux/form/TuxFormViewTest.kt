/*
 * Checks that TuxFormView.setFormField puts the field inside the form's child with id
 * Tux.IdRes.formFieldContainer, not directly into the form.
 */
package com.bytedance.tux.form

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.tux.Tux
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TuxFormViewTest {

    @Test
    fun aFieldGoesIntoTheFormsContainer() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val form = TuxFormView(activity)
        // The test adds the container itself, so the form has to find it among its children by
        // that id.
        val container = FrameLayout(activity).apply { id = Tux.IdRes.formFieldContainer }
        form.addView(container)
        val field = TextView(activity)

        form.setFormField(field)

        assertSame(container, field.parent)
    }
}
