package com.bytedance.ies.xelement.video.pro

import com.bytedance.ies.xelement.LynxVideoManagerLite
import com.zenlafen.tasm.behavior.LynxContext

/** The x-video-pro element: the video element with the same src and autoplay props. */
class LynxVideoUI(context: LynxContext) : LynxVideoManagerLite(context)
