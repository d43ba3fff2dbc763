/*
 * Sets a binding variable and flushes pending bindings at once, so binding errors surface here;
 * any failure is logged and reported with the lazily built message instead of thrown.
 */
package com.bytedance.flow.butterfly.view.binding

import androidx.databinding.ViewDataBinding
import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog

inline fun <BINDING : ViewDataBinding> BINDING.setVariableOrLog(
    variableId: Int,
    value: Any?,
    lazyMessage: () -> String
) {
    val ex = runCatching {
        this.setVariable(variableId, value)
        this.executePendingBindings()
    }.exceptionOrNull()
    if (ex != null) {
        val message = lazyMessage()
        ALog.e("ViewDataBinding", message, ex)
        ApmErrorReporter.report(ex, message)
    }
}
