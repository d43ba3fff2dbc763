/*
 * Turns a route uri into an instance of the target class and attaches it to the target intent as
 * "param_schema_model". adapt returns true only when the parsed model is Serializable or
 * Parcelable. Missing inputs, other results and any Throwable all give false.
 */
package com.bytedance.flow.butterfly.route2

import android.content.Intent
import android.os.Parcelable
import android.util.Log
import com.bytedance.edu.common.roma.util.ParamValidator
import com.bytedance.edu.common.roma.util.SchemeParser
import com.bytedance.router.RouteAdapter
import java.io.Serializable

class RouterIntentAdapter : RouteAdapter {
    override fun adapt(uri: String?, targetIntent: Intent?, targetClassName: String?): Boolean {
        // This early return happens before the try, so ParamValidator is skipped for null or empty
        // input.
        if (targetIntent == null || uri.isNullOrEmpty() ||
            targetClassName.isNullOrEmpty()) {
            return false
        }

        var retModel: Any? = null
        var targetClazz: Class<*>? = null
        try {
            targetClazz = Class.forName(targetClassName)
            retModel = SchemeParser.fromUrl(uri, targetClazz) as Any?
            when (retModel) {
                is Serializable -> {
                    targetIntent.putExtra("param_schema_model", retModel)
                    return true
                }
                is Parcelable -> {
                    targetIntent.putExtra("param_schema_model", retModel)
                    return true
                }
                else -> {
                    Log.d("RouterIntentAdapterImpl", "model is null or not Serializable")
                }
            }
        } catch (e: Throwable) {
            Log.d("RouterIntentAdapterImpl", e.message ?: "class Reflection error")
            e.printStackTrace()
        } finally {
            // 校验参数
            ParamValidator.validate(uri, targetClazz, retModel)
        }
        return false
    }
}
