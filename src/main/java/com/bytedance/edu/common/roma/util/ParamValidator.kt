/*
 * Checks a route URL against its model class and reports problems through RomaConfig.errorListener
 * rather than throwing, so RomaConfig.init must run first. validate stops at the first fatal case:
 * a null class, or a null model for a class with RouterField fields. Otherwise it reports, in one
 * REQUIREDENULL call, every RouterField field whose query parameter is missing or empty.
 */
package com.bytedance.edu.common.roma.util

import android.net.Uri
import com.bytedance.edu.common.roma.annotation.RouterField
import com.bytedance.edu.common.roma.model.RomaErrorType
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Field

object ParamValidator {


    /**
     * Uses the SerializedName value when present, else the declared field name.
     */
    private fun getParamName(field: Field): String {
        MethodCollector.i(19329)
        val sn = field.getAnnotation(SerializedName::class.java)
        val paramName = sn?.value ?: field.name
        MethodCollector.o(19329)
        return paramName
    }

    /**
     * 通过errorListener上报错误
     */
    private fun reportError(type: RomaErrorType, params: Map<String, Any>) {
        MethodCollector.i(19251)
        RomaConfig.errorListener(type, params)
        MethodCollector.o(19251)
    }


    fun validate(url: String, modelClass: Class<*>?, model: Any?) {
        MethodCollector.i(19156)
        // Lazy, so the map is built only when an error is actually reported.
        val params by lazy {
            hashMapOf("url" to url, "model_class" to "$modelClass")
        }
        val uri: Uri = Uri.parse(url)
        if (modelClass == null) {
            params["msg"] = "model class is null"
            reportError(RomaErrorType.NOTFOUNDMODEL, params)
            MethodCollector.o(19156)
            return
        }
        // declaredFields covers only this class, not its superclasses.
        val routerFields = modelClass.declaredFields.filter { field ->
            field.annotations.any { it is RouterField }
        }
        // A class without RouterField fields accepts a null model.
        routerFields.takeIf {
            it.isNotEmpty() && model == null
        }?.run {
            params["msg"] = "model is null"
            reportError(RomaErrorType.MODELNULL, params)
            MethodCollector.o(19156)
            return
        }
        // 验证必传的参数
        routerFields.filter {
            uri.getQueryParameter(getParamName(it)).isNullOrEmpty()
        }.let {
            if (it.isNotEmpty()) {
                params["msg"] = "required fields:$it is null"
                reportError(RomaErrorType.REQUIREDENULL, params)
            }
        }
        MethodCollector.o(19156)
    }
}
