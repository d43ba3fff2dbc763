/*
 * Sends a feedback message, an image list serialized to JSON and a contact string to a remote
 * feedback endpoint through a Retrofit service. Device and app identifiers come from the app-info
 * service. It reports success as a Boolean. Failures while sending the request or reading its
 * reply yield false instead of throwing.
 */
package com.bytedance.flow.butterfly.feedback

import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.util2.GsonHelper
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.valrorel.butterfly.middleware.network.retrofit.RetrofitHolder
import com.google.gson.Gson
import kotlinx.coroutines.coroutineScope

object FeedbackUtils {

    suspend fun postMessage(content: String, contact: String, list: List<ImageInfo>): Boolean =
        coroutineScope {
            val json = GsonHelper.toJson(list)
            val service = ServiceLocator.getService(AppInfoService::class)
            // A null app-info service, a null call or any exception thrown by the blocking
            // execute() lands in the catch, so the caller gets false.
            val resp = try {
                RetrofitHolder.getRetrofit().a(FeedbackService::class.java)
                    .submitFeedback(
                        service!!.aid.toInt(),
                        service.deviceId,
                        service.iid,
                        service.appIdCode,
                        "${service.appIdCode}-android",
                        service.channel,
                        content,
                        1,
                        json,
                        contact,
                        GsonHelper.toJson(PrivateImageParam(1))
                    )?.execute()!!
            } catch (t: Throwable) {
                return@coroutineScope false
            }
            try {
                // Success requires errCode 0. A null body makes Gson return null, and the
                // resulting dereference failure is caught as false.
                Gson().fromJson(resp.body(), FeedbackResponse::class.java).errCode == 0
            } catch (t: Throwable) {
                false
            }
        }
}
