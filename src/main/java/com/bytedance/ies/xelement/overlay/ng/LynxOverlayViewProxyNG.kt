package com.bytedance.ies.xelement.overlay.ng

import com.bytedance.ies.xelement.overlay.LynxOverlayViewProxy
import com.zenlafen.tasm.behavior.LynxContext

/** The x-overlay-ng element: the overlay, in the NG overlay style. */
class LynxOverlayViewProxyNG(context: LynxContext) : LynxOverlayViewProxy(context) {
    override val themeResId: Int get() = OverlayResources.Id.resourceId
}
