package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.bytedance.flow.butterfly.digitavatar.nodes.AbstractOutputNode

/**
 * 仅占位不参与特定功能
 */
class PlaceholderNodeImpl() : AbstractOutputNode() {
    /**
     * Throws NotImplementedError on any call.
     */
    override fun isCompleted(): Boolean {
        TODO("Not yet implemented")
    }
}
