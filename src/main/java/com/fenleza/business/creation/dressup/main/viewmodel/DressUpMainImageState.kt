/*
 * Holds the main dress-up image state as one immutable value: a remote image, a local image that
 * loads asynchronously, gender and loading flags.
 */
package com.fenleza.business.creation.dressup.main.viewmodel

import butterfly.api.common.resource.kotlin.Image
import com.bytedance.assem.arch.extensions.AsyncState
import com.bytedance.assem.arch.extensions.Empty
import com.bytedance.assem.arch.viewModel.State
import com.bytedance.flow.butterfly.creation.entity.LastPortraitRecord

/**
 * Every field has a default, so the no-argument constructor gives the starting state;
 * showLoadingView is nullable, so null is a third value next to true and false.
 */
data class DressUpMainImageState(
    val showInitStateAlbum: Boolean = false,
    val remoteImage: Image? = null,
    val gender: String? = null,
    val showingLocalImageUri: String = "",
    val localImage: AsyncState<RecentDressUpLocalImage> = Empty,
    val lastPortraitRecord: LastPortraitRecord? = null,
    val showLoadingView: Boolean? = null
) : State
