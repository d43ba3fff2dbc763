// The app's server, a small working replacement (the real one can't be had): an HTTP server on the JDK's
// com.sun.net.httpserver that answers the paths the app's API services call, with the app's own request and
// response models, keeping its data in a folder (Store). Routes are registered per part: CommunityRoutes.kt,
// AigcRoutes.kt, AccountRoutes.kt, PullRoutes.kt, DeviceRoutes.kt, IncentiveRoutes.kt. Runs standalone: `java -cp <test class path> server.AppServer [port] [dataDir]`.
// Its port answers https as well as http (the settings fetch moves the host to https): a connection that opens with a
// TLS handshake goes on to an HTTPS server with this machine's certificate (Tls), the others to the HTTP one.
package server

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.bytedance.rpc.serialize.EnumValueAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AppServer private constructor(val dataDir: File) {
    val store = Store(dataDir)
    val users = Users(store)
    val sessions = Sessions(store)
    val images = Images(store, this)
    private val routes = LinkedHashMap<String, (Call) -> Any?>()
    private var http: HttpServer? = null
    private var https: HttpsServer? = null
    private var front: ServerSocket? = null
    private val pool: ExecutorService = Executors.newCachedThreadPool { r -> Thread(r, "app-server").apply { isDaemon = true } }
    /** Whether each request is written to the output (the standalone server does). */
    var log = false

    /** The address the app calls, e.g. http://127.0.0.1:8080. */
    val url: String get() = "http://127.0.0.1:${front!!.localPort}"

    /** A path ending in "*" matches every path that starts with the part before it. */
    fun route(method: String, path: String, handler: (Call) -> Any?) {
        routes["$method $path"] = handler
    }

    fun get(path: String, handler: (Call) -> Any?) = route("GET", path, handler)

    fun post(path: String, handler: (Call) -> Any?) = route("POST", path, handler)

    fun stop() {
        front?.close()
        front = null
        http?.stop(0)
        http = null
        https?.stop(0)
        https = null
    }

    /** Hands one connection on: to the HTTPS server when it opens with a TLS handshake record (0x16), else to the HTTP one. */
    private fun link(client: Socket) = client.use {
        val first = client.getInputStream().read()
        if (first < 0) return@use
        Socket("127.0.0.1", (if (first == 0x16) secure() else http!!).address.port).use { to ->
            to.getOutputStream().write(first)
            pool.execute { runCatching { to.getInputStream().copyTo(client.getOutputStream()) }; runCatching { client.close() } }
            runCatching { client.getInputStream().copyTo(to.getOutputStream()) }
        }
    }

    /** The HTTPS server, made on the first https call: TLS from the providers the host has installed by then. */
    @Synchronized
    private fun secure(): HttpsServer = https ?: HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0).also {
        it.httpsConfigurator = HttpsConfigurator(Tls.context(dataDir))
        serve(it)
        https = it
    }

    private fun serve(inner: HttpServer) {
        inner.executor = pool
        inner.createContext("/") { exchange -> exchange.use { handle(it) } }
        inner.start()
    }

    private fun handle(exchange: HttpExchange) {
        val call = Call(this, exchange)
        val key = "${exchange.requestMethod} ${call.path}"
        val handler = routes[key] ?: routes.entries.firstOrNull {
            it.key.endsWith("*") && key.startsWith(it.key.dropLast(1))
        }?.value
        val answer: Any? = try {
            if (handler != null) handler(call) else {
                System.err.println("server: no route $key")
                Reply(404, "text/plain", "no route $key".toByteArray())
            }
        } catch (e: ServerError) {
            mapOf("status_info" to status(e.code, e.message ?: ""))
        } catch (e: Exception) {
            System.err.println("server: $key failed: $e")
            e.printStackTrace()
            Reply(500, "text/plain", e.toString().toByteArray())
        }
        if (log) println("server: $key -> ${(answer as? Reply)?.code ?: 200}")
        val reply = answer as? Reply ?: Reply(200, "application/json; charset=utf-8",
            GSON.toJson(answer ?: mapOf("status_info" to status())).toByteArray())
        call.replyHeaders.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.code, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
        exchange.responseBody.use { it.write(reply.bytes) }
    }

    /** A raw answer (an image, an error page) instead of JSON. */
    class Reply(val code: Int, val type: String, val bytes: ByteArray)

    companion object {
        /** The status code the app's follow feed reads as "log in first" (FollowListViewModel, FollowListAssem). */
        const val NOT_LOGGED_IN = 100001
        const val NOT_FOUND = 404
        const val BAD_REQUEST = 400

        /** Reads and writes JSON the way RpcService does (enums as their int value). */
        val GSON: Gson = GsonBuilder().registerTypeAdapterFactory(EnumValueAdapterFactory()).create()

        fun status(code: Int = 0, message: String = if (code == 0) "ok" else "error") =
            StatusInfo(code, message, if (code == 0) "" else message, "", System.currentTimeMillis() / 1000)

        /** Starts a server on [port] (0: a free one) keeping its data in [dataDir]. */
        @JvmStatic
        fun start(port: Int, dataDir: File): AppServer {
            val server = AppServer(dataDir)
            server.get("/server/image/*") { call -> server.images.reply(call.path.substringAfterLast('/')) }
            registerCommunityRoutes(server)
            registerAigcRoutes(server)
            registerAccountRoutes(server)
            registerPullRoutes(server)
            registerDeviceRoutes(server)
            registerIncentiveRoutes(server)
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            server.serve(http)
            server.http = http
            Tls.keyStore(dataDir)
            val front = ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))
            server.front = front
            server.pool.execute {
                while (!front.isClosed) {
                    val client = runCatching { front.accept() }.getOrNull() ?: break
                    server.pool.execute { runCatching { server.link(client) } }
                }
            }
            return server
        }

        /** The data folder: the system property butterfly.server.data, by default out/server/. */
        fun defaultDataDir() = File(System.getProperty("butterfly.server.data")?.takeIf { it.isNotBlank() } ?: "out/server")

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.getOrNull(0)?.toInt() ?: 8080, args.getOrNull(1)?.let(::File) ?: defaultDataDir()).apply { log = true }
            println("server: ${server.url}, data in ${server.dataDir.absolutePath}")
            Thread.currentThread().join()
        }
    }
}

/** A failure the app reads from status_info.status_code. */
class ServerError(val code: Int, message: String) : RuntimeException(message)
