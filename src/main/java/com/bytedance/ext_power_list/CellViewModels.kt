package com.bytedance.ext_power_list

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.assem.arch.viewModel.AssemViewModelFactory
import com.bytedance.assem.arch.viewModel.State
import com.bytedance.assem.arch.viewModel.StateStore
import com.bytedance.ies.powerlist.PowerCell
import kotlin.reflect.KClass

/**
 * A cell's view model, kept by the fragment that hosts the cell's list and keyed by its class, so
 * every cell of that list shares one (the cells' own expanded form: fragment scope).
 */
fun <VM : AssemViewModel<*>> PowerCell<*>.assemViewModel(viewModelClass: KClass<VM>): Lazy<VM> =
    cellViewModel(viewModelClass) { getFragmentForAssemVm(lifecycleOwner) }

/**
 * A cell's view model kept by the activity that shows the cell's list and keyed by its class, so
 * the cells share the page's own (the activity scope).
 */
fun <VM : AssemViewModel<*>> PowerCell<*>.activityAssemViewModel(viewModelClass: KClass<VM>): Lazy<VM> =
    cellViewModel(viewModelClass) { getFragmentActivityForAssemVm(itemView.context) }

/** The view model of [viewModelClass] in the store of the owner that [owner] gives when first read. */
private fun <VM : AssemViewModel<*>, O> cellViewModel(viewModelClass: KClass<VM>, owner: () -> O): Lazy<VM>
        where O : LifecycleOwner, O : ViewModelStoreOwner {
    @Suppress("UNCHECKED_CAST")
    val lazy = AssemVMLazy(
        viewModelClass as KClass<AssemViewModel<State>>,
        { "assem_" + viewModelClass.java.name },
        { StateStore() },
        owner,
        { owner().viewModelStore },
        { AssemViewModelFactory() },
        { it }
    )
    @Suppress("UNCHECKED_CAST")
    return lazy as Lazy<VM>
}

inline fun <reified VM : AssemViewModel<*>> PowerCell<*>.assemViewModel(): Lazy<VM> = assemViewModel(VM::class)

inline fun <reified VM : AssemViewModel<*>> PowerCell<*>.viewModel(): Lazy<VM> = assemViewModel(VM::class)
