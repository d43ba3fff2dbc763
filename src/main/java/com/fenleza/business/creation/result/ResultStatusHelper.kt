package com.fenleza.business.creation.result

import com.fenleza.fly.roma.ResultActivitySchemaModel
import com.ss.android.agilelogger.ALog

/**
 * Follows the result page's generation: the entry it was opened with and the last status posted.
 */
class ResultStatusHelper {

    var enterType: ResultActivitySchemaModel.EnterType? = null
        private set

    var lastState: RecordStatusWrapper? = null
        private set

    fun setup(schemaModel: ResultActivitySchemaModel?) {
        enterType = schemaModel?.enterType
    }

    fun onStateChanged(state: RecordStatusWrapper) {
        lastState = state
        ALog.i("ResultStatusHelper", "entry $enterType: ${state.recordStatus} (${state.stage}), ${state.imageList.size} images")
    }
}
