/*
 * Lists local models, compares two model lists to name the changed ones, and downloads a named
 * model with optional success and failure callbacks.
 */
package com.bytedance.ilasdk

import com.bytedance.ilasdk.jni.ModelNameInfoVector
import com.bytedance.ilasdk.jni.ModelVector
import com.bytedance.ilasdk.jni.StringVector

interface ModelDownloader {
    fun getModels(): ModelVector
    fun findChangedModels(oldModels: ModelVector, newModels: ModelVector): StringVector
    fun downloadModels(modelName: String, modelNameInfos: ModelNameInfoVector, onSuccess: (() -> Unit)? = null, onFailure: (() -> Unit)? = null)
    fun getModelCount(): Int
}
