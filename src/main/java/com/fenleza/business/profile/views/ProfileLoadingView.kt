package com.fenleza.business.profile.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.fenleza.business.profile.R

/**
 * The profile pages' cover while the user's info loads: the common loading view (loader, or an
 * error with a retry button), with a back icon above it for pages that stand alone. INIT hides it.
 */
class ProfileLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Status { INIT, LOADING, ERROR_TRY }

    private val loadingView = CommonLoadingView(context)

    private val backIcon = ImageView(context).apply {
        setImageResource(R.drawable.ic_profile_loading_back)
        gone()
    }

    init {
        addView(loadingView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val size = DimensionUtils.dpToPx(44)
        addView(backIcon, LayoutParams(size, size, Gravity.START or Gravity.TOP))
        gone()
    }

    fun setStatus(status: Status, retry: (() -> Unit)? = null) {
        when (status) {
            Status.INIT -> {
                loadingView.updateStatus(CommonLoadingView.Status.INIT)
                gone()
            }
            Status.LOADING -> {
                visible()
                loadingView.updateStatus(CommonLoadingView.Status.LOADING)
            }
            Status.ERROR_TRY -> {
                visible()
                loadingView.updateStatus(CommonLoadingView.Status.ERROR_TRY, function = retry)
            }
        }
    }

    fun setBackIconClick(onClick: () -> Unit) {
        backIcon.setDebouncedClickListener { onClick() }
    }

    fun showBackIcon() {
        backIcon.visible()
    }

    fun hideBackIcon() {
        backIcon.gone()
    }
}
