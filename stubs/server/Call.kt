// One request to the server replacement (AppServer): path, query, body, headers and the signed-in user.
package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

class Call(val server: AppServer, private val exchange: HttpExchange) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.path
    val query: Map<String, String> = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=', "")) }
    val bodyBytes: ByteArray by lazy { exchange.requestBody.readBytes() }
    val bodyText: String get() = String(bodyBytes, Charsets.UTF_8)
    /** Headers to add to the answer (sign-in hands back x-tt-token). */
    val replyHeaders = LinkedHashMap<String, String>()

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    val token: String? get() = header("x-tt-token")?.takeIf { it.isNotBlank() }

    /** The user of the session the request carries, or null. */
    val userId: Long? get() = token?.let { server.sessions.userId(it) }

    /** The signed-in user's id; without one the call answers the app's not-logged-in status, for a frozen user ACCOUNT_FROZEN. */
    fun requireUser(): Long = (userId ?: throw ServerError(AppServer.NOT_LOGGED_IN, "not logged in"))
        .also { if (server.users[it]?.frozen == true) throw ServerError(ACCOUNT_FROZEN, "account frozen") }

    /** The request model: a POST's JSON body, or a GET's query fields (one a top-level field, as RpcService sends them). */
    fun <T> body(type: Class<T>): T = AppServer.GSON.fromJson(if (method == "GET") queryJson().toString() else bodyText.ifBlank { "{}" }, type)

    inline fun <reified T> body(): T = body(T::class.java)

    private fun queryJson(): JsonObject = JsonObject().also { json ->
        query.forEach { (key, value) ->
            json.add(key, if (value.startsWith("[") || value.startsWith("{")) JsonParser.parseString(value) else JsonPrimitive(value))
        }
    }

    private fun decode(text: String) = URLDecoder.decode(text, "UTF-8")
}
