/*
 * Stateless helpers for the publish flow: a colored count/max label for text inputs, an input
 * filter that strips listed symbols and rejects a lone space with a toast, the tracking JSON for a
 * publish event, and the server-limit experiment flag. buildPublishJson starts from either an
 * existing artwork or the draft content and always finishes through putTopicFields, so the topic
 * keys appear on both paths. The experiment flag reads and parses its value again on every access.
 */
package com.fenleza.business.creation.publish.util

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import androidx.fragment.app.Fragment
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.topic.kotlin.Topic
import com.fenleza.business.creation.publish.model.PublishContentState
import com.fenleza.resource.ResourceStrings
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.extension.isVideoCreationImage
import com.bytedance.flow.butterfly.experiment.server.ServerExpManager
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.utils.StringUtils
import com.bytedance.flow.butterfly.utils.fromJson
import com.bytedance.tux.toast.ToastBuilder2
import com.bytedance.tux.util.resolveColor
import java.util.regex.Pattern
import org.json.JSONObject

/**
 * Returns an empty builder when the text is null, empty or counts fewer than min characters.
 * Otherwise it returns the label count/max, colored by whether the count exceeds max, and uses
 * fixed fallback colors when no app context is available.
 */
fun buildCountSpan(text: Editable?, min: Int, max: Int): SpannableStringBuilder {
    val content = text?.toString() ?: ""
    val count = StringUtils.getTextLength(content)
    if (text.isNullOrEmpty() || count < min) {
        return SpannableStringBuilder()
    }
    val ssb = SpannableStringBuilder("$count/$max")
    // Over the limit, only the digits of the count get the over-limit color. For count 12 and max
    // 10 the label is 12/10: chars 0 to 2 are in that color and /10 is in the normal color. Flag
    // 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
    if (count > max) {
        ssb.setSpan(
            ForegroundColorSpan(
                ProcessContext.appContext?.resolveColor(
                    ResourceIds.ColorIds.counterOverLimit
                ) ?: Color.RED
            ),
            0,
            count.toString().length,
            33
        )
        ssb.setSpan(
            ForegroundColorSpan(
                ProcessContext.appContext?.resolveColor(ResourceIds.ColorIds.counterNormal)
                    ?: Color.parseColor(
                        "#7a000000"
                    )
            ),
            count.toString().length,
            ssb.length,
            33
        )
    } else {
        ssb.setSpan(
            ForegroundColorSpan(
                ProcessContext.appContext?.resolveColor(ResourceIds.ColorIds.counterNormal)
                    ?: Color.parseColor(
                        "#7a000000"
                    )
            ),
            0,
            ssb.length,
            33
        )
    }
    return ssb
}

/**
 * 创作中心
 * 输入框的特殊字符输入限制
 */
fun EditText.installInputFilter(fragment: Fragment?) = let { target ->
    filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
        filterInput(fragment, source, start, end, dest, dstart, dend)
    })
}

/**
 * Follows the InputFilter contract: returning null accepts the inserted source unchanged, and a
 * returned sequence replaces it. The fragment is only used for the toast, so a null fragment still
 * filters, just without the toast.
 */
private fun filterInput(
    fragment: Fragment?,
    source: CharSequence,
    start: Int,
    end: Int,
    dest: Spanned?,
    dstart: Int,
    dend: Int
): CharSequence? {
    val patter = Pattern.compile("[~!@#$%^&*()+={}':;',\\[\\]\\\\.<>?~！￥%……*（）+【】‘；：”“’。，、？]+")
    val m = patter.matcher(source)
    // If the insertion contains any listed symbol, every run of them is removed and the rest is
    // kept, so pasting a!b inserts ab.
    if (source.isNotEmpty() && m.find()) {
        fragment?.let {
            ToastBuilder2(it).setText(
                ResourceStrings.getString2(
                    ResourceIds.StringIds.invalidCharacterTip
                )
            ).show()
        }
        return source.replace(
            "[~!@#$%^&*()+={}':;',\\[\\]\\\\.<>?~！￥%……*（）+【】‘；：”“’。，、？]+".toRegex(),
            ""
        )
    }
    // An insertion equal to a single space is dropped with the same toast. Spaces inside longer
    // insertions pass through.
    if (source == " ") {
        fragment?.let {
            ToastBuilder2(it).setText(
                ResourceStrings.getString2(
                    ResourceIds.StringIds.invalidCharacterTip
                )
            ).show()
        }
        return ""
    }
    return null
}

/**
 * An existing artwork is converted by MobJsonBuilder. Otherwise the fields come from the draft
 * content, using 0 or an empty string for anything missing.
 */
fun buildPublishJson(
    publishState: PublishContentState?, artwork: Artwork?, topic: Topic?
): JSONObject {
    val json = when {
        artwork != null -> {
            MobJsonBuilder.artworkToJson(null, artwork)
        }

        else -> {
            JSONObject().apply {
                // The list fields are written only for non-empty content, with one entry per item
                // in content order. Each list is stored as a bracketed string, not a JSON array:
                // if the second of two items has no mobInfo, work_ids looks like [5,0].
                publishState?.publishContent?.takeIf { it.isNotEmpty() }?.let { content ->
                    val src_artwork_ids = mutableListOf<Long>()
                    val parent_template_ids = mutableListOf<Long>()
                    val work_ids = mutableListOf<Long>()
                    val record_ids = mutableListOf<Long>()
                    val image_uris = mutableListOf<String>()
                    val image_ids = mutableListOf<Long>()

                    content.forEach { dataItem ->
                        val mobInfo = dataItem.mobInfo
                        src_artwork_ids.add(mobInfo?.srcArtworkId ?: 0)
                        parent_template_ids.add(mobInfo?.parentTemplateId ?: 0)
                        work_ids.add(mobInfo?.workId ?: 0)
                        record_ids.add(mobInfo?.recordId ?: 0)
                        image_uris.add(dataItem.image?.img?.imageUri ?: "")
                        image_ids.add(dataItem.image?.imgId ?: 0)
                    }

                    put("src_artwork_ids", src_artwork_ids.joinToString(prefix = "[", separator = ",", postfix = "]"))
                    put("parent_template_ids", parent_template_ids.joinToString(prefix = "[", separator = ",", postfix = "]"))
                    put("work_ids", work_ids.joinToString(prefix = "[", separator = ",", postfix = "]"))
                    put("record_ids", record_ids.joinToString(prefix = "[", separator = ",", postfix = "]"))
                    put("image_uris", image_uris.joinToString(prefix = "[", separator = ",", postfix = "]"))
                    put("image_ids", image_ids.joinToString(prefix = "[", separator = ",", postfix = "]"))
                    put("resource_cnt", content.size)

                    // 检测是否包含图片和视频
                    val images = content.map { it.image }
                    // A draft with one video and one still image sets both flags to 1.
                    val hasVideo = images.any { it.isVideoCreationImage() }
                    val hasImage = images.any { !it.isVideoCreationImage() }
                    put("is_contain_image", if (hasImage) 1 else 0)
                    put("is_contain_video", if (hasVideo) 1 else 0)
                }

                // These single-value fields come from the first item only and are written even
                // without a publish state. On this path artwork_id is always 0.
                val publishContent = publishState?.publishContent?.firstOrNull()
                val mobInfo = publishContent?.mobInfo
                val job = publishContent?.image

                put("artwork_id", 0)
                put("work_id", mobInfo?.workId ?: 0)
                put("record_id", mobInfo?.recordId ?: 0)
                put("image_uri", job?.img?.imageUri ?: "")
                put("template_id", mobInfo?.templateIds?.firstOrNull() ?: 0)
                put("image_id", job?.imgId ?: 0)
                put("src_artwork_id", mobInfo?.srcArtworkId ?: 0)
                put("parent_template_id", mobInfo?.parentTemplateId ?: 0)
            }
        }
    }
    putTopicFields(json, topic)
    return json
}

fun trackEvent(event: String, json: JSONObject?, context: Context?) {
    CommonEventTracker.trackWithContext(event = event, params = json, context = context)
}

/**
 * A null topic writes topic_id as the number 0 and topic_title as an empty string. Otherwise
 * topic_id is written as a string, along with topic_title and topic_artworks, which falls back to
 * 0. The key and value variables choose what the final put writes.
 */
fun putTopicFields(jsonObject: JSONObject, topic: Topic?) {
    var key = "topic_title"
    var value: Any = ""
    if (topic == null) {
        jsonObject.put("topic_id", 0)
    } else {
        jsonObject.put("topic_id", topic.id.toString())
        jsonObject.put("topic_title", topic.title)
        key = "topic_artworks"
        value = topic.totalArtworkCnt ?: 0L
    }
    jsonObject.put(key, value)
}

/**
 * 服务器限制作品发布实验是否开启：分组不为 `v0` 时开启。
 */
val isServerLimitEnabled: Boolean
    get() {
        // Unlike the multi-image gate, a missing, blank, {} or null-parsing value defaults to
        // group v0, so the flag is off.
        val json = ServerExpManager.abInfo["butterfly_server_limit_artwork_publish"] as String?
        val config = if (json.isNullOrBlank() || json.trim() == "{}") {
            PublishExpConfig()
        } else {
            PublishExpConfig::class.java.fromJson(json) ?: PublishExpConfig()
        }
        return config.group != "v0"
    }
