package com.bytedance.flow.butterfly.livedatabus.event

/** Posted by a work's record history page as it closes: the work, and whether it was deleted there. */
data class WorkResultEvent(val workId: Long?, val isDelete: Boolean)
