/*
 * Builds the base JSON for reference tracking events, which the dialog then extends with its own
 * keys. A given artwork takes priority and is converted by MobJsonBuilder. Otherwise the ids are
 * read from the record and image.
 */
package com.fenleza.business.creation.publish.dialog

import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.artwork.kotlin.Artwork
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import org.json.JSONException
import org.json.JSONObject

object ReferenceJsonHelper {
    @Throws(JSONException::class)
    fun buildJson(artwork: Artwork?, record: CreationRecord?, image: CreationImage?): JSONObject {
        return artwork?.let { MobJsonBuilder.artworkToJson(null, it) } ?: run {
            JSONObject().apply {
                // JSONObject.put with a null value removes the key, so missing ids are left out
                // instead of being written as null.
                put("work_id", record?.workId)
                put("record_id", record?.recordId)
                put("image_uri", image?.img?.imageUri)
                put("template_id", record?.templateId?.firstOrNull())
                put("image_id", image?.imgId)
            }
        }
    }
}
