package com.bytedance.ies.xelement.text.inlinetext

import com.zenlafen.tasm.behavior.shadow.ShadowNode

/** The layout node of x-inline-text, inside an x-text; it has no UI of its own. */
class LynxInlineTextShadowNode : ShadowNode()
