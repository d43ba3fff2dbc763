// The server replacement's (AppServer) message pull (PullRequestService, /cloudpush/pull_compose_data/): the data
// folder's pushes table, which an operator fills (keyed by id: id, title, text, open_url, channel_id, valid_interval,
// show_interval_after_background; device_id empty for every device; image_url, prompt, button_content and
// artwork_id, which the push's pop notice reads, AigcRoutes' push/v1/param/get), answers each device's pushes once. The
// request's api_strategy holds the kinds asked: local pushes (0x1010) get the device's new pushes as push_data, the
// red badge (0x101) a count of them. The server holds no signing key, so its bodies ask the app to skip the signature
// check. The settings table's pull_settings object (pull_interval, request_flags, ... as PullSettingsImpl reads them)
// goes with every answer.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

data class PushRow(var id: Long = 0, var title: String = "", var text: String = "", var open_url: String = "",
                   var channel_id: String = "", var valid_interval: Int? = null, var show_interval_after_background: Int? = null,
                   var device_id: String = "", var delivered: MutableList<String> = mutableListOf(),
                   var image_url: String = "", var prompt: String = "", var button_content: String = "", var artwork_id: Long = 0)

fun registerPullRoutes(server: AppServer) {
    val pushes = server.store.table("pushes", PushRow::class.java)

    server.post("/cloudpush/pull_compose_data/") { call ->
        val device = call.query["device_id"].orEmpty()
        val kinds = call.query["api_strategy"]?.toIntOrNull() ?: 0
        val waiting = pushes.all().filter { (it.device_id.isEmpty() || it.device_id == device) && device !in it.delivered }
        val answer = JsonObject()
        server.store.table("settings", ConfigRow::class.java)["pull_settings"]?.value?.let { answer.add("settings", it) }
        if (kinds and 0x101 != 0) answer.add("red_badge", JsonObject().apply {
            addProperty("count", waiting.size)
            addProperty("rule_id", waiting.lastOrNull()?.id ?: 0)
        })
        if (kinds and 0x1010 != 0 && waiting.isNotEmpty()) {
            val list = JsonArray()
            waiting.forEach { push ->
                list.add(AppServer.GSON.toJsonTree(push).asJsonObject.apply { remove("delivered"); remove("device_id") })
                pushes.update(push.id) { it.delivered.add(device) }
            }
            answer.addProperty("push_data", list.toString())
            answer.addProperty("skip_verify_sign", true)
            answer.addProperty("signature", "")
        }
        answer
    }
}
