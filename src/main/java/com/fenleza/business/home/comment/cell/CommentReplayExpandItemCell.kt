/*
 * Shows a "more replies" row in a comment list. When replies remain, it shows how many are left
 * and a loading or expand arrow, widens the tap area, and on tap asks the shared comment list view
 * model for more replies and logs the unfold. The view model is looked up lazily from the host
 * fragment's store under a fixed key, so every lookup in that store returns the same instance.
 * Binding an item whose count is zero or negative hides the whole row.
 */
package com.fenleza.business.home.comment.cell

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.fenleza.business.home.R
import com.fenleza.business.home.comment.model.CommentListState
import com.fenleza.business.home.comment.model.CommentListViewModel
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.arch.viewModel.AssemViewModelFactory
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.viewModel.internal.StateStoreImpl
import com.bytedance.assem.provider.getAssemProvider
import com.bytedance.ext_power_list.getFragmentActivityForAssemVm
import com.bytedance.ext_power_list.getFragmentForAssemVm
import com.bytedance.flow.butterfly.extensions.expandTouchArea
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.mob.CommentTracker
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.provider.getProvider
import com.bytedance.tux.util.dpToPx
import kotlin.math.roundToInt

/**
 * A recycled list cell, so each bind must set every view state, both shown and hidden, from the
 * current item.
 */
class CommentReplayExpandItemCell : PowerCell<CommentReplyExpandItem>() {

    /**
     * Assigned once in init by one of the three scope branches. The view model itself is only
     * created or fetched on first read.
     */
    private val viewModelLazy: Lazy<CommentListViewModel>

    /**
     * The first read resolves the lazy value, which creates the view model or fetches it from the
     * store. The two MethodCollector calls with the same number bracket that read.
     */
    private val viewModel: CommentListViewModel
        get() {
            MethodCollector.i(9764)
            val value = viewModelLazy.value
            MethodCollector.o(9764)
            return value
        }

    init {
        MethodCollector.i(9724)
        // The view model is looked up in the host fragment's store
        val scope: AssemVMScope? = AssemVMScope.FragmentScope
        val viewModelClass = CommentListViewModel::class
        // The key is "assem_" plus the full class name, so any code asking this store for
        // CommentListViewModel gets the same instance.
        val keyFactory = { "assem_" + viewModelClass.java.name }
        viewModelLazy = if (scope == AssemVMScope.ActivityScope) {
            AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<CommentListState>() },
                { getFragmentActivityForAssemVm(context) },
                { getFragmentActivityForAssemVm(context).viewModelStore },
                { AssemViewModelFactory() },
                { it },
                {
                    val activity = getFragmentActivityForAssemVm(context)
                    Assembler.of(activity).hierarchyData(activity)
                },
                null,
                { getFragmentActivityForAssemVm(context).getProvider() }
            )
        } else if (scope == AssemVMScope.FragmentScope) {
            // These lambdas read lifecycleOwner only when the view model is first read, not
            // when the cell is constructed.
            AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<CommentListState>() },
                { getFragmentForAssemVm(lifecycleOwner) },
                { getFragmentForAssemVm(lifecycleOwner).viewModelStore },
                { AssemViewModelFactory() },
                { it },
                {
                    val fragment = getFragmentForAssemVm(lifecycleOwner)
                    // Hierarchy data is only built when the fragment has an activity. Otherwise
                    // this lambda yields null.
                    fragment.activity?.let { Assembler.of(it).hierarchyData(fragment) }
                },
                null,
                { getFragmentForAssemVm(lifecycleOwner).getProvider() }
            )
        } else {
            // A null scope or AssemScope falls through to the Assem-owned branch. Any other scope
            // is rejected.
            if (scope != null && scope != AssemVMScope.AssemScope) {
                val exception = IllegalArgumentException("Don't support this VMScope: $scope there")
                // Closes the bracket opened at 9724 before throwing, so the pair stays matched on
                // this path too.
                MethodCollector.o(9724)
                throw exception
            }
            AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<CommentListState>() },
                {
                    // check throws IllegalStateException if the cell's lifecycle owner is not an
                    // Assem, and this happens at first use, not here.
                    check(lifecycleOwner is Assem)
                    lifecycleOwner as Assem
                },
                {
                    check(lifecycleOwner is Assem)
                    (lifecycleOwner as Assem).viewModelStore
                },
                {
                    check(lifecycleOwner is Assem)
                    (lifecycleOwner as Assem).defaultViewModelProviderFactory
                },
                { it },
                null,
                null,
                {
                    check(lifecycleOwner is Assem)
                    (lifecycleOwner as? Assem)?.let { getAssemProvider(it) }
                }
            )
        }
        MethodCollector.o(9724)
    }

    override fun getLayoutId() = R.layout.item_comment_reply_expand

    override fun bindCell(t: CommentReplyExpandItem) {
        super.bindCell(t)

        // Only a positive count shows the row. For example, retainCount 0 goes to the else branch
        // and hides it.
        if (t.retainCount > 0) {
            itemView.findViewById<FrameLayout>(R.id.comment_expand_container)?.visible()
            itemView.findViewById<BFTextView?>(R.id.tv_expand_count)?.let {
                // Fills the localized template with the count, for example 5 for retainCount 5.
                it.text = String.format(
                    itemView.context.getString(R.string.comment_expand_count),
                    t.retainCount
                )
            }

            // Asks for a new layout pass so the row is measured against the new count text.
            itemView.findViewById<BFTextView?>(R.id.tv_expand_count)?.requestLayout()

            // The icon follows isLoading on every bind, so a rebind after loading ends switches it
            // back to the expand arrow.
            if (t.isLoading) {
                itemView.findViewById<ImageView?>(R.id.iv_expand_arrow)
                    ?.setImageResource(R.drawable.ic_comment_expand_loading)
            } else {
                itemView.findViewById<ImageView?>(R.id.iv_expand_arrow)
                    ?.setImageResource(R.drawable.ic_comment_expand_more)
            }

            itemView.findViewById<LinearLayout>(R.id.ll_expand)?.let {
                // Dp values are converted to pixels and rounded. At density 2, top 8dp gives 16px
                // and left 12dp gives 24px.
                it.expandTouchArea(
                    top = 8.dpToPx().roundToInt(),
                    bottom = 6.dpToPx().roundToInt(),
                    right = 8.dpToPx().roundToInt(),
                    left = 12.dpToPx().roundToInt(),
                )
            }

            itemView.findViewById<LinearLayout>(R.id.ll_expand)?.let {
                // Each bind replaces the listener, so a tap always uses the item bound at that
                // moment.
                it.setDebouncedClickListener {
                    viewModel.requestReplyList(t.commentId)
                    // Reports replyCursor plus 10. For example, a cursor of 20 is reported as 30.
                    CommentTracker.reportCommentUnfold(
                        itemView.context,
                        t.comment,
                        t.reply,
                        t.replyCursor + 10
                    )
                }
            }
        } else {
            // Hiding here matters because a recycled cell may still show the row from an earlier
            // item.
            itemView.findViewById<FrameLayout>(R.id.comment_expand_container)?.gone()
        }
    }
}
