/*
 * Lets the user position an image loaded from a URL under a fixed crop window, cuts out the part
 * inside the window and hands it to CropViewModel to become the avatar. initViews reads shape,
 * ratio and margin options from the scheme model, sets up the preview box, wires the buttons and
 * starts the load. The loaded drawable is drawn into sourceBitmap, and the preview box's first
 * layout fixes windowRect. Confirm maps windowRect into bitmap pixels and crops. initData observes
 * the view model's result and status, which reset the loading view, show toasts, and either route
 * onward or finish.
 */
package com.fenleza.business.profile.avatar.crop

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.webkit.URLUtil
import androidx.lifecycle.ViewModelProvider
import com.fenleza.business.creation.album.api.IAlbumService
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.avatar.AvatarDetailActivity
import com.fenleza.fly.roma.AvatarCropSchemeModel
import com.fenleza.fly.roma.ProfileActivitySchemaModel
import com.fenleza.resource.ResourceStrings
import com.fenleza.venus.ShapeLinearLayout
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.imageviewer.FrescoUtils
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.DimensionUtils.dpToPx
import com.bytedance.flow.butterfly.widget.cropImage.PinchImageView
import com.bytedance.flow.butterfly.widget.cropImage.PreviewBoxView
import com.bytedance.flow.butterfly.widget.cropImage.SwitchModeFrameLayout
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity
import com.bytedance.tux.toast.ToastBuilder2 as TuxToast
import com.ss.android.agilelogger.ALog
import org.json.JSONObject

class CropActivity : TuxThemeActivity() {

    /**
     * Read once from the intent extras; it is null when the extra is missing or of another type,
     * and then every option falls back to its default while loadOriginalImage finishes for lack of
     * a URL.
     */
    private val schemeModel by lazy {
        intent?.extras?.getSerializable("param_schema_model") as? AvatarCropSchemeModel
    }
    private var switchModeLayout: SwitchModeFrameLayout? = null
    private var pinchImageView: PinchImageView? = null
    private var previewBox: PreviewBoxView? = null
    private var backButton: ShapeLinearLayout? = null
    private var confirmButton: ShapeLinearLayout? = null
    private var loadingView: CommonLoadingView? = null
    /**
     * Full-size image at the drawable's intrinsic pixel size; crop coordinates are mapped into
     * this bitmap.
     */
    private var sourceBitmap: Bitmap? = null
    /**
     * Crop window in view coordinates, taken from the preview box and set at most once while null;
     * until then cropBitmap returns the uncropped image.
     */
    private var windowRect: Rect? = null
    private var rectMargin = 0
    private var viewModel: CropViewModel? = null

    companion object {

        const val TAG = "CropActivity"
        const val DEFAULT_IS_OVAL = true
        const val DEFAULT_RECT_RATIO = 1.0f
        const val DEFAULT_RECT_MARGIN = 0
        /**
         * Reference screen width, divided by density in initViews, against which the configured
         * margin is scaled.
         */
        const val REF_WIDTH = 390.0f
    }

    private var isOval: Boolean = DEFAULT_IS_OVAL
    private var rectRatio: Float = DEFAULT_RECT_RATIO

    override fun getLayoutId(): Int? {
        return ProfileResources.Layout.activityCrop
    }

    override fun getPageName(): String {
        return "img_cutting"
    }

    /**
     * Scales the window's offset from the displayed image, and the window's size, by the ratio of
     * bitmap size to displayed size, then clamps the result to the bitmap. Returns the input
     * unchanged when the view, the bitmap or windowRect is missing.
     */
    private fun cropBitmap(pinchImageView: PinchImageView?, sourceBitmap: Bitmap?): Bitmap? {
        if (pinchImageView == null || sourceBitmap == null) {
            return sourceBitmap
        }
        val displayRect = pinchImageView.getDisplayRect(null)

        if (windowRect == null) {
            ALog.e(TAG, "getCropBitmap mWindowRect is null")
        }

        val windowRect = windowRect ?: return sourceBitmap

        // Example: a 2000 px wide bitmap shown 1000 px wide gives 2, so a window 150 px right of
        // the image's left edge starts at bitmap x 300.
        val widthRatio = sourceBitmap.width / displayRect.width()
        val heightRatio = sourceBitmap.height / displayRect.height()

        // A window reaching past the image's left or top edge gives a negative offset, which is
        // clamped to 0.
        val left = ((windowRect.left - displayRect.left) * widthRatio).toInt().coerceAtLeast(0)
        val top = ((windowRect.top - displayRect.top) * heightRatio).toInt().coerceAtLeast(0)
        // Capping width and height at what remains after left and top keeps the region inside the
        // bitmap that createBitmap reads from.
        val cropWidth = (windowRect.width() * widthRatio).toInt().coerceAtMost(sourceBitmap.width - left)
        val cropHeight = (windowRect.height() * heightRatio).toInt().coerceAtMost(sourceBitmap.height - top)

        return Bitmap.createBitmap(sourceBitmap, left, top, cropWidth, cropHeight)
    }

    /**
     * Ends the activity when there is no URL or the drawable fails to load, so the crop screen
     * never shows without an image.
     */
    private fun loadOriginalImage() {
        val originalUrl = schemeModel?.ORIGINALURL

        if (originalUrl.isNullOrEmpty()) {
            finishOnError()
            return
        }

        FrescoUtils.loadDrawable(originalUrl) { drawable ->
                if (drawable == null) {
                    finishOnError()
                    return@loadDrawable
                }

                // Drawing at the intrinsic size keeps bitmap pixels, not view pixels, as the unit
                // that cropBitmap scales into.
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)

                sourceBitmap = bitmap
                pinchImageView?.setImageBitmap(sourceBitmap)

                // The crop window is only known once the preview box has been laid out.
                previewBox?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    if (windowRect == null) {
                        // Only the first layout sets the window; later layout changes leave it as
                        // it was.
                        windowRect = previewBox?.getVisibleRect()
                        pinchImageView?.setDisplayWindowRect(windowRect)
                    }
                }

                // The preview box hides while a finger is down and returns on release; the release
                // also fills windowRect if no layout pass has done so yet.
                switchModeLayout?.setIntercepter(object : SwitchModeFrameLayout.InterceptorAdapter() {
                    override fun onIntercept(event: MotionEvent) {
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            previewBox?.animateOut()
                        } else if (event.action == MotionEvent.ACTION_UP) {
                            if (windowRect == null) {
                                windowRect = previewBox?.getVisibleRect()
                            }
                            previewBox?.animateIn()
                        }
                    }
                })
            }
    }

    private fun onBackClick() {
        finish()
    }

    private fun onConfirmClick() {
        // Confirm crops only while pinchMode is 0; otherwise the tap does nothing beyond the
        // tracking event.
        if (pinchImageView?.pinchMode == 0) {
            val bitmap = cropBitmap(pinchImageView, sourceBitmap)
            if (bitmap != null) {
                viewModel?.changeAvatar(bitmap)
                // The loading state stays until one of the initData observers sets it back to
                // INIT.
                loadingView?.updateStatus(CommonLoadingView.Status.LOADING)
            }
        }
    }

    private fun finishOnError() {
        finish()
    }

    private fun showErrorToast() {
        TuxToast(this)
            .textRes(ProfileResources.ProfileStringIds.avatarChangeFailed)
            .show()
    }

    private fun trackCompleteClick() {
        // A missing or non-numeric imageId is tracked as 0, and the URL is sent only when it is a
        // network URL, otherwise as an empty string.
        val currentImageId = schemeModel?.imageId?.toLongOrNull() ?: 0L
        val currentComeFrom = schemeModel?.imageComeFrom
        val imageUrl = if (URLUtil.isNetworkUrl(schemeModel?.ORIGINALURL)) schemeModel?.ORIGINALURL else ""

        val jsonObj = JSONObject(
            mapOf(
                "image_url" to imageUrl,
                "image_id" to currentImageId,
                "come_from" to currentComeFrom
            )
        )
        CommonEventTracker.trackWithContext(
            event = "click_headshot_complete",
            params = jsonObj,
            context = this
        )
    }

    override fun initViews() {
        super.initViews()
        switchModeLayout = findViewById(ProfileResources.Id.cropSwitchLayout)
        pinchImageView = findViewById(ProfileResources.Id.cropPinchImage)
        previewBox = findViewById(ProfileResources.Id.cropPreviewBox)
        backButton = findViewById(ProfileResources.Id.cropBackButton)
        confirmButton = findViewById(ProfileResources.Id.cropConfirmButton)
        loadingView = findViewById(ProfileResources.Id.cropLoadingView)
        // Each option not given by the scheme model keeps its companion default.
        isOval = schemeModel?.ISOVAL ?: DEFAULT_IS_OVAL
        rectRatio = schemeModel?.RECTRATIO ?: DEFAULT_RECT_RATIO
        // The margin is given for a reference screen width and scaled to the current screen.
        val ratio = ScreenUtils.getSystemScreenWidth() / (REF_WIDTH * ScreenUtils.screenDensity)
        rectMargin =
            (ratio * dpToPx(schemeModel?.RECTMARGIN ?: DEFAULT_RECT_MARGIN))
                .toInt()
        // Mode 1 is chosen when the window is oval, 0 otherwise; the ratio and margin are applied
        // through the chained setters.
        previewBox?.setMode(if (isOval) 1 else 0)
            ?.setAspectRatio(rectRatio)
            ?.setPadding(rectMargin)

        backButton?.setScaleOnTouch()
        backButton?.setDebouncedClickListener { onBackClick() }
        confirmButton?.setScaleOnTouch()
        // Tracking runs before the crop, so it fires on every confirm tap, including taps that end
        // up doing nothing.
        confirmButton?.setDebouncedClickListener {
            trackCompleteClick()
            onConfirmClick()
        }
        loadOriginalImage()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The view model is scoped to this activity; until this runs, onConfirmClick's viewModel
        // call is skipped.
        viewModel = ViewModelProvider(this).get(CropViewModel::class.java)
        // Outcome of changeAvatar; every branch returns the loading view to INIT before giving
        // feedback.
        viewModel?.result?.observe(this) {
            when (it.statusResult) {
                CropViewModel.StatusResult.Success -> {
                    ALog.i(TAG, "changeAvatarStatus  Success")
                    loadingView?.updateStatus(CommonLoadingView.Status.INIT)
                    TuxToast(this@CropActivity)
                        .textRes(ProfileResources.ProfileStringIds.avatarChangeSucceeded)
                        .show()
                    // On success the album opened through IAlbumService, if present, is dismissed
                    // as well.
                    ServiceLocator.getService(IAlbumService::class)?.dismissAlbum()
                    val previousActivityName = schemeModel?.previousActivityName
                    // Opened from AvatarDetailActivity, the page routes to the profile page
                    // instead of just closing; the class simple name passed in the scheme model
                    // decides which.
                    if(previousActivityName == AvatarDetailActivity::class.simpleName) {
                        ProfileActivitySchemaModel().routeModel(this@CropActivity)
                    } else {
                        finish()
                    }
                }
                CropViewModel.StatusResult.Fail -> {
                    // Error code -4102 shows the rejected-avatar message; any other failure code
                    // shows the generic failure toast.
                    if (it.errorCode != -4102) {
                        loadingView?.updateStatus(CommonLoadingView.Status.INIT)
                        showErrorToast()
                    } else {
                        loadingView?.updateStatus(CommonLoadingView.Status.INIT)
                        TuxToast(this@CropActivity)
                            .setText(ResourceStrings.getString(ProfileResources.ProfileStringIds.avatarChangeRejected))
                            .show()
                    }
                    ALog.e(TAG, "changeAvatarStatus  Fail")
                }
                else -> {
                    loadingView?.updateStatus(CommonLoadingView.Status.INIT)
                    ALog.e(TAG, "changeAvatarStatus  Null")
                    showErrorToast()
                }
            }
        }
        // Upload status: success needs no action here because the result observer ends the flow,
        // while failure or any other value resets loading and shows the generic error.
        viewModel?.status?.observe(this) {
            when (it) {
                CropViewModel.StatusResult.Success -> {
                }
                CropViewModel.StatusResult.Fail -> {
                    loadingView?.updateStatus(CommonLoadingView.Status.INIT)
                    ALog.e(TAG, "uploadAvatarStatus  Fail")
                    showErrorToast()
                }
                else -> {
                    loadingView?.updateStatus(CommonLoadingView.Status.INIT)
                    ALog.e(TAG, "uploadAvatarStatus  Null")
                    showErrorToast()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // When EnterTransitionCrashOptimizer has a context, a pre-draw pass is forced on the decor
        // view; anything it throws is caught and ignored.
        if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (t: Throwable) {
            }
        }
    }
}
