package com.bytedance.ies.xelement.text.inlineimage

import com.zenlafen.tasm.behavior.shadow.ShadowNode

/** The layout node of x-inline-image, inside an x-text; it has no UI of its own. */
class LynxInlineImageShadowNode : ShadowNode()
