/*
 * Converts between route URLs and model objects. fromUrl gathers the query parameters into a map,
 * builds the model from it through RouterGsonUtils, and puts the parameters that no declared field
 * names into the schema_extra_params field. buildUrl goes the other way: it appends each top-level
 * model property as a query parameter and flattens schema_extra_params entries into parameters of
 * their own. Both methods print and swallow failures.
 */
package com.bytedance.edu.common.roma.util

import android.net.Uri
import android.text.TextUtils
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Field
import org.json.JSONObject

/**
 * 解析schema
 */
object SchemeParser {

    @JvmStatic
    fun <T> fromUrl(url: String?, tClass: Class<T>): T? {
        MethodCollector.i(19096)
        var schemeModel: T? = null
        // Non-hierarchical URIs such as mailto:x yield null.
        val uri = Uri.parse(url)
        if (!uri.isHierarchical) {
            MethodCollector.o(19096)
            return null
        }
        val queryParams = uri.queryParameterNames
        val cloneParams = HashMap<String, String>()
        for (queryKey in queryParams) {
            if (TextUtils.isEmpty(queryKey)) continue
            val queryValue = uri.getQueryParameter(queryKey)
            queryValue?.let { cloneParams.put(queryKey, queryValue) }
        }
        // A URL without usable query parameters returns null, not an empty model.
        if (cloneParams.isNotEmpty()) {
            val queryJson = RouterGsonUtils.toJson(cloneParams)
            if (!TextUtils.isEmpty(queryJson)) {
                try {
                    schemeModel = RouterGsonUtils.fromJson(queryJson, tClass)
                    // Starts as every query parameter; the loop removes each name a declared field
                    // claims.
                    val extraParams: HashMap<String, String> = HashMap<String, String>(cloneParams)

                    for (field in tClass.declaredFields) {
                        field.isAccessible = true
                        val paramName = getParamName(field)
                        if (TextUtils.equals("schema_extra_params", paramName)) {
                            field.isAccessible = true
                            // The map is stored by reference, so names removed by later fields
                            // still vanish from it. For example, ?id=7&from=push with a declared
                            // id field leaves {from=push}.
                            field.set(schemeModel, extraParams)
                        } else if (!TextUtils.isEmpty(paramName)) {
                            extraParams.remove(paramName)
                        }
                    }

                } catch (e: Throwable) {
                    // If fromJson succeeded, a later failure still returns that model, possibly
                    // without extras.
                    e.printStackTrace()
                }
            }
        }
        MethodCollector.o(19096)
        return schemeModel

    }


    @JvmStatic
    fun buildUrl(host: String, model: Any): String {
        MethodCollector.i(19264)
        var newUrl = host
        try {
            val uri = Uri.parse(host)

            val uriBuilder = uri.buildUpon()

            val json = RouterGsonUtils.toJson(model)
            if (!TextUtils.isEmpty(json)) {
                val rawObject = JSONObject(json)
                val keys = rawObject.keys()
                while (keys.hasNext()) {
                    val paramKey = keys.next()
                    val paramValue = rawObject.optString(paramKey)
                    if (TextUtils.isEmpty(paramKey) || TextUtils.equals("schema_extra_params", paramKey)) {
                        if (TextUtils.equals("schema_extra_params", paramKey)) {
                            // A schema_extra_params value that is not a JSON object is dropped.
                            val extraObject = rawObject.optJSONObject("schema_extra_params")
                            if (extraObject != null) {
                                val paramKeys = extraObject.keys()
                                if (paramKeys != null) {
                                    while (paramKeys.hasNext()) {
                                        val extraParamKey = paramKeys.next()
                                        val extraParamValue = extraObject.optString(extraParamKey)
                                        try {
                                            uriBuilder.appendQueryParameter(extraParamKey, extraParamValue)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                        }
                        continue
                    }
                    try {
                        uriBuilder.appendQueryParameter(paramKey, paramValue)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // newUrl is replaced only after all keys are appended, so an exception midway
                // returns host unchanged.
                newUrl = uriBuilder.build().toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MethodCollector.o(19264)
        return newUrl
    }

    /**
     * Uses the same key rule as ParamValidator: the SerializedName value, else the declared field
     * name.
     */
    private fun getParamName(field: Field): String? {
        MethodCollector.i(19169)
        val sn = field.getAnnotation(SerializedName::class.java)
        val paramName = sn?.value ?: field.name
        MethodCollector.o(19169)
        return paramName
    }
}
