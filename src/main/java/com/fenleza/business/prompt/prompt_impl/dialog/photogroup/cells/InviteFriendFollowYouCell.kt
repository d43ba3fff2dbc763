package com.fenleza.business.prompt.prompt_impl.dialog.photogroup.cells

import android.widget.ImageView
import android.widget.TextView
import com.fenleza.business.prompt.prompt_impl.PromptResources
import com.fenleza.business.prompt.prompt_impl.dialog.photogroup.InviteFriendTracker
import com.fenleza.business.prompt.prompt_impl.dialog.photogroup.viewmodel.InviteFriendListState
import com.fenleza.business.prompt.prompt_impl.dialog.photogroup.viewmodel.InviteFriendListVM
import com.fenleza.resource.ResourceStrings
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.viewModel.AssemViewModelFactory
import com.bytedance.assem.arch.viewModel.internal.StateStoreImpl
import com.bytedance.assem.provider.getAssemScopeProvider
import com.bytedance.ext_power_list.getFragmentActivityForAssemVm
import com.bytedance.ext_power_list.getFragmentForAssemVm
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.provider.getScopeProvider

internal class InviteFriendFollowYouCell : PowerCell<NoSameContentDiffCallback>() {
    // The view model is looked up in the fragment scope; the other scopes are built the same way.
    val viewModel: InviteFriendListVM by run {
        val viewModelClass = InviteFriendListVM::class
        val scope: AssemVMScope? = AssemVMScope.FragmentScope
        // The key depends only on the view model class, so every cell in the same scope shares one
        // InviteFriendListVM, stored under "assem_" plus the class's full name.
        val keyFactory: () -> String = { "assem_" + viewModelClass.java.name }
        when (scope) {
            AssemVMScope.ActivityScope -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<InviteFriendListState>() },
                { getFragmentActivityForAssemVm(getContext()) },
                { getFragmentActivityForAssemVm(getContext()).viewModelStore },
                { AssemViewModelFactory() },
                { this },
                {
                    val activity = getFragmentActivityForAssemVm(getContext())
                    Assembler.of(activity).getContainer(activity)
                },
                null,
                { getScopeProvider(getFragmentActivityForAssemVm(getContext())) }
            )
            AssemVMScope.FragmentScope -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<InviteFriendListState>() },
                { getFragmentForAssemVm(getLifecycleOwner()) },
                { getFragmentForAssemVm(getLifecycleOwner()).viewModelStore },
                { AssemViewModelFactory() },
                { this },
                {
                    val fragment = getFragmentForAssemVm(getLifecycleOwner())
                    // If the fragment has no activity yet or any more, no container is supplied.
                    fragment.activity?.let { Assembler.of(it).getContainer(fragment) }
                },
                null,
                { getScopeProvider(getFragmentForAssemVm(getLifecycleOwner())) }
            )
            else -> {
                // A null scope or AssemScope falls through to the Assem-owned store; any other
                // scope throws.
                if (scope != null && scope != AssemVMScope.AssemScope) {
                    throw IllegalArgumentException("Don't support this VMScope: $scope there")
                }
                AssemVMLazy(
                    viewModelClass,
                    keyFactory,
                    { StateStoreImpl<InviteFriendListState>() },
                    {
                        // Each lambda repeats the check so a non-Assem lifecycle owner fails with
                        // IllegalStateException before the cast.
                        check(getLifecycleOwner() is Assem)
                        getLifecycleOwner() as Assem
                    },
                    {
                        check(getLifecycleOwner() is Assem)
                        (getLifecycleOwner() as Assem).viewModelStore
                    },
                    {
                        check(getLifecycleOwner() is Assem)
                        (getLifecycleOwner() as Assem).defaultViewModelProviderFactory
                    },
                    { this },
                    null,
                    null,
                    {
                        check(getLifecycleOwner() is Assem)
                        (getLifecycleOwner() as? Assem)?.let { getAssemScopeProvider(it) }
                    }
                )
            }
        }
    }
    private var messageView: TextView? = null
    private var iconView: ImageView? = null
    override fun getLayoutId() = PromptResources.LayoutRes.invite_friend_follow_you_cell

    override fun bindCell(t: NoSameContentDiffCallback) {
        super.bindCell(t)

        // Text and icon are fixed resources; nothing from the bound item is shown.
        messageView?.text = ResourceStrings.getString(PromptResources.StringRes.invite_friend_follow_you_title)
        iconView?.setImageResource(PromptResources.Drawable2.invite_friend_follow_you_icon)
        // Setting the listener on each bind replaces the previous one, so a recycled row keeps a
        // single listener, and the debounce drops rapid repeat taps.
        itemView.setDebouncedClickListener {
            // The invite is tracked before the share so the event is recorded even if sharing
            // fails.
            InviteFriendTracker.trackExternalInvite(itemView.context)
            viewModel.shareRecord()
        }
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        messageView = itemView.findViewById(PromptResources.Id.invite_friend_text)
        iconView = itemView.findViewById(PromptResources.Id.invite_friend_icon)
    }
}
