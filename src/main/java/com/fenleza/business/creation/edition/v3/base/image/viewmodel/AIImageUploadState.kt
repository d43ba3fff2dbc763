package com.fenleza.business.creation.edition.v3.base.image.viewmodel

import com.bytedance.assem.arch.extensions.AsyncState
import com.bytedance.assem.arch.extensions.Empty
import com.bytedance.assem.arch.viewModel.State

/**
 * @Description updateAsync 代表图片上传结果
 */
data class AIImageUploadState(
    val imageUrl: String? = null,
    val updateAsync: AsyncState<String> = Empty
) : State
