/*
 * Implements a two-tab switcher where the selected tab's text is black, the other's is
 * semi-transparent black, and an indicator slides under the choice. Construction inflates the
 * layout, binds children through an id cache, adds debounced click listeners and applies the first
 * colors and indicator position. A click logs click_tab and calls selectTab. selectTab sets
 * currentTabType, whose setter recolors the text and animates the indicator, then calls the
 * registered listener. One handle holds the running slide, so a new slide or a detach cancels it.
 */
package com.fenleza.business.creation.album.impl.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout

import com.fenleza.business.creation.album.impl.AlbumConstants
import com.fenleza.venus.ShapeButton
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.anim.AnimatorBuilder
import com.bytedance.flow.butterfly.anim.AnimatorHandle
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.tux.input.TuxTextView

/**
 * 相册 Tab 切换组件
 *
 * 包含：
 * - 全部文字
 * - 人脸文字
 * - Indicator 滑块
 *
 * 交互：点击切换 Tab，Indicator 动画移动
 */
class AlbumTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewCache = mutableMapOf<Int, View>()

    private var allTabText: TuxTextView? = null
    private var faceTabText: TuxTextView? = null
    private var indicatorView: ShapeButton? = null

    private var indicatorAnimation: AnimatorHandle? = null

    // 当前 Tab 类型（默认 INITIAL）
    var currentTabType: AlbumTabType = AlbumTabType.INITIAL
        set(value) {
            // Every assignment recolors and re-animates, even one with an unchanged value.
            // Assigning the property directly does not call the onTabChanged listener, unlike
            // selectTab.
            field = value
            updateTextColors()
        }

    // Tab 点击回调
    private var onTabChanged: ((AlbumTabType) -> AlbumTabType)? = null

    // Indicator 动画参数
    private val indicatorWidth = DimensionUtils.dpToPx(58)
    /**
     * The indicator travels (120 - 58) / 2 = 31 dp from centre, minus the 2.5 dp edge offset,
     * which gives about 28.5 dp to each side.
     */
    private val tabWidth = DimensionUtils.dpToPx(120)
    private val edgeOffset = DimensionUtils.dpToPx(2.5)

    /**
     * The dimension properties are declared above this block, so they already hold values when
     * animateIndicator runs during construction.
     */
    init {
        LayoutInflater.from(context)
            .inflate(AlbumConstants.AlbumCellTypes.TAB_LAYOUT, this)

        initViews()
        bindClickListeners()
        // The initial INITIAL value never passed through the setter, so colors and the indicator
        // are applied here.
        updateTextColors()
    }

    private fun initViews() {
        // 背景
        setBackgroundResource(AlbumConstants.DrawableIds.TAB_BACKGROUND)
        setPadding(0, DimensionUtils.dpToPx(2), 0, DimensionUtils.dpToPx(2))

        // 绑定视图
        allTabText = findCachedView(AlbumConstants.AlbumResIds.ALL_TAB_TEXT) as TuxTextView?
        faceTabText = findCachedView(AlbumConstants.AlbumResIds.FACE_TAB_TEXT) as TuxTextView?
        indicatorView = findCachedView(AlbumConstants.AlbumResIds.INDICATOR) as ShapeButton?
    }

    private fun bindClickListeners() {
        allTabText?.setDebouncedClickListener {
            // The event is logged on every click, even when the tab is already selected and
            // selectTab returns early.
            CommonEventTracker.trackWithContext(
                "click_tab",
                context = context
            )
            selectTab(AlbumTabType.ALL)
        }
        faceTabText?.setDebouncedClickListener {
            CommonEventTracker.trackWithContext(
                "click_tab",
                context = context
            )
            selectTab(AlbumTabType.FACE)
        }
    }

    /**
     * 更新文字颜色
     */
    private fun updateTextColors() {
        when (currentTabType) {
            AlbumTabType.ALL -> {
                allTabText?.setTextColor(Color.parseColor("#000000"))
                faceTabText?.setTextColor(Color.parseColor("#7A000000"))
            }

            AlbumTabType.FACE -> {
                faceTabText?.setTextColor(Color.parseColor("#000000"))
                allTabText?.setTextColor(Color.parseColor("#7A000000"))
            }

            // INITIAL is styled like ALL, and animateIndicator also places the indicator on the
            // left for it.
            AlbumTabType.INITIAL -> {
                // 初始状态：显示全部 Tab 为选中状态（默认值）
                allTabText?.setTextColor(Color.parseColor("#000000"))
                faceTabText?.setTextColor(Color.parseColor("#7A000000"))
            }
        }

        // 更新 Indicator 位置（带动画）
        animateIndicator()
    }

    /**
     * Indicator 滑动动画
     */
    private fun animateIndicator() {
        // 停止旧动画，防止并发
        indicatorAnimation?.cancel()
        indicatorAnimation = null

        // 目标偏移：ALL/INITIAL 向左、其余向右，距离为 (Tab宽度 - Indicator宽度) / 2 减去边距
        val targetX = if (currentTabType == AlbumTabType.ALL || currentTabType == AlbumTabType.INITIAL) {
            // For ALL or INITIAL the offset is about 2.5 - 31 = -28.5 dp; for FACE it is about
            // +28.5 dp.
            edgeOffset - (tabWidth - indicatorWidth) / 2f
        } else {
            (tabWidth - indicatorWidth) / 2f - edgeOffset
        }

        indicatorView?.let { indicator ->
            val animator = AnimatorBuilder.valueAnim {
                // The slide starts from the current translationX, so a switch in mid-slide
                // continues from where the indicator is.
                floatValue(indicator.translationX, targetX)
                duration = 232L
                onFrameChanged { value ->
                    indicator.translationX = value
                }
                interpolator(PathInterpolator(0.3f, 0f, 0.5f, 1f))
                onEnd {
                    indicatorAnimation = null
                }
            }
            indicatorAnimation = animator
            animator.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // View 销毁时停止动画
        indicatorAnimation?.cancel()
        indicatorAnimation = null
    }

    /**
     * 缓存查找View
     */
    fun findCachedView(resId: Int): View? {
        // The non-local return keeps a missing view out of the cache, so a later call searches for
        // it again.
        return viewCache.getOrPut(resId) {
            findViewById<View>(resId) ?: return null
        }
    }

    /**
     * 设置 Tab 切换回调
     */
    fun setOnTabChangedListener(onTabChanged: (AlbumTabType) -> AlbumTabType) {
        this.onTabChanged = onTabChanged
    }

    /**
     * 选择 Tab
     */
    fun selectTab(newTabType: AlbumTabType) {
        // Reselecting the current tab does nothing, so the listener fires only on a real change.
        // Its returned AlbumTabType is not used.
        if (currentTabType == newTabType) return

        currentTabType = newTabType
        // 触发回调
        onTabChanged?.invoke(newTabType)
    }
}
