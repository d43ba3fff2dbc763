/*
 * Declares a check of the user's phone binding that reports a CheckBindMobileResult through a
 * callback.
 */
package com.bytedance.flow.butterfly.service

import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface IBindMobileService : IService {

    fun checkBindMobile(context: Context, callback: (CheckBindMobileResult) -> Unit)

    var checkBindMobileCallback :((CheckBindMobileResult) -> Unit)?

}
