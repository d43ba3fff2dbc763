/*
 * Shows a TemplateDialog, setting its config before show so onViewCreated can read it; if show
 * throws an Exception, the config's dismissCallBack runs instead so the caller still learns the
 * dialog is gone.
 */
package com.fenleza.business.home.detail

import androidx.fragment.app.FragmentManager

import com.bytedance.flow.butterfly.service.ITemplateDialogService
import com.bytedance.flow.butterfly.service.TemplateDialogParams

class TemplateDialogServiceImpl : ITemplateDialogService {

    override fun showDialog(manager: FragmentManager, config: TemplateDialogParams) {
        try {
            TemplateDialog().apply { this.config = config }.show(manager, TEMPLATE_DIALOG)
        } catch (e: Exception) {
            config.dismissCallBack.invoke()
        }
    }

    companion object {
        private const val TEMPLATE_DIALOG = "template_dialog"
    }
}
