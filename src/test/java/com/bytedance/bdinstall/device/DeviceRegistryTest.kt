/*
 * Drives a device registry from loading its request header through saving three registration
 * answers. The app info's reporting lambda collects named events, and the registry's listener
 * collects dispatched objects. Each step is then checked against the header, the kept device id
 * and both event lists together.
 */
package com.bytedance.bdinstall.device

import com.bytedance.bdinstall.AppInfo
import com.bytedance.bdinstall.InstallConfig
import com.bytedance.bdinstall.event.model.DeviceParamsEvent
import com.bytedance.bdinstall.event.model.RegisterResponseEvent
import com.bytedance.bdinstall.service.DeviceIdService
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeviceRegistryTest {

    /**
     * Keeps the device id in memory and returns fixed client and open ids.
     */
    private class KeptIds : DeviceIdService {
        var kept: String? = null
        override fun getDeviceId() = kept
        override fun setDeviceId(deviceId: String) { kept = deviceId }
        override fun getClientUdid() = "client-1"
        override fun getOpenUdid(create: Boolean) = "open-1"
        override fun clear() { kept = null }
    }

    @Test
    fun theHeaderLoads_anAnswerWithBothIdsIsKeptAndTold_aChangedDeviceIdIsReported_anAnswerWithoutIdsIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        val events = mutableListOf<Pair<String, JSONObject>>()
        val appInfo = AppInfo(app, 1180, "butterfly", "gp", { name, params -> events += name to params }, false)
        // custom_flag is expected to be merged into the loaded header.
        val config = InstallConfig(app, false, JSONObject("""{"custom_flag":"on"}"""))
        val registry = DeviceRegistry(app, appInfo, config)
        val dispatched = mutableListOf<Any>()
        registry.setListener { dispatched += it }

        registry.start()
        assertTrue(registry.loadHeader())
        val header = registry.validHeader!!
        assertEquals(1180L, header.getLong("aid"))
        assertEquals("on", header.getString("custom_flag"))
        // Before any answer is saved, the registry reports state 0.
        assertEquals(0, registry.checkRegisterState())

        val ids = KeptIds()
        // The ids come from the _str fields and go to the header under device_id and install_id,
        // to the id service and to a parameters event; a first save reports no event.
        assertTrue(registry.saveRegisterInfo(JSONObject("""{"device_id_str":"7001","install_id_str":"8001","ssid":"s1"}"""), config, ids))
        assertEquals("7001", registry.header.getString("device_id"))
        assertEquals("8001", registry.header.getString("install_id"))
        assertEquals("7001", ids.kept)
        assertEquals("7001", registry.deviceId)
        assertEquals("8001", dispatched.filterIsInstance<DeviceParamsEvent>().last().params.installId)
        assertTrue(dispatched.any { it is RegisterResponseEvent })
        assertTrue(events.isEmpty())

        // A new device id with the same install id reports did_change with the old and new ids.
        assertTrue(registry.saveRegisterInfo(JSONObject("""{"device_id_str":"7002","install_id_str":"8001"}"""), config, ids))
        val change = events.single { it.first == "did_change" }.second
        assertEquals("7001", change.getString("old_id"))
        assertEquals("7002", change.getString("new_id"))

        // An answer with device id "0" and no install id is refused and reported as a fetch error.
        assertFalse(registry.saveRegisterInfo(JSONObject("""{"device_id_str":"0"}"""), config, ids))
        assertEquals("tt_fetch_did_error", events.last().first)
    }
}
