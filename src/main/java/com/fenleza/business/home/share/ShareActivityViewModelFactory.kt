/*
 * Builds a ShareActivityViewModel for whatever class is requested, handing over the sender and the
 * context supplier; callers must request only that type.
 */
package com.fenleza.business.home.share

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ShareActivityViewModelFactory(private val shareSender: ShareSender?, private val contextProvider:() -> Context) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ShareActivityViewModel(shareSender, contextProvider) as T
    }
}
