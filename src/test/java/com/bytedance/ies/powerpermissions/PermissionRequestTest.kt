/*
 * Checks PermissionRequest.send against a listener that stores each batch of results it receives.
 * A permission already granted to the application is answered at once and starts no activity.
 * Missing permissions start FakeActivity, and the answerSystemDialog helper builds that activity
 * from the recorded intent and feeds onRequestPermissionsResult with grants chosen by the test.
 * setUp gives AppContextHolder the application before each test.
 */
package com.bytedance.ies.powerpermissions

import android.app.Application
import android.content.pm.PackageManager
import com.bytedance.ies.powerpermissions.app.AppContextHolder
import com.bytedance.ies.powerpermissions.model.PermissionResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionRequestTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Holds one entry per onResult call, with that call's results in order, so a single inner list
     * means the listener was called once.
     */
    private val answers = mutableListOf<List<PermissionResult>>()
    private val listener = object : ResultListener {
        override fun onResult(vararg results: PermissionResult) {
            answers += results.toList()
        }
    }

    @Before
    fun setUp() {
        AppContextHolder.initialize(app)
    }

    /**
     * Takes the intent that send started, runs FakeActivity with it, and answers the permissions
     * that activity last asked for under its own request code; a permission absent from granted,
     * or mapped to false, is denied.
     */
    private fun answerSystemDialog(granted: Map<String, Boolean>): FakeActivity {
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(FakeActivity::class.java, intent).setup().get()
        val asked = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            asked.requestedPermissions.map {
                if (granted[it] == true) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            }.toIntArray())
        return activity
    }

    @Test
    fun heldPermissionsAreAnsweredWithoutAskingTheSystem() {
        // Granting CAMERA on the shadow application makes it count as already held.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        PermissionRequest(listOf(android.Manifest.permission.CAMERA), listener).send()

        // A null next started activity shows that the system was never asked.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(listOf(listOf(PermissionResult(android.Manifest.permission.CAMERA, true))), answers)
    }

    @Test
    fun missingPermissionsAreAskedThroughFakeActivityAndEachGetsItsAnswer() {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val camera = android.Manifest.permission.CAMERA
        val mic = android.Manifest.permission.RECORD_AUDIO
        val contacts = android.Manifest.permission.READ_CONTACTS
        PermissionRequest(listOf(camera, mic, contacts), listener).send()

        // Only the microphone is granted here, so contacts comes back denied.
        val activity = answerSystemDialog(mapOf(mic to true, contacts to false))

        // only the missing ones are asked for; the held one is answered as granted
        assertEquals(listOf(listOf(PermissionResult(camera, true), PermissionResult(mic, true),
            PermissionResult(contacts, false))), answers)
        // The activity finishes once it has passed the answers on.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fakeActivityWithoutAPendingRequestFinishesAtOnce() {
        // Nothing is granted, so RECORD_AUDIO is missing and an activity start is recorded.
        PermissionRequest(listOf(android.Manifest.permission.RECORD_AUDIO), listener).send()
        val intent = shadowOf(app).nextStartedActivity
        // the first start takes the request; a second start with the same key finds nothing
        Robolectric.buildActivity(FakeActivity::class.java, intent).setup()
        // The second activity is built from the very same intent after the first has already taken
        // the request.
        val again = Robolectric.buildActivity(FakeActivity::class.java, intent).setup().get()

        assertTrue(again.isFinishing)
        // No answer reaches the listener, because the first activity was never answered.
        assertTrue(answers.isEmpty())
    }
}
