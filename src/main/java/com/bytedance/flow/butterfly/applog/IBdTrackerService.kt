/*
 * Service contract for reading did and iid, forwarding events, registering BdTrackerDataListener
 * instances, and clearing or resetting the ids. BdTrackerServiceImpl implements it, and
 * MiddlewareAppLogHelper looks it up through KtServiceManager.
 */
package com.bytedance.flow.butterfly.applog

import android.content.Context
import com.bytedance.news.common.service.manager.IService
import org.json.JSONObject

interface IBdTrackerService : IService {

    fun getDid(): String?

    fun getIid(): String?

    fun notifyConfigChange(isRemote: Boolean)

    fun onEventV3(eventName: String, jsonObject: JSONObject?)

    fun registerDataListener(listener: BdTrackerDataListener?)

    fun unregisterDataListener(listener: BdTrackerDataListener?)

    fun clearDidAndIid()

    /**
     * 重置didiid并重新获取
     */
    fun resetDid(context: Context)
}
