/*
 * Shows one of several full-size placeholder states over a list: a loading animation, a built-in
 * error panel with an optional retry button, or empty and error views supplied by the caller.
 * Callers install placeholders with setCustomEmptyView, setCustomErrorView or setLoadingView, then
 * choose what is visible through updateStatus, which records the status and shows or hides each
 * child to match. Children of the inflated layout are looked up through getCachedView and kept in
 * viewCache. When the view is attached, a LoadingAnimation child with the custom loading id
 * replaces the default animation. It also acts as a nested-scrolling child whose scroll calls go
 * through one NestedScrollingChildHelper.
 */
package com.bytedance.flow.butterfly.widget.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds

class CommonLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), NestedScrollingChild3 {

    enum class Status {
        INIT,
        LOADING,
        ERROR,
        ERROR_TRY,
        SPECIAL_ERROR,
        EMPTY,
    }

    /**
     * Last status passed to updateStatus; onAttachedToWindow reads it to restart a newly found
     * loading animation.
     */
    private var status: Status = Status.INIT

    /**
     * Keeps the nested-scroll parent for each touch type; the NestedScrollingChild3 overrides
     * below delegate to it.
     */
    private val nestedScrollingHelper: NestedScrollingChildHelper = NestedScrollingChildHelper(this)

    /**
     * Animation shown for LOADING; it starts as the layout's com_loading_view and can be replaced
     * by setLoadingView or onAttachedToWindow.
     */
    private var loadingView: LoadingAnimation? = null

    /**
     * Views found by id, kept so repeated updateStatus calls skip findViewById; only non-null
     * lookups are stored.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private var customEmptyView: View? = null

    private var customErrorView: View? = null

    /**
     * Inflates into this layout and starts gone, matching INIT, so nothing shows until
     * updateStatus is called with another status.
     */
    init {
        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.common_loading_view, this, true)
        gone()
        isNestedScrollingEnabled = true
        nestedScrollingHelper.isNestedScrollingEnabled = true
        loadingView = getCachedView<TuxLoadingView>(ResourceIds.ViewIds.com_loading_view)
        // Swallows clicks so they don't reach the views underneath
        setOnClickListener {
            onRootClick(it)
        }
    }

    private fun onRootClick(view: View) {}

    /**
     * The previous empty view is removed first, and the new one is added hidden and stretched to
     * fill this layout, so it shows only after updateStatus(EMPTY). Passing null just removes the
     * old view.
     */
    fun setCustomEmptyView(emptyView: View?) {
        customEmptyView?.let {
            removeView(it)
        }
        customEmptyView = emptyView
        customEmptyView?.gone()
        customEmptyView?.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        customEmptyView?.let { addView(it) }
    }

    /**
     * Same replacement steps as setCustomEmptyView, for the view that SPECIAL_ERROR shows.
     */
    fun setCustomErrorView(errorView: View?) {
        customErrorView?.let {
            removeView(it)
        }
        customErrorView = errorView
        customErrorView?.gone()
        customErrorView?.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        customErrorView?.let { addView(it) }
    }

    /**
     * Only a LoadingAnimation replaces the current animation; any other view, or null, leaves it
     * as it was. The view is not added to this layout here.
     */
    fun setLoadingView(view: View?) {
        loadingView = when (view) {
            is LoadingAnimation -> {
                view
            }
            else -> {
                loadingView
            }
        }
    }


    /**
     * Records the status and shows the matching placeholder group. icon sets the text of title_tv
     * and title sets the text of content_tv: for example, ERROR with title = null hides
     * content_tv, while icon = null keeps whatever title_tv showed before. function is used only
     * by ERROR_TRY, as the retry button's click action.
     */
    fun updateStatus(
        status: Status,
        icon: String? = null,
        title: String? = null,
        function: (() -> Unit)? = null
    ) {
        this.status = status
        when (status) {
            Status.LOADING -> {
                visible()
                loadingView?.run {
                    setVisibility(View.VISIBLE)
                    start()
                }
                customEmptyView?.gone()
                customErrorView?.gone()
                // The built-in error panel is hidden so only the animation shows.
                getCachedView<LinearLayoutCompat>(ResourceIds.ViewIds.err_ll)!!.gone()
            }
            Status.ERROR -> {
                visible()
                icon?.let {
                    getCachedView<TextView>(ResourceIds.ViewIds.title_tv)!!.text = it
                }
                title?.let {
                    getCachedView<TextView>(ResourceIds.ViewIds.content_tv)!!.run {
                        text = it
                        visible()
                    }
                } ?: getCachedView<TextView>(ResourceIds.ViewIds.content_tv)!!.gone()
                loadingView?.run {
                    setVisibility(View.GONE)
                    stop()
                }
                customEmptyView?.gone()
                customErrorView?.gone()
                getCachedView<LinearLayoutCompat>(ResourceIds.ViewIds.err_ll)!!.run {
                    visible()
                    // Plain ERROR offers no retry, so the button inside the panel is hidden.
                    getCachedView<BFTextView>(ResourceIds.ViewIds.button_try)!!.gone()
                }
            }
            Status.ERROR_TRY -> {
                visible()
                icon?.let {
                    getCachedView<TextView>(ResourceIds.ViewIds.title_tv)!!.text = it
                }
                title?.let {
                    getCachedView<TextView>(ResourceIds.ViewIds.content_tv)!!.run {
                        text = it
                        visible()
                    }
                } ?: getCachedView<TextView>(ResourceIds.ViewIds.content_tv)!!.gone()
                loadingView?.run {
                    setVisibility(View.GONE)
                    stop()
                }
                customEmptyView?.gone()
                customErrorView?.gone()
                getCachedView<LinearLayoutCompat>(ResourceIds.ViewIds.err_ll)!!.run {
                    visible()
                    getCachedView<BFTextView>(ResourceIds.ViewIds.button_try)!!.run {
                        visible()
                        // Each ERROR_TRY call sets a new listener, so the button runs the latest
                        // function; a null function makes the click do nothing.
                        setDebouncedClickListener {
                            function?.invoke()
                        }
                    }
                }
            }
            // EMPTY and SPECIAL_ERROR hide the built-in panel and show the matching caller view;
            // if none was set, the layout stays visible with no placeholder in it.
            Status.EMPTY -> {
                visible()
                getCachedView<LinearLayoutCompat>(ResourceIds.ViewIds.err_ll)!!.gone()
                customErrorView?.gone()
                loadingView?.run {
                    setVisibility(View.GONE)
                }
                customEmptyView?.visible()
            }
            Status.SPECIAL_ERROR -> {
                visible()
                getCachedView<LinearLayoutCompat>(ResourceIds.ViewIds.err_ll)!!.gone()
                customEmptyView?.gone()
                loadingView?.run {
                    setVisibility(View.GONE)
                }
                customErrorView?.visible()
            }
            // INIT hides every child and then the layout itself, returning to the state set in
            // init.
            Status.INIT -> {
                loadingView?.run {
                    setVisibility(View.GONE)
                }
                customEmptyView?.gone()
                customErrorView?.gone()
                getCachedView<LinearLayoutCompat>(ResourceIds.ViewIds.err_ll)!!.gone()
                gone()
            }
        }
    }

    // Caches findViewById lookups by id
    private fun <T : View> getCachedView(id: Int): T? {
        // On a miss it calls findViewById; a null result returns at once without being stored, so
        // the next call looks again.
        if (viewCache[id] == null) {
            viewCache[id] = findViewById(id) ?: return null
        }
        return viewCache[id] as? T
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return nestedScrollingHelper.dispatchNestedPreScroll(
            dx, dy, consumed, offsetInWindow, type
        )
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
        consumed: IntArray
    ) {
        return nestedScrollingHelper.dispatchNestedScroll(
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed
        )
    }


    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return nestedScrollingHelper.dispatchNestedScroll(
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type
        )
    }

    /**
     * Starts the helper only for requests whose axes include vertical. For example, VERTICAL|HORIZONTAL
     * may return true when a parent accepts, and HORIZONTAL alone returns false.
     */
    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return (axes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0 &&
            nestedScrollingHelper.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll(type: Int) {
        nestedScrollingHelper.stopNestedScroll(type)
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return nestedScrollingHelper.hasNestedScrollingParent(type)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // runCatching drops any exception thrown in this block, so attaching goes on regardless.
        runCatching {
            // 获取自定义Loading View
            findViewById<View>(ResourceIds.ViewIds.custom_loading_view)?.let {
                // A LoadingAnimation child with the custom id takes over from the default
                // animation.
                if (it is LoadingAnimation) {
                    loadingView = it
                    // If LOADING was set before attach, applying it again shows and starts the new
                    // animation.
                    if (this.status == Status.LOADING) {
                        updateStatus(Status.LOADING)
                    }
                    // The default animation is hidden so the two never show at once.
                    getCachedView<TuxLoadingView>(ResourceIds.ViewIds.com_loading_view)?.gone()
                }
            }
        }
    }
}
