/*
 * Base class through which a host hands XBridge its runtime dependencies, with one getter for each
 * kind: context, user, router, style UI, open, log, network and framework.
 */
package com.valrorel.butterfly.middleware.hybrid.xbridge

import com.bytedance.ies.xbridge.base.runtime.depend.IHostContextDepend
import com.bytedance.ies.xbridge.base.runtime.depend.IHostFrameworkDepend
import com.bytedance.ies.xbridge.base.runtime.depend.IHostLogDepend
import com.bytedance.ies.xbridge.base.runtime.depend.IHostNetworkDepend
import com.bytedance.ies.xbridge.base.runtime.depend.IHostOpenDepend
import com.bytedance.ies.xbridge.base.runtime.depend.IHostRouterDepend
import com.bytedance.ies.xbridge.base.runtime.depend.IHostStyleUIDepend
import com.bytedance.ies.xbridge.base.runtime.depend.IHostUserDepend

/**
 * Every depend is null unless the host's subclass overrides its getter; callers must null-check
 * each dependency.
 */
abstract class HostDepends {

    //1.context
    open fun getContext(): IHostContextDepend? = null

    //2.user
    open fun getUser(): IHostUserDepend? = null

    //3.router
    open fun getRouter(): IHostRouterDepend? = null

    /**
     * The class is abstract but declares no abstract members, so an empty subclass compiles and
     * supplies nothing; overriding these remaining getters is just as optional as overriding the
     * numbered ones above.
     */
    open fun getStyleUI(): IHostStyleUIDepend? = null

    open fun getOpen(): IHostOpenDepend? = null
    open fun getLog(): IHostLogDepend? = null

    open fun getNetwork(): IHostNetworkDepend? = null

    open fun getFramework(): IHostFrameworkDepend? = null

}
