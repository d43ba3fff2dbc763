package com.fenleza.business.creation.dressup.main.viewmodel

import butterfly.api.common.resource.kotlin.Image
import com.bytedance.assem.arch.extensions.AsyncState
import com.bytedance.assem.arch.extensions.Empty
import com.bytedance.assem.arch.viewModel.State

/**
 * Holds the clothes image state. A null showLoadingView means no value has been set, which differs
 * from false.
 * The view model never leaves both remoteImage and showLocalImageUri set at once.
 */
data class DressUpClothesState(
    val remoteImage: Image? = null, // 来自模版或历史，是可以直接引用的远端地址
    val showLocalImageUri: String? = null, // 来自相册，或者从某张垂试图点击
    val localImage: AsyncState<ImageUriPair> = Empty, // 对本地选择图片的处理结果，成功时返回远端地址
    @Transient
    val showLoadingView: Boolean? = null,
    val promptString: String? = null,
) : State
