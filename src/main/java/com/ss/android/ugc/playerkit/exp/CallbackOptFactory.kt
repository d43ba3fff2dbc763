/*
 * Function object that builds a new CallbackOpt from PlayerSettingCenter.callbackOpt on every
 * invocation.
 */
package com.ss.android.ugc.playerkit.exp

import com.ss.android.ugc.playerkit.exp.model.CallbackOpt

internal object CallbackOptFactory : () -> CallbackOpt {
    override fun invoke(): CallbackOpt {
        return createCallbackOpt()
    }

    fun createCallbackOpt() =
        CallbackOpt(PlayerSettingCenter.callbackOpt)
}
