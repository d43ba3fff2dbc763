// The server replacement's (AppServer) device registration, as the AppLog stand-in sends it (POST of {"header": {...}}
// to the registration url's path, /service/2/device_register/): a device of the app it knows (the header's aid is
// APP_ID) gets a device id and an install id, made once and kept in the data folder's devices table, so a device that
// registers again (by the ids it sends, else by its open udid, else by its brand, model and OS version) gets the same
// ones; another app's is refused (400).
package server

import com.google.gson.JsonObject

/** The app id this server knows, which the app's setting butterfly.aid names. */
const val APP_ID = "4180"

data class DeviceRow(var key: String = "", var device_id: String = "", var install_id: String = "")

fun registerDeviceRoutes(server: AppServer) {
    val devices = server.store.table("devices", DeviceRow::class.java)

    server.post("/service/2/device_register/") { call ->
        val header = AppServer.GSON.fromJson(call.bodyText, JsonObject::class.java)?.getAsJsonObject("header")
        fun field(name: String) = header?.get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        if (field("aid") != APP_ID) return@post AppServer.Reply(AppServer.BAD_REQUEST, "text/plain", "unknown aid".toByteArray())
        val known = devices.all().firstOrNull { it.device_id.isNotEmpty() && it.device_id == field("device_id") }
        val key = known?.key ?: field("openudid").ifEmpty { listOf("device_brand", "device_type", "os_version").joinToString("/") { field(it) } }
        val row = known ?: devices[key] ?: devices.put(key, DeviceRow(key, server.store.nextId().toString(), server.store.nextId().toString()))
        mapOf("device_id" to row.device_id, "install_id" to row.install_id)
    }
}
