package com.bytedance.flow.butterfly.livedatabus.h

/**
 * 本地记录更新事件
 */
data class RecordUpdateEvent(val workId: Long?, val isDelete: Boolean)
