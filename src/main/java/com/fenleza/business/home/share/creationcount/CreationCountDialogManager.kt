/*
 * Adds ErrorCodeObserver to the LiveDataBus for CreationErrorEvent the first time this object is
 * initialized.
 */
package com.fenleza.business.home.share.creationcount

import com.bytedance.flow.butterfly.livedatabus.LiveDataBus
import com.bytedance.flow.butterfly.livedatabus.d.CreationErrorEvent
import com.ss.android.agilelogger.ALog

object CreationCountDialogManager {
    init {
        LiveDataBus.getInstance().getEvent(CreationErrorEvent::class.java).observeForever(ErrorCodeObserver)
    }

    /**
     * Calling this runs the init block that adds the observer.
     */
    fun logInit() {
        ALog.i("CreationCountDialogManager", "init")
    }
}
