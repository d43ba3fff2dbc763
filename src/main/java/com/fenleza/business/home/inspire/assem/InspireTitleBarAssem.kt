/*
 * Reports the inspire list's scroll position to the parent home tab fragment and exposes it to
 * other components. On view creation it registers itself under IInspireTabTitleBarAbility in the
 * host fragment's provider scope and attaches a scroll listener to the list. Each scroll while the
 * host is resumed or shown updates two cached flags, and the parent is notified only when a flag
 * flips. onDestroy removes the registration before calling super.
 */
package com.fenleza.business.home.inspire.assem

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenleza.business.home.R
import com.fenleza.business.home.home.HomeTabFragment
import com.fenleza.business.home.inspire.InspireTabFragment
import com.fenleza.business.home.inspire.ability.IInspireTabTitleBarAbility
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.util2.dp
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.provider.providerScope
import com.ss.android.agilelogger.ALog

class InspireTitleBarAssem : UIContentAssem(), IInspireTabTitleBarAbility {

    companion object {
        private const val TAG = "InspireTitleBarAssem"
    }

    /**
     * Both flags start false, so the first qualifying scroll at the top calls
     * setTextSlideLocked(true), while one below the threshold calls nothing.
     */
    private var lastAtTop = false
    private var pastThreshold = false
    private val fragmentView by lazy { hostFragment()?.view }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        AssemProviderUtils.registerAbility(hostFragment()?.providerScope(), this, IInspireTabTitleBarAbility::class.java)
        bindScrollListener()
    }

    override fun onDestroy() {
        AssemProviderUtils.unregisterAbility(hostFragment()?.providerScope(), IInspireTabTitleBarAbility::class.java)
        super.onDestroy()
    }

    private fun bindScrollListener() {
        val callback = fun(offset: Int) {
            updateTabState(offset)
        }

        observeScroll(callback)
    }

    /**
     * The at-top flag re-reads the offset from the list instead of using the passed value; at
     * exactly 28dp, atTop is false and past-threshold is also false, since one uses < and the
     * other >.
     */
    private fun updateTabState(offset: Int) {
        val atTop = isAtTop()
        if (lastAtTop != atTop) {
            lastAtTop = atTop
            (hostFragment()?.parentFragment as? HomeTabFragment)?.setTextSlideLocked(atTop)
        }

        val isPastThreshold = offset > 28.dp
        if (isPastThreshold != pastThreshold) {
            pastThreshold = isPastThreshold
            (hostFragment()?.parentFragment as? HomeTabFragment)?.setTextSlideVisible(pastThreshold)
        }
    }

    private fun observeScroll(callback: (Int) -> Unit) {
        // If the host view or the list is missing at this moment, no listener is attached and the
        // flags never change.
        hostFragment()?.view?.findViewById<PowerList>(R.id.list)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isVisibleForTitle()) {
                    val offset = recyclerView.computeVerticalScrollOffset()
                    callback(offset)
                }
            }
        })
    }

    private fun isVisibleForTitle(): Boolean {
        val isResumed = hostFragment()?.isResumed ?: false
        val onFragmentShown = (hostFragment() as? InspireTabFragment)?.isFragmentShown ?: false
        ALog.i(TAG, "checkCommon: $isResumed, $onFragmentShown")
        return isResumed || onFragmentShown
    }

    override fun isAtTop(): Boolean {
        // With no list found the offset defaults to 0, so this reports true.
        val offset = hostFragment()?.view?.findViewById<PowerList>(R.id.list)?.computeVerticalScrollOffset() ?: 0
        return offset < 28.dp
    }

    override fun isPastThreshold(): Boolean = pastThreshold
}
