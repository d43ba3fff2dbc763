/*
 * Shows the user's images as a grid inside a bottom sheet and lets them pick one. Pages come from
 * AiSelfAlbumVM: each list its images LiveData emits is appended to the adapter, and scrolling
 * near the end asks the view model for the next page. Tapping an image logs an event, passes its
 * large-image URL and id to callback, and closes the sheet when dismissOnItemClick is set. An
 * emission on the error LiveData opens a dialog that offers a retry or closes the sheet. In
 * onViewCreated the recycler must be set up before the view model is observed.
 */
package com.fenleza.business.creation.album.impl.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.aigc.creation.kotlin.CreationImage
import com.fenleza.business.creation.album.impl.R
import com.fenleza.business.creation.album.impl.adapter.CreationImageAdapter
import com.fenleza.business.creation.album.impl.adapter.ScrollerMultiTypeAdapter
import com.fenleza.business.creation.album.impl.model.AiSelfAlbumVM
import com.fenleza.business.creation.album.impl.views.FastScrollRecyclerView
import com.fenleza.business.creation.album.impl.views.GridSpacingItemDecoration
import com.fenleza.common.resource.asString
import com.bytedance.common.utility.k
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.guix.dialog.BFDialog
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.withButtonGroup
import com.bytedance.flow.butterfly.utils.getLargeImageUrl
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.json.JSONObject
import kotlin.math.roundToInt

class AiSelfAlbumFragment : BaseStatisticsBottomSheetDialogFragment() {
    /**
     * Scoped to this fragment and created on first access, which happens in observeViewModel.
     */
    private val viewModel: AiSelfAlbumVM by lazy {
        ViewModelProvider(this)[AiSelfAlbumVM::class.java]
    }
    /**
     * Number of grid columns; the layout manager reads it only once, when it is constructed.
     */
    private var spanCount: Int = 4
    private val layoutManager = GridLayoutManager(context, spanCount)
    private val adapter = ScrollerMultiTypeAdapter()
    /**
     * A single shared decoration built from 1.5 dp in pixels, so setupRecycler can remove it
     * before adding it again.
     */
    private val itemDecoration = GridSpacingItemDecoration(DisplayUtils.dpToPxInt(1.5))
    /**
     * Holds the last error dialog, so showLoadingErrorDialog can skip opening another one while it
     * is showing, and so the cancel button can close it.
     */
    private var dialog: BFDialog? = null
    /**
     * Receives the large-image URL and the id of the tapped image; the default does nothing, so a
     * caller must set it to learn which image was picked.
     */
    var callback: (url: String, imgId: Long) -> Unit = { _: String, _: Long -> }
    /**
     * When true, tapping an image also closes the sheet after callback has run.
     */
    var dismissOnItemClick = true

    override fun getPageName(): String {
        return "portrait_album"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ai_self_album, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, so the back event is also logged when the sheet closes after an
        // image tap or from the close or cancel buttons.
        CommonEventTracker.trackWithContext(
            event = "click_back",
            context = requireContext()
        )
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Make the bottom sheet container transparent so only the fragment's layout is drawn.
        val view = getDialog()?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        view?.background = ColorDrawable(Color.TRANSPARENT)
        val bottomSheetBehavior = BottomSheetBehavior.from(view ?: View(context))
        // The collapsed height of the sheet is taken from k.b for the current context.
        bottomSheetBehavior.peekHeight = k.b(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: setupRecycler registers the CreationImage binder before observeViewModel
        // requests the first page, so items that arrive can be bound.
        setupCloseButton()
        setupRecycler()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.images.observe(viewLifecycleOwner) {
            updateImages(it)
        }
        viewModel.error.observe(viewLifecycleOwner) {
            showLoadingErrorDialog()
        }
        viewModel.loadMoreImages()
    }

    private fun updateImages(images: List<CreationImage>) {
        // Each emission is handled as a new page and appended, not swapped in: with 40 items shown
        // and a page of 20, addStart is 40 and positions 40 to 59 are inserted.
        val addStart = adapter.itemCount
        adapter.setItems(adapter.items + images)
        adapter.notifyItemRangeInserted(addStart, images.size)

        // The empty state shows only when nothing has loaded at all, for example when the first
        // page is empty; an empty later page leaves the grid visible.
        if (adapter.items.isEmpty()) {
            requireView().findViewById<ImageView>(R.id.empty_image)?.visible()
            requireView().findViewById<BFTextView>(R.id.empty_text)?.visible()
        } else {
            requireView().findViewById<ImageView>(R.id.empty_image)?.gone()
            requireView().findViewById<BFTextView>(R.id.empty_text)?.gone()
        }
    }

    private fun setupRecycler() {
        requireView().findViewById<FastScrollRecyclerView>(R.id.album_recycler_view)?.apply {
            layoutManager = this@AiSelfAlbumFragment.layoutManager
            adapter = this@AiSelfAlbumFragment.adapter
            // Removing it first keeps one copy of the decoration if this runs again on the same
            // RecyclerView, where a second copy would add its offsets again.
            removeItemDecoration(itemDecoration)
            addItemDecoration(itemDecoration)
            // With no item animator, appended pages appear at once, without insert animations.
            itemAnimator = null
            requireView().findViewById<FastScrollRecyclerView>(R.id.album_recycler_view)?.setFastScrollEnabled(true)
        }
        adapter.register(
            CreationImage::class.java,
            CreationImageAdapter(clickPhotoCallback = { item, _ ->
                CommonEventTracker.trackWithContext(
                    event = "click_portrait_photo",
                    params = JSONObject().apply {
                        put("image_uri", item.img.imageUri)
                        put("image_id", item.imgId)
                    },
                    context = requireContext()
                )
                callback(item.img.getLargeImageUrl(), item.imgId)
                if (dismissOnItemClick)
                    dismissAllowingStateLoss()
            })
        )
        requireView().findViewById<FastScrollRecyclerView>(R.id.album_recycler_view)?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                // Request the next page once fewer than 24 items are left below the visible ones.
                if (firstVisibleItem + visibleItemCount + 24 >= totalItemCount) {
                    viewModel.loadMoreImages()
                }
            }
        })
    }

    private fun setupCloseButton() {
        requireView().findViewById<ImageView>(R.id.close_btn)?.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun showLoadingErrorDialog() {
        // Skips when an error dialog is already showing, so repeated errors do not stack dialogs,
        // and when the fragment is detached, since requireActivity would throw.
        if (dialog?.isShowing == true || activity == null) {
            return
        }
        CommonEventTracker.trackWithContext(
            event = "expose_portrait_loading_error",
            context = requireContext()
        )
        DialogBuilder2(requireActivity()).apply {
            setTitle(R.string.portrait_loading_error.asString())
            withButtonGroup {
                // Cancel closes both the error dialog and the whole sheet.
                addButton(
                    getString(R.string.creation_dialog_cancel),
                    actionType = BFDialogActionType.SECONDARY
                ) { dialog?.dismiss(); dismissAllowingStateLoss() }
                // Retry calls loadMoreImages again; a new error opens another dialog only once
                // this one is no longer showing.
                addButton(
                    R.string.portrait_loading_retry.asString(),
                    actionType = BFDialogActionType.PRIMARY
                ) { viewModel.loadMoreImages() }
            }
        }.build().also { dialog = it }?.show()
    }
}
