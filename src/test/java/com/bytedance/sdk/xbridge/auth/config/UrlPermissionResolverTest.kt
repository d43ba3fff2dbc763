/*
 * Tests how UrlPermissionResolver maps a page URL to an access level using per-host regex rules
 * from a JSON config. Each rule has a pattern, a group and optional included and excluded method
 * lists. Every rule that matches contributes: the highest group wins and the method sets are
 * merged. When no rule applies, the answer is PUBLIC and a failType recorded on the BridgeCall
 * gives the reason. Answers are cached, and updateConfig replaces both the rules and the cache.
 */
package com.bytedance.sdk.xbridge.auth.config

import com.bytedance.sdk.xbridge.auth.PermissionPool
import com.bytedance.sdk.xbridge.protocol.BridgeContext
import com.bytedance.sdk.xbridge.protocol.entity.BridgeCall
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlPermissionResolverTest {
    /**
     * The third rule's pattern "([" is not a valid regex, yet the URLs checked here still resolve
     * through the other two rules.
     */
    private val config = JSONObject(
        """
        {"content": {"example.com": [
          {"pattern": "^https://m\\.example\\.com/", "group": "protected", "included_methods": ["share"], "excluded_methods": ["pay"]},
          {"pattern": "^https://m\\.example\\.com/vip/", "group": "private", "included_methods": ["login"]},
          {"pattern": "([", "group": "secure"}
        ]}}
        """
    )

    /**
     * The stub context finds no methods, so the tests observe only the resolver's answer and the
     * permission result it records on the BridgeCall.
     */
    private fun call() = BridgeCall(object : BridgeContext {
        override fun getNamespace() = "DEFAULT"
        override fun getLocalMethodFinder(): BridgeContext.MethodFinder? = null
        override fun getMethodFinder() = BridgeContext.MethodFinder { _, _ -> null }
    })

    @Test
    fun matchingRulesGiveTheHighestAccessAndTheirMethods() {
        val resolver = UrlPermissionResolver("DEFAULT", 4, config)

        // Both example.com rules match this URL, protected and private, and private wins; included
        // sets merge to share and login, and pay comes from the first rule.
        val vip = resolver.checkPermission("https://m.example.com/vip/home?x=1", call())
        assertEquals(PermissionPool.Access.PRIVATE, vip.access)
        assertEquals(setOf("share", "login"), vip.includedMethods)
        assertEquals(setOf("pay"), vip.excludedMethods)

        val plain = resolver.checkPermission("https://m.example.com/feed", call())
        // Only the first rule matches a URL outside /vip/, so the access is PROTECT.
        assertEquals(PermissionPool.Access.PROTECT, plain.access)
        // A repeated url is answered from the cache.
        assertSame(plain, resolver.checkPermission("https://m.example.com/feed?y=2", call()))
    }

    @Test
    fun unknownPagesArePublicWithTheReason() {
        val resolver = UrlPermissionResolver("DEFAULT", 0, config)

        val noRules = call()
        assertEquals(PermissionPool.Access.PUBLIC, resolver.checkPermission("https://other.org/a", noRules).access)
        // failType 4 is recorded when the URL's host has no rules in the config.
        assertEquals(4, noRules.getPermissionResult().failType)

        val noMatch = call()
        assertEquals(PermissionPool.Access.PUBLIC, resolver.checkPermission("http://m.example.com/a", noMatch).access)
        // The host has rules, but none of them match an http URL, so failType is 0.
        assertEquals(0, noMatch.getPermissionResult().failType)

        val noHost = call()
        assertEquals(PermissionPool.Access.PUBLIC, resolver.checkPermission("file:///sdcard/a.html", noHost).access)
        // A file URL has no host, so failType is 3.
        assertEquals(3, noHost.getPermissionResult().failType)

        // A new config replaces the rules and the cached answers.
        resolver.updateConfig(JSONObject("""{"content": {"example.com": [{"pattern": "^http://", "group": "secure"}]}}"""))
        assertEquals(PermissionPool.Access.SECURE, resolver.checkPermission("http://m.example.com/a", call()).access)
    }
}
