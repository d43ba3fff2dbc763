/*
 * Sends at most one photo_creation event per instance, and only when a record has failed or holds
 * an image whose URL Attrs.isEmpty flags. Call start first to record the start time and schema
 * model; without it, the elapsed time is counted from zero. trackRecordStatus extends a nullable
 * RecordStatusWrapper, so it needs this class in scope as a receiver. It captures values on the
 * calling thread, then builds the event on an IO coroutine in GlobalScope, where it parses the
 * schema's edit params to tell text-to-image runs apart.
 */
package com.fenleza.business.creation.result

import butterfly.api.aigc.creation.kotlin.RecordStatus

import com.bytedance.apm.b_2
import com.bytedance.flow.butterfly.creation.entity.EditEffectParamWrapper
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.bytedance.forest.util.Attrs
import com.fenleza.fly.roma.ResultActivitySchemaModel
import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

import org.json.JSONObject

class PhotoCreativeMonitor {

    private var startTime: Long = 0
    /**
     * Set by the first report and never cleared, so every later call returns early.
     */
    private var reported = false
    private var schemaModel: ResultActivitySchemaModel? = null

    fun start(schemaModel: ResultActivitySchemaModel?) {
        runCatching {
            startTime = System.currentTimeMillis()
            this.schemaModel = schemaModel
        }
    }

    /**
     * True when the status is Failed or any image URL counts as empty; a null wrapper or null list
     * gives false.
     */
    private fun RecordStatusWrapper?.hasInvalidImage(): Boolean {
        if (this?.recordStatus == RecordStatus.Failed) {
            return true
        }
        return this?.imageList?.any { Attrs.isEmpty(it.img.imageUrl) } ?: false
    }

    fun RecordStatusWrapper?.trackRecordStatus() {
        runCatching {
            if (reported) {
                return
            }
            if (!hasInvalidImage()) {
                return
            }
            reported = true
            // Taken before the launch, so the duration marks when the invalid state was seen, not
            // when the IO work runs.
            val time = System.currentTimeMillis() - startTime
            val enterType = schemaModel?.enterType
            val failedType = this?.failedType
            val isFailed = this?.recordStatus == RecordStatus.Failed
            GlobalScope.safeLaunch(Dispatchers.IO) {
                // A missing editEffectParamsInfo parses an empty string, for which Gson returns
                // null, so the wrapper may be null.
                val editParamsWrapper = Gson().fromJson(
                    schemaModel?.editEffectParamsInfo ?: "", EditEffectParamWrapper::class.java
                )
                // Counted as text-to-image when there is no params wrapper or it carries no input
                // image.
                val txt2Img = editParamsWrapper?.image == null

                b_2.a(
                    "photo_creation",
                    JSONObject().apply {
                        put("enterType", enterType)
                        put("failedType", failedType)
                        put("isTxt2Img", txt2Img)
                        put("isFailed", isFailed)
                        // The labeled this reads errorCode from the wrapper receiver, not from the
                        // JSONObject being built.
                        put("errorCode", this@trackRecordStatus?.errorCode)
                    },
                    JSONObject().apply {
                        put("time", time)
                    },
                    JSONObject()
                )
            }
        }
    }

    companion object
}
