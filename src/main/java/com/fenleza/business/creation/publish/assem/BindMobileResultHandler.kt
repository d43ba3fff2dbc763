/*
 * Routes the outcome of a bind-mobile check. Pass and MainLand both start publishing on the given
 * PublishCaptionInputAssem, NotMainLand shows a toast and starts nothing, and any other result is
 * ignored.
 */
package com.fenleza.business.creation.publish.assem

import com.bytedance.flow.butterfly.service.CheckBindMobileResult
import com.fenleza.business.creation.publish.R
import com.fenleza.resource.ResourceStrings.getString2
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster

internal class BindMobileResultHandler(private val assem: PublishCaptionInputAssem) {

    fun onBindMobileResult(checkResult: CheckBindMobileResult) {
        when (checkResult) {
            CheckBindMobileResult.Pass, CheckBindMobileResult.MainLand -> {
                assem.startPublish()
            }
            CheckBindMobileResult.NotMainLand -> {
                TuxToaster.show(getString2(R.string.bind_mobile_not_mainland))
            }
            else -> {
            }
        }
    }
}
