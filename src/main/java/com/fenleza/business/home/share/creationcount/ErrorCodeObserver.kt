/*
 * Receives CreationErrorEvent values from the LiveDataBus and shows a limit dialog through the top
 * activity's fragment manager. Codes -6004 and -6003 show the share hint and -2007 shows the
 * tomorrow hint, while any other code is only logged.
 */
package com.fenleza.business.home.share.creationcount

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bytedance.flow.butterfly.livedatabus.d.CreationErrorEvent
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog

internal object ErrorCodeObserver : Observer<CreationErrorEvent> {

    override fun onChanged(t: CreationErrorEvent) {
        onErrorCode(t)
    }

    fun onErrorCode(event: CreationErrorEvent) {
        // If the top activity is not a FragmentActivity, this yields null, which is reported to
        // APM and the event is dropped.
        val topActivity = ActivityStack.getValidTopActivity() as? FragmentActivity
        val fm = topActivity?.supportFragmentManager
        Log.d("CreationCountDialogManager", "fm: $fm, $topActivity")
        if (fm == null) {
            ApmErrorReporter.report(IllegalStateException("fm is NULL!"))
            return
        }
        ALog.i("CreationCountDialogManager", "errorCode: ${event.errorCode}")
        when (event.errorCode) {
            -6004, -6003 -> {
                CreationCountLimitDialog.showShareHint(fm)
            }
            -2007 -> {
                CreationCountLimitDialog.showTomorrowHint(fm)
            }
        }
    }
}
