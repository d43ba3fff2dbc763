/*
 * Implements IRecordService by starting RecordPreviewActivity with the caller's context and
 * unchanged entry params.
 */
package com.fenleza.business.profile.record

import android.content.Context
import com.fenleza.business.profile.record.preview.RecordPreviewActivity
import com.bytedance.flow.butterfly.record.IRecordService

class RecordServiceImpl : IRecordService {

    override fun openPreviewPage(context: Context, params: IRecordService.RecordPreviewEnterParams) {
        RecordPreviewActivity.start(context, params)
    }
}
