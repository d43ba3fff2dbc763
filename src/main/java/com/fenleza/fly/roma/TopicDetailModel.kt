/*
 * Scheme model for the topic detail route whose only payload is a string map of extra params.
 * openTopicDetail builds that map, stores the topic as JSON under the "topic" key, and passes the
 * model to SchemeOpener with the caller's context, flags and flag.
 */
package com.fenleza.fly.roma

import android.content.Context

import butterfly.api.common.topic.kotlin.Topic

import com.bytedance.edu.common.roma.model.SchemeModel
import com.bytedance.edu.common.roma.util.SchemeOpener
import com.bytedance.flow.butterfly.gson.GsonFactory
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TopicDetailModel(@SerializedName("schema_extra_params") val schemaExtraParams: Map<String, String> = mutableMapOf()) :
    SchemeModel, Serializable {

    companion object {
        const val PATH = "//topic/detail"

        const val KEY_TOPIC_ID = "topic"

        fun openTopicDetail(
            topic: Topic?,
            context: Context? = null,
            flags: Int = Int.MIN_VALUE,
            flag: Boolean = false
        ) {
            val extraParams = mutableMapOf<String, String>()
            // A null topic leaves the map empty, and the model is still opened.
            topic?.let {
                extraParams[KEY_TOPIC_ID] =
                    GsonFactory.GSON.toJson(it)
            }
            SchemeOpener.open(TopicDetailModel(extraParams), context, flags, flag)
        }
    }

    override fun getPath(): String = PATH
}
