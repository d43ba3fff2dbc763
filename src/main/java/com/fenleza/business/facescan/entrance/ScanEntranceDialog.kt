/*
 * Shows a full-screen bottom sheet with two ways into face scanning: taking selfies or uploading
 * photos. Callers pass source params, a request code and a title choice through the setters before
 * show. These values survive recreation through the saved-state bundle, and onCreate turns the
 * params into tracking fields and logs an exposure event. onCreateDialog styles the window and
 * views and binds the clicks. Each click may first pass an activity-scoped control-limit request,
 * then privacy consent and camera permission, and finally routes to a scan page with the extras,
 * logging a click event along the way.
 */
package com.fenleza.business.facescan.entrance

import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import butterfly.api.aigc.control.kotlin.GetSceneControlResultResponse
import com.fenleza.resource.ResourceStrings.getString2 as getResString
import com.fenleza.business.facescan.FaceScanResources
import com.fenleza.business.facescan.entrance.controllimit.ScanEntranceControlLimitDialog
import com.fenleza.business.facescan.entrance.controllimit.ScanEntranceControlLimitDialogViewModel
import com.fenleza.business.facescan.entrance.controllimit.isSuccessful
import com.fenleza.business.facescan.introduce.FaceIntroduce
import com.fenleza.fly.roma.ScanFaceSchemeModel
import com.fenleza.fly.roma.ScanUploadPhotoSchemaModel
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.route2.routeModelWithExtras
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.settings.ScanFaceSettings
import com.bytedance.flow.butterfly.util2.ProcessContext as AppContextUtils
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.news.common.settings.SettingsManager
import com.bytedance.tux.font.FontCache
import com.bytedance.tux.input.TuxTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.json.JSONObject

class ScanEntranceDialog : BottomSheetDialogFragment() {

    /**
     * Raw extras from the caller. They feed the tracking fields and are forwarded to both scan
     * routes; null is allowed and then yields the defaults set in loadSourceParams.
     */
    private var sourceParams: HashMap<String, String>? = null
    /**
     * Holds Int.MIN_VALUE until setRequestCode or saved state supplies a value, and is passed
     * unchanged to both routes.
     */
    private var requestCode: Int = Int.MIN_VALUE
    private var altTitle: Boolean = false
    /**
     * Set in onCreateDialog before anything else, because every view lookup and window change in
     * this class goes through it; before then those lookups find nothing and the window styling
     * returns early.
     */
    private var dialog: android.app.Dialog? = null

    /**
     * These tracking fields are filled only by loadSourceParams and are copied into every event
     * this sheet sends.
     */
    private var sourceAction = ""
    private var sourcePort = ""
    private var templateType = ""
    private var templateBlockId = ""
    private var templateSourceType = ""
    private var templateId = ""

    /**
     * Lazy and scoped to the host activity, so the view model is fetched on the first click and
     * shared with the limit dialog's own lookup; requireActivity throws if the fragment is
     * detached by then.
     */
    private val controlLimitViewModel by lazy {
        androidx.lifecycle.ViewModelProvider(requireActivity())
            .get(ScanEntranceControlLimitDialogViewModel::class.java)
    }

    /**
     * Shows the limit dialog on the activity's fragment manager, passing a null manager when there
     * is no activity. Any Throwable is swallowed, so a failed show leaves the sheet open with no
     * visible reaction to the click.
     */
    private fun showControlLimitDialog(response: GetSceneControlResultResponse?,
                                      onLearnAvatar: () -> Unit) {
        try {
            ScanEntranceControlLimitDialog.show(
                activity?.supportFragmentManager,
                response,
                "ScanEntranceDialog",
                onLearnAvatar
            )
        } catch (_: Throwable) {
        }
    }

    /**
     * Read from settings once per fragment instance; a null config counts as off.
     */
    private val controlSwitchEnabled: Boolean by lazy {
        val settings = SettingsManager.getSettings(ScanFaceSettings::class.java)
        settings.config?.openControlSwitch ?: false
    }

    private val controlCheckAvatarSwitchEnabled: Boolean by lazy {
        val settings = SettingsManager.getSettings(ScanFaceSettings::class.java)
        settings.config?.openControlCheckAvatarSwitch ?: false
    }

    /**
     * Replaces the decor view's flags with immersive-sticky plus layout-fullscreen, and sets that
     * same pair whatever value the visibility listener reports.
     */
    private fun hideSystemUi(flags: Int) {
        val window = dialog?.window ?: return
        val decorView = window.decorView
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * On API 33 and above this checks READ_MEDIA_IMAGES, below it READ_EXTERNAL_STORAGE; each
     * array holds a single entry, so all() is true exactly when that one permission is granted.
     */
    private fun hasGalleryPermission(context: android.content.Context): Boolean {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Must run after onCreate restores sourceParams. With null params the result is source_action
     * "click", source_port "", and "0" for each template field; a missing key falls back the same
     * way, one key at a time.
     */
    private fun loadSourceParams() {
        sourceAction = sourceParams?.get("source_action") ?: "click"
        sourcePort = sourceParams?.get("source_port") ?: ""
        templateType = sourceParams?.get("template_type") ?: "0"
        templateBlockId = sourceParams?.get("template_block_id") ?: "0"
        templateSourceType = sourceParams?.get("template_source_type") ?: "0"
        templateId = sourceParams?.get("template_id") ?: "0"
    }

    /**
     * Builds both card backgrounds in code as top-left to bottom-right gradients with 12dp corners
     * and a 1dp stroke. The title text depends on altTitle, and the close button dismisses while
     * allowing state loss so it cannot throw after state is saved.
     */
    private fun styleViews() {
        val selfiesContainer = dialog?.findViewById<LinearLayout>(FaceScanResources.FaceScanIds.selfiesContainer)
        selfiesContainer?.let {
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(Color.parseColor("#80E5FEE1"), Color.parseColor("#80CBFAF6"))
            ).apply {
                // 166 out of 255 is applied to the whole drawable, on top of the alpha already
                // encoded in each gradient color.
                alpha = 166
                cornerRadius = DimensionUtils.dpToPx(12).toFloat()
                setStroke(DimensionUtils.dpToPx(1).toInt(), Color.parseColor("#180D958B"))
            }
            it.background = drawable
        }

        val uploadContainer = dialog?.findViewById<LinearLayout>(FaceScanResources.FaceScanIds.uploadContainer)
        uploadContainer?.let {
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    Color.parseColor("#59D3FEF3"),
                    Color.parseColor("#26C5F343"),
                    Color.parseColor("#26F6FF94")
                )
            ).apply {
                alpha = 166
                cornerRadius = DimensionUtils.dpToPx(12).toFloat()
                setStroke(DimensionUtils.dpToPx(1).toInt(), Color.parseColor("#202CA89F"))
            }
            it.background = drawable
        }

        val closeButton = dialog?.findViewById<ImageView>(FaceScanResources.FaceScanIds.closeButton)
        closeButton?.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }

        val titleText = dialog?.findViewById<BFTextView>(FaceScanResources.FaceScanIds.titleText)
        if (altTitle) {
            titleText?.text = getResString(FaceScanResources.FaceScanStrings.entranceTitleAlt)
        } else {
            titleText?.text = getResString(FaceScanResources.FaceScanStrings.entranceTitle)
        }

        val footerText = dialog?.findViewById<TuxTextView>(FaceScanResources.FaceScanIds.footerText)
        footerText?.applyFontStyle(11f, 11, FontCache.loadTypeface("font/MiSans-Bold.otf"), 0.01f)
    }

    /**
     * Both cards follow the same gate. When canOpenScan is true, the control-limit request runs
     * first, and only a response whose isSuccessful is true continues; a null or unsuccessful
     * response shows the limit dialog, whose learn-avatar action closes this sheet. When
     * canOpenScan is false, the card goes straight to its click handler.
     */
    private fun bindClickListeners() {
        dialog?.findViewById<LinearLayout>(FaceScanResources.FaceScanIds.selfiesContainer)?.let {
            it.setDebouncedClickListener {
                if (canOpenScan()) {
                    controlLimitViewModel.request { response ->
                        if (response?.isSuccessful() == true) {
                            onSelfiesClicked()
                        } else {
                            showControlLimitDialog(response) {
                                dismissAllowingStateLoss()
                            }
                        }
                    }
                } else {
                    onSelfiesClicked()
                }
            }
        }

        dialog?.findViewById<LinearLayout>(FaceScanResources.FaceScanIds.uploadContainer)?.let {
            it.setDebouncedClickListener {
                if (canOpenScan()) {
                    controlLimitViewModel.request { response ->
                        if (response?.isSuccessful() == true) {
                            onUploadClicked()
                        } else {
                            showControlLimitDialog(response) {
                                dismissAllowingStateLoss()
                            }
                        }
                    }
                } else {
                    onUploadClicked()
                }
            }
        }
    }

    /**
     * The selfie route needs both privacy consent and camera permission. Without consent, the
     * privacy dialog comes first and camera permission is requested only after it is accepted. A
     * refusal at either step ends the flow silently.
     */
    private fun onSelfiesClicked() {
        if (FaceIntroduce.isGranted()) {
            context?.let { ctx ->
                if (FaceIntroduce.hasCameraPermission(ctx)) {
                    startSelfieScan()
                } else {
                    FaceIntroduce.requestCameraPermission(ctx) { granted ->
                        if (granted) {
                            startSelfieScan()
                        }
                    }
                }
            }
        } else {
            context?.let { ctx ->
                FaceIntroduce.showPrivacyDialog(ctx) { granted ->
                    if (granted) {
                        if (FaceIntroduce.hasCameraPermission(ctx)) {
                            startSelfieScan()
                        } else {
                            FaceIntroduce.requestCameraPermission(ctx) { camGranted ->
                                if (camGranted) {
                                    startSelfieScan()
                                }
                            }
                        }
                    }
                }
            }
        }

        // This event is built and sent once the consent and permission calls above return,
        // whatever they eventually decide. Its permission fields therefore reflect the state at
        // the moment of the click, read through the application context.
        val params = JSONObject()
        params.put("source_action", sourceAction)
        params.put("source_port", sourcePort)
        params.put("template_type", templateType)
        params.put("template_block_id", templateBlockId)
        params.put("template_source_type", templateSourceType)
        params.put("template_id", templateId)
        params.put("entrance_type", "selfies")
        params.put("camera_permission_status",
            if (FaceIntroduce.hasCameraPermission(
                    AppContextUtils.getAppContext())) "1" else "0")
        params.put("album_permission_status",
            if (hasGalleryPermission(AppContextUtils.getAppContext())) "1" else "0")
        CommonEventTracker.trackWithContext("click_avatar_img_entrace", params, context = context)
    }

    /**
     * Builds a copy of the caller's extras so sourceParams itself is never changed. For example,
     * {from_method: "home"} becomes pre_page_from_method "home" and from_method
     * "avatar_img_entrace"; without from_method, pre_page_from_method becomes "".
     */
    private fun startSelfieScan() {
        context?.let {
            val schema = ScanFaceSchemeModel()
            val map = HashMap<String, String>()
            map.putAll(sourceParams ?: HashMap())
            map["pre_page_from_method"] = map["from_method"] ?: ""
            map["from_method"] = "avatar_img_entrace"
            schema.routeModelWithExtras(it, map, requestCode = requestCode)
        }
    }

    /**
     * Unlike the selfie route, upload needs only privacy consent and never asks for camera
     * permission; the event below still reports both permission states.
     */
    private fun onUploadClicked() {
        if (FaceIntroduce.isGranted()) {
            startUploadScan()
        } else {
            context?.let { ctx ->
                FaceIntroduce.showPrivacyDialog(ctx) { granted ->
                    if (granted) {
                        startUploadScan()
                    }
                }
            }
        }

        val params = JSONObject()
        params.put("source_action", sourceAction)
        params.put("source_port", sourcePort)
        params.put("template_type", templateType)
        params.put("template_block_id", templateBlockId)
        params.put("template_source_type", templateSourceType)
        params.put("template_id", templateId)
        params.put("entrance_type", "upload")
        params.put("camera_permission_status",
            if (FaceIntroduce.hasCameraPermission(
                    AppContextUtils.getAppContext())) "1" else "0")
        params.put("album_permission_status",
            if (hasGalleryPermission(AppContextUtils.getAppContext())) "1" else "0")
        CommonEventTracker.trackWithContext("click_avatar_img_entrace", params, context = context)
    }

    /**
     * Forwards sourceParams unchanged, including null, with no from_method rewrite.
     */
    private fun startUploadScan() {
        context?.let {
            val schema = ScanUploadPhotoSchemaModel()
            schema.routeModelWithExtras(it, sourceParams, requestCode = requestCode)
        }
    }

    // The limit check runs only with the control switch on; with the avatar check on,
    // users whose avatar is already done skip it.
    private fun canOpenScan(): Boolean {
        if (!controlSwitchEnabled) return false
        if (!controlCheckAvatarSwitchEnabled) return true
        // If the service or its data is missing, avatarStatus is null, which is not Success, so
        // the limit check runs.
        val homeV2 = ServiceLocator.getService(IAISelfShowService::class)?.data
        val avatarStatus = homeV2?.avatarStatus
        return avatarStatus != butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus.Success
    }

    /**
     * Called from onCreateDialog after the dialog field is set, and returns early without a
     * window. Dim amount 0 leaves the content behind undimmed, so the window background drawable
     * supplies the backdrop instead. The short-edges cutout mode is applied only on API 28 and
     * above, where the field exists.
     */
    fun applyWindowStyle() {
        val window = dialog?.window ?: return
        val decorView = window.decorView
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // Each system UI visibility change sets the immersive flags again through hideSystemUi.
        decorView.setOnSystemUiVisibilityChangeListener { flags -> hideSystemUi(flags) }

        val params = window.attributes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window.attributes = params
        window.setDimAmount(0f)
        window.statusBarColor = Color.TRANSPARENT
        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))
        decorView.setPadding(0, 0, 0, 0)
    }

    /**
     * The three setters only store values, so they must be called before the sheet is created to
     * take effect; onSaveInstanceState keeps them across recreation.
     */
    fun setRequestCode(requestCode: Int) {
        this.requestCode = requestCode
    }

    fun setSourceParams(sourceParams: HashMap<String, String>?) {
        this.sourceParams = sourceParams
    }

    fun setAltTitle(altTitle: Boolean) {
        this.altTitle = altTitle
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The keys must match those read back in onCreate. The HashMap is stored as Serializable,
        // so its entries need to be serializable too.
        outState.putSerializable("scan_entrance_source_params", sourceParams)
        outState.putInt("scan_entrance_request_code", requestCode)
        outState.putBoolean("scan_entrance_alt_title", altTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog builds the dialog from it.
        setStyle(DialogFragment.STYLE_NORMAL, FaceScanResources.FaceScanStyles.bottomSheet)
        savedInstanceState?.let {
            // A stored value that is not a HashMap becomes null through the safe cast, and the
            // defaults in loadSourceParams then apply.
            sourceParams = it.getSerializable("scan_entrance_source_params") as? HashMap<String, String>
            requestCode = it.getInt("scan_entrance_request_code", Int.MIN_VALUE)
            altTitle = it.getBoolean("scan_entrance_alt_title", false)
        }
        loadSourceParams()
        val params = JSONObject()
        params.put("source_action", sourceAction)
        params.put("source_port", sourcePort)
        params.put("template_type", templateType)
        params.put("template_block_id", templateBlockId)
        params.put("template_source_type", templateSourceType)
        params.put("template_id", templateId)
        // Sent on every onCreate, so a recreated fragment logs the exposure again.
        CommonEventTracker.trackWithContext("expose_avatar_img_choose", params, context = context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        dialog = super.onCreateDialog(savedInstanceState)
        applyWindowStyle()

        // Inflated with no parent and attached by setContentView; the sheet then wraps the view in
        // its own container, which becomes view.parent.
        val view = LayoutInflater.from(context).inflate(FaceScanResources.FaceScanLayouts.scanEntranceDialog, null)
        dialog?.setContentView(view)

        // Both calls look up views inside the dialog, so they must follow setContentView.
        styleViews()
        bindClickListeners()
        view.parent.let {
            if (it is View) {
                // Recolors the sheet container that wraps the content, which the layout itself
                // cannot reach.
                it.setBackgroundColor(resources.getColor(FaceScanResources.FaceScanColors.sheetBackground))
            }
        }

        return dialog ?: super.onCreateDialog(savedInstanceState)
    }

    /**
     * The window exists only once super.onStart has run; forcing MATCH_PARENT in both directions
     * makes the sheet window cover the whole screen.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val params = window?.attributes
        params?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        window?.attributes = params
    }

    /**
     * Any Throwable from showing, such as a transaction after state is saved, is swallowed, so the
     * caller gets no signal that the sheet did not appear.
     */
    override fun show(manager: androidx.fragment.app.FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (_: Throwable) {
        }
    }
}
