/*
 * Holds one prompt-editing session's tracking values and sends them as analytics events through
 * CommonEventTracker.trackWithContext. Callers first push values in with updateFields, where a
 * null argument leaves that field unchanged, and then call a report method. Each report method
 * builds a JSONObject from its own subset of the stored fields under an event name. The values
 * persist between reports until clearAll or clearPartial resets them, so the order of update,
 * report and clear calls decides what each event carries. Some report methods drop the event on a
 * null context and merge extraParams into the payload; the others pass the context through
 * unchecked.
 */
package com.bytedance.flow.butterfly.prompt

import android.content.Context
import com.bytedance.flow.butterfly.CommonEventTracker
import org.json.JSONObject

/**
 * Being a Kotlin object, a single instance exists per process, so every caller reads and writes
 * the same fields.
 */
object InspirePromptReporter {

    // 共同部分
    private var inspirationStatus: String = ""
    /**
     * Ints start at 0 and strings at "", and both clear methods reset them to these same defaults,
     * so an unset value is reported as 0 or "" rather than being left out.
     */
    private var inspirationType: Int = 0
    private var decorationStatus: String = ""
    private var isPolished: Int = 0
    private var userPrompt: String = ""

    /**
     * Neither clear method resets this, so it keeps the last value passed to updateFields. It is
     * read only by reportPolishFailure and reportPolishResult.
     */
    private var polishType: String = ""
    private var currentInspireEntry: String = "" // 当前灵感入口

    // 修饰词相关
    private var selectedDecorationWords: String = "" // 选中的修饰词

    private var selectedInspireEntry: String = ""

    // 点击生成相关
    private var refImageUri: String = ""// 引导图uri
    private var similarity: Int = 0 // 相似度
    private var scene: String = ""

    /**
     * Merged into the payloads of click_word_decoration, refresh_decoration, click_polish_prompt,
     * click_repolish and polish_failure. It is replaced only as a whole map, never merged key by
     * key.
     */
    private var extraParams: Map<String, Any>? = null

    // 清空除润色类型外的所有字段
    fun clearAll() {
        // Resets the values to their initial defaults. polishType is left out, so a later polish
        // event still reports the last polish type.
        inspirationStatus = ""
        inspirationType = 0
        decorationStatus = ""
        isPolished = 0
        userPrompt = ""
        currentInspireEntry = ""
        selectedInspireEntry = ""
        refImageUri = ""
        similarity = 0
        selectedDecorationWords = ""
        scene = ""
        extraParams = null
    }

    // 清空部分常用字段
    fun clearPartial() {
        // Unlike clearAll, this keeps refImageUri, similarity and scene as well as polishType, so
        // the reference image and generation settings survive into the next reports.
        inspirationStatus = ""
        inspirationType = 0
        decorationStatus = ""
        isPolished = 0
        userPrompt = ""
        currentInspireEntry = ""
        selectedDecorationWords = ""
        selectedInspireEntry = ""
        extraParams = null
    }

    // 刷新灵感上报
    fun reportRefreshInspire(context: Context) {
        // Takes a non-null Context, so callers must hold one before reporting; nothing here checks
        // the state before sending.
        CommonEventTracker.trackWithContext(
            "refresh_inspire",
            JSONObject(
                mapOf(
                    "ref_image_uri" to refImageUri,
                    "inspiration_status" to inspirationStatus,
                    "inspiration_type" to inspirationType,
                    "is_polished" to isPolished,
                    "decoration_status" to decorationStatus,
                    "user_prompt" to userPrompt
                )
            ),
            context = context
        )
    }

    // 更新字段的统一方法
    fun updateFields(
        inspirationStatus: String? = null,
        inspirationType: Int? = null,
        decorationStatus: String? = null,
        isPolished: Int? = null,
        userPrompt: String? = null,
        currentInspireEntry: String? = null,
        polishType: String? = null,
        selectedDecorationWords: String? = null,
        selectedInspireEntry: String? = null,
        refImageUri: String? = null,
        similarity: Int? = null,
        scene: String? = null,
        extraParams: Map<String, Any>? = null
    ) {
        // Every non-null argument overwrites its field, and a null one keeps the current value.
        // For example, updateFields(userPrompt = "cat") changes only userPrompt. A field cannot be
        // emptied by passing null here; pass "" or 0 instead, or use a clear method. extraParams
        // can only be removed by clearAll or clearPartial.
        extraParams?.let { this.extraParams = it }
        inspirationStatus?.let { this.inspirationStatus = it }
        inspirationType?.let { this.inspirationType = it }
        decorationStatus?.let { this.decorationStatus = it }
        isPolished?.let { this.isPolished = it }
        userPrompt?.let { this.userPrompt = it }
        currentInspireEntry?.let { this.currentInspireEntry = it }
        polishType?.let { this.polishType = it }
        selectedDecorationWords?.let { this.selectedDecorationWords = it }
        refImageUri?.let { this.refImageUri = it }
        similarity?.let { this.similarity = it }
        selectedInspireEntry?.let { this.selectedInspireEntry = it }
        scene?.let { this.scene = it }
    }

    fun reportClickInspireEntry(context: Context?) {
        // The only event that sends currentInspireEntry. A null context is passed straight to the
        // tracker without the early return used by some other reports.
        CommonEventTracker.trackWithContext(
            "click_inspire_entry",
            JSONObject(
                mapOf(
                    "selected_inspire_entry" to selectedInspireEntry,
                    "inspiration_type" to inspirationType,
                    "current_inspire_entry" to currentInspireEntry,
                    "inspiration_status" to inspirationStatus,
                    "decoration_status" to decorationStatus,
                    "is_polished" to isPolished,
                    "user_prompt" to userPrompt
                )
            ),
            context = context
        )
    }

    // 编辑提示词点击上报
    fun reportClickPromptEdit(context: Context) {
        // Sends selected_decoration_words but not decoration_status, and does not add extraParams.
        CommonEventTracker.trackWithContext(
            "click_prompt_edit",
            JSONObject(
                mapOf(
                    "user_prompt" to userPrompt,
                    "ref_image_uri" to refImageUri,
                    "inspiration_status" to inspirationStatus,
                    "inspiration_type" to inspirationType,
                    "is_polished" to isPolished,
                    "selected_decoration_words" to selectedDecorationWords
                )
            ),
            context = context
        )
    }

    // 点击待生效词上报（修饰词点击）
    fun reportClickWordDecoration(context: Context?) {
        // With no context the event is silently dropped and the state is left as it is.
        if (context == null) return

        // The fixed fields are put in first and the extraParams entries after them, and
        // JSONObject.put replaces an existing key. An extraParams entry named "user_prompt"
        // therefore overrides the stored userPrompt in this payload.
        val params = JSONObject(
            mapOf(
                "user_prompt" to userPrompt,
                "ref_image_uri" to refImageUri,
                "inspiration_status" to inspirationStatus,
                "inspiration_type" to inspirationType,
                "is_polished" to isPolished,
                "decoration_status" to decorationStatus,
                "selected_decoration_words" to selectedDecorationWords
            )
        )

        // 添加 extraParams 中的字段（如果存在）
        extraParams?.forEach { (key, value) ->
            params.put(key, value)
        }

        CommonEventTracker.trackWithContext(
            "click_word_decoration",
            params,
            context = context
        )
    }

    // 刷新修饰词点击上报
    fun reportRefreshDecoration(context: Context?) {
        // Same early return as the word decoration report: a null context means no event is sent.
        if (context == null) return

        // Like click_word_decoration but without selected_decoration_words; the extraParams
        // entries are merged in afterwards and can override these keys.
        val params = JSONObject(
            mapOf(
                "user_prompt" to userPrompt,
                "ref_image_uri" to refImageUri,
                "inspiration_status" to inspirationStatus,
                "inspiration_type" to inspirationType,
                "is_polished" to isPolished,
                "decoration_status" to decorationStatus
            )
        )

        // 添加 extraParams 中的字段（如果存在）
        extraParams?.forEach { (key, value) ->
            params.put(key, value)
        }

        CommonEventTracker.trackWithContext(
            "refresh_decoration",
            params,
            context = context
        )
    }

    // 点击润色提示词上报
    fun reportClickPolishPrompt(context: Context?) {
        // A null context drops the event before any payload is built.
        if (context == null) return

        // The field set matches click_repolish; only the event name differs. The extraParams merge
        // that follows can replace any of these keys.
        val params = JSONObject(
            mapOf(
                "user_prompt" to userPrompt,
                "ref_image_uri" to refImageUri,
                "inspiration_status" to inspirationStatus,
                "inspiration_type" to inspirationType,
                "decoration_status" to decorationStatus,
                "is_polished" to isPolished
            )
        )

        // 添加 extraParams 中的字段（如果存在）
        extraParams?.forEach { (key, value) ->
            params.put(key, value)
        }

        CommonEventTracker.trackWithContext(
            "click_polish_prompt",
            params,
            context = context
        )
    }

    // 点击重新润色上报
    fun reportClickRepolish(context: Context?) {
        // A null context drops the event.
        if (context == null) return

        // The field set matches click_polish_prompt, and extraParams is merged on top the same
        // way.
        val params = JSONObject(
            mapOf(
                "inspiration_status" to inspirationStatus,
                "inspiration_type" to inspirationType,
                "decoration_status" to decorationStatus,
                "is_polished" to isPolished,
                "user_prompt" to userPrompt,
                "ref_image_uri" to refImageUri
            )
        )

        // 添加 extraParams 中的字段（如果存在）
        extraParams?.forEach { (key, value) ->
            params.put(key, value)
        }

        CommonEventTracker.trackWithContext(
            "click_repolish",
            params,
            context = context
        )
    }

    // 润色结果上报失败上报
    fun reportPolishFailure(context: Context?) {
        // A null context drops the event.
        if (context == null) return

        // is_success is fixed at 0 here and at 1 in reportPolishResult, so the two events can be
        // told apart by that field as well as by name.
        val params = JSONObject(
            mapOf(
                "polish_type" to polishType,
                "inspiration_status" to inspirationStatus,
                "inspiration_type" to inspirationType,
                "decoration_status" to decorationStatus,
                "is_polished" to isPolished,
                "user_prompt" to userPrompt,
                "is_success" to 0,
                "ref_image_uri" to refImageUri
            )
        )

        // 添加 extraParams 中的字段（如果存在）
        extraParams?.forEach { (key, value) ->
            params.put(key, value)
        }

        CommonEventTracker.trackWithContext(
            "polish_failure",
            params,
            context = context
        )
    }

    // 润色结果上报
    fun reportPolishResult(context: Context?) {
        // This checks for a null context like the other polish reports, but unlike polish_failure
        // it adds no extraParams entries.
        if (context == null) return

        // Builds the same keys as polish_failure apart from is_success being 1.
        CommonEventTracker.trackWithContext(
            "polish_result",
            JSONObject(
                mapOf(
                    "polish_type" to polishType,
                    "is_success" to 1,
                    "inspiration_status" to inspirationStatus,
                    "inspiration_type" to inspirationType,
                    "decoration_status" to decorationStatus,
                    "is_polished" to isPolished,
                    "user_prompt" to userPrompt,
                    "ref_image_uri" to refImageUri
                )
            ),
            context = context
        )

    }


    // 点击生成上报
    fun reportClickGenerate(context: Context?) {
        // The only event that sends similarity and scene. Because clearPartial keeps those two
        // along with refImageUri, they can carry over from an earlier session unless clearAll ran.
        // The context is not null-checked.
        CommonEventTracker.trackWithContext(
            "click_generate",
            JSONObject(
                mapOf(
                    "user_prompt" to userPrompt,
                    "ref_image_uri" to refImageUri,
                    "similarity" to similarity,
                    "selected_inspire_entry" to selectedInspireEntry,
                    "selected_decoration_words" to selectedDecorationWords,
                    "inspiration_status" to inspirationStatus,
                    "decoration_status" to decorationStatus,
                    "inspiration_type" to inspirationType,
                    "is_polished" to isPolished,
                    "scene" to scene
                )
            ),
            context = context
        )
    }

    // 展开主体选择上报
    fun reportExpandSubjectSelection(context: Context?) {
        // Sends exactly the same keys as click_all_subject, so the two events differ only by name.
        CommonEventTracker.trackWithContext(
            "expand_subject_selection",
            JSONObject(
                mapOf(
                    "user_prompt" to userPrompt,
                    "ref_image_uri" to refImageUri,
                    "selected_decoration_words" to selectedDecorationWords,
                    "inspiration_status" to inspirationStatus,
                    "decoration_status" to decorationStatus,
                    "inspiration_type" to inspirationType,
                    "is_polished" to isPolished
                )
            ),
            context = context
        )
    }

    // 点击全部主体上报
    fun reportClickAllSubject(context: Context?) {
        // The payload is identical to expand_subject_selection.
        CommonEventTracker.trackWithContext(
            "click_all_subject",
            JSONObject(
                mapOf(
                    "user_prompt" to userPrompt,
                    "ref_image_uri" to refImageUri,
                    "selected_decoration_words" to selectedDecorationWords,
                    "inspiration_status" to inspirationStatus,
                    "decoration_status" to decorationStatus,
                    "inspiration_type" to inspirationType,
                    "is_polished" to isPolished
                )
            ),
            context = context
        )
    }

    // 点击引导图上报
    fun reportClickRefImg(context: Context) {
        // Requires a non-null Context like reportRefreshInspire and reportClickPromptEdit, and
        // sends no extraParams.
        CommonEventTracker.trackWithContext(
            "click_ref_img",
            JSONObject(
                mapOf(
                    "user_prompt" to userPrompt,
                    "ref_image_uri" to refImageUri,
                    "inspiration_status" to inspirationStatus,
                    "decoration_status" to decorationStatus,
                    "inspiration_type" to inspirationType,
                    "is_polished" to isPolished
                )
            ),
            context = context
        )
    }
}
