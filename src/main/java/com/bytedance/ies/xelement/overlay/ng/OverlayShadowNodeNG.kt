package com.bytedance.ies.xelement.overlay.ng

import com.zenlafen.tasm.behavior.shadow.ShadowNode

/** The layout node of x-overlay-ng: the overlay lays out in its own window, not in the page's flow. */
class OverlayShadowNodeNG : ShadowNode()
