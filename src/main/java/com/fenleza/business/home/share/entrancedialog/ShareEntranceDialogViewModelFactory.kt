/*
 * Builds a `ShareEntranceDialogViewModel` from the held sender and providers, whatever class is
 * asked for.
 */
package com.fenleza.business.home.share.entrancedialog

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenleza.business.home.share.ShareSender

import org.json.JSONObject

class ShareEntranceDialogViewModelFactory(
    private val shareStarter: ShareSender,
    private val contextProvider: () -> Context,
    private val commonParamProvider: () -> JSONObject
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Asking for any other class fails with `ClassCastException` where the result is used.
        @Suppress("UNCHECKED_CAST")
        return ShareEntranceDialogViewModel(
            shareStarter,
            contextProvider,
            commonParamProvider
        ) as T
    }
}
