/*
 * Base for views added at runtime and tied to one Activity. onViewInflated stores that Activity,
 * and an ON_DESTROY lifecycle callback passes the tag and the stored Activity to
 * NitaManager.release, then clears the references. Scheduling is fixed to AT_ONCE with priority 0.
 */
package com.bytedance.nita.api

import android.app.Activity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.nita.NitaManager

/**
 * Nita动态添加的View 对于某些动态添加的控件，会随着Activity的销毁而销毁
 * 继承该类的View，会随着Activity的销毁而回收。
 *
 * 注意：需要重写getTag方法，避免不同的Activity冲突。
 */
abstract class NitaActivityDynamicView : NitaBaseView(), LifecycleObserver {
    private var activity: Activity? = null
    private var owner: LifecycleOwner? = null
    private var state: Int = 1

    override fun getSchedulerType(): NitaSchdulerType {
        return NitaSchdulerType.AT_ONCE
    }

    /**
     * 记录所属的Activity，销毁时用于回收
     */
    final override fun onViewInflated(view: View, activity: Activity, mode: Int) {
        this.activity = activity
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        activity?.let { NitaManager.release(getTag(), it) }
        // Cleared after release so no Activity reference remains; a repeated destroy event finds
        // null and skips release.
        activity = null
        owner = null
    }

    /**
     * 动态添加的View 无需任何的优先级，只要添加，就立马执行。
     */
    final override fun getPriority(): Int {
        return 0
    }

}
