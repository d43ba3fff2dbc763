package com.bytedance.flow.butterfly.livedatabus.d

/**
 * 创作流程发生错误
 */
data class CreationErrorEvent(val errorCode: Int)
