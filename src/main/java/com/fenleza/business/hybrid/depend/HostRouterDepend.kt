/*
 * Carries out navigation requests from the container: opening a scheme through SchemeUtils and
 * closing the calling view.
 */
package com.fenleza.business.hybrid.depend

import android.app.Activity
import android.content.Context
import com.bytedance.flow.butterfly.route2.SchemeUtils
import com.bytedance.hybrid.spark.SparkContext
import com.bytedance.hybrid.spark.lifecycle.PageKit as y
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.api.ContainerIdProvider as a_2
import com.bytedance.ies.xbridge.base.runtime.depend.IHostRouterDepend
import com.bytedance.ies.xbridge.model.context.XBridgeContext as c_2

class HostRouterDepend : IHostRouterDepend {
    override fun openSchema(
        context: c_2?,
        schema: String,
        extraParams: Map<String, Any>,
        platformType: XBridgePlatformType,
        xBridgeOriginContext: Context?
    ): Boolean {
        // Only the origin context can open the scheme; without it the call reports false.
        return if (xBridgeOriginContext != null) {
            SchemeUtils.openScheme(xBridgeOriginContext,schema)
        } else false
    }

    override fun closeView(
        context: c_2?,
        type: XBridgePlatformType,
        targetId: String?,
        animated: Boolean
    ): Boolean {
        var containerId: String? = context?.let{
            it.provideInstance(a_2::class.java)?.containerId
        }
        // The container's own id wins over targetId: a context providing c1 with targetId c2
        // closes c1.
        containerId = containerId ?: targetId
        val pageKit: y? = SparkContext.findKit(containerId.orEmpty())
        if (pageKit != null) {
            pageKit.close()
            return true
        }
        (context?.provideInstance(Context::class.java) as? Activity)?.let {
            it.finish()
            return true
        }
        return false
    }
}
