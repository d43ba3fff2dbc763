/*
 * Turns a map from model name to local model info into native Model objects, one per entry in the
 * map's iteration order. Each Model gets the entry's key as its name, the URI path as its file
 * path, and the md5, with an empty string wherever the path or md5 is missing.
 */
package com.bytedance.ilasdk.internal

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ilasdk.jni.Model
import com.ss.android.ugc.effectmanager.model.LocalModelInfo

internal fun Map<String, LocalModelInfo>.toModelList(): List<Model> {
    MethodCollector.i(20479)
    val modelList = ArrayList<Model>()
    entries.forEach { entry ->
        val model = Model().apply {
            model_name_ = entry.key
            val mFile = get(model_name_)
            model_file_path_ = mFile?.uri?.path.orEmpty()
            val mMd5 = get(model_name_)
            md5_ = mMd5?.md5.orEmpty()
        }
        modelList.add(model)
        entry.value.name.orEmpty()
    }
    MethodCollector.o(20479)
    return modelList
}
