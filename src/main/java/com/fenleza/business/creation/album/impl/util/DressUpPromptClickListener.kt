package com.fenleza.business.creation.album.impl.util

import android.view.View

import androidx.fragment.app.FragmentManager

import com.fenleza.business.creation.album.impl.fragment.AlbumFragment
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.PromptInoutService
import com.bytedance.news.common.service.manager.a.KtServiceManager

internal class DressUpPromptClickListener(
    private val fragment: AlbumFragment,
    private val fm: FragmentManager,
    private val promptTitle: String,
    private val promptContent: String,
    private val extraParams: Map<String, Any>,
    private val onPromptConfirm: (String) -> Unit,
    private val onPromptCancel: (String) -> Unit
) : (View) -> Unit {
    override fun invoke(it: View) {
        invoke0(it)
    }

    /**
     * The click is tracked first, then the album is dismissed, then the prompt dialog opens on the
     * given manager. If KtServiceManager.getService returns null, the album is still closed but no
     * dialog appears.
     */
    private fun invoke0(it: View) {
        CommonEventTracker.trackWithContext("click_describe_outfit",
            context = fragment.context)
        fragment.dismissAllowingStateLoss()
        KtServiceManager.getService(PromptInoutService::class)
            ?.showDressUpPromptDialog(fm,
                promptTitle,
                promptContent,
                extraParams,
                onPromptConfirm,
                onPromptCancel)
    }
}
