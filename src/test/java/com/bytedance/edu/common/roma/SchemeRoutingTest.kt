/*
 * Covers routing by scheme models. A model's path names the screen to open and its fields become
 * the query, a URL is parsed back into a model, and a validator reports missing parameters or an
 * absent model to the listener given to RomaConfig. setUp registers one activity that answers VIEW
 * intents for the profile host, so only paths with that host resolve to a screen.
 */
package com.bytedance.edu.common.roma

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import com.bytedance.edu.common.roma.annotation.RouterField
import com.bytedance.edu.common.roma.model.RomaErrorType
import com.bytedance.edu.common.roma.model.SchemeModel
import com.bytedance.edu.common.roma.util.ParamValidator
import com.bytedance.edu.common.roma.util.RomaConfig
import com.bytedance.edu.common.roma.util.SchemeParser
import com.bytedance.edu.common.roma.util.openScheme
import com.google.gson.annotations.SerializedName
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

/**
 * user_id is marked as a router field, which the validator treats as required; SerializedName
 * gives the query names.
 */
class ProfileModel(
    @RouterField
    @SerializedName("user_id")
    val userId: String? = null,
    val tab: String? = null,
) : SchemeModel {
    /**
     * Query parameters with no field of their own are collected here.
     */
    @SerializedName("schema_extra_params")
    var extras: HashMap<String, String>? = null

    /**
     * The registered intent filter must match this path's host.
     */
    override fun getPath(): String = "//user_profile"
}

@RunWith(RobolectricTestRunner::class)
class SchemeRoutingTest {
    private lateinit var activity: Activity
    private val profileScreen = ComponentName("com.valrorel.butterfly", "com.example.ProfileActivity")

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pm = shadowOf(activity.packageManager)
        pm.addActivityIfNotPresent(profileScreen)
        // The filter matches the scheme and the user_profile host on any port; without the default
        // category, an implicit intent would not resolve to it.
        pm.addIntentFilterForActivity(profileScreen, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("sslocal")
            addDataAuthority("user_profile", null)
        })
    }

    @Test
    fun openScheme_startsTheScreenOfThePathWithTheModelAsQuery() {
        // A route that needs login opens no screen while signed out (the app's login interceptor).
        ProfileModel("42", "likes").openScheme(activity, needLogin = false)

        val started = shadowOf(activity).nextStartedActivity
        // The intent resolves to the registered activity, with user_id and tab taken from the
        // model's fields and need_login from the call.
        assertEquals(profileScreen, started.component)
        assertEquals("user_profile", started.data!!.host)
        assertEquals("42", started.data!!.getQueryParameter("user_id"))
        assertEquals("likes", started.data!!.getQueryParameter("tab"))
        assertEquals(false, started.getBooleanExtra("need_login", true))
    }

    @Test
    fun openScheme_withoutAScreenForThePathStartsNothing() {
        object : SchemeModel {
            override fun getPath() = "//nowhere"
        }.openScheme(activity)

        // No filter exists for the host nowhere, so no intent is started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun fromUrl_readsDeclaredParamsAndKeepsTheRestAsExtras() {
        // The URL's host differs from the model's path, yet both declared parameters are read and
        // from lands in extras.
        val model = SchemeParser.fromUrl("sslocal://profile?user_id=7&tab=works&from=push", ProfileModel::class.java)!!

        assertEquals("7", model.userId)
        assertEquals("works", model.tab)
        assertEquals(mapOf("from" to "push"), model.extras)
    }

    @Test
    fun validate_reportsAMissingRequiredParam() {
        // The start's SmartRouterInitializer may set its own listener from a worker: let it run first.
        val deadline = System.currentTimeMillis() + 60_000
        // Reading the context inside runCatching treats a throw while it is unset as not ready
        // yet.
        while (runCatching { RomaConfig.context }.getOrNull() !== RuntimeEnvironment.getApplication() &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val reported = mutableListOf<RomaErrorType>()
        // This listener collects the error types the validator reports.
        RomaConfig.init(activity) { type, _ -> reported += type }

        ParamValidator.validate("sslocal://profile?tab=works", ProfileModel::class.java, ProfileModel(tab = "works"))
        ParamValidator.validate("sslocal://profile?user_id=1", ProfileModel::class.java, ProfileModel("1"))
        ParamValidator.validate("sslocal://profile?user_id=1", ProfileModel::class.java, null)

        // The model with user_id present reports nothing; a missing user_id gives REQUIREDENULL
        // and a null model gives MODELNULL.
        assertEquals(listOf(RomaErrorType.REQUIREDENULL, RomaErrorType.MODELNULL), reported)
    }
}
