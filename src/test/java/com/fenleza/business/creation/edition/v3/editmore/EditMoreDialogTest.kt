/*
 * Opens the edit-more panel through the edit service on a plain host activity. It idles so the
 * dialog fragment is added under its tag, then taps rows of the panel's feature list. The
 * signed-in test signs in first and checks the listed types, the started intent and the dialog's
 * removal. The signed-out test taps the same row and expects no activity. notifyLogout after each
 * test clears any sign-in before the next one runs.
 */
package com.fenleza.business.creation.edition.v3.editmore

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.creation.entity.CreationEntranceType
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.fenleza.business.creation.edition.EditionResources
import com.fenleza.business.creation.edition.v3.EditActivityV3
import com.fenleza.middleware.account.AccountManager
import com.valrorel.butterfly.testing.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The result page's "more" button opens the edit-more panel through the edit service: it lists
 * the configured features, and a feature picked by a signed-in user opens its edit page.
 */
@RunWith(RobolectricTestRunner::class)
class EditMoreDialogTest {

    /**
     * A single record image is shared by both tests and passed to the panel as the record to edit.
     */
    private val picked = CreationImage(imgId = 11, img = Image("tos/11", "https://example.com/11.png", 600, 800),
        imgStatus = ImageStatus.Succeed, workId = 5, recordId = 77)

    @After
    fun tearDown() = AccountManager.notifyLogout()

    private fun openPanel(): Pair<AppCompatActivity, EditMoreDialog> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The service is found through the service locator, so the panel is reached the way
        // callers reach it. The !! fails at once if no implementation is registered.
        ServiceLocator.getService(IEditServiceV3::class)!!
            .openEditMoreDialog(activity.supportFragmentManager, IEditServiceV3.EditPageParams(recordImage = picked))
        shadowOf(Looper.getMainLooper()).idle()
        // The panel is looked up by the "edit_more_dialog" tag. The cast fails if a different
        // fragment holds that tag.
        return activity to activity.supportFragmentManager.findFragmentByTag("edit_more_dialog") as EditMoreDialog
    }

    private fun EditMoreDialog.features(): PowerList = requireView().findViewById<PowerList>(EditionResources.ViewIds.feature_list)!!

    @Test
    fun aSignedInUserPicksTheStyleFeatureAndItsEditPageOpens() {
        signIn(userId = 42L)
        val (activity, dialog) = openPanel()
        val list = dialog.features()
        // Types are read from the list's state items rather than from views, so the check covers
        // every row, including rows not laid out.
        val types = list.state.items.map { (it as EditMoreFeatureItem).type }
        // The settings' default list; the video entry's experiment is off outside the mainland.
        assertEquals(listOf(EditMoreFeatureType.AI_DRESS_UP, EditMoreFeatureType.AI_FILTER,
            EditMoreFeatureType.AI_OUT_PAINTING), types)

        // The tapped position is the filter type's index in that list, so the tap still hits the
        // filter row if the order changes.
        list.findViewHolderForAdapterPosition(types.indexOf(EditMoreFeatureType.AI_FILTER))!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(EditActivityV3::class.java.name, started.component?.className)
        // creation_type carries the entrance id that EditActivityV3.launch takes, here the
        // filter's.
        assertEquals(CreationEntranceType.AI_FILTER.id, started.getStringExtra("creation_type"))
        // Passes whether the dismissal is still running or the dialog has already been removed.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    @Test
    fun aSignedOutUserIsStoppedBeforeTheEditPage() {
        val (activity, dialog) = openPanel()
        val list = dialog.features()
        // indexOfFirst gives -1 if the filter row is missing. The view-holder lookup then returns
        // null, and the !! fails.
        val filter = list.state.items.indexOfFirst { (it as EditMoreFeatureItem).type == EditMoreFeatureType.AI_FILTER }
        list.findViewHolderForAdapterPosition(filter)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Without a sign-in, the tap queues no activity on the host.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
