package com.bytedance.flow.butterfly.service

import android.content.Context
import com.bytedance.news.common.service.manager.IService

/**
 * Declares showing and dismissing a login dialog, with a callback once login through it succeeds.
 */
interface ILoginDialogService : IService {

    fun showDialog(context: Context, extra: Map<String, Any>, loginThroughDialogSuccessCallback: () -> Unit)

    fun dismissDialog()
}
