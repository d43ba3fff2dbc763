package com.bytedance.ies.xelement.text.text

import com.zenlafen.tasm.behavior.shadow.ShadowNode

/** The layout node of x-text; its inline image, text and truncation nodes are its children. */
class LynxTextShadowNode : ShadowNode()
