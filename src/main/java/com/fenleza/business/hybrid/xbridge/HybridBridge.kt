/*
 * Gives the hybrid bridge layer its host dependencies. It creates one instance of each depend
 * class when constructed and hands out those same instances on every request. The HostDepends
 * overrides delegate to the public typed getters, so callers reach the same objects through either
 * API. The construction work is bracketed by MethodCollector calls.
 */
package com.fenleza.business.hybrid.xbridge

import com.fenleza.business.hybrid.depend.ContextDepend
import com.fenleza.business.hybrid.depend.FrameworkDepend
import com.fenleza.business.hybrid.depend.HostLogDepend
import com.fenleza.business.hybrid.depend.HostNetworkDepend
import com.fenleza.business.hybrid.depend.HostOpenDepend
import com.fenleza.business.hybrid.depend.HostRouterDepend
import com.fenleza.business.hybrid.depend.HostStyleUiDepend
import com.fenleza.business.hybrid.depend.HostUserDepend
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.xbridge.base.runtime.depend.IHostFrameworkDepend
import com.valrorel.butterfly.middleware.hybrid.xbridge.HostDepends

class HybridBridge : HostDepends() {
    private val context: ContextDepend
    private val user: HostUserDepend
    private val router: HostRouterDepend
    private val styleUi: HostStyleUiDepend
    private val logDepend: HostLogDepend
    private val openDepend: HostOpenDepend
    private val network: HostNetworkDepend
    private val frameworkDepend: IHostFrameworkDepend

    /**
     * Returns the ContextDepend instance, not an Android Context.
     */
    override fun getContext() = getContextDepend()

    override fun getUser() = getUserDepend()

    override fun getRouter() = getRouterDepend()

    override fun getStyleUI() = getStyleUi()

    override fun getLog() = getLogDepend()

    override fun getOpen() = getOpenDepend()

    override fun getNetwork() = getNetworkDepend()

    /**
     * Unlike the other overrides, this returns the field directly and typed as the interface, so
     * there is no typed getter for the framework depend.
     */
    override fun getFramework() = frameworkDepend

    /**
     * This block runs after the HostDepends constructor. If that constructor calls any of these
     * overrides, it would see the fields still unset.
     */
    init {
        MethodCollector.i(5881)
        this.context = ContextDepend()
        user = HostUserDepend()
        router = HostRouterDepend()
        styleUi = HostStyleUiDepend()
        logDepend = HostLogDepend()
        openDepend = HostOpenDepend()
        network = HostNetworkDepend()
        frameworkDepend = FrameworkDepend()
        MethodCollector.o(5881)
    }

    fun getContextDepend(): ContextDepend {
        return this.context
    }

    fun getUserDepend(): HostUserDepend {
        return user
    }

    fun getRouterDepend(): HostRouterDepend {
        return router
    }

    fun getStyleUi(): HostStyleUiDepend {
        return styleUi
    }

    fun getLogDepend(): HostLogDepend {
        return logDepend
    }

    fun getOpenDepend(): HostOpenDepend {
        return openDepend
    }

    fun getNetworkDepend(): HostNetworkDepend {
        return network
    }
}
