/*
 * Pins down the order in which PermissionChecker.checkAccess settles a bridge method's access
 * level. The method's own declared access comes first. After that comes the pool registered for
 * the namespace, and the DEFAULT pool is used only for a namespace with no pool of its own. The
 * helpers build stub methods and a BridgeContext with a global method finder and an optional local
 * one. The second test shows that the local finder is asked first only when the requested
 * namespace is the context's own or empty.
 */
package com.bytedance.sdk.xbridge.auth

import com.bytedance.sdk.xbridge.protocol.BridgeContext
import com.bytedance.sdk.xbridge.registry.core.IDLXBridgeMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PermissionCheckerTest {
    /**
     * A stub method exposes only a name and an access level; a null access means the method
     * declares none.
     */
    private fun method(name: String, access: IDLXBridgeMethod.Access?) = object : IDLXBridgeMethod {
        override fun getName() = name
        override fun getAccess() = access
    }

    /**
     * When no local map is given, getLocalMethodFinder returns null and the page-method stage has
     * nothing to ask.
     */
    private fun context(
        namespace: String,
        methods: Map<String, IDLXBridgeMethod>,
        local: Map<String, IDLXBridgeMethod>? = null
    ) = object : BridgeContext {
        override fun getNamespace() = namespace
        override fun getLocalMethodFinder() = local?.let { BridgeContext.MethodFinder { _, name -> it[name] } }
        override fun getMethodFinder() = BridgeContext.MethodFinder { _, name -> methods[name] }
    }

    @Test
    fun methodAccessWinsThenNamespacePoolThenDefaultPool() {
        // Registrations are made on PermissionChecker itself rather than on an instance, so they
        // persist for the rest of the test run.
        PermissionChecker.registerAccess("login", "shop", IDLXBridgeMethod.Access.PRIVATE)
        PermissionChecker.registerAccess("toast", "DEFAULT", IDLXBridgeMethod.Access.PROTECT)
        // DEFAULT also lists login, as SECURE, but the test expects shop's own pool to answer
        // PRIVATE instead.
        PermissionChecker.registerAccess("login", "DEFAULT", IDLXBridgeMethod.Access.SECURE)
        // pay's level comes only from the method declaration; no pool lists it.
        val declared = mapOf("pay" to method("pay", IDLXBridgeMethod.Access.SECURE))
        val ctx = context("shop", declared)

        // Access declared on the method itself.
        assertEquals(PermissionPool.Access.SECURE, PermissionChecker.checkAccess(ctx, "shop", "pay"))
        // The namespace's pool.
        assertEquals(PermissionPool.Access.PRIVATE, PermissionChecker.checkAccess(ctx, "shop", "login"))
        // A namespace with a pool does not fall back to DEFAULT for a name it lacks.
        assertNull(PermissionChecker.checkAccess(ctx, "shop", "toast"))
        // A namespace without a pool reads DEFAULT.
        assertEquals(PermissionPool.Access.PROTECT, PermissionChecker.checkAccess(ctx, "live", "toast"))
    }

    @Test
    fun pageMethodsAreAskedFirstOnlyInTheirOwnNamespace() {
        val global = mapOf("share" to method("share", IDLXBridgeMethod.Access.PUBLIC))
        val local = mapOf("share" to method("share", IDLXBridgeMethod.Access.PRIVATE))
        val ctx = context("page", global, local)

        // The context's namespace is page, so the PRIVATE page method wins over the PUBLIC global
        // one.
        assertEquals(PermissionPool.Access.PRIVATE, PermissionChecker.checkAccess(ctx, "page", "share"))
        // An empty namespace is treated as the context's own, so the page method still answers.
        assertEquals(PermissionPool.Access.PRIVATE, PermissionChecker.checkAccess(ctx, "", "share"))
        // For any other namespace the local finder is skipped and the global method's PUBLIC is
        // used.
        assertEquals(PermissionPool.Access.PUBLIC, PermissionChecker.checkAccess(ctx, "other", "share"))
        // A page method without a level falls through to the global finder.
        val bare = context("page", global, mapOf("share" to method("share", null)))
        // A page method with a null level does not stop the search; the global method's level is
        // used.
        assertEquals(PermissionPool.Access.PUBLIC, PermissionChecker.checkAccess(bare, "page", "share"))
    }
}
