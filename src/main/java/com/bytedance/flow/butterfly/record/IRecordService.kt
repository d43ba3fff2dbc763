/*
 * Declares the service that opens the record preview page, and the optional data it is opened
 * with.
 */
package com.bytedance.flow.butterfly.record

import android.content.Context
import android.graphics.Rect
import com.bytedance.assem.arch.extensions.AssemHierarchyData
import com.bytedance.flow.butterfly.record.detail.RecordHistoryCardData
import com.bytedance.news.common.service.manager.IService

interface IRecordService: IService {
    fun openPreviewPage(context: Context, params: RecordPreviewEnterParams)

    data class RecordPreviewEnterParams(
        val defaultData: RecordHistoryCardData? = null,
        val sourceRect: Rect? = null,
        val enterFrom: String? = null,
        val requestCode: Int? = null
    ): AssemHierarchyData {
        // Follows defaultData, then relatedRecord, then workId, and yields 0L if any of them is
        // null; for example a null defaultData gives 0.
        fun realWorkId() = defaultData?.relatedRecord?.workId ?: 0L
    }
}
