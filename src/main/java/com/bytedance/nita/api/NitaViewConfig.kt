/*
 * Describes a Nita view through stored fields and adds helpers to force inflation or recycle. Each
 * getter returns its field. The lateinit fields must be assigned before they are read, or Kotlin
 * throws UninitializedPropertyAccessException. inflate delegates to NitaInflater with the tag, and
 * recycle hands the tag, viewKey and context to NitaManager.
 */
package com.bytedance.nita.api

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.async.inflater.AsyncInflater
import com.bytedance.nita.NitaManager
import com.bytedance.nita.inflate.NitaAsyncStrategy
import com.bytedance.nita.inflate.NitaInflateStrategy
import com.bytedance.nita.inflate.NitaInflater
import com.bytedance.nita.inflate.NitaSyncStrategy

/**
 * 配置一种Nita描述的View
 */
open class NitaViewConfig : NitaView {
    private lateinit var tag: String
    private lateinit var viewIds: IntArray
    private lateinit var schedulerType: NitaSchdulerType
    private lateinit var ttlType: TtlType
    private lateinit var threadMode: NitaThreadMode
    private var priority: Int = 0
    /**
     * Sent to NitaManager.recycle with the tag; it stays 0 unless it is assigned.
     */
    private var viewKey: Int = 0

    override fun getTag() = tag

    override fun getViewIds() = viewIds

    override fun getSchedulerType() = schedulerType

    override fun getTtlType() = ttlType

    /**
     * 返回当前期望的线程
     */
    override fun getThreadMode() = threadMode

    override fun getPriority() = priority

    /**
     * 创建控件
     * 空实现
     */
    override fun onViewInflated(view: View, activity: Activity, viewId: Int) {

    }

    /**
     * 提供一个默认的分发类型，子类可以重写
     */
    override fun createContainer(context: Context): ViewGroup {
        return super.createContainer(context)
    }

    /**
     *  调用者可以通过该方法主动要求，立即创建 R.id.xxxx 的控件。
     */
    fun inflate(viewId: Int, context: Activity): View {
        // The result is cast to View, so a null or non-View result throws at the cast.
        return NitaInflater.inflate(getTag(), viewId, context, true) as View
    }

    /**
     * 回收资源
     */
    fun recycle(context: Context) = NitaManager.recycle(tag, viewKey, context)

    override fun getInflateStrategy(): NitaInflateStrategy {
        val config = AsyncInflater.config
        // Async only when a config exists and reports async enabled; a null config falls back to
        // sync. This is checked on every call, so a later config change affects later choices.
        val isAsync = config != null && config.isAsyncEnabled()
        return if (isAsync) NitaAsyncStrategy else NitaSyncStrategy
    }

}
