/*
 * Tracks which pager fragment is selected and notifies fragments implementing ItemBinder when they
 * are selected or reset. putFragment registers a fragment per item and subscribes this manager to
 * its lifecycle. Selection then comes from selectPage or from a fragment resuming, and both go
 * through updateSelected. Entries are held weakly and dropped on ON_DESTROY, which also clears the
 * current fragment if it was the one destroyed.
 */
package com.bytedance.tiktok.sdk.powerviewpager

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.bytedance.tiktok.sdk.powerviewpager.adapter.PowerViewPagerFragmentAdapter
import com.bytedance.tiktok.sdk.powerviewpager.callback.ItemBinder
import com.bytedance.tiktok.sdk.powerviewpager.item.PowerViewPagerFragmentItem

import java.lang.ref.WeakReference
import java.util.HashMap

class FragmentPageSelectedManager(private val adapter: PowerViewPagerFragmentAdapter) :
    LifecycleEventObserver {
    private var currentFragment: Fragment? = null
    private val fragments =
        HashMap<PowerViewPagerFragmentItem<*>, WeakReference<Fragment>>()

    private fun updateSelected(target: Fragment?, position: Int) {
        // Reselecting the current fragment does nothing, and a null target leaves the selection
        // unchanged.
        if (target != null && target != currentFragment) {
            (currentFragment as? ItemBinder)?.onReset()

            (if (target.isAdded && target is ItemBinder) {
                target.also {
                    it.onPageSelected(position)
                }
            } else {
                // A fragment that is not yet added or is not an ItemBinder still resets the
                // previous fragment and leaves no fragment current.
                null
            }).let {
                currentFragment = it
            }
        }
    }

    private fun handleResume(source: LifecycleOwner) {
        // The resumed fragment is reported with the adapter's current position, not its own item's
        // position.
        updateSelected((source as? Fragment), adapter.currentPosition())
    }

    private fun handleDestroy(source: LifecycleOwner) {
        // Iterate over a copy of the keys so entries can be removed while looping.
        HashSet(fragments.keys).forEach {
            if (fragments[it]?.get() == source) {
                fragments.remove(it)
            }
        }
        if (source == currentFragment) {
            (source as? ItemBinder)?.onReset()
            currentFragment = null
        }
    }

    fun putFragment(item: PowerViewPagerFragmentItem<*>, fragment: Fragment) {
        fragment.lifecycle.addObserver(this)
        // Registering the same item again replaces its earlier fragment reference.
        fragments[item] = WeakReference(fragment)
    }

    fun getFragment(position: Int): Fragment? {
        return fragments[adapter.itemAt(position)]?.get()
    }

    fun selectPage(position: Int) {
        updateSelected(fragments[adapter.itemAt(position)]?.get(), position)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            handleResume(source)
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            handleDestroy(source)
        }
    }
}
