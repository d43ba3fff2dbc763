/*
 * Inflates a vertical action panel with a light grey background and attaches debounced click
 * handlers to three of its FrameLayout children. Every child lookup goes through getChildView,
 * which caches each found view by id so that later setters skip findViewById.
 */
package com.fenleza.business.profile.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.fenleza.business.profile.ProfileResources
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener

class ProfileActionLayout constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val viewCache = mutableMapOf<Int, View>()

    private var actionEnabled: Boolean = true

    init {
        LayoutInflater.from(context).inflate(ProfileResources.Layout.profile_action, this, true)
        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#F5F5F5"))
        setActionEnable(actionEnabled)
    }

    fun setActionEnable(enable: Boolean) {
    }

    fun getChildView(id: Int): View? {
        // The `return null` inside getOrPut leaves the whole method before anything is stored, so
        // a missing id is never cached and is searched for again on the next call.
        return viewCache.getOrPut(id) { findViewById<View?>(id) ?: return null }
    }

    fun setFeedbackClickListener(block: ((View) -> Unit)?) {
        (getChildView(ProfileResources.Id.feedback_action) as FrameLayout?)?.let {
            // A listener is installed even when block is null. In that case clicks reach it and do
            // nothing.
            it.setDebouncedClickListener { block?.invoke(it) }
        }
    }

    fun setDownloadClickListener(block: ((View) -> Unit)?) {
        (getChildView(ProfileResources.Id.download_action) as FrameLayout?)?.let {
            it.setDebouncedClickListener { block?.invoke(it) }
        }
    }

    fun setDeleteClickListener(block: ((View) -> Unit)?) {
        (getChildView(ProfileResources.Id.delete_action) as FrameLayout?)?.let {
            it.setDebouncedClickListener { block?.invoke(it) }
        }
    }
}
