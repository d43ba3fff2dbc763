/*
 * A bottom-sheet fragment that shows a four-column grid of theme items from a view model found
 * through its context, and closes itself once the view model reports a non-blank prompt. Views are
 * looked up by id through a per-view cache that is cleared in onDestroyView. onViewCreated
 * subscribes to the view model, wires the close button, then gives the list a grid where title
 * items fill a whole row. onStart dims the window, makes the sheet container transparent and sets
 * the peek height to the screen height.
 */
package com.fenleza.business.prompt.prompt_impl.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.fenleza.business.prompt.prompt_impl.R
import com.fenleza.business.prompt.prompt_impl.binder.PromptThemeBigWordCell
import com.fenleza.business.prompt.prompt_impl.binder.PromptThemeTitleCell
import com.fenleza.business.prompt.prompt_impl.theme.ThemeTitleItem
import com.fenleza.business.prompt.prompt_impl.vm.ThemeWordViewModel
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.widget.recyclerView.FixedGridLayoutManager
import com.bytedance.ies.powerlist.PowerList
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ThemeSelectDialog : BottomSheetDialogFragment() {

    companion object

    /**
     * Resolved on first use, in onViewCreated, when the context is attached; the result may be
     * null, and every use is null-safe.
     */
    private val viewModelLazy = lazy {
        ThemeWordViewModel.fromContext(context)
    }
    private val viewModel: ThemeWordViewModel? get() = viewModelLazy.value

    private fun bindDismissClick() {
        findCachedView<ImageView>(R.id.iv_close)?.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun observeViewModel() {
        // Applies the list already held at once; an empty list is skipped, leaving whatever the
        // grid shows.
        viewModel?.itemsLiveData?.value?.takeIf { it.isNotEmpty() }?.let {
            findCachedView<PowerList>(R.id.theme_list)!!.state.replaceAll(it)
        }

        viewModel?.itemsLiveData?.observe(this) {
            if (it.isNotEmpty()) {
                findCachedView<PowerList>(R.id.theme_list)!!.state.replaceAll(it)
            }
        }

        // Once a prompt has been chosen, close the sheet after a short delay.
        viewModel?.promptLiveData?.observe(this) {
            // A blank prompt leaves the sheet open; runCatching absorbs failures if the fragment's
            // state changed during the 300 ms wait, and nothing is posted if the close icon is
            // absent.
            if (it.isNotBlank()) {
                findCachedView<ImageView>(R.id.iv_close)?.postDelayed({
                    runCatching {
                        dismissAllowingStateLoss()
                    }
                }, 300L)
            }
        }
    }

    /**
     * Maps view id to view for the current view hierarchy only; clearing it on view destruction
     * stops old views being returned.
     */
    private val cachedViews = mutableMapOf<Int, View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        // A cached view of the wrong type falls through to findViewById; misses are not stored, so
        // a null result is retried on the next call.
        return cachedViews[id] as? T
            ?: view?.findViewById<T>(id)?.also {
                cachedViews[id] = it
            }
    }

    private fun clearViews() {
        cachedViews.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance is not shown again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_theme_select, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setDimAmount(0.75f)
        // The container's background is made transparent so only the inflated layout's own
        // background shows.
        val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.background = ColorDrawable(Color.TRANSPARENT)
        val behavior = BottomSheetBehavior.from(bottomSheet ?: View(context))
        // With the peek height equal to the screen height, the collapsed state already shows the
        // sheet at its full content height.
        behavior.peekHeight = ScreenUtils.getScreenHeight(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        bindDismissClick()
        findCachedView<PowerList>(R.id.theme_list)?.run {
            // No item animator, so replaceAll swaps the whole list without change animations.
            itemAnimator = null
            layoutManager = FixedGridLayoutManager(context, 4).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Reads the list state on every call, so spans follow the latest
                        // replaceAll; a position past the end counts as an ordinary item. For a
                        // title followed by five words: the title fills row one, four words fill
                        // row two, one word starts row three.
                        val item = findCachedView<PowerList>(R.id.theme_list)!!.state.items.getOrNull(position)
                        return if (item is ThemeTitleItem) {
                            4
                        } else {
                            1
                        }
                    }
                }
            }
            register(PromptThemeBigWordCell::class.java, PromptThemeTitleCell::class.java)
        }
    }

}
