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
 * Every slot starts null and its setter is private, so subclasses and outside code can only read
 * it; callers must null-check each dependency.
 */
abstract class HostDepends {

    //1.context
    var context: IHostContextDepend? = null
        private set

    //2.user
    var user: IHostUserDepend? = null
        private set

    //3.router
    var router: IHostRouterDepend? = null
        private set

    var styleUI: IHostStyleUIDepend? = null
        private set

    var open: IHostOpenDepend? = null
        private set
    var log: IHostLogDepend? = null
        private set

    var network: IHostNetworkDepend? = null
        private set

    var framework: IHostFrameworkDepend? = null
        private set

}
