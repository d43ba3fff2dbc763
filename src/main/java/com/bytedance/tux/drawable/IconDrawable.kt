/*
 * Wraps an icon drawable so it can be tinted, centered at a fixed size, mirrored for RTL, given a
 * faint offset shadow and drawn with an XOR transfer mode. The constructor asks the theme lookup
 * first, which can also set the auto-mirror flag, and falls back to loading the resource. Setters
 * mostly record state and invalidate. draw then applies the state-list tint, mirrors the canvas,
 * places the inner drawable inside bounds, paints the shadow copy, and finally the inner drawable.
 * Width and height overrides also become the intrinsic size reported to layouts.
 */
package com.bytedance.tux.drawable

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.ColorMatrixColorFilter
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bytedance.icons.PathDrawable
import com.bytedance.tux.util.TuxViewSpacing
import com.bytedance.tux.util.dpToPx
import com.bytedance.tux.util.resolveColor
import com.ss.android.ugc.aweme.tux.theme.drawable.ThemeDrawableFactory
import kotlin.math.roundToInt

/**
 * @property width 如果只传宽, 则从上/左开始绘制
 * @property height 如果只传高, 则从上/左开始绘制
 */
open class IconDrawable(ctx: Context, @DrawableRes icon: Int) : Drawable() {

    companion object

    private var innerDrawable: Drawable? = null

    /**
     * When set, draw recomputes the tint from the current state on every pass, and the drawable
     * reports itself as stateful.
     */
    private var tintList: ColorStateList? = null

    private var tintColor: Int? = null

    private var contentDescription: CharSequence? = null

    private var shadowDrawable: Drawable? = null

    /**
     * Vertical shift in pixels of the shadow copy; it is set to 1dp, rounded, only when the shadow
     * is enabled.
     */
    private var shadowOffset = 0

    /**
     * Assigned by lookupThemeDrawable during init. This initializer runs first because it sits
     * above the init block, so the theme value is kept.
     */
    private var autoMirror = false

    private var xfermodeEnabled = false
    @JvmName("isShadowEnabled")
    fun getShadowEnabled() = shadowEnabled

    private var shadowEnabled = false

    /**
     * -1 means no override; the width and height getters fall back to bounds whenever the value is
     * not positive.
     */
    private var widthOverride = -1

    private var heightOverride = -1

    /**
     * -1 follows the Drawable convention for having no intrinsic size.
     */
    private var intrinsicWidth = -1

    private var intrinsicHeight = -1

    /**
     * Created only the first time draw runs with the xfermode enabled.
     */
    private val xfermode by lazy { PorterDuffXfermode(PorterDuff.Mode.XOR) }

    /**
     * Captured once from the construction Context; a later layout-direction change is not seen.
     */
    private val isRtl = TuxViewSpacing.isRtl(ctx)

    @DrawableRes
    private val iconRes: Int

    private val constantState: ConstantStateWrapper

    init {
        widthOverride = -1
        heightOverride = -1
        // A positive id is loaded and mutated so that tint and alpha changes stay off other users
        // of the same resource. Load failures become null, and draw then paints nothing.
        innerDrawable = lookupThemeDrawable(ctx, icon) ?: if (icon > 0) {
            try {
                ContextCompat.getDrawable(ctx, icon)?.mutate()
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        this.iconRes = icon
        constantState = ConstantStateWrapper(this)
    }

    /**
     * The matrix discards the source RGB and keeps the source alpha, so every visible pixel takes
     * the target color. Example: 0x80FF0000 makes opaque pixels pure red, and the drawable alpha
     * becomes 128.
     */
    private fun applyTint(drawable: Drawable?, @ColorInt color: Int) {
        if (drawable == null) return
        drawable.colorFilter = ColorMatrixColorFilter(
            floatArrayOf(
                0f, 0f, 0f, 0f, Color.red(color).toFloat(),
                0f, 0f, 0f, 0f, Color.green(color).toFloat(),
                0f, 0f, 0f, 0f, Color.blue(color).toFloat(),
                0f, 0f, 0f, 1f, 0f
            )
        )
        drawable.alpha = Color.alpha(color)
    }

    /**
     * Sets autoMirror from the theme item even when its drawable is missing or is not a Drawable.
     */
    private fun lookupThemeDrawable(context: Context, icon: Int): Drawable? {
        val themeItem = ThemeDrawableFactory.createThemeItem(icon) ?: return null
        autoMirror = themeItem.isAutoMirrored
        themeItem.drawable?.let {
            return it as? Drawable
        }
        return null
    }

    /**
     * A PathDrawable gets a fresh instance from its no-arg constructor. Others are cloned through
     * their constant state and mutated, so the shadow's alpha and filter stay off the inner
     * drawable.
     */
    private fun copyDrawable(drawable: Drawable?): Drawable? {
        return if (drawable is PathDrawable) {
            drawable.javaClass.newInstance() as Drawable
        } else {
            drawable?.constantState?.newDrawable()?.mutate()
        }
    }

    /**
     * Example: an override of 0 makes the getter return the bounds width, while the intrinsic
     * width reported is 0.
     */
    var width: Int
        get() {
            val width = widthOverride
            return if (width > 0) width else bounds.width()
        }
        set(width) {
            widthOverride = width
            intrinsicWidth = width
            invalidateSelf()
        }

    var height: Int
        get() {
            val height = heightOverride
            return if (height > 0) height else bounds.height()
        }
        set(height) {
            heightOverride = height
            intrinsicHeight = height
            invalidateSelf()
        }

    /**
     * A tintList, if one is set, replaces this color at the next draw.
     */
    fun setTintColor(@ColorInt value: Int) {
        tintColor = value
        applyTint(innerDrawable, value)
        invalidateSelf()
    }

    /**
     * A color that does not resolve leaves the current tint in place.
     */
    fun setTintFromRes(ctx: Context, @ColorRes value: Int) {
        ctx.resolveColor(value)?.let {
            setTintColor(it)
        }
    }

    fun setColorStateList(colorStateList: ColorStateList) {
        tintList = colorStateList
        invalidateSelf()
    }

    /**
     * Neither reapplies the stored tint nor refreshes the shadow copy taken earlier.
     */
    @JvmName("applyInnerDrawable")
    fun setInnerDrawable(value: Drawable?) {
        innerDrawable = value
    }

    fun setContentDescription(value: CharSequence?) {
        contentDescription = value
    }

    fun setShadowEnabled(value: Boolean) {
        shadowEnabled = value
        if (value) {
            // The shadow copies innerDrawable as it is at call time, at alpha 30 (12% of 255,
            // truncated), with its filter cleared.
            shadowOffset = dpToPx(1).roundToInt()
            shadowDrawable = copyDrawable(innerDrawable)
            shadowDrawable?.alpha = (0.12f * 255).toInt()
            shadowDrawable?.setColorFilter(null)
        } else {
            shadowDrawable = null
        }
        invalidateSelf()
    }

    fun setXfermodeEnabled(value: Boolean) {
        xfermodeEnabled = value
        invalidateSelf()
    }

    fun getTintColor() = tintColor

    /**
     * Only invalidates when there is an inner drawable; a tintList still recolors it on the next
     * draw.
     */
    fun clearTint() {
        tintColor = null
        innerDrawable?.let {
            it.colorFilter = null
            it.alpha = 255
            invalidateSelf()
        }
    }

    override fun getIntrinsicWidth() = intrinsicWidth

    override fun getIntrinsicHeight() = intrinsicHeight

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    /**
     * Forwards to both layers without invalidating.
     */
    override fun setAlpha(alpha: Int) {
        innerDrawable?.alpha = alpha
        shadowDrawable?.alpha = alpha
    }

    /**
     * Replaces any tint filter applied earlier by applyTint.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        innerDrawable?.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        innerDrawable?.let {
            val width = bounds.width()
            val height = bounds.height()
            tintList?.let { tl ->
                val color = tl.getColorForState(state, Color.TRANSPARENT)
                applyTint(innerDrawable, color)
            }
            val rtl = isMirrored()
            // translate then scale maps x to width - x, flipping the content horizontally.
            if (rtl) {
                canvas.save()
                canvas.translate(width.toFloat(), 0f)
                canvas.scale(-1f, 1f)
            }
            // Example: bounds 100x60 at the origin with a 24x24 override gives inner bounds
            // (38,18,62,42). Both getters fall back to bounds, so with only the width set the icon
            // is centered horizontally and spans the full height.
            if (this.width > 0 && this.height > 0) {
                it.setBounds(
                    bounds.left + (width - this.width) / 2, bounds.top + (height - this.height) / 2,
                    bounds.left + (width + this.width) / 2, bounds.top + (height + this.height) / 2
                )
            } else {
                it.setBounds(
                    bounds.left,
                    bounds.top,
                    bounds.left + width,
                    bounds.top + height
                )
            }

            // Drawn before the inner drawable, so it sits beneath it and is shifted down by
            // shadowOffset.
            if (shadowEnabled) {
                val innerBounds = it.bounds
                shadowDrawable?.setBounds(
                    innerBounds.left,
                    innerBounds.top + shadowOffset,
                    innerBounds.right,
                    innerBounds.bottom + shadowOffset
                )
                shadowDrawable?.draw(canvas)
            }
            // Passing null clears any XOR mode set on an earlier frame. Only BitmapDrawable and
            // PathDrawable receive the mode.
            val paint = when {
                xfermodeEnabled -> xfermode
                else -> null
            }
            when (it) {
                is BitmapDrawable -> it.paint.xfermode = paint
                is PathDrawable -> it.setXfermode(paint)
            }
            it.draw(canvas)
            if (rtl) {
                canvas.restore()
            }
        }
    }

    override fun isStateful() = tintList != null

    /**
     * Returning true with a tint list makes the host redraw, so draw picks up the color for the
     * new state.
     */
    override fun onStateChange(state: IntArray): Boolean = tintList != null

    /**
     * Exposed only up to API 23; newer releases get null.
     */
    override fun getConstantState(): ConstantState? {
        return if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) constantState else null
    }

    fun getContentDescription() = contentDescription

    /**
     * 主题标记为自动镜像且当前为 RTL 布局时返回 true
     */
    fun isMirrored(): Boolean = autoMirror && isRtl

    /**
     * newDrawable hands back this same IconDrawable rather than a copy, and no changing
     * configurations are reported.
     */
    inner class ConstantStateWrapper(private val drawable: IconDrawable) : ConstantState() {
        override fun newDrawable() = drawable

        override fun getChangingConfigurations() = 0
    }
}
