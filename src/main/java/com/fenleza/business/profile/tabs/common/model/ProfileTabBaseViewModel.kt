/*
 * Base for profile tab view models. It holds two private observable load states, each pairing a
 * LoadingStatus with a flag, and defines the outcomes a tab load can have.
 */
package com.fenleza.business.profile.tabs.common.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class ProfileTabBaseViewModel : ViewModel() {

    private val primaryLoadState: MutableLiveData<Pair<LoadingStatus, Boolean>> = MutableLiveData()

    private val secondaryLoadState: MutableLiveData<Pair<LoadingStatus, Boolean>> = MutableLiveData()

    enum class LoadingStatus {
        Loading, // 加载中
        Success, // 加载成功
        Failed,  // 加载失败
        FailedForArtworkListIsLocked // 加载失败，作品列表已锁定
    }
}
