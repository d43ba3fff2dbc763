package com.bytedance.tiktok.sdk.powerviewpager.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.ies.powerlist.ListState
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.ConfigFrom
import com.bytedance.tiktok.sdk.powerviewpager.FragmentPageSelectedManager
import com.bytedance.tiktok.sdk.powerviewpager.callback.ItemBinder
import com.bytedance.tiktok.sdk.powerviewpager.config.FragmentPagerConfigBuilder
import com.bytedance.tiktok.sdk.powerviewpager.item.PowerViewPagerFragmentItem
import java.lang.reflect.ParameterizedType

/**
 * A ViewPager2 adapter whose pages are the fragments of its items: each [PowerViewPagerFragmentItem] names its
 * fragment's class as its type argument, and the fragment manager's factory makes it. A made fragment that is an
 * [ItemBinder] gets its item, and the page the pager shows is the selected one.
 */
class PowerViewPagerFragmentAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    val cellStore = ListState<CellModel>()

    private var pageConfig: FragmentPagerConfigBuilder = FragmentPagerConfigBuilder()

    private val selectedManager = FragmentPageSelectedManager(this)
    private var viewPager: ViewPager2? = null

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selectedManager.selectPage(position)
        }
    }

    init {
        cellStore.addListener { _, _, _ -> notifyDataSetChanged() }
    }

    val cells: List<CellModel>
        get() = cellStore.items

    fun setPageConfig(config: FragmentPagerConfigBuilder, from: ConfigFrom?) {
        pageConfig = config
    }

    fun itemAt(position: Int): PowerViewPagerFragmentItem<*>? =
        cells.getOrNull(position) as? PowerViewPagerFragmentItem<*>

    /** The page the pager shows; 0 before the adapter is on a pager. */
    fun currentPosition(): Int = viewPager?.currentItem ?: 0

    /** The fragment made for the page at [position]; it throws when that page has none (not shown yet). */
    fun getFragment(position: Int): Fragment =
        selectedManager.getFragment(position)
            ?: throw IllegalStateException("No fragment at page $position")

    override fun getItemCount(): Int = cells.size

    override fun getItemId(position: Int): Long = itemAt(position)?.itemId?.toLong() ?: position.toLong()

    override fun containsItem(itemId: Long): Boolean =
        cells.indices.any { getItemId(it) == itemId }

    override fun createFragment(position: Int): Fragment {
        val item = requireNotNull(itemAt(position)) { "Page $position holds no fragment item" }
        val fragment = fragmentManager.fragmentFactory.instantiate(
            Fragment::class.java.classLoader!!,
            fragmentClassOf(item).name
        )
        // A parcelable item also goes in as the fragment's argument, which the item's fragments read.
        (item as? android.os.Parcelable)?.let { fragment.arguments = android.os.Bundle().apply { putParcelable("power_viewpager_default_key", it) } }
        selectedManager.putFragment(item, fragment)
        (fragment as? ItemBinder)?.bindItem(item, fragment.lifecycle.currentState, emptyList())
        return fragment
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        viewPager = recyclerView.parent as? ViewPager2
        viewPager?.registerOnPageChangeCallback(pageCallback)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        viewPager?.unregisterOnPageChangeCallback(pageCallback)
        viewPager = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /** The fragment class an item names as its type argument (`class Item : PowerViewPagerFragmentItem<F>()`). */
    private fun fragmentClassOf(item: PowerViewPagerFragmentItem<*>): Class<*> {
        var type: Class<*>? = item.javaClass
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType && generic.rawType == PowerViewPagerFragmentItem::class.java) {
                return generic.actualTypeArguments[0] as Class<*>
            }
            type = type.superclass
        }
        throw IllegalArgumentException("${item.javaClass.name} names no fragment class")
    }
}
