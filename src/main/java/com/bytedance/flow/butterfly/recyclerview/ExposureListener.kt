package com.bytedance.flow.butterfly.recyclerview

/**
 * 曝光回调
 */
interface ExposureListener {
    /**
     * 当item可视化或者不可视化时回调 visible=当前是否可视化  position=RecyclerView position 0开始。（添加header,position会累加）
     *
     */
    fun onVisibilityChanged(visible: Boolean, position: Int)
}
