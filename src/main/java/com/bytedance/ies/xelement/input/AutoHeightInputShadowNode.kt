package com.bytedance.ies.xelement.input

import com.zenlafen.tasm.behavior.shadow.ShadowNode

/**
 * The layout node of x-textarea. The area's own view grows with its lines (the Lynx stand-in lays
 * out no text), so the node adds nothing to a plain node.
 */
class AutoHeightInputShadowNode : ShadowNode()
