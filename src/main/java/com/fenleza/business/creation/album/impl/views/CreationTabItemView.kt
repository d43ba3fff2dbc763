/*
 * Implements a header item with a title and an arrow that rotates on each toggle, tracking an
 * expanded flag that starts true. Child views come from the inflated layout through an id cache.
 * Missing views are not stored and are searched for again on the next call.
 */
package com.fenleza.business.creation.album.impl.views

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.fenleza.business.creation.album.impl.AlbumConstants
import com.bytedance.tux.input.TuxTextView

/**
 * 创作 Tab Item 组件
 *
 * 包含标题和可旋转的箭头图标，记录展开/收起状态
 */
class CreationTabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val viewCache = mutableMapOf<Int, View>()

    /** 是否展开状态 */
    private var expanded = true

    init {
        LayoutInflater.from(context)
            .inflate(AlbumConstants.AlbumCellTypes.CREATION_TAB_ITEM, this, true)
    }

    /**
     * 缓存查找View
     */
    fun findCachedView(resId: Int): View? {
        return viewCache.getOrPut(resId) {
            findViewById<View>(resId) ?: return null
        }
    }

    /**
     * 切换展开/收起状态
     * 箭头旋转动画
     */
    fun toggleArrow() {
        // The start angles are fixed, so a toggle during a running rotation jumps to 0 or 180
        // degrees before turning.
        val arrowView = findCachedView(AlbumConstants.AlbumResIds.ARROW) as ImageView?
        val rotation = if (expanded) {
            ObjectAnimator.ofFloat(
                arrowView,
                "rotation",
                0f,
                180f
            )
        } else {
            ObjectAnimator.ofFloat(
                arrowView,
                "rotation",
                180f,
                0f
            )
        }
        rotation?.duration = 300L
        rotation?.start()
        // The flag flips whether or not the arrow view exists, so it tracks the number of toggles
        // rather than the arrow's actual angle.
        expanded = !expanded
    }

    /**
     * 设置标题
     */
    fun setTitle(name: String) {
        (findCachedView(AlbumConstants.AlbumResIds.TITLE) as TuxTextView?)?.text = name
    }
}
