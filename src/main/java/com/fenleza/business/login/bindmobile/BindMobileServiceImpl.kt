/*
 * Implements the bind-mobile check as an immediate pass: every call reports Pass synchronously,
 * and the stored callback defaults to a no-op.
 */
package com.fenleza.business.login.bindmobile

import android.content.Context
import com.bytedance.flow.butterfly.service.CheckBindMobileResult
import com.bytedance.flow.butterfly.service.IBindMobileService

class BindMobileServiceImpl : IBindMobileService {
    override var checkBindMobileCallback: ((bindResult: CheckBindMobileResult) -> Unit)? = NoOpBindMobileCallback

    override fun checkBindMobile(context: Context, callback: (bindResult: CheckBindMobileResult) -> Unit) {
        callback(CheckBindMobileResult.Pass)
    }
}
