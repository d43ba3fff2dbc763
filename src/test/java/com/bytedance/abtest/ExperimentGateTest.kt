/*
 * Tests ExperimentManager.getValue with gate values taken from an in-memory settings map. setUp
 * waits for the app's ABTestInitializer start task and then re-inits the manager with a provider
 * that reads settings and a Gson-based parser. Each test fills the map and then asks for gates. In
 * these calls, getValue's fourth argument turns the gate on and its fifth makes it sticky. Server
 * groups arrive through applyConfig, whose work runs on the SDK's task executor, which
 * flushAbtestThread waits on.
 */
package com.bytedance.abtest

import android.app.Application
import android.net.Uri
import com.bytedance.applog.AppLog
import com.bytedance.abtest.config.ConfigSnapshot
import com.google.gson.Gson
import com.valrorel.butterfly.testing.awaitStartTask
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Type

@RunWith(RobolectricTestRunner::class)
class ExperimentGateTest {
    /**
     * Keys that are missing give null from the provider below. The provider ignores defaultValue,
     * so the manager's own default argument decides what is returned.
     */
    private val settings = HashMap<String, Any>()

    private val provider = object : SettingsProvider {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any?> getValue(key: String, type: Type, defaultValue: T): T? = settings[key] as T?
    }

    private val app = RuntimeEnvironment.getApplication() as Application

    @Before
    fun setUp() {
        // The app's start (ABTestInitializer) inits the SDK first; a later init only hands it this test's settings.
        awaitStartTask("ABTestInitializer")
        ExperimentManager.init(app, null, true, provider,
            object : ExperimentListener {
                override fun <T : Any?> parse(json: String, type: Type): T = Gson().fromJson(json, type)
            },
            null,
            null)
    }

    /**
     * Submits an empty task and blocks on its Future. If the executor runs tasks in submission
     * order, work queued earlier, such as applyConfig's, has finished by the time this returns.
     */
    private fun flushAbtestThread() {
        TaskExecutor.submit {}.get()
    }

    @Test
    fun enabledGate_answersFromItsSetting_elseItsDefault() {
        settings["gate_on"] = "new_style"

        assertEquals("new_style", ExperimentManager.getValue("gate_on", String::class.java, "old_style", true, false, false, true, null))
        // The provider returns null for a key it does not have, so the caller's default
        // "old_style" is returned.
        assertEquals("old_style", ExperimentManager.getValue("gate_unset", String::class.java, "old_style", true, false, false, true, null))
    }

    @Test
    fun disabledGate_keepsItsDefault() {
        settings["gate_off"] = "new_style"

        // With the fourth argument false, the stored "new_style" is ignored and the default is
        // returned.
        assertEquals("old_style", ExperimentManager.getValue("gate_off", String::class.java, "old_style", false, false, false, true, null))
    }

    @Test
    fun stickyGate_keepsTheFirstValueItGave() {
        settings["gate_sticky"] = 1
        assertEquals(1, ExperimentManager.getValue("gate_sticky", Integer::class.java, 0, true, true, false, true, null))

        settings["gate_sticky"] = 2
        // The sticky call still gives 1 after the setting changes to 2. The non-sticky call on the
        // same key sees 2, so stickiness depends on how the caller asks, not only on the key.
        assertEquals(1, ExperimentManager.getValue("gate_sticky", Integer::class.java, 0, true, true, false, true, null))
        assertEquals(2, ExperimentManager.getValue("gate_sticky", Integer::class.java, 0, true, false, false, true, null))
    }

    @Test
    fun serverGroup_answersWhenNoSettingDoes_andIsExposed() {
        // The group's val is true and its vid is "3301". No setting exists for gate_libra yet, so
        // the first answer must come from the group.
        ExperimentManager.applyConfig(ConfigSnapshot(JSONObject("""{"gate_libra":{"val":true,"vid":"3301"}}""")), true, true)
        flushAbtestThread()

        assertEquals(true, ExperimentManager.getValue("gate_libra", java.lang.Boolean::class.java, false, true, false, false, true, null))
        // The app's start hands exposures to AppLog, whose requests then carry the group's vid.
        assertEquals("3301", Uri.parse(AppLog.a(app, "http://127.0.0.1/", false, null)).getQueryParameter("ab_sdk_version"))

        settings["gate_libra"] = false
        // The default passed here is true and the group's value is true, so a result of false can
        // only come from the setting. A setting therefore wins over the server group.
        assertEquals(false, ExperimentManager.getValue("gate_libra", java.lang.Boolean::class.java, true, true, false, false, true, null))
    }
}
