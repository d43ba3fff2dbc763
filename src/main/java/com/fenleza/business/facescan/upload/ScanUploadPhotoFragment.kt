/*
 * Runs the photo-picking step of a face scan. The user adds photos from an album, the chosen
 * photos show in a four-column grid that ends with an add cell, rejected photos show in a second
 * grid, and a submit button unlocks once enough album uploads have succeeded. Both grids are
 * backed by `selectedPhotos` and `failedPhotos`, which are rebuilt only by the observers of the
 * activity-scoped view model's LiveData; each rebuild also refreshes visibility, the button and
 * tracking events. Album picks flow from `openAlbum` to `onAlbumImageSelected` to
 * `viewModel.startScan`, and results come back through those observers. `setPhotoSource` must be
 * called before the view is created, because the tips text and the progress counts read
 * `photoSource` in `onViewCreated`.
 */
package com.fenleza.business.facescan.upload

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenleza.business.creation.album.api.IAlbumService
import com.fenleza.business.facescan.FaceScanResources.ExampleImages
import com.fenleza.business.facescan.FaceScanResources.FaceScanColors
import com.fenleza.business.facescan.FaceScanResources.FaceScanIds
import com.fenleza.business.facescan.FaceScanResources.FaceScanLayouts
import com.fenleza.business.facescan.FaceScanResources.FaceScanStrings
import com.fenleza.business.facescan.FaceScanResources.PluralStrings
import com.fenleza.business.facescan.api.ScanUploadFilteredPhotoItem
import com.fenleza.business.facescan.api.ScanUploadImageStatus
import com.fenleza.business.facescan.api.ScanUploadPhotoItemType
import com.fenleza.business.facescan.finish.ScanPhotoExampleItem
import com.fenleza.business.facescan.introduce.FilteredImageMobUtils
import com.fenleza.business.facescan.introduce.PicassoExpGate
import com.fenleza.business.facescan.viewmodel.FaceScanStep
import com.fenleza.business.facescan.viewmodel.FaceScanViewModel
import com.fenleza.business.facescan.viewmodel.api.PhotoSource
import com.fenleza.business.facescan.viewmodel.api.ScanViewModelApi
import com.fenleza.business.facescan.viewmodel.impl.comfy.ComfyFaceScanViewModel
import com.fenleza.resource.ResourceStrings
import com.fenleza.venus.ShapeButton
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.framework.base.page.BaseFragment
import com.bytedance.flow.butterfly.net.LocaleConfig
import com.bytedance.flow.butterfly.recyclerview.builder.initRecyclerView
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.widget.LoadingDialog
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.tux.toast.ToastBuilder2
import com.bytedance.tux.util.resolveColor
import com.ss.android.agilelogger.ALog
import org.json.JSONObject

private const val TAG = "ScanUploadPhotoFragment"

class ScanUploadPhotoFragment : BaseFragment() {

    private var submitButton: ShapeButton? = null
    private var tipsLayout: LinearLayout? = null
    private var addPhotoLayout: FrameLayout? = null
    private var chosenPhotoRecycler: RecyclerView? = null
    private var filteredPhotoRecycler: RecyclerView? = null
    private var filteredLayout: LinearLayout? = null
    private var uploadListener: ScanUploadTag? = null
    /**
     * True only between showLoadingDialog and hideLoadingDialog; while set, back presses are
     * ignored.
     */
    private var isLoadingVisible = false
    /**
     * Defaults to SCAN, which needs one successful album upload; UPLOAD raises the minimum to
     * three (see getMaxCount).
     */
    private var photoSource = PhotoSource.SCAN

    // The Comfy view model is used when the Picasso experiment or the debug extra is on
    private val viewModel: ScanViewModelApi by lazy {
        // Provided from the activity's store, so the activity and its other fragments share this
        // same instance. Comfy is chosen only when the host is ScanUploadPhotoActivity, because
        // the experiment and debug checks sit behind that type check.
        ViewModelProvider(requireActivity())[if (activity is ScanUploadPhotoActivity && (PicassoExpGate.isPicassoEnabled() || activity?.intent?.getStringExtra("picasso_debug_mode") == "1")){
            ComfyFaceScanViewModel::class.java
        }else{
            FaceScanViewModel::class.java
        }
        ] as ScanViewModelApi
    }

    /**
     * Backing list of the chosen grid: the upload items plus, while below the photo limit, one
     * trailing ADD_IMAGE cell, so its size can be one more than the real photo count.
     */
    private val selectedPhotos = mutableListOf<ScanUploadPhotoItem>()
    /**
     * Backing list of the rejected-photo grid, replaced wholesale on each scanItems emission.
     */
    private val failedPhotos = mutableListOf<ScanUploadFilteredPhotoItem>()

    /**
     * Created on first use and then reused; it stays null if the fragment had no context at that
     * moment.
     */
    private val loadingDialogLazy by lazy { context?.let { LoadingDialog(it) } }

    fun setUploadListener(listener: ScanUploadTag?) {
        uploadListener = listener
    }

    /**
     * Returns 0 because the view is inflated directly in onCreateView.
     */
    override fun getLayoutId(): Int = 0

    override fun getPageName(): String = "upload_portrait"

    /**
     * The callback stays enabled, so every back press is consumed here. It does nothing while
     * loading, and pops only when the activity's back stack holds more than one entry; with one
     * entry the press is still swallowed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isLoadingVisible) return
            if ((activity?.supportFragmentManager?.backStackEntryCount ?: 0) > 1) {
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so it is active only while the
        // fragment is started and is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The merged activity params supply the action_source value that the submit click later
        // reads back from these stay-time params.
        getActivityParams()?.let {
            getStayTimeParams().params.putAll(it)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating through a clone bound to the activity makes theme attributes resolve against
        // the activity's theme.
        return inflater.cloneInContext(requireActivity()).inflate(FaceScanLayouts.fragmentScanUploadPhoto, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoadingDialog()
        // The view model outlives this fragment because it is scoped to the activity, so its
        // upload state is cleared here along with the local lists.
        viewModel.clearUploads()
        selectedPhotos.clear()
        failedPhotos.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this fragment sets the step back to Uploading.
        viewModel.setStep(FaceScanStep.Uploading)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ScanPhotoExampleItem>(FaceScanIds.exampleImage1)!!.setLocalImageResource(ExampleImages.example1)
        requireView().findViewById<ScanPhotoExampleItem>(FaceScanIds.exampleImage2)!!.setLocalImageResource(ExampleImages.example2)
        requireView().findViewById<ScanPhotoExampleItem>(FaceScanIds.exampleImage3)!!.setLocalImageResource(ExampleImages.example3)
        requireView().findViewById<ScanPhotoExampleItem>(FaceScanIds.exampleImage4)!!.setLocalImageResource(ExampleImages.example4)
        // Chinese locales get anchor size 13 and all others 12, applied to the four tip labels.
        val fontTypeIndex = if (LocaleConfig.isChineseLocale()) 13 else 12
        requireView().findViewById<BFTextView>(FaceScanIds.tips1)!!.setBFParams(anchorSize = fontTypeIndex)
        requireView().findViewById<BFTextView>(FaceScanIds.tips2)!!.setBFParams(anchorSize = fontTypeIndex)
        requireView().findViewById<BFTextView>(FaceScanIds.tips3)!!.setBFParams(anchorSize = fontTypeIndex)
        requireView().findViewById<BFTextView>(FaceScanIds.tips4)!!.setBFParams(anchorSize = fontTypeIndex)
        requireView().findViewById<BFTextView>(FaceScanIds.uploadTips)!!.text = getTipsText()

        // Clicking has three outcomes. If any upload is still in uploadOrder, a toast appears. If
        // successful album uploads reach getMaxCount, the events are logged, the camera is
        // disabled and loading is shown. Otherwise nothing happens. For example, in UPLOAD mode
        // with 2 successes the click is ignored, and the button is drawn disabled by
        // refreshSubmitButton.
        submitButton = requireView().findViewById<ShapeButton?>(FaceScanIds.submitButton)?.apply {
            setDebouncedClickListener { _ ->
                if (viewModel.uploadOrder.size > 0) {
                    ToastBuilder2(this@ScanUploadPhotoFragment)
                        .setText(ResourceStrings.getString2(FaceScanStrings.uploadingInProgress)).show()
                } else if (viewModel.uploadItemMap.values.count { it.source == PhotoSource.UPLOAD && it.status == ScanUploadImageStatus.UPLOAD_SUCCESS } >= getMaxCount()) {
                    val params = JSONObject().apply {
                        // This leaves out the trailing add-image cell, when present.
                        put("custom_pic_num", selectedPhotos.count { it.itemType != ScanUploadPhotoItemType.ADD_IMAGE })
                        // Counts every SCAN-source entry, whatever its upload status.
                        put("sys_pic_num", viewModel.uploadItemMap.values.count { it.source == PhotoSource.SCAN })
                        put("action_source", getStayTimeParams().params["action_source"])
                    }
                    CommonEventTracker.trackWithContext("click_start_create_ai_avatar", params, context = this@ScanUploadPhotoFragment.context)

                    val logParams = JSONObject().apply {
                        put("success_step", "done")
                    }
                    CommonEventTracker.trackWithContext("detecting_step_change", logParams, context = this@ScanUploadPhotoFragment.context)
                    viewModel.setCameraEnabled(false)
                    // The dialog stays up until processingState emits false or the fragment is
                    // destroyed.
                    showLoadingDialog()
                }
            }
        }

        // runCatching means that a failure while tracking or showing the dialog is silently
        // dropped.
        tipsLayout = requireView().findViewById<LinearLayout?>(FaceScanIds.tipsLayout)?.apply {
            setDebouncedClickListener { _ ->
                runCatching {
                    val params = JSONObject().apply {
                        // The chosen list ends with the add-image placeholder, when present
                        val photoSize = selectedPhotos.count { it.itemType != ScanUploadPhotoItemType.ADD_IMAGE }
                        put("current_photos_num", photoSize)
                        // One less than the rejected count, never below zero: 0 gives 0, 3 gives
                        // 2.
                        val filteredSize = (failedPhotos.size - 1).let { if (it < 0) 0 else it }
                        put("failed_photos_num", filteredSize)
                    }
                    CommonEventTracker.trackWithContext("click_pic_select_tips", params, context = this@ScanUploadPhotoFragment.context)
                    ScanUploadPhotoTipsDialog().apply {
                        confirmAction = { }
                        showCallback = {
                            val photoSize = selectedPhotos.count { it.itemType != ScanUploadPhotoItemType.ADD_IMAGE }
                            val filteredSize = (failedPhotos.size - 1).let { if (it < 0) 0 else it }
                            val logParams = JSONObject().apply {
                                put("current_photos_num", photoSize)
                                put("failed_photos_num", filteredSize)
                            }
                            CommonEventTracker.trackWithContext("expose_pic_select_tips", logParams, context = this@ScanUploadPhotoFragment.context)
                        }
                        show(this@ScanUploadPhotoFragment.childFragmentManager, "ScanUploadPhotoTipsDialog")
                    }
                }
            }
        }

        // This layout is visible only when the chosen grid is hidden (see
        // refreshChosenVisibility), so the photo count is logged as 0.
        addPhotoLayout = requireView().findViewById<FrameLayout?>(FaceScanIds.addPhotoLayout)?.apply {
            setDebouncedClickListener { _ ->
                val params = JSONObject().apply {
                    put("current_photos_num", 0)
                }
                CommonEventTracker.trackWithContext("click_upload_portraits", params, context = activity)
                openAlbum()
            }
        }

        chosenPhotoRecycler = requireView().findViewById(FaceScanIds.chosenPhotoRV)
        filteredPhotoRecycler = requireView().findViewById(FaceScanIds.filteredPhotoRV)
        filteredLayout = requireView().findViewById(FaceScanIds.filteredLayout)

        // The adapter's three callbacks are, in order: remove a photo, retry an upload, and open
        // the album from the add cell.
        chosenPhotoRecycler?.initRecyclerView {
            layoutManager = NonScrollingGridLayout(activity)
            factory = {
                MultiTypeAdapter().apply {
                    register(
                        ScanUploadPhotoItem::class.java,
                        ScanUploadPhotoAdapter(
                            { item -> removePhoto(item) },
                            { item ->
                                val pathKey = item.pathKey
                                // Items without a path key cannot be retried. Posting UPLOADING
                                // makes the statusLiveData observer refresh the grid and the
                                // button at once.
                                if (pathKey != null) {
                                    viewModel.uploadImage(item.uri, pathKey, PhotoSource.UPLOAD)
                                    viewModel.statusLiveData.postValue(Pair(pathKey, ScanUploadImageStatus.UPLOADING))
                                }
                            },
                            {
                                val params = JSONObject().apply {
                                    // The add cell that fired this click is itself in the list, so
                                    // one is subtracted to count real photos.
                                    put("current_photos_num", (selectedPhotos.size - 1).let { if (it < 0) 0 else it })
                                }
                                CommonEventTracker.trackWithContext("click_upload_portraits", params, context = activity)
                                openAlbum()
                            }
                        )
                    )
                }
            }
            // Four spans with 12dp gaps, matching the four-column layout manager.
            decoration = ScanUploadPhotoAdapter.ScanUploadPhotoDecoration(
                spanCount = 4,
                spacing = DimensionUtils.dpToPx(12),
                includeEdge = false,
                dividerColor = -1
            )
            // The observers mutate this same list and then notify the adapter, rather than handing
            // the grid a new list.
            dataList = selectedPhotos
        }

        filteredPhotoRecycler?.initRecyclerView {
            layoutManager = NonScrollingFilteredGridLayout(activity)
            factory = {
                MultiTypeAdapter().apply {
                    register(ScanUploadFilteredPhotoItem::class.java, ScanUploadFilteredAdapter())
                }
            }
            decoration = ScanUploadFilteredAdapter.ScanUploadFilteredDecoration(
                spanCount = 4,
                spacing = DimensionUtils.dpToPx(12),
                includeEdge = false,
                dividerColor = -1
            )
            dataList = failedPhotos
        }
        // Sends (1, 10) for SCAN or (3, 10) for UPLOAD, based on photoSource at this moment.
        viewModel.updateProgress(getMaxCount(), getPhotoLimit())
        observeViewModel()
    }

    private fun observeViewModel() {
        // The emitted path key and status are only logged; refreshImage re-reads every item's
        // status from statusMap.
        viewModel.statusLiveData.observe(viewLifecycleOwner) { (pathKey, status) ->
            refreshImage(pathKey, status)
        }

        // Only a false value reacts, closing the loading dialog and showing a failure toast; true
        // is ignored here.
        viewModel.processingState.observe(viewLifecycleOwner) { state ->
            if (!state) {
                hideLoadingDialog()
                ToastBuilder2(this).setText(ResourceStrings.getString2(FaceScanStrings.processFailed)).show()
            }
        }

        viewModel.uploadItems.observe(viewLifecycleOwner) { itemsMap ->
            detectUploadedPhotos(itemsMap)
            selectedPhotos.clear()
            selectedPhotos += itemsMap
            // Trailing placeholder cell that opens the album
            if (selectedPhotos.size < getPhotoLimit()) {
                selectedPhotos += ScanUploadPhotoItem(itemType = ScanUploadPhotoItemType.ADD_IMAGE)
            }
            chosenPhotoRecycler?.adapter?.notifyDataSetChanged()
            refreshChosenVisibility()
            refreshSubmitButton()
        }

        viewModel.scanItems.observe(viewLifecycleOwner) { items ->
            detectNewPhotos(items)
            failedPhotos.clear()
            failedPhotos += items

            if (failedPhotos.isNotEmpty()) {
                filteredPhotoRecycler?.visible()
                filteredLayout?.visible()
                filteredPhotoRecycler?.adapter?.notifyDataSetChanged()
            } else {
                filteredPhotoRecycler?.gone()
                filteredLayout?.gone()
            }
            refreshChosenVisibility()
            refreshSubmitButton()
        }

        viewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            if (loading == true) {
                activity?.let {
                    ToastBuilder2(it).setText(ResourceStrings.getString2(FaceScanStrings.loadingTip)).show()
                }
            }
        }

        viewModel.finishedState.observe(viewLifecycleOwner) { finished ->
            if (finished == true) {
                activity?.let {
                    ToastBuilder2(it).setText(ResourceStrings.getString2(FaceScanStrings.finishedTip)).show()
                }
            }
        }

    }

    /**
     * The grid is not touched here; it changes only when the view model next emits uploadItems.
     */
    private fun removePhoto(item: ScanUploadPhotoItem) {
        viewModel.addUploadItem(item)
    }

    /**
     * For each chosen item, the status is looked up by exact pathKey match in statusMap. Items
     * with no entry, including the add cell, keep their current status, because return@forEach
     * skips them.
     */
    private fun refreshImage(uri: String, status: ScanUploadImageStatus) {
        Log.d("FaceScan_", "upload observer refreshImage pathKey:$uri")

        selectedPhotos.forEach {
            it.uploadStatus = viewModel.statusMap.filterKeys { key -> key == it.pathKey }.values.firstOrNull() ?: return@forEach
        }
        chosenPhotoRecycler?.adapter?.notifyDataSetChanged()
        refreshSubmitButton()
    }

    /**
     * Newness is judged by equality against the current failedPhotos. Items with a null uri are
     * skipped, and each new one is resolved with the flag false and tracked twice.
     */
    private fun detectNewPhotos(items: List<ScanUploadFilteredPhotoItem>) {
        val newPhotos = items.filter { it !in failedPhotos }
        newPhotos.forEach {
            val imageUri = it.uri ?: return@forEach
            val result = viewModel.resolvePath(imageUri, false)
            CommonEventTracker.trackWithContext("img_detection_result", JSONObject().apply {
                put("detection_result", result)
            }, context = context)
            FilteredImageMobUtils.mobImageFiltered(imageUri, result)
        }
    }

    /**
     * Only new items that are uploading or already uploaded are resolved, with the flag true, and
     * tracked; other statuses and null uris are skipped.
     */
    private fun detectUploadedPhotos(items: List<ScanUploadPhotoItem>) {
        val newPhotos = items.filter { it !in selectedPhotos }
        newPhotos.forEach {
            val imageUri = it.uri ?: return@forEach
            if(it.uploadStatus == ScanUploadImageStatus.UPLOADING || it.uploadStatus == ScanUploadImageStatus.UPLOAD_SUCCESS){
                val result = viewModel.resolvePath(imageUri, true)
                CommonEventTracker.trackWithContext("img_detection_result", JSONObject().apply {
                    put("detection_result", result)
                }, context = context)
            }
        }
    }


    /**
     * Receives the album picks and hands them to startScan with the current source flag. The photo
     * count logged here excludes the trailing add cell.
     */
    private fun onAlbumImageSelected(uri: List<String>) {
        val photoCount = uri.size
        CommonEventTracker.trackWithContext("upload_portraits", JSONObject().apply {
            put("current_photos_num", (selectedPhotos.size - 1).let { if (it < 0) 0 else it })
            put("selected_photos_num", photoCount)
            put("entrance_type", if (photoSource == PhotoSource.SCAN) "selfies" else "upload")
        }, context = context)
        viewModel.startScan(uri, isScanSource())
    }

    /**
     * Opens the album with the current picks preselected and with face features for matching. If
     * the album service cannot be found, nothing happens.
     */
    private fun openAlbum() {
        val uploadItems = viewModel.uploadItems.value ?: emptyList()
        val uploadedUris = viewModel.uploadItemList.filter { it.source == PhotoSource.UPLOAD }.map { it.uri.toString() }
        // Only photos that were uploaded from the album stay preselected
        val localSelect = uploadItems.map { it.uri.toString() }.toMutableList().apply {
            removeAll { item -> !uploadedUris.contains(item) }
        }
        ServiceLocator.getService(IAlbumService::class)?.let { service ->
            val localFeatures = if(photoSource == PhotoSource.SCAN){
                viewModel.faceFeatures
            }else{
                val uploadImageUri = viewModel.uploadItemMap.values.firstOrNull()?.uri
                if(uploadImageUri != null) viewModel.featureCache[uploadImageUri] else null
            }
            service.showFaceAlbum(
                parentFragmentManager,
                getPageName(),
                ::onAlbumImageSelected,
                localFeatures,
                localSelect,
                selectImgCountLimit = Pair(getMaxCount(), getPhotoLimit())
            )
        }
    }

    /**
     * A size of at most one means only the add cell or nothing, since one real photo under the
     * limit brings an add cell with it. The large add layout shows only when there are also no
     * rejected photos.
     */
    private fun refreshChosenVisibility() {
        if (selectedPhotos.size <= 1 && failedPhotos.isEmpty()) {
            addPhotoLayout?.visible()
            chosenPhotoRecycler?.gone()
            ALog.i(TAG, "refreshContent chosenPhotoRV gone")
        } else {
            addPhotoLayout?.gone()
            chosenPhotoRecycler?.visible()
            ALog.i(TAG, "refreshContent chosenPhotoRV visible")
        }

    }

    /**
     * The disabled colours apply while any upload is pending or successful album uploads are below
     * getMaxCount. When no context is available, fixed fallback colours are used.
     */
    private fun refreshSubmitButton() {
        val uploaded = viewModel.uploadItemMap.values.count { it.status == ScanUploadImageStatus.UPLOAD_SUCCESS && it.source == PhotoSource.UPLOAD }
        val totalFiltered = viewModel.statusMap.filter { it.value == ScanUploadImageStatus.UPLOAD_FAILURE }
        if(viewModel.uploadOrder.size > 0 || uploaded < getMaxCount()){
            submitButton?.setSolidColor(context?.resolveColor(FaceScanColors.buttonDisabledBackground) ?: Color.parseColor("#F8F8F8"))
            submitButton?.setTextColor(context?.resolveColor(FaceScanColors.buttonDisabledText) ?: Color.parseColor("#2B000000"))
        }else{
            submitButton?.setSolidColor(Color.parseColor("#000000"))
            submitButton?.setTextColor(Color.parseColor("#FFFFFF"))
        }

        if(uploaded == 0){
            submitButton?.text =  ResourceStrings.getString2(FaceScanStrings.startCreate)
        }else if(uploaded < getMaxCount()){
            val need = getMaxCount() - uploaded
            val template = getResourcesOrNull()?.getQuantityString(PluralStrings.photosNeeded, need)
            val str = if (template == null) null else String.format(template, need)
            submitButton?.text = str
        } else {
            submitButton?.text = ResourceStrings.getString2(FaceScanStrings.startCreate)
        }

    }

    /**
     * SCAN mode uses its tips string unchanged, while UPLOAD mode formats its string with the
     * minimum and the limit (3 and 10). A missing string yields an empty one.
     */
    private fun getTipsText(): String {
        val template = if(isScanSource()){
            ResourceStrings.getString2(FaceScanStrings.scanTips)
        }else{
            ResourceStrings.getString2(FaceScanStrings.uploadTips)?.let { String.format(it, getMaxCount(), getPhotoLimit()) }
        }
        return  template ?: ""
    }

    private fun showLoadingDialog() {
        // The flag is set before showing, so back is blocked even if no dialog can be created.
        isLoadingVisible = true
        getLoadingDialog()?.setLoading(true)
        getLoadingDialog()?.show()
    }

    private fun hideLoadingDialog() {
        isLoadingVisible = false
        getLoadingDialog()?.dismiss()
    }

    private fun getLoadingDialog(): LoadingDialog? = loadingDialogLazy


    private fun isScanSource() = photoSource == PhotoSource.SCAN

    /**
     * Minimum number of successful album uploads needed before submit is accepted.
     */
    private fun getMaxCount() : Int = if(isScanSource()) 1 else 3
    /**
     * Maximum number of chosen photos; at this size the add cell is no longer appended.
     */
    private fun getPhotoLimit(): Int = 10

    fun setPhotoSource(source: PhotoSource){
        photoSource = source
    }


    /**
     * A four-column grid with scrolling turned off in both directions; the filtered variant below
     * behaves the same way.
     */
    private class NonScrollingGridLayout(activity: FragmentActivity?) : GridLayoutManager(activity, 4) {
        override fun canScrollHorizontally() = false
        override fun canScrollVertically() = false
    }

    private class NonScrollingFilteredGridLayout(activity: FragmentActivity?) : GridLayoutManager(activity, 4) {
        override fun canScrollHorizontally() = false
        override fun canScrollVertically() = false
    }
}
