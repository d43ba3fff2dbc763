package com.bytedance.flow.butterfly.imageviewer

import android.net.Uri
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.agilelogger.ALog

/**
 * 通过 res:// URI 加载资源图片
 * @param resId 资源id
 */
fun SimpleDraweeView.setResourceImage(resId: Int) {
    MethodCollector.i(4781)
    try {
        setImageURI(Uri.parse("res://" + context.packageName + "/" + resId))
    } catch (e: Exception) {
        ALog.e("FrescoUtils", e.message)
    }
    MethodCollector.o(4781)
}
