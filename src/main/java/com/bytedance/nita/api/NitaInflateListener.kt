package com.bytedance.nita.api

import android.content.Context

/**
 *
 * 通知外接执行调度
 */
interface NitaInflateListener {

    /**
     * 调度执行
     */
    fun scheduleInflate(delayed: Long, view: NitaView, viewId: Int, context: Context)

    /**
     *  当控件执行出错。就会调用该方法。
     */
    fun onInflateError(view: NitaView, viewId: Int, throwable: Throwable, context: Context)

    /**
     * 带有inflate参数的调度执行
     */
    fun scheduleInflateWithFlags(delayed: Long, view: NitaView, viewId: Int, inflate: Boolean, oc: Boolean, context: Context)

}
