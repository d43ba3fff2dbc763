/*
 * Opens a SchemeModel's route: buildUrl appends the model's fields as query parameters to
 * getPath(), and the URL goes to i.a with a need_login flag. A null context, including a
 * Fragment's, falls back to RomaConfig.context. The overloads and SchemeOpener.open all funnel
 * into the requestCode version.
 */
package com.bytedance.edu.common.roma.util

import android.content.Context
import androidx.fragment.app.Fragment
import com.bytedance.edu.common.roma.model.SchemeModel
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.router.i

/**
 * 通过SchemeModel跳转schema
 */
fun SchemeModel.openScheme(context: Context?, requestCode: Int, needLogin: Boolean) {
    MethodCollector.i(19265)
    val requestBuilder = i.a(context ?: RomaConfig.context, SchemeParser.buildUrl(getPath(), this))
        .a("need_login", needLogin)
    // Int.MIN_VALUE is the sentinel for no request code; it selects the no-argument a() instead of
    // a(requestCode).
    if (requestCode != Int.MIN_VALUE) {
        requestBuilder.a(requestCode)
    } else {
        requestBuilder.a()
    }
    MethodCollector.o(19265)
}

fun SchemeModel.openScheme(context: Context? = null, needLogin: Boolean = false) {
    MethodCollector.i(19149)
    this.openScheme(context, Int.MIN_VALUE, needLogin)
    MethodCollector.o(19149)
}

fun SchemeModel.openScheme(fragment: Fragment, needLogin: Boolean = false) {
    MethodCollector.i(19337)
    this.openScheme(fragment.context, needLogin)
    MethodCollector.o(19337)
}

/** The same opening for callers that name it SchemeOpener.open(model, context, requestCode, needLogin). */
object SchemeOpener {
    fun open(model: SchemeModel, context: Context? = null, requestCode: Int = Int.MIN_VALUE, needLogin: Boolean = false) =
        model.openScheme(context, requestCode, needLogin)
}
