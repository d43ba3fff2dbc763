package com.bytedance.flow.butterfly.creation.utils

import android.content.Context
import com.bytedance.edu.common.roma.model.SchemeModel
import com.bytedance.flow.butterfly.route2.routeModel
import com.fenleza.fly.roma.RecordHistoryPageSchemeModel

/**
 * Routes of a creation's results: a work's results are shown by its record history page.
 */
object CreationRomaHelper {

    fun buildResultModel(workId: Long?): SchemeModel = RecordHistoryPageSchemeModel(workId)

    fun openResult(model: SchemeModel, context: Context) {
        model.routeModel(context)
    }
}
