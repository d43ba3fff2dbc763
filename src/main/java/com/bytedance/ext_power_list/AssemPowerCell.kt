package com.bytedance.ext_power_list

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import com.bytedance.assem.arch.extensions.assembleHost
import com.bytedance.assem.arch.reused.BaseReusedAssemProxy
import com.bytedance.assem.arch.reused.ReusedUISlotAssem
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.tiktok.proxy.ProxyReceiver

/**
 * A power-list cell whose content is a recycled assem ([createAssem], made once per cell): the
 * cell's view is the assem's layout, the assem is mounted on the list's host the first time the
 * cell binds and follows the host's lifecycle, and each item bound to the cell reaches the assem
 * (and its content assems) through the cell's proxy.
 */
abstract class AssemPowerCell<T : CellModel> : PowerCell<T>() {

    abstract fun createAssem(): ReusedUISlotAssem<*>

    val inner: ReusedUISlotAssem<*> by lazy(LazyThreadSafetyMode.NONE) { createAssem() }

    private val proxy = CellProxy()

    private var mounted = false

    override fun getLayoutId(): Int = inner.layoutId()

    override fun createItemView(parent: ViewGroup): View {
        return super.createItemView(parent).also { view ->
            inner.containerView = view
            inner.setProxy(proxy)
        }
    }

    override fun onBindCell(t: T, payloads: List<Any>) {
        super.onBindCell(t, payloads)
        proxy.bindItem(bindingAdapterPosition, t)
        if (!mounted) {
            // The fragment that shows the list hosts the cell's assem, so the cell reads its hierarchy data.
            val host = runCatching { androidx.fragment.app.FragmentManager.findFragment<androidx.fragment.app.Fragment>(recyclerView ?: itemView) }.getOrNull() ?: getOwner() ?: return
            mounted = assembleHost(host)?.mountAssem(host, inner) != null
        }
        inner.attach(t)
    }

    override fun onUnbind() {
        super.onUnbind()
        inner.release()
    }

    override fun destroyCell() {
        super.destroyCell()
        inner.releaseBinding()
        if (mounted) {
            mounted = false
            inner.getContainer().remove(inner)
        }
    }

    /**
     * The cell's proxy: the item bound to the cell and its position in the list.
     */
    private inner class CellProxy : BaseReusedAssemProxy() {
        private val store = ViewModelStore()

        override fun getLifecycle(): Lifecycle = this@AssemPowerCell.lifecycle

        override fun getViewModelStore(): ViewModelStore = store

        override val lifecycleOwner: LifecycleOwner
            get() = this@AssemPowerCell

        override val receiver: ProxyReceiver
            get() = inner

        override fun bindItem(position: Int, item: Any) {
            data = item
            timestamp = System.currentTimeMillis()
            positionProvider = { bindingAdapterPosition }
        }
    }
}
