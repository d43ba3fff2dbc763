package com.bytedance.ies.xelement.text.inlinetruncation

import com.zenlafen.tasm.behavior.shadow.ShadowNode

/** The layout node of x-inline-truncation, inside an x-text; it has no UI of its own. */
class LynxInlineTruncationShadowNode : ShadowNode()
