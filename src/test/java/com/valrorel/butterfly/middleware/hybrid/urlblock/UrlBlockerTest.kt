package com.valrorel.butterfly.middleware.hybrid.urlblock

import com.bytedance.news.common.service.manager.d_2
import com.valrorel.butterfly.middleware.hybrid.context.HybridGlobalContext
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The rule that decides which urls the hybrid pages may open (isAllowedUrl). */
@RunWith(RobolectricTestRunner::class)
class UrlBlockerTest {

    private fun useContext(enableBlock: Boolean, whiteHosts: List<String>) {
        val context = Proxy.newProxyInstance(
            HybridGlobalContext::class.java.classLoader, arrayOf(HybridGlobalContext::class.java)
        ) { _, method, _ ->
            when (method.name) {
                "enableBlock" -> enableBlock
                "whiteHosts" -> whiteHosts
                else -> throw UnsupportedOperationException(method.name)
            }
        } as HybridGlobalContext
        d_2.a(HybridGlobalContext::class.java, context)
    }

    @Test
    fun whileBlockingOnlyAllowedHostsAndTheirSubdomainsOpen() {
        useContext(enableBlock = true, whiteHosts = listOf("example.com"))

        assertTrue(isAllowedUrl("https://example.com/page"))
        assertTrue(isAllowedUrl("http://m.EXAMPLE.com/page?x=1"))
        assertFalse(isAllowedUrl("https://badexample.com/page"))
        assertFalse(isAllowedUrl("https://example.com.evil.org/page"))
        assertFalse(isAllowedUrl("file:///sdcard/page.html"))
        assertFalse(isAllowedUrl(null))
        assertTrue(isAllowedUrl("about:blank"))
        assertTrue(isAllowedUrl("javascript:void(0)"))
    }

    @Test
    fun withBlockingOffEveryUrlOpens() {
        useContext(enableBlock = false, whiteHosts = emptyList())

        assertTrue(isAllowedUrl("file:///sdcard/page.html"))
        assertTrue(isAllowedUrl("https://anywhere.org"))
    }
}
