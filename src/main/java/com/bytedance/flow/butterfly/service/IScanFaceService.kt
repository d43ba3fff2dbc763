/*
 * Declares the face scan entry: two jumpScan overloads, one with a request code and an optional
 * isMore flag, plus the entrance type and a forced dismissal of the entrance dialog.
 */
package com.bytedance.flow.butterfly.service

import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface IScanFaceService : IService {

    fun jumpScan(
        context: Context,
        trackerParams: HashMap<String, String>? = null,
        requestCode: Int,
        isMore : Boolean = false
    )

    fun jumpScan(context: Context, trackerParams: HashMap<String, String>)

    fun accessType(): ScanEntranceType

    fun forceDismissEntranceDialog(context: Context?)

}
