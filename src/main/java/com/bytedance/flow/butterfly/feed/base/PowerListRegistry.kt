package com.bytedance.flow.butterfly.feed.base

import androidx.lifecycle.ViewModel
import com.bytedance.assem.arch.extensions.runOnMain
import com.bytedance.ies.powerlist.ListState
import com.bytedance.ies.powerlist.header.HeaderItem
import com.bytedance.ies.powerlist.model.CellModel
import java.lang.ref.WeakReference

/**
 * Description:  注册列表并生成总列表
 * PowerList适配器数据总列表。
 * 按照注册的ViewModel队列顺序合成一个总列表，当其中一个列表发生变化时，会先更新 key-ViewModel List Map，再遍历添加出新的总List，最后交给PowerList刷新视图
 */

class PowerListRegistry(
    private val powerState: WeakReference<ListState<CellModel>>? = null,
) {

    /**
     * Insertion order fixes each ViewModel class's slot in the merged list; putting an existing
     * key again keeps its slot.
     */
    private val viewModelLists = linkedMapOf<Class<out ViewModel>, List<CellModel>>()

    @Synchronized
    fun cacheModelList(vm: BaseListViewModel<*, *, *>) {
        // A list not loaded yet still reserves the slot, with no cells.
        viewModelLists[vm.javaClass] = vm.listState.list ?: emptyList()
    }

    @Synchronized
    fun submitList(key: Class<out ViewModel>, list: List<CellModel>) {
        val newList = mutableListOf<CellModel>()
        viewModelLists[key] = list
        viewModelLists.entries.forEach {
            newList.addAll(it.value)
        }
        showOnMain(newList)
    }

    @Synchronized
    fun appendList(key: Class<out ViewModel>, list: List<CellModel>) {
        val newList = mutableListOf<CellModel>()
        viewModelLists[key] = list
        viewModelLists.entries.forEach {
            newList.addAll(it.value)
        }
        // This passes the whole merged list, not only the newly added cells: it replaces the rows.
        showOnMain(newList)
    }

    /**
     * The list's rows are its views' data: they change on the main thread (a view model loads on others).
     * The header rows the list was given (addHeader) stay first.
     */
    private fun showOnMain(list: List<CellModel>) = runOnMain {
        powerState?.get()?.let { it.refreshData(it.items.filterIsInstance<HeaderItem>() + list) }
    }

}
