/*
 * Holds nested types for page-indicator debug data: an enum naming three kinds of debug info, and
 * data classes for scroll, selected-page and dot-view snapshots whose private properties all
 * default to null, so any subset can be set.
 */
package com.bytedance.flow.butterfly.widget.pageIndicator

/**
 * Has no state or methods of its own and only groups the nested types.
 */
class BFIndicatorUtils {
    /**
     * Names which kind of debug snapshot is meant.
     */
    enum class DebugInfoType{
        DotViewStatus,
        PageScrollStatus,
        PageOnSelectStatus
    }

    /**
     * ViewPager滑动相关信息
     */
    data class PageOnScrollInfo(
        private val pageScrollPosition: Int? = null,
        private val pageScrollPositionOffset: Float? = null,
        private val pageScrollPositionOffsetPixels: Int? = null,
        private val pageScrollMoveForward: Boolean? = null
    )

    /**
     * ViewPager选中页相关信息，包括
     * pageOnSelectIndex：当前选中的页
     */
    data class PageOnSelectInfo(
        private val pageOnSelectIndex: Int? = null
    )


    /**
     * 当前小圆点的状态信息
     */
    data class DotViewInfo(
        private val dotViewIndex: Int? = null,
        private val dotViewXOffset: Int? = null,
        private val dotViewAnimProgress: Float? = null,
        private val dotViewCurrentStatus: DotStatus? = null,
        private val dotViewNextStatus: DotStatus? = null
    )
}
