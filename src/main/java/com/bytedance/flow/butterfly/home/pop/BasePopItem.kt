/*
 * Base for a pop-up queued through MainPopService: subclasses supply a type, a show routine and a
 * readiness check. enqueue looks up the service and adds the item, doing nothing when the locator
 * returns no service. Show and dismiss notices go to the listener given to setPopListener and to a
 * second private listener, each only when it is non-null.
 */
package com.bytedance.flow.butterfly.home.pop

import android.app.Activity
import com.bytedance.news.common.service.manager.locator.ServiceLocator

abstract class BasePopItem {

    abstract val popType: PopType

    open val defaultPriority: PopPriority get() = PopPriority.NORMAL

    var priority: Int = 0

    private var popListener: PopListener? = null

    private var hostListener: PopListener? = null

    /**
     * 显示
     */
    abstract fun show(activity: Activity)

    /**
     * 当前可否显示
     */
    abstract fun canShow(): Boolean

    open fun enqueue() {
        ServiceLocator.getService(MainPopService::class)?.add(this)
    }

    fun setPopListener(popListener: PopListener) {
        this.popListener = popListener
    }

    protected fun dispatchShown() {
        popListener?.onShow()
        hostListener?.onShow()
    }

    /**
     * Both listeners hear of a dismissal, as of a show.
     */
    protected  fun dispatchDismissed() {
        popListener?.onDismiss()
        hostListener?.onDismiss()
    }
}
