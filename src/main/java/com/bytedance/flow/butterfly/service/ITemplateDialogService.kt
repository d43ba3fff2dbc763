package com.bytedance.flow.butterfly.service

import androidx.fragment.app.FragmentManager
import com.bytedance.news.common.service.manager.IService

/**
 * Declares showing the template dialog in a FragmentManager, set up by TemplateDialogParams.
 */
interface ITemplateDialogService : IService {

    fun showDialog(fragmentManager: FragmentManager, params: TemplateDialogParams)

}
