package com.bytedance.flow.butterfly.creation

import androidx.fragment.app.FragmentManager
import com.bytedance.flow.butterfly.creation.entity.CreationEntranceType

/**
 * 创作入口导航器
 */
interface CreationNavigator {

    /**
     * 显示创作入口
     */
    fun showCreationEntrance(
        entranceType: CreationEntranceType,
        fragmentManager: FragmentManager
    )

    /**
     * 设置关闭回调
     */
    fun setDismissCallback(callback: (() -> Unit)?)
}
