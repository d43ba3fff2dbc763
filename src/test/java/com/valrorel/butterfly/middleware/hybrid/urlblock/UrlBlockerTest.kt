/*
 * Checks isAllowedUrl against a TestHybridContext registered by each test, which supplies the
 * block switch and the host allow list.
 */
package com.valrorel.butterfly.middleware.hybrid.urlblock

import com.valrorel.butterfly.testing.TestHybridContext
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rule that decides which urls the hybrid pages may open (isAllowedUrl). */
@RunWith(RobolectricTestRunner::class)
class UrlBlockerTest {

    private fun useContext(enableBlock: Boolean, whiteHosts: List<String>) =
        TestHybridContext(enableBlock, whiteHosts).register()

    @Test
    fun whileBlockingOnlyAllowedHostsAndTheirSubdomainsOpen() {
        useContext(enableBlock = true, whiteHosts = listOf("example.com"))

        assertTrue(isAllowedUrl("https://example.com/page"))
        // Hosts match without regard to case, and a subdomain of an allowed host passes.
        assertTrue(isAllowedUrl("http://m.EXAMPLE.com/page?x=1"))
        // The match is on a dot boundary: neither a longer name ending in the host nor the host
        // used as a prefix passes.
        assertFalse(isAllowedUrl("https://badexample.com/page"))
        assertFalse(isAllowedUrl("https://example.com.evil.org/page"))
        // While blocking, a file url and null are refused, but about: and javascript: urls pass.
        assertFalse(isAllowedUrl("file:///sdcard/page.html"))
        assertFalse(isAllowedUrl(null))
        assertTrue(isAllowedUrl("about:blank"))
        assertTrue(isAllowedUrl("javascript:void(0)"))
    }

    @Test
    fun withBlockingOffEveryUrlOpens() {
        // With blocking off, even an empty allow list lets every url through.
        useContext(enableBlock = false, whiteHosts = emptyList())

        assertTrue(isAllowedUrl("file:///sdcard/page.html"))
        assertTrue(isAllowedUrl("https://anywhere.org"))
    }
}
