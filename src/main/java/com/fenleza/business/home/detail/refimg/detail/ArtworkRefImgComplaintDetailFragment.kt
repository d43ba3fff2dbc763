/*
 * Shows a complaint form about an artwork's reference image and sends it through a shared view
 * model. createComplaintArea turns complaintType into a ComplaintArea config, and the bindArea
 * methods use it to fill two text sections and one or two image grids. area2Items and area3Items
 * back those grids. The album picker and the delete buttons change them, and each change, like
 * each text edit, runs updateConfirmButton against isFormValid. Confirm logs a tracking event and
 * calls requestComplaint. When the view model publishes a reported id, the activity closes.
 * Keyboard height callbacks scroll the focused section into view or slide the bottom bar back.
 */
package com.fenleza.business.home.detail.refimg.detail

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.lifecycle.SharedViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.common.report.kotlin.ReportSubType
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.creation.album.api.IAlbumService
import com.fenleza.business.home.HomeResources
import com.fenleza.business.profile.feedback.FeedbackImagerViewDialog
import com.fenleza.venus.ShapeButton
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.anim.AnimSetBuilder
import com.bytedance.flow.butterfly.anim.AnimatorHandle
import com.bytedance.flow.butterfly.extensions.addSafe
import com.bytedance.flow.butterfly.extensions.disable
import com.bytedance.flow.butterfly.extensions.enable
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.page.BaseFragment
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.livedatabus.artwork.ReportArtworkEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.recyclerview.builder.initRecyclerView
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.flow.butterfly.report.ArtworkRefImgComplaintViewModel
import com.bytedance.flow.butterfly.utils.MainThreadUtils
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils2
import com.bytedance.flow.butterfly.widget.recyclerView.FixedGridLayoutManager
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.util.resolveColor
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max

/**
 * complaintType must be set before the view is initialized, because initViews reads it once to
 * pick the layout and isFormValid reads it again on every check.
 */
class ArtworkRefImgComplaintDetailFragment : BaseFragment() {

    /**
     * Holds the keyboard callback object for the fragment's lifetime; onDestroy unregisters the
     * fragment and drops this reference.
     */
    private var keyboardListener: KeyboardUtil.KeyboardHeightCallback? = null
    /**
     * Last height passed to scrollForKeyboard; restoreKeyboardScroll replays it after focus moves
     * from one input to the other, so the new section is scrolled into view without waiting for
     * another keyboard event.
     */
    private var keyboardHeight = 0
    private var focusedView: View? = null
    /**
     * Running bottom-bar animation, cancelled before a new one starts so two animations never
     * write translationY at the same time.
     */
    private var confirmAnimator: AnimatorHandle? = null
    /**
     * Preview dialog for the last tapped image; each tap dismisses the old instance before
     * creating a new one.
     */
    private var feedbackDialog: FeedbackImagerViewDialog? = null

    /**
     * Report sub type value. A null value becomes -1 when choosing the layout and 0 when building
     * the request, and onSaveInstanceState stores it so it survives recreation.
     */
    var complaintType: Int? = null

    /**
     * Scoped to the hosting activity's lifecycle, so sibling screens share the same view model. If
     * there is no activity on first access, lazy caches the null, and every later viewModel?. call
     * does nothing.
     */
    private val viewModel by lazy {
        activity?.lifecycle?.let {
            SharedViewModelProvider().get(it, ArtworkRefImgComplaintViewModel::class.java)
        }
    }

    /**
     * Backing list for the main image grid, starting with a single ADD_IMAGE tile. The same
     * instance is handed to the adapter, so changes show only after notifyDataSetChanged.
     */
    private var area2Items = CopyOnWriteArrayList(
        listOf(ArtworkRefimgComplaintDetailItem(ArtworkRefimgComplaintDetailItemType.ADD_IMAGE))
    )
    /**
     * Backing list for the optional third section's grid, with the same single-tile start; it is
     * only shown when the config sets showArea3.
     */
    private var area3Items = CopyOnWriteArrayList(
        listOf(ArtworkRefimgComplaintDetailItem(ArtworkRefimgComplaintDetailItemType.ADD_IMAGE))
    )

    override fun getPageName(): String = "reference_feedback"

    override fun getLayoutId(): Int = HomeResources.LayoutIds.fragment_artwork_ref_img_complaint_detail

    /**
     * Binds the layout once from complaintType, then wires the keyboard and text listeners and the
     * confirm button. The button starts in the layout's default state until the first validation
     * runs.
     */
    override fun initViews() {
        super.initViews()
        // Null becomes -1, which is then compared with the two report sub type values; any value
        // that matches neither gets the generic "other" form.
        val type = complaintType ?: -1
        val area = createComplaintArea(type)
        bindArea(area)

        setupListeners()

        view?.findViewById<ShapeButton>(HomeResources.ViewIds.confirm_btn)?.setScaleOnTouch()

        // Debounced, so quick repeat taps do not send duplicate complaints. Tracking runs before
        // the request, and both read the current field contents.
        view?.findViewById<ShapeButton>(HomeResources.ViewIds.confirm_btn)?.setDebouncedClickListener {
            viewModel?.artwork.let {
                CommonEventTracker.trackWithContext(
                    "click_reference_feedback_confirm",
                    MobJsonBuilder.artworkToJson(null, it).apply {
                        // Only 200 and 201 get specific labels; null and every other value are
                        // logged as "others".
                        put(
                            "ref_report_type", when (complaintType) {
                                200 -> "wrong_resource"
                                201 -> "take_down"
                                else -> "others"
                            }
                        )
                        put("ref_report_reason", view?.findViewById<EditText>(HomeResources.ViewIds.edittext1)?.text?.toString() ?: "")
                        // Counts real images across both grids; ADD_IMAGE tiles are excluded.
                        put("ref_report_image_cnt", allImageItems.count { it.itemType == ArtworkRefimgComplaintDetailItemType.IMAGE })
                    },
                    activity
                )
            }

            // A null type becomes 0, and a value that ReportSubType.fromValue cannot map becomes
            // Unknown. The URIs come from area2 first, then area3, and items without a URI are
            // dropped.
            viewModel?.requestComplaint(
                reportSubType = ReportSubType.fromValue(complaintType ?: 0) ?: ReportSubType.Unknown,
                inputStr = view?.findViewById<EditText>(HomeResources.ViewIds.edittext1)?.text?.toString() ?: "",
                contactStr = view?.findViewById<EditText>(HomeResources.ViewIds.edittext4)?.text?.toString() ?: "",
                localUris = allImageItems.filter { it.itemType == ArtworkRefimgComplaintDetailItemType.IMAGE }.mapNotNull { it.localUri }
            )
        }
    }

    /**
     * A height above the navigation bar height counts as the keyboard being shown; anything else
     * counts as hidden. For example, with a 120px navigation bar, a callback of 120 takes the
     * hidden branch.
     */
    private fun scrollForKeyboard(keyboardHeight: Int) {
        when {
            keyboardHeight > ScreenUtils2.getNavigationBarHeight(activity) -> {
                val focusedView = activity?.currentFocus ?: return
                if (focusedView !is EditText) {
                    return
                }
                // Focus in edittext1 scrolls to its section, layout1; any other focused EditText
                // scrolls to layout4.
                val targetView =
                    if (focusedView == view?.findViewById<EditText>(HomeResources.ViewIds.edittext1)) {
                        requireView().findViewById<LinearLayout>(HomeResources.ViewIds.layout1)!!
                    } else {
                        requireView().findViewById<LinearLayout>(HomeResources.ViewIds.layout4)!!
                    }
                // top is measured within the view's parent, and that offset is used directly as
                // the ScrollView's y position.
                val scrollY = targetView.top

                val scrollView: ScrollView = requireView().findViewById(HomeResources.ViewIds.scroll_view)!!

                scrollView.smoothScrollTo(0, scrollY)
                // Stored only after a successful scroll; the early returns for a missing or
                // non-EditText focus leave the old height in place.
                this.keyboardHeight = keyboardHeight
                this.focusedView = activity?.currentFocus
            }

            else -> {
                // Keyboard is hidden: animate the bottom bar back into place
                confirmAnimator?.cancel()
                // Slides the bottom bar from wherever it is now back to 0 over 200 ms. runCatching
                // keeps an exception thrown while setting the translation from escaping the
                // animator's callbacks.
                confirmAnimator =
                    AnimSetBuilder.build {
                        animate {
                            floatValue(view?.findViewById<LinearLayout>(HomeResources.ViewIds.bottom_layout)?.translationY ?: 0f, 0f)
                            duration = 200
                            onFrameChanged {
                                kotlin.runCatching {
                                    view?.findViewById<LinearLayout>(HomeResources.ViewIds.bottom_layout)?.translationY = it as Float
                                }
                            }
                            // Pins the final value to exactly 0 rather than relying on the last
                            // frame.
                            onEnd {
                                kotlin.runCatching {
                                    view?.findViewById<LinearLayout>(HomeResources.ViewIds.bottom_layout)?.translationY = 0f
                                }
                            }
                        }
                        start()
                    }
                // The confirm button is reset at once, not animated.
                view?.findViewById<ShapeButton>(HomeResources.ViewIds.confirm_btn)?.translationY = 0f
                this.keyboardHeight = keyboardHeight
                return
            }
        }
    }

    private fun bindArea(area: ComplaintArea) {
        bindArea1(area)
        bindArea2(area)
        bindArea3(area)
        bindArea4(area)
    }

    /**
     * Appends " *" to the title when the field is required and colours only the last character.
     * For example, a title of "Reason" becomes "Reason *", length 8, so the span covers 7 to 8,
     * which is the asterisk.
     */
    private fun bindArea1(area: ComplaintArea) {
        requireView().findViewById<TuxTextView>(HomeResources.ViewIds.title1)!!.run {
            text = SpannableString(
                StringBuilder().apply {
                    append(area.titleStr1)
                    if (area.forceInput1) append(" *")
                }
            ).apply {
                if (area.forceInput1) setSpan(ForegroundColorSpan(Color.parseColor("#FE2C55")), max(length - 1, 0), length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        view?.findViewById<EditText>(HomeResources.ViewIds.edittext1)?.hint = area.placeHolderStr1
    }

    private fun bindArea2(area: ComplaintArea) {
        requireView().findViewById<TuxTextView>(HomeResources.ViewIds.title2)!!.run {
            text = SpannableString(
                StringBuilder().apply {
                    append(area.titleStr2)
                    if (area.forceInput2) append(" *")
                }
            ).apply {
                if (area.forceInput2) setSpan(ForegroundColorSpan(Color.parseColor("#FE2C55")), max(length - 1, 0), length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // The subtitle is hidden when its text is blank, as in the "other" config, where it is "".
        view?.findViewById<TuxTextView>(HomeResources.ViewIds.subtitle2)?.text = area.placeHolderStr2
        if (area.placeHolderStr2.isBlank()) {
            view?.findViewById<TuxTextView>(HomeResources.ViewIds.subtitle2)?.gone()
        } else {
            view?.findViewById<TuxTextView>(HomeResources.ViewIds.subtitle2)?.visible()
        }
        // Binds the main grid to area2Items with this config's limits; the callbacks capture these
        // exact arguments.
        setupRecyclerView(
            requireView().findViewById(HomeResources.ViewIds.rv)!!,
            area2Items, area.area2ImageMinCount, area.area2ImageMaxCount
        )
    }

    /**
     * Sections for area 3 are only made visible here; when showArea3 is false, subtitle3 and rv3
     * keep whatever visibility the layout gives them.
     */
    private fun bindArea3(area: ComplaintArea) {
        if (!area.showArea3) {
            return
        }
        requireView().findViewById<TuxTextView>(HomeResources.ViewIds.subtitle3)!!.run {
            text = ResourceStrings.getString(HomeResources.StringIds.ref_img_complaint_subtitle3)
            visible()
        }
        requireView().findViewById<RecyclerView>(HomeResources.ViewIds.rv3)!!.run {
            visible()
            setupRecyclerView(this, area3Items, area.area3ImageMinCount, area.area3ImageMaxCount)
        }
    }

    /**
     * Same required-marker scheme as area 1, applied to the second text field's title and hint.
     */
    private fun bindArea4(area: ComplaintArea) {
        requireView().findViewById<TuxTextView>(HomeResources.ViewIds.title4)!!.run {
            text = SpannableString(
                StringBuilder().apply {
                    append(area.titleStr4)
                    if (area.forceInput4) append(" *")
                }
            ).apply {
                if (area.forceInput4) setSpan(ForegroundColorSpan(Color.parseColor("#FE2C55")), max(length - 1, 0), length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        view?.findViewById<EditText>(HomeResources.ViewIds.edittext4)?.hint = area.placeHolderStr4
    }

    /**
     * Sets up a 4-column grid. Each adapter callback closes over this call's dataList, limits and
     * RecyclerView, so the area 2 and area 3 grids edit only their own lists.
     */
    private fun setupRecyclerView(
        recyclerView: RecyclerView,
        dataList: CopyOnWriteArrayList<ArtworkRefimgComplaintDetailItem>,
        minCount: Int,
        maxCount: Int
    ) {
        recyclerView.initRecyclerView {
            layoutManager = FixedGridLayoutManager(requireActivity(), 4)
            factory = {
                MultiTypeAdapter().also {
                    it.register(
                        ArtworkRefimgComplaintDetailItem::class.java,
                        ArtworkRefimgComplaintDetailAdapter(
                            onAddImageClick = {
                                openAlbum(dataList, minCount, maxCount, recyclerView)
                            },
                            onImageClick = {
                                it.localUri?.let { uri ->
                                    feedbackDialog?.dismiss()
                                    feedbackDialog = FeedbackImagerViewDialog.newInstance(uri) {
                                        dismissFeedbackDialog()
                                    }
                                }
                                showFeedbackDialog()
                            },
                            onDeleteClick = { item ->
                                removeImageItem(item, dataList, maxCount, recyclerView)
                            }
                        )
                    )
                }
            }
            decoration = ArtworkRefimgComplaintDetailAdapter.ArtworkRefimgComplaintDetailItemDecoration()
            this.dataList = dataList
        }
    }

    /**
     * Ignores items that are no longer in the list, such as a second delete tap on the same tile.
     * After a removal that leaves room, every ADD_IMAGE tile is dropped and one is appended, so
     * exactly one trails the images. For example, with a maximum of 4 and 4 images (no tile),
     * deleting one gives 3 images plus a tile.
     */
    private fun removeImageItem(
        item: ArtworkRefimgComplaintDetailItem,
        dataList: CopyOnWriteArrayList<ArtworkRefimgComplaintDetailItem>,
        maxCount: Int,
        recyclerView: RecyclerView
    ) {
        if (!dataList.contains(item)) {
            return
        }
        dataList.remove(item)
        if (dataList.size < maxCount) {
            dataList.removeAll {
                it.itemType == ArtworkRefimgComplaintDetailItemType.ADD_IMAGE
            }
            dataList.addSafe(ArtworkRefimgComplaintDetailItem(ArtworkRefimgComplaintDetailItemType.ADD_IMAGE))
        }
        recyclerView.adapter?.notifyDataSetChanged()
        updateConfirmButton()
    }

    /**
     * The list is cleared and rebuilt from the returned strings, so the callback's list is treated
     * as the whole selection, not an addition; openAlbum passes the existing images in as
     * chosenImg. A selection larger than maxCount is dropped without any change.
     */
    private fun addPickedImages(
        imageStrings: List<String>,
        dataList: CopyOnWriteArrayList<ArtworkRefimgComplaintDetailItem>,
        maxCount: Int,
        recyclerView: RecyclerView
    ) {
        val images = imageStrings.map { Uri.parse(it) }
        if (imageStrings.size > maxCount) {
            return
        }
        if (dataList.lastOrNull()?.itemType == ArtworkRefimgComplaintDetailItemType.ADD_IMAGE) {
            dataList.removeLast()
        }

        dataList.clear()
        // Images are kept in picker order up to maxCount. An add tile follows only if there is
        // room: with a maximum of 4, 3 picks give 3 images plus a tile, and 4 picks give 4 images
        // and no tile.
        images.forEach { uri ->
            if (dataList.size < maxCount) {
                dataList.addSafe(ArtworkRefimgComplaintDetailItem(ArtworkRefimgComplaintDetailItemType.IMAGE, uri))
            }
        }

        if (dataList.size < maxCount) {
            dataList.addSafe(ArtworkRefimgComplaintDetailItem(ArtworkRefimgComplaintDetailItemType.ADD_IMAGE))
        }

        recyclerView.adapter?.notifyDataSetChanged()
        updateConfirmButton()
    }

    /**
     * needCount is the room left in this grid. For example, with a maximum of 1 and one image, it
     * is 0 and nothing opens. If there is no activity, or the album service cannot be located, the
     * tap also does nothing.
     */
    private fun openAlbum(
        dataList: CopyOnWriteArrayList<ArtworkRefimgComplaintDetailItem>,
        minCount: Int,
        maxCount: Int,
        recyclerView: RecyclerView
    ) {
        val curCount = dataList.count { it.itemType == ArtworkRefimgComplaintDetailItemType.IMAGE }
        val needCount = maxCount - curCount

        if (needCount > 0) {
            activity?.let {
                val iAlbumService = ServiceLocator.getService(IAlbumService::class)
                iAlbumService?.showRefImgComplaintAlbum(
                    manager = it.supportFragmentManager,
                    fromPage = getPageName(),
                    confirmPhotoCallback = {
                        addPickedImages(it, dataList, maxCount, recyclerView)
                    },
                    selectImgCountLimit = minCount to maxCount,
                    chosenImg = dataList.filter { it.itemType == ArtworkRefimgComplaintDetailItemType.IMAGE }
                        .mapNotNull { it.localUri?.toString() }
                )
            }
        }
    }

    /**
     * Builds the view's rectangle from its position in the window and tests the event point
     * against it with strict inequalities, so a touch exactly on an edge counts as outside.
     */
    private fun isTouchInside(event: MotionEvent, v: View): Boolean {
        val outLocation = IntArray(2)
        v.getLocationInWindow(outLocation)
        val left = outLocation[0]
        val top = outLocation[1]
        val bottom = top + v.height
        val right = left + v.width
        return event.x > left && event.x < right && event.y > top && event.y < bottom
    }

    /**
     * Copies the activity's params into the stay-time params and restores complaintType, both
     * before super.onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        getActivityParams()?.let {
            getStayTimeParams().params.putAll(it)
        }
        savedInstanceState?.let {
            if (it.containsKey("ArtworkRefImgComplaintDetailFragment_complaintType")) {
                complaintType = it.getInt("ArtworkRefImgComplaintDetailFragment_complaintType")
            }
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Null is stored as 0, so after recreation complaintType is 0 rather than null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("ArtworkRefImgComplaintDetailFragment_complaintType", complaintType ?: 0)
    }

    /**
     * On finger lift, a tap on the input that is not focused moves focus to it and replays the
     * keyboard scroll. A tap outside the focused EditText hides the keyboard and clears focus. The
     * method always returns false, so the touch is never consumed.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            val currentFocus = activity?.currentFocus ?: return false
            val reason =
                if (isTouchInside(event, requireView().findViewById<EditText>(HomeResources.ViewIds.edittext1)!!) && currentFocus == requireView().findViewById<EditText>(HomeResources.ViewIds.edittext4)!!) {
                    HomeResources.ViewIds.edittext1
                } else if (isTouchInside(event, requireView().findViewById<EditText>(HomeResources.ViewIds.edittext4)!!) && currentFocus == requireView().findViewById<EditText>(HomeResources.ViewIds.edittext1)!!) {
                    HomeResources.ViewIds.edittext4
                } else if (KeyboardUtil.isTouchOutsideEditText(currentFocus, event)) {
                    KeyboardUtil.hideSoftInput(context)
                    activity?.currentFocus?.clearFocus()
                    return false
                } else {
                    return false
                }

            requireView().findViewById<EditText>(reason)!!?.requestFocus()
            restoreKeyboardScroll()
        }
        return false
    }

    /**
     * Every keystroke in either text field revalidates the form, so the confirm button follows the
     * required fields as the user types.
     */
    private fun setupListeners() {
        KeyboardUtil.addKeyboardListener(
            this,
            object : KeyboardUtil.KeyboardHeightCallback {
                override fun onKeyboardHeightChanged(keyboardHeight: Int) {
                    scrollForKeyboard(keyboardHeight)
                }
            }.also { this.keyboardListener = it })

        view?.findViewById<EditText>(HomeResources.ViewIds.edittext1)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateConfirmButton()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        view?.findViewById<EditText>(HomeResources.ViewIds.edittext4)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateConfirmButton()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Unregisters the keyboard listener so no height callback reaches this fragment after it is
     * destroyed.
     */
    override fun onDestroy() {
        KeyboardUtil.removeKeyboardListener(this)
        keyboardListener = null
        super.onDestroy()
    }

    /**
     * A published reported artwork id ends the flow: the activity finishes at once, a toast
     * follows after 500 ms, and ReportArtworkEvent carries the id to other listeners. The toast
     * string is resolved through the application context that DisplayUtils returns, not through
     * this fragment's context.
     */
    override fun onPostInit() {
        super.onPostInit()

        viewModel?.reportedArtworkId?.observe(this) {
            activity?.finish()
            MainThreadUtils.postDelayed(timeMillis = 500) {
                TuxToaster.show(DisplayUtils.getAppContext().getString(HomeResources.StringIds.ref_img_complaint_submitted))
            }
            ReportArtworkEvent(it).postEvent()
        }
    }

    /**
     * When the form is valid, the button is enabled before its colour is resolved. If there is no
     * context, the early return leaves it enabled but still in its previous colours.
     */
    private fun updateConfirmButton() {
        if (isFormValid()) {
            requireView().findViewById<ShapeButton>(HomeResources.ViewIds.confirm_btn)!!.enable()
            val enableBgColor = context?.resolveColor(HomeResources.AttrIds.confirm_btn_enable_color) ?: return

            requireView().findViewById<ShapeButton>(HomeResources.ViewIds.confirm_btn)!!.apply {
                updateColors(enableBgColor, Color.WHITE)
            }
        } else {
            requireView().findViewById<ShapeButton>(HomeResources.ViewIds.confirm_btn)!!.disable()
            val unableBgColor = Color.parseColor("#F8F8F8")
            val unableTextColor = Color.parseColor("#26000000")
            requireView().findViewById<ShapeButton>(HomeResources.ViewIds.confirm_btn)!!.apply {
                updateColors(unableBgColor, unableTextColor)
            }
        }
    }

    /**
     * Rebuilds the config on each call. The text checks use isEmpty, so whitespace counts as
     * filled. Image checks count only IMAGE items. For example, the two specific sub types need
     * text 1, one area 2 image, one or more area 3 images and text 4, while the "other" form needs
     * only text 1.
     */
    private fun isFormValid(): Boolean {
        val type = complaintType ?: -1
        val area = createComplaintArea(type)
        if (area.forceInput1 && view?.findViewById<EditText>(HomeResources.ViewIds.edittext1)?.text?.isEmpty() == true) {
            return false
        }
        // When forceInput2 is false, the area 2 minimum is never checked, so images stay optional
        // there.
        if (area.forceInput2 && area2Items.count { it.itemType == ArtworkRefimgComplaintDetailItemType.IMAGE } < area.area2ImageMinCount) {
            return false
        }
        if (area.showArea3 && area3Items.count { it.itemType == ArtworkRefimgComplaintDetailItemType.IMAGE } < area.area3ImageMinCount) {
            return false
        }
        if (area.forceInput4 && view?.findViewById<EditText>(HomeResources.ViewIds.edittext4)?.text?.isEmpty() == true) {
            return false
        }
        return true
    }

    /**
     * The two named sub types share every count and flag and differ only in the area 1 title and
     * hint. Any other type gets up to 8 optional images, no third section, and an optional second
     * text field.
     */
    private fun createComplaintArea(type: Int): ComplaintArea {
        return if (type == ReportSubType.RefImageNeedUpdateSource.value) {
            ComplaintArea(
                titleStr1 = ResourceStrings.getString(HomeResources.StringIds.ref_img_complaint_update_source_title) ?: "",
                forceInput1 = true,
                placeHolderStr1 = ResourceStrings.getString(HomeResources.StringIds.ref_img_complaint_update_source_hint) ?: "",
                titleStr2 = ResourceStrings.getString(HomeResources.StringIds.ref_img_complaint_image_title) ?: "",
                forceInput2 = true,
                placeHolderStr2 = ResourceStrings.getString(HomeResources.StringIds.ref_img_complaint_image_hint),
                area2ImageMinCount = 1,
                area2ImageMaxCount = 1,
                showArea3 = true,
                area3ImageMinCount = 1,
                area3ImageMaxCount = 4,
                titleStr4 = ResourceStrings.getString(HomeResources.StringIds.ref_img_complaint_detail_title) ?: "",
                forceInput4 = true,
                placeHolderStr4 = ResourceStrings.getString(HomeResources.StringIds.ref_img_complaint_detail_hint) ?: ""
            )
        } else if (type == ReportSubType.RefImageNeedOfflineArtwork.value) {
            ComplaintArea(
                titleStr1 = ResourceStrings.getString(HomeResources.StringIds.ref_img_complaint_offline_title) ?: "",
                forceInput1 = true,
                placeHolderStr1 = ResourceStrings.getString(HomeResources.StringIds.ref_img_complaint_reason_hint) ?: "",
                titleStr2 = ResourceStrings.getString(HomeResources.StringIds.ref_img_complaint_image_title) ?: "",
                forceInput2 = true,
                placeHolderStr2 = ResourceStrings.getString(HomeResources.StringIds.ref_img_complaint_image_hint),
                area2ImageMinCount = 1,
                area2ImageMaxCount = 1,
                showArea3 = true,
                area3ImageMinCount = 1,
                area3ImageMaxCount = 4,
                titleStr4 = ResourceStrings.getString(HomeResources.StringIds.ref_img_complaint_detail_title) ?: "",
                forceInput4 = true,
                placeHolderStr4 = ResourceStrings.getString(HomeResources.StringIds.ref_img_complaint_detail_hint) ?: ""
            )
        } else {
            ComplaintArea(
                titleStr1 = ResourceStrings.getString(HomeResources.StringIds.ref_img_complaint_other_title) ?: "",
                forceInput1 = true,
                placeHolderStr1 = ResourceStrings.getString(HomeResources.StringIds.ref_img_complaint_reason_hint) ?: "",
                titleStr2 = ResourceStrings.getString(HomeResources.StringIds.ref_img_complaint_other_image_title) ?: "",
                forceInput2 = false,
                placeHolderStr2 = "",
                area2ImageMinCount = 1,
                area2ImageMaxCount = 8,
                showArea3 = false,
                area3ImageMinCount = 1,
                area3ImageMaxCount = 4,
                titleStr4 = ResourceStrings.getString(HomeResources.StringIds.ref_img_complaint_detail_title) ?: "",
                forceInput4 = false,
                placeHolderStr4 = ResourceStrings.getString(HomeResources.StringIds.ref_img_complaint_detail_hint) ?: ""
            )
        }
    }

    /**
     * A new list on each access, area 2 items first, then area 3; changes to it do not reach the
     * backing lists.
     */
    private val allImageItems: List<ArtworkRefimgComplaintDetailItem> get() = area2Items + area3Items

    /**
     * Reruns the keyboard branch for the last known height; it is called after focus is moved in
     * onTouch.
     */
    private fun restoreKeyboardScroll() {
        scrollForKeyboard(keyboardHeight)
    }

    private fun showFeedbackDialog() {
        activity?.let {
            feedbackDialog?.show(it.supportFragmentManager, "feedbackactivity")
        }
    }

    private fun dismissFeedbackDialog() {
        feedbackDialog?.dismiss()
    }

    /**
     * Config for one form: sections 1 and 4 are text inputs, and sections 2 and 3 are image grids
     * with their own minimum and maximum counts.
     */
    private class ComplaintArea(
        val titleStr1: String,
        val forceInput1: Boolean,
        val placeHolderStr1: String,
        val titleStr2: String,
        val forceInput2: Boolean,
        val placeHolderStr2: String,
        val area2ImageMinCount: Int,
        val area2ImageMaxCount: Int,
        val showArea3: Boolean,
        val area3ImageMinCount: Int,
        val area3ImageMaxCount: Int,
        val titleStr4: String,
        val forceInput4: Boolean,
        val placeHolderStr4: String
    )
}
