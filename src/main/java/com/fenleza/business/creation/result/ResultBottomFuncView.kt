/*
 * Horizontal bar of result-page actions that inflates its own layout. It routes debounced taps on
 * the more, share, publish and download views to one callback as a BottomFuncType. Callers
 * register that callback with setClickListener, and switch the enabled state of every child with
 * hideAll and showAll.
 */
package com.fenleza.business.creation.result

import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.allViews
import com.bytedance.flow.butterfly.extensions.disable
import com.bytedance.flow.butterfly.extensions.enable
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.tux.button.TuxButton

class ResultBottomFuncView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setClickListener runs, so taps before then are dropped; a later call replaces the
     * earlier callback.
     */
    private var clickListener: ((BottomFuncType) -> Unit)? = null
    private val spLazy = lazy(TooltipSpProvider)
    private val sp: SharedPreferences
        get() = spLazy.value
    /**
     * Read during construction, so spLazy must stay declared above this line or its delegate is
     * still null here.
     */
    private var hasShownTooltip: Boolean = sp.getBoolean("HAS_SHOW_PUBLISH_TOOLTIP", false)

    init {
        // Attaching to this layout is what lets the findViewById calls below find the children;
        // each lookup is null-checked.
        LayoutInflater.from(context).inflate(R.layout.result_bottom_func_view, this, true)
        orientation = HORIZONTAL
        val moreView = findViewById<AppCompatImageView>(R.id.view_more)
        moreView?.setScaleOnTouch()
        moreView?.setDebouncedClickListener {
            clickListener?.invoke(BottomFuncType.More)
        }

        val shareView = findViewById<ImageView>(R.id.view_share)
        shareView?.setScaleOnTouch()
        shareView?.setDebouncedClickListener {
            clickListener?.invoke(BottomFuncType.Share)
        }

        val publishBtn = findViewById<TuxButton?>(R.id.view_public_btn)
        publishBtn?.setButtonSize(22)
        publishBtn?.setDebouncedClickListener {
            clickListener?.invoke(BottomFuncType.Publish)
        }

        val downloadView = findViewById<ImageView>(R.id.view_download)
        downloadView?.setScaleOnTouch()
        downloadView?.setDebouncedClickListener {
            clickListener?.invoke(BottomFuncType.Download)
        }
    }

    fun hideAll() {
        // allViews yields this layout and every descendant, so the bar itself is enabled too.
        allViews.forEach {
            it.enable()
        }
    }

    fun showAll() {
        allViews.forEach {
            it.disable()
        }
    }

    fun isPublishDisabled(): Boolean {
        // False when the download view is absent; true only when it exists and is disabled.
        return findViewById<ImageView>(R.id.view_download)?.isEnabled?.not() ?: false
    }

    fun setClickListener(callback: (BottomFuncType) -> Unit) {
        clickListener = callback
    }

    companion object
}
