/*
 * Checks whether a record-history screen is already open and routes back to it.
 * findRecordHistoryScheme scans the activity stack to build a scheme, and openRecordHistory routes
 * that scheme with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.bytedance.flow.butterfly.creation.utils

import android.content.Context
import android.content.Intent

import com.fenleza.fly.roma.RecordHistoryPageSchemeModel
import com.bytedance.edu.common.roma.model.SchemeModel
import com.bytedance.flow.butterfly.route2.routeModelWithExtras
import com.bytedance.flow.butterfly.util2.ActivityStack

object RecordHistoryNavigator {

    // Activity 栈中存在 RecordHistoryActivity 且 currentId 非空时，返回记录历史页的 scheme
    fun findRecordHistoryScheme(currentId : Long?): SchemeModel? {
        ActivityStack.getActivitiesArray().forEach {
            // Matching uses a substring of the class name, so any activity whose name contains
            // RecordHistoryActivity qualifies, and the first match returns at once.
            if (it?.componentName?.className?.contains("RecordHistoryActivity") == true) {
                if (currentId != null){
                    return RecordHistoryPageSchemeModel(currentId)
                }
            }
        }
        return null
    }

    fun openRecordHistory(schemeModel: SchemeModel,context: Context){
        // CLEAR_TOP is handed to the router; in Android intents this flag finishes the activities
        // above an existing instance of the target.
        schemeModel.routeModelWithExtras(
            context,
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
    }

}
