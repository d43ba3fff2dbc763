package com.fenleza.business.creation.album.impl.assem

import android.view.View
import androidx.fragment.app.FragmentContainerView
import com.bytedance.assem.arch.extensions.assemViewModelInternal
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.fenleza.business.creation.album.impl.R
import com.fenleza.business.creation.album.impl.fragment.ChooseAlbumFragment
import com.fenleza.business.creation.album.impl.model.AllMediaModelState
import com.fenleza.business.creation.album.impl.model.AlbumViewModel

/**
 * Shows and hides the album panel and exposes that to other assems through ChooseAlbumAbility.
 */
class ChooseAlbumFragmentAssem : UIContentAssem(), ChooseAlbumAbility {

    private val viewModelLazy = assemViewModelInternal(
        AlbumViewModel::class,
        AssemVMScope.Default,
        { "assem_" + AlbumViewModel::class.java.name },
        { this },
        null
    )

    private var albumFragment: ChooseAlbumFragment? = null

    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    private val viewModel: AlbumViewModel by viewModelLazy

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)

        // The fragment is found by container id in the host's child fragment manager; if it is
        // absent or another type, every albumFragment call below does nothing.
        val fr = AssemProviderUtils.getFragment(this)?.childFragmentManager?.findFragmentById(
            (findCachedViewById(R.id.choose_album_fragment_container) as FragmentContainerView).id
        )
        albumFragment = fr as? ChooseAlbumFragment

        bindClickListeners()
        observeChooseMedia()
        // Registered last, so callers of the ability find the fragment and the subscription
        // already in place.
        registerAbility()
    }

    private fun bindClickListeners() {
        // A debounced tap on the container closes the panel, so fast repeated taps don't queue
        // extra hide transactions.
        containerView.setDebouncedClickListener {
            hideAlbumPanel()
        }
    }

    private fun registerAbility() {
        AssemProviderUtils.getProvider(this)?.run {
            AssemProviderUtils.registerAbility(this, this@ChooseAlbumFragmentAssem, ChooseAlbumAbility::class.java)
        }
    }

    private fun unregisterAbility() {
        AssemProviderUtils.getProvider(this)?.run {
            AssemProviderUtils.unregisterAbility(this, ChooseAlbumAbility::class.java)
        }
    }

    private fun observeChooseMedia() {
        selectSubscribe(viewModel, AllMediaModelState::chooseMediaModels) {
            albumFragment?.updateData(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removed with the views, so other assems can't reach a panel whose views are gone.
        unregisterAbility()
    }

    override fun chooseAlbumByName(albumName: String) {
        viewModel.setAlbumName(albumName)
        hideAlbumPanel()
    }

    override fun chooseAlbumByIndex(index: Int) {
        containerView.visible()
        findCachedViewById(R.id.choose_album_fragment_container)?.visible()
        albumFragment?.translateContent(index)
        albumFragment?.let {
            val fm = AssemProviderUtils.getFragment(this)?.childFragmentManager
            fm?.beginTransaction()?.show(it)?.commit()
        }
        // Runs after the visibility change so the toolbar reads the new state; skipped when no
        // toolbar ability is registered.
        AssemProviderUtils.getAbility(AssemProviderUtils.getProvider(this), AlbumToolbarAbility::class.java, null)?.refreshToolbar()
    }

    // Looks a view up in the container once and caches it by id
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            // A missing view or null containerView is not cached, so a later call looks it up
            // again.
            view = containerView?.findViewById<View>(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    fun hideAlbumPanel() {
        containerView.gone()
        findCachedViewById(R.id.choose_album_fragment_container)?.gone()
        albumFragment?.disableNestedScrolling()
        albumFragment?.let {
            val fm = AssemProviderUtils.getFragment(this)?.childFragmentManager
            fm?.beginTransaction()?.hide(it)?.commit()
        }
        AssemProviderUtils.getAbility(AssemProviderUtils.getProvider(this), AlbumToolbarAbility::class.java, null)?.refreshToolbar()
    }
}
