/*
 * Holds the library-wide Context and error callback. init must run before either is read, since
 * reading an unset lateinit property throws.
 */
package com.bytedance.edu.common.roma.util

import android.content.Context
import com.bytedance.edu.common.roma.model.RomaErrorType
import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * 库的配置类
 */
object RomaConfig {

    lateinit var context: Context

    // roma错误的监听
    lateinit var errorListener: (RomaErrorType, Map<String, Any>) -> Unit


    fun init(context: Context, listener: (RomaErrorType, Map<String, Any>) -> Unit) {
        MethodCollector.i(19240)
        this.context = context
        this.errorListener = listener
        MethodCollector.o(19240)
    }

}
