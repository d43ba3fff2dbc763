/*
 * Declares a form-encoded POST to the feedback endpoint. Its fields carry the app and device
 * identifiers, the feedback text, image data, contact details and extra parameters. Calling
 * submitFeedback returns a Call whose response body is typed as String.
 */
package com.bytedance.flow.butterfly.feedback

import com.bytedance.retrofit2.b_2 as Call
import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.Headers
import com.bytedance.retrofit2.http.POST

interface FeedbackService {

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/feedback/2/post_message/")
    fun submitFeedback(
        @Field("aid") aid: Int,
        @Field("device_id") deviceId: String?,
        @Field("iid") iid: String?,
        @Field("app_name") appName: String?,
        @Field("app_key") appKey: String?,
        @Field("channel") channel: String?,
        @Field("content") content: String?,
        @Field("multi_image") multiImage: Int,
        @Field("image_list") imageList: String?,
        @Field("contact") contact: String?,
        @Field("extra_params") extraParams: String?,
    ): Call<String>
}
