package com.fenleza.business.creation.dressup.main.viewmodel

import butterfly.api.common.resource.kotlin.Image
import com.bytedance.assem.arch.extensions.AsyncState
import com.bytedance.assem.arch.extensions.Empty
import com.bytedance.assem.arch.viewModel.State

/**
 * Holds the clothes image state. A null showLoadingView means no value has been set, which differs
 * from false.
 */
data class DressUpClothesState(
    val remoteImage: Image? = null,
    val showLocalImageUri: String? = null,
    val localImage: AsyncState<ImageUriPair> = Empty,
    val showLoadingView: Boolean? = null,
    val promptString: String? = null
) : State
