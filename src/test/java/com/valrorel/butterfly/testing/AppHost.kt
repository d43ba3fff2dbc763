package com.valrorel.butterfly.testing

import com.bytedance.rpc.RpcService
import okhttp3.mockwebserver.MockWebServer
import org.junit.rules.ExternalResource

/** Starts a local mock server and points the app's RPC host at it while a test runs. */
class AppHost(private val server: MockWebServer) : ExternalResource() {
    override fun before() {
        server.start()
        System.setProperty(RpcService.HOST_PROPERTY, server.url("/").toString().trimEnd('/'))
    }

    override fun after() {
        System.clearProperty(RpcService.HOST_PROPERTY)
        runCatching { server.shutdown() }
    }
}
