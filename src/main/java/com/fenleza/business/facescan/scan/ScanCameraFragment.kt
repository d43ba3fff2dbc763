/*
 * Runs the camera screen of a face scan. It lays out the camera area, asks for camera permission
 * and, on startScan, builds a SurfaceView, a recorder and a camera. Once a scan is running,
 * startCaptureLoop takes a frame every 500 ms and passes each bitmap to
 * FaceScanViewModel.startFaceDetect. Detection status comes back through LiveData, and the
 * fragment turns it into ScanFaceStateMachine messages and tip text. Lifecycle callbacks start and
 * stop the recorder, and onDestroy releases the capture loop, the recorder and the state machine
 * in that order.
 */
package com.fenleza.business.facescan.scan

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.airbnb.lottie.LottieAnimationView
import com.fenleza.resource.ResourceStrings.getString2
import com.fenleza.business.facescan.FaceScanActivity
import com.fenleza.business.facescan.FaceScanResources
import com.fenleza.business.facescan.introduce.AlgorithmGraphConfig
import com.fenleza.business.facescan.viewmodel.FaceDetectFailReason
import com.fenleza.business.facescan.viewmodel.FaceDetectStatus
import com.fenleza.business.facescan.viewmodel.FaceScanStep
import com.fenleza.business.facescan.viewmodel.FaceScanViewModel
import com.fenleza.business.facescan.viewmodel.FaceType
import com.fenleza.business.facescan.views.HollowRoundView
import com.fenleza.fly.algorithm.manager.AlgorithmModelManager
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.debug.ProjectPreferenceHolder
import com.bytedance.flow.butterfly.extensions.gone as hide
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.visible as show
import com.bytedance.flow.butterfly.framework.base.page.BaseFragment
import com.bytedance.flow.butterfly.imageviewer.download.SaveImageHelper
import com.bytedance.flow.butterfly.imageviewer.setResourceImage as loadLocalImage
import com.bytedance.flow.butterfly.permission.PermissionCallback
import com.bytedance.flow.butterfly.permission.PermissionRequester
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.agilelogger.ALog
import com.ss.android.ttve.model.VEFrame
import com.ss.android.vesdk.VECameraSettings
import com.ss.android.vesdk.VEGetFrameSettings
import com.ss.android.vesdk.VEListener
import com.ss.android.vesdk.VEPreviewRadio
import com.ss.android.vesdk.VERecorderCommonCallBack
import com.ss.android.vesdk.VESize
import com.ss.android.vesdk.RecorderEventCode
import com.ss.android.vesdk.entities.ComposerParams
import com.ss.android.vesdk.entities.DisplayParams
import com.ss.android.vesdk.entities.VEPreviewSettings
import com.ss.android.vesdk.internal.apiimpl.BusinessFactory
import com.ss.android.vesdk.entities.VERecorderContext
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.z
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class ScanCameraFragment : BaseFragment(), SurfaceHolder.Callback, VERecorderCommonCallBack {
    private val logTag = "FaceScan_ScanCameraFragment"
    /**
     * Scoped to the activity's ViewModelStore, so other screens of the same activity share it and
     * it outlives this fragment. Because it is lazy, requireActivity runs on first access, which
     * must come after the fragment is attached.
     */
    val viewModel: FaceScanViewModel by lazy { (requireActivity() as ViewModelStoreOwner).let { ViewModelProvider(it).get(FaceScanViewModel::class.java) } }
    val scanController = ScanCameraLottieManager()
    /**
     * Receives ScanFaceMsg values. It is started in onCreate and released in onDestroy.
     */
    private val msgHandler = ScanFaceStateMachine(this)
    var completionCallback: (() -> Unit)? = null
    private var statusText: TextView? = null
    private var cameraContainer: android.widget.FrameLayout? = null
    private var previewContainer: android.widget.FrameLayout? = null
    private var hollowView: HollowRoundView? = null
    private var guideView: android.view.View? = null
    private var progressContainer: android.widget.FrameLayout? = null
    private var tipText: TextView? = null
    private var progressText: TextView? = null
    private var frontImageView: SimpleDraweeView? = null
    private var rightImageView: SimpleDraweeView? = null
    private var leftImageView: SimpleDraweeView? = null
    private var maskContainer: FrameLayout? = null
    private var guideImageView: SimpleDraweeView? = null
    private var frontAnimation: LottieAnimationView? = null
    private var rightAnimation: LottieAnimationView? = null
    private var leftAnimation: LottieAnimationView? = null
    private var extraAnimation: LottieAnimationView? = null
    private var scanFrameContainer: FrameLayout? = null
    /**
     * Stays null until startScan creates it, so the lifecycle callbacks that use ?. do nothing
     * before the first scan.
     */
    private var recorder: VERecorder? = null
    private var camera: z? = null
    /**
     * True once camera?.b() has been called since the last onStop. onStart uses it to avoid
     * calling b() a second time, and startScan sets it after its own call.
     */
    private var cameraStarted = false
    private var surfaceView: SurfaceView? = null
    private var pendingResume = false
    /**
     * Set by startScan and cleared by resetScan. It keeps startScan from building a second
     * recorder, and it stops onResume from restarting a scan that is already on screen.
     */
    private var overlayActive = false
    /**
     * Holds the last face image stored by setFaceBitmap for each side. Each stays null until that
     * side has been set, and the getters below return it as it is.
     */
    private var frontBitmap: BitmapDrawable? = null
    private var rightBitmap: BitmapDrawable? = null
    private var leftBitmap: BitmapDrawable? = null
    /**
     * Non-null while a capture loop is subscribed. cancelCapture nulls it, and onResume relies on
     * that to avoid starting a second loop.
     */
    private var captureDisposable: Disposable? = null
    /**
     * Used to post the delayed recognize message and to deliver captureCurrentFrame results on the
     * main thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    companion object {
        /**
         * Read once, when the class is first loaded, from the debug preference store, with a
         * default of false. It only gates the saving of captured frames in captureCurrentFrame.
         */
        private var saveImageEnabled = ProjectPreferenceHolder.getPreferences().getBoolean("btn_scan_save_image_btn", false)
    }

    /**
     * The view is inflated directly in onCreateView, so no layout id is supplied here.
     */
    override fun getLayoutId(): Int = 0

    override fun getPageName(): String = "scan_face"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Copies the activity params, when there are any, into the stay-time params before
        // super.onCreate runs. A null result skips the copy.
        getActivityParams()?.let { getStayTimeParams().params.putAll(it) }
        super.onCreate(savedInstanceState)
        msgHandler.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = requireActivity()
        // The cloned inflater carries the activity as its context, so the inflated views get that
        // context instead of the one the given inflater came with.
        val inflaterWithContext = inflater.cloneInContext(context)
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflaterWithContext.inflate(FaceScanResources.FaceScanLayouts.fragment_scan_camera, container, false)
    }

    /**
     * The capture loop is cancelled first, so no frame request reaches the recorder while it is
     * being torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelCapture()
        releaseRecorder()
        // The state machine is released last, after the recorder is gone.
        msgHandler.release()
    }

    /**
     * The callback is removed before uninit, so later recorder events no longer reach this
     * fragment.
     */
    private fun releaseRecorder() {
        recorder?.removeCommonCallBack(this)
        recorder?.uninit()
        // Runs after the recorder's uninit. startScan also calls releaseRecorder before it creates
        // a new recorder and camera.
        camera?.d()
    }

    /**
     * Recorder errors are ignored here and change no state.
     */
    override fun onError(errCode: Int, extra: Int, msg: Double, logJson: String?) {}

    override fun onInfo(infoCode: Int, extra: Int, msg: Double, msgJson: String?, metaDataJson: Any?) {
        // For info code 1000, capture is started on the current camera and the preview is
        // revealed. The view changes are posted to the main looper so they run on the UI thread,
        // whatever thread delivers this callback.
        if (infoCode == 1000) {
            recorder?.previewControl?.startCapture(camera, true)
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                previewContainer?.show()
                hollowView?.markCleared()
            }
        }
        // When the effect is ready, ComposerParams.a(1, 0) is applied. Then, if the fragment still
        // has a context, the algorithm model paths are applied. An IOException from loading the
        // paths is printed and the method returns without failing.
        if (infoCode == RecorderEventCode.INFO_EFFECT_READY) {
            recorder?.effectControl?.applyComposerAction(ComposerParams.a(1, 0))
            try {
                if (context != null) {
                    val sDKExtraIconList = AlgorithmModelManager.getModelPaths()
                    recorder?.effectControl?.applyComposerAction(ComposerParams.a(1, 0))
                    // The second array holds one empty entry per model path so both arrays have
                    // the same length. For example, 3 paths give 3 entries.
                    recorder?.effectControl?.applyComposerAction(ComposerParams.a(sDKExtraIconList.toTypedArray(), Array(sDKExtraIconList.size) { "" }))
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // pendingResume is cleared before it is acted on, so the branch runs once per set.
        if (pendingResume) {
            pendingResume = false
            if (viewModel.isScanDone()) startScan() else resetScan()
        } else if (viewModel.isScanDone() && !overlayActive) {
            startScan()
            scanController.showFirstFrame()
            viewModel.restartFaceDetect()
            if (captureDisposable == null) startCaptureLoop()
        }
        // Maps the current face type to its step. For any other face type the method returns
        // without changing the step.
        val step = when (viewModel.currentFaceType) {
            FaceType.Front -> FaceScanStep.Front
            FaceType.Right -> FaceScanStep.Right
            FaceType.Left -> FaceScanStep.Left
            else -> return
        }
        viewModel.setStep(step)
    }

    override fun onStart() {
        super.onStart()
        // Calls b() only if it has not run since the last onStop. The recorder is started on every
        // onStart.
        if (!cameraStarted) {
            camera?.b()
            cameraStarted = true
        }
        recorder?.start()
    }

    override fun onStop() {
        super.onStop()
        // Stops the recorder, calls camera?.a(true) and clears the flag, so the next onStart calls
        // b() again.
        recorder?.stop()
        camera?.a(true)
        cameraStarted = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must run first: it looks up the views that scanController.bind receives, and
        // it also starts the permission check. resetScan then hides the preview until a scan
        // starts.
        setupViews()
        observeFaceDetectStatus()
        scanController.bind(maskContainer, frontAnimation, rightAnimation, leftAnimation, extraAnimation, progressContainer, scanFrameContainer, guideView, viewModel)
        resetScan()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // Rebinds display 0 to the holder's surface on every size or format change. The result
        // callback is ignored.
        recorder?.previewControl?.setDisplay(DisplayParams(0, holder.surface)) { _: Int -> }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Binds the new surface first, then sends preview settings sized from that surface.
        recorder?.previewControl?.apply {
            setDisplay(DisplayParams(0, holder.surface)) { _: Int -> }
            setPreviewSettings(buildPreviewSettings(holder))
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // When the surface goes away, display 0 is set from DisplayParams.a(0), so the holder's
        // surface is no longer passed in.
        recorder?.previewControl?.setDisplay(DisplayParams.a(0)) { _: Int -> }
    }

    private fun setupViews() {
        val view = requireView()
        cameraContainer = view.findViewById(FaceScanResources.FaceScanIds.camera_container)
        previewContainer = view.findViewById(FaceScanResources.FaceScanIds.preview_container)
        hollowView = view.findViewById(FaceScanResources.FaceScanIds.hollow_round_view)
        guideView = view.findViewById(FaceScanResources.FaceScanIds.scan_guide_view)
        progressContainer = view.findViewById(FaceScanResources.FaceScanIds.progress_container)
        tipText = view.findViewById(FaceScanResources.FaceScanIds.tip_text)
        progressText = view.findViewById(FaceScanResources.FaceScanIds.progress_text)
        frontImageView = view.findViewById(FaceScanResources.FaceScanIds.front_image)
        rightImageView = view.findViewById(FaceScanResources.FaceScanIds.right_image)
        leftImageView = view.findViewById(FaceScanResources.FaceScanIds.left_image)
        maskContainer = view.findViewById(FaceScanResources.FaceScanIds.mask_container)
        guideImageView = view.findViewById(FaceScanResources.FaceScanIds.guide_image)
        frontAnimation = view.findViewById(FaceScanResources.FaceScanIds.front_animation)
        rightAnimation = view.findViewById(FaceScanResources.FaceScanIds.right_animation)
        leftAnimation = view.findViewById(FaceScanResources.FaceScanIds.left_animation)
        extraAnimation = view.findViewById(FaceScanResources.FaceScanIds.extra_animation)
        scanFrameContainer = view.findViewById(FaceScanResources.FaceScanIds.scan_frame_container)
        // Chooses between two layouts. Both use a preview three quarters as wide as the camera
        // area. The square layout makes the camera area as tall as it is wide. The other adds
        // clipH above and below.
        val fullFrameLayout = AlgorithmGraphConfig.isExperimentalFeatureEnabled()
        if (!fullFrameLayout) {
            // 摄像头区域为正方形
            val screenW = ScreenUtils.getSystemScreenWidth()
            val camLp = cameraContainer?.layoutParams as? ViewGroup.MarginLayoutParams
            val leftMargin = camLp?.leftMargin ?: 0
            val rightMargin = camLp?.rightMargin ?: 0
            // The usable width is the screen width minus the camera container's side margins, with
            // 0 for a margin when the layout params are not MarginLayoutParams. For example, a
            // 1080 px screen with no margins gives 1080.
            val totalW = screenW - leftMargin - rightMargin
            val totalH = totalW
            val squareH = totalW

            cameraContainer?.layoutParams = LinearLayout.LayoutParams(totalW, totalH)

            // With integer division, a width of 1080 gives clipW 810 and clipH 135, so the centred
            // 810 px preview leaves 135 px on each side.
            val clipW = totalW * 3 / 4
            val clipH = (totalW - clipW) / 2

            // The preview is clipW wide and as tall as the square. For width 1080 that is 810 x
            // 1080, with 135 px side margins.
            val previewLp = android.widget.FrameLayout.LayoutParams(clipW, squareH).apply {
                this.leftMargin = clipH
                this.rightMargin = clipH
                gravity = Gravity.CENTER
            }
            previewContainer?.layoutParams = previewLp

            hollowView?.layoutParams = android.widget.FrameLayout.LayoutParams(clipW, squareH).apply {
                this.leftMargin = clipH
                this.rightMargin = clipH
                gravity = Gravity.CENTER
            }
            // The square layout passes the side inset to the hollow view, while the taller layout
            // passes 0.
            hollowView?.setClipH(clipH)

            guideImageView?.loadLocalImage(FaceScanResources.ExampleImages.guide_square)

            maskContainer?.setMargins(clipH, clipH, clipH, clipH)
            // Title bottom margin is 82% of the preview width. For width 1080: (1080 - 270) * 0.82
            // = 664.2, truncated to 664.
            view.findViewById<TuxTextView>(FaceScanResources.FaceScanIds.scan_title)?.setMargins(bottom = ((totalW - clipH * 2) * 0.82f).toInt())

            // guide 跟随方形边界
            guideView?.setMargins(clipH, clipH, clipH, clipH)
            // Scales 80 by screen width over 780. A 1080 px screen gives 110 (from 110.77), so the
            // progress container is 810 - 220 = 590 px square.
            val progressSize = (ScreenUtils.getSystemScreenWidth() / 780.0F * 80).toInt()
            val progressLp = android.widget.FrameLayout.LayoutParams(clipW - progressSize * 2, clipW - progressSize * 2).apply { gravity = Gravity.CENTER }
            progressContainer?.layoutParams = progressLp
            // Same scaling on 40: a 1080 px screen gives 55.
            val tipMargin = (ScreenUtils.getSystemScreenWidth() / 780.0F * 40).toInt()
            tipText?.setMargins(bottom = tipMargin)
            val scanFrameLp = android.widget.FrameLayout.LayoutParams(totalW, squareH).apply { gravity = Gravity.CENTER }
            scanFrameContainer?.layoutParams = scanFrameLp
            // Same scaling on 73 plus the side inset: 101 + 135 = 236 on a 1080 px screen.
            val progressTextMargin = (ScreenUtils.getSystemScreenWidth() / 780.0F * 73).toInt() + clipH
            progressText?.setMargins(top = progressTextMargin)
        } else {
            // 摄像头区域高度包含上下边距
            val screenW = ScreenUtils.getSystemScreenWidth()
            val camLp = cameraContainer?.layoutParams as? ViewGroup.MarginLayoutParams
            val leftMargin = camLp?.leftMargin ?: 0
            val rightMargin = camLp?.rightMargin ?: 0
            val totalW = screenW - leftMargin - rightMargin
            val clipW = totalW * 3 / 4
            val clipH = (totalW - clipW) / 2
            // The camera area grows by clipH above and below. Width 1080 gives a height of 1080 +
            // 270 = 1350.
            val totalH = totalW + clipH * 2

            cameraContainer?.layoutParams = LinearLayout.LayoutParams(totalW, totalH)

            // The preview is still clipW by totalW (810 x 1080 for width 1080), inset by clipH on
            // every side inside the taller container.
            val previewLp = FrameLayout.LayoutParams(clipW, totalW).apply {
                setMargins(clipH, clipH, clipH, clipH)
                gravity = Gravity.CENTER
            }
            previewContainer?.layoutParams = previewLp

            val hollowLp = FrameLayout.LayoutParams(clipW, totalW).apply {
                setMargins(clipH, clipH, clipH, clipH)
                gravity = Gravity.CENTER
            }
            hollowView?.layoutParams = hollowLp
            hollowView?.setClipH(0)

            guideImageView?.loadLocalImage(FaceScanResources.ExampleImages.guide_full)

            maskContainer?.setMargins(clipH, clipH, clipH, clipH)
            // Title bottom margin here is 78% of the full width: 1080 * 0.78 = 842.4, truncated to
            // 842.
            view.findViewById<TuxTextView>(FaceScanResources.FaceScanIds.scan_title)?.setMargins(bottom = (totalW * 0.78f).toInt())

            guideView?.setMargins(clipH, clipH, clipH, clipH)
            val progressSize = (ScreenUtils.getSystemScreenWidth() / 780.0F * 80).toInt()
            val progressLp = FrameLayout.LayoutParams(clipW - progressSize * 2, clipW - progressSize * 2).apply { gravity = Gravity.CENTER }
            progressContainer?.layoutParams = progressLp
            val tipMargin = (ScreenUtils.getSystemScreenWidth() / 780.0F * 40).toInt()
            tipText?.setMargins(bottom = tipMargin)
            val scanFrameLp = FrameLayout.LayoutParams(totalW, totalW).apply { gravity = Gravity.CENTER }
            scanFrameContainer?.layoutParams = scanFrameLp
            val progressTextMargin = (ScreenUtils.getSystemScreenWidth() / 780.0F * 73).toInt() + clipH
            progressText?.setMargins(top = progressTextMargin)
        }
        val titleView = view.findViewById<TuxTextView>(FaceScanResources.FaceScanIds.scan_title)
        // Uses 18 for overseas builds and 16 otherwise. 16 also applies when AppInfoService cannot
        // be found.
        if (com.bytedance.news.common.service.manager.ext.ServiceLocator.get(AppInfoService::class)?.isOversea == true) {
            titleView?.setTuxTextSize(18.0f)
        } else {
            titleView?.setTuxTextSize(16.0f)
        }
        // All three example images start in their idle state. startScan and setFaceBitmap later
        // switch them to active or captured images.
        view.findViewById<SimpleDraweeView>(FaceScanResources.FaceScanIds.front_image)?.loadLocalImage(FaceScanResources.ExampleImages.front_idle)
        view.findViewById<SimpleDraweeView>(FaceScanResources.FaceScanIds.right_image)?.loadLocalImage(FaceScanResources.ExampleImages.right_idle)
        view.findViewById<SimpleDraweeView>(FaceScanResources.FaceScanIds.left_image)?.loadLocalImage(FaceScanResources.ExampleImages.left_idle)
        statusText = view.findViewById(FaceScanResources.FaceScanIds.status_text)
        // Runs on each view creation. The result only reaches viewModel.cameraPermissionState.
        checkCameraPermission()
    }

    private fun checkCameraPermission() {
        // Once the scan is done, the request is skipped and a granted result is tracked and posted
        // directly.
        if (viewModel.isScanDone()) {
            reportPermissionGranted()
            return
        }
        PermissionRequester.requestPermissions(activity,
            arrayOf("android.permission.CAMERA"),
            getString2(FaceScanResources.FaceScanStrings.camera_permission_title),
            getString2(FaceScanResources.FaceScanStrings.camera_permission_desc),
            object : PermissionCallback {
                override fun onGranted() {
                    reportPermissionGranted()
                }

                override fun onDenied(permissions: Array<String>) {
                    reportPermissionDenied()
                }
            })
    }

    /**
     * Tracks the check with status 1. postValue can be called from any thread, and observers
     * receive the latest value on the main thread.
     */
    private fun reportPermissionGranted() {
        val payload = JSONObject()
        payload.put("permission_status", 1)
        CommonEventTracker.track(
            event = "camera_permission_check",
            params = payload,
            context = activity
        )
        viewModel.cameraPermissionState.postValue(true)
    }

    /**
     * The denied counterpart: status 0 is tracked and false is posted.
     */
    private fun reportPermissionDenied() {
        val payload = JSONObject()
        payload.put("permission_status", 0)
        CommonEventTracker.track(
            event = "camera_permission_check",
            params = payload,
            context = activity
        )
        viewModel.cameraPermissionState.postValue(false)
    }

    private fun buildPreviewSettings(holder: SurfaceHolder): VEPreviewSettings {
        // Sizes the preview from the surface frame at creation time, so an 810 x 1080 surface
        // gives VESize(810, 1080), and asks for a round preview.
        return VEPreviewSettings.a()
            .a(VESize(holder.surfaceFrame.width(), holder.surfaceFrame.height()))
            .a(VEPreviewRadio.RADIO_ROUND)
            .a()
    }

    private fun observeFaceDetectStatus() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. InProgress sends
        // MSG_POS_OK. Failed with any reason other than None sends MSG_POS_NOT_OK and sets a tip.
        // Every other status is ignored.
        viewModel.getDetectStatusLiveData().observe(viewLifecycleOwner) { pair ->
            val status = pair.first
            val reason = pair.second
            if (status == FaceDetectStatus.InProgress) {
                msgHandler.sendMessage(ScanFaceMsg.MSG_POS_OK.value)
                return@observe
            }
            if (status != FaceDetectStatus.Failed) return@observe
            if (reason == FaceDetectFailReason.None) return@observe
            msgHandler.sendMessage(ScanFaceMsg.MSG_POS_NOT_OK.value)
            when (reason) {
                FaceDetectFailReason.FaceCount -> {
                    // A missing scene result counts as 0 faces. 0 faces gives the no-face tip and
                    // 2 or more gives the multi-face tip. Exactly one face leaves the text
                    // unchanged.
                    val faceCount = viewModel.getSceneResult()?.faceCount ?: 0
                    if (faceCount <= 0) {
                        statusText?.text = getString2(FaceScanResources.FaceScanStrings.tip_no_face)
                    } else if (faceCount > 1) {
                        statusText?.text = getString2(FaceScanResources.FaceScanStrings.tip_multi_face)
                    }
                }
                FaceDetectFailReason.Position -> statusText?.text = getString2(FaceScanResources.FaceScanStrings.tip_position)
                FaceDetectFailReason.Eyes -> statusText?.text = getString2(FaceScanResources.FaceScanStrings.tip_eyes)
                FaceDetectFailReason.DistanceFar -> statusText?.text = getString2(FaceScanResources.FaceScanStrings.tip_too_far)
                FaceDetectFailReason.DistanceClose -> statusText?.text = getString2(FaceScanResources.FaceScanStrings.tip_too_close)
                FaceDetectFailReason.FaceAngleLeftOver -> statusText?.text = getString2(FaceScanResources.FaceScanStrings.tip_angle_left_over)
                FaceDetectFailReason.FaceAngleRightOver -> statusText?.text = getString2(FaceScanResources.FaceScanStrings.tip_angle_right_over)
                else -> statusText?.text = when (viewModel.currentFaceType) {
                    FaceType.Left -> getString2(FaceScanResources.FaceScanStrings.tip_face_left)
                    FaceType.Right -> getString2(FaceScanResources.FaceScanStrings.tip_face_right)
                    else -> getString2(FaceScanResources.FaceScanStrings.tip_face_front)
                }
            }
        }
    }

    /**
     * Only the overlay and front image are reset. The recorder, camera and capture loop keep
     * running, and the right and left images keep whatever they show. Clearing overlayActive lets
     * the next startScan run.
     */
    fun resetScan() {
        overlayActive = false
        previewContainer?.hide()
        hollowView?.hide()
        frontImageView?.loadLocalImage(FaceScanResources.ExampleImages.front_idle)
        scanController.reset()
    }

    fun startScan() {
        // A second call while the overlay is active returns at once, so only one recorder and
        // camera are created per scan.
        if (overlayActive) return
        overlayActive = true
        hollowView?.show()
        // 切换三张示例图
        frontImageView?.loadLocalImage(FaceScanResources.ExampleImages.front_active)
        rightImageView?.loadLocalImage(FaceScanResources.ExampleImages.right_idle)
        leftImageView?.loadLocalImage(FaceScanResources.ExampleImages.left_idle)
        previewContainer?.removeAllViews()
        // A new full-size SurfaceView (-1 is MATCH_PARENT) replaces any earlier one. Its holder
        // callbacks arrive on a later layout pass, after the recorder below has been created.
        surfaceView = SurfaceView(context).apply { layoutParams = android.view.ViewGroup.LayoutParams(-1, -1) }
        previewContainer?.addView(surfaceView)
        surfaceView?.holder?.addCallback(this)

        // Any earlier recorder and camera are released before the fields are replaced.
        releaseRecorder()
        recorder = BusinessFactory.create()
        camera = z()
        // Both branches request 1080 x 1920 front-facing output. The high-resolution crop branch
        // adds more camera options, including AlgorithmGraphConfig.maxSize. Both register a
        // listener whose methods are empty, so camera events are dropped.
        if (AlgorithmGraphConfig.isHighResolutionCropEnabled()) {
            val cameraSettings = VECameraSettings.a()
                .a(VECameraSettings.CAMERA_TYPE.TYPE2)
                .a(VECameraSettings.CAMERA_MODE_TYPE.IMAGE_MODE)
                .a(VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE)
                .a(1080, 1920)
                .a(VECameraSettings.CAMERA_FACING_ID.FACING_FRONT)
                .a(true)
                .a(AlgorithmGraphConfig.maxSize)
                .a(1.0f)
                .a()
            camera?.a(ProcessContext.getAppContext(), cameraSettings)
            camera?.a(object : VEListener.d {
                override fun a(error: Int) {}
                override fun a(errorCode: Int, extra: Int, msg: String) {}
                override fun a(what: Int, msg: String) {}
                override fun a() {}
            })
        } else {
            val cameraSettings = VECameraSettings.a()
                .a(1080, 1920)
                .a(VECameraSettings.CAMERA_FACING_ID.FACING_FRONT)
                .a()
            camera?.a(ProcessContext.getAppContext(), cameraSettings)
            camera?.a(object : VEListener.d {
                override fun a(what: Int, msg: String) {}
                override fun a(error: Int) {}
                override fun a(errorCode: Int, extra: Int, msg: String) {}
                override fun a() {}
            })
        }
        camera?.b()
        // Set right after b(), so the onStart that follows does not call b() again.
        cameraStarted = true
        // Uses the external cache directory path, or an empty string when there is none.
        val recorderContext = VERecorderContext.a()
            .a(ProcessContext.getAppContext().externalCacheDir?.absolutePath ?: "")
            .a(ProcessContext.getAppContext())
            .a(2000)
            .a()
        recorder?.init(recorderContext)
        recorder?.addCommonCallBack(this)
        if (!cameraStarted) {
            camera?.b()
        }
        // The state machine gets MSG_START_RECOGNIZE 1500 ms after the recorder starts and the
        // overlay is shown.
        recorder?.start()
        scanController.showOverlay()
        mainHandler.postDelayed({ msgHandler.sendMessage(ScanFaceMsg.MSG_START_RECOGNIZE.value) }, 1500)
    }

    fun showStatusForFace(faceType: FaceType) {
        // Only Right and Left change the status text. Front and any other type leave it as it is.
        when (faceType) {
            FaceType.Right -> statusText?.text = getString2(FaceScanResources.FaceScanStrings.tip_face_right)
            FaceType.Left -> statusText?.text = getString2(FaceScanResources.FaceScanStrings.tip_face_left)
            else -> {}
        }
    }

    fun showTipForFace(faceType: FaceType) {
        // Only Right and Left set a guide tip. Other types leave tipText unchanged.
        when (faceType) {
            FaceType.Right -> tipText?.text = getString2(FaceScanResources.FaceScanStrings.guide_face_right)
            FaceType.Left -> tipText?.text = getString2(FaceScanResources.FaceScanStrings.guide_face_left)
            else -> {}
        }
    }

    fun updateStatusVisibility(canShow: Boolean) {
        // A visible overlay always wins, and the status is hidden whatever canShow says. Otherwise
        // visibility only changes when it differs from the one requested.
        if (scanController.isOverlayVisible()) {
            statusText?.hide()
            return
        }
        if (canShow && statusText?.visibility == View.VISIBLE) return
        if (!canShow && statusText?.visibility == View.GONE) return
        if (canShow) statusText?.show() else statusText?.hide()
    }

    fun reportStepChange(faceType: FaceType) {
        val payload = JSONObject()
        // Front is reported as middle. Any other type returns without tracking.
        val value = when (faceType) {
            FaceType.Front -> "middle"
            FaceType.Right -> "right"
            FaceType.Left -> "left"
            else -> return
        }
        payload.put("success_step", value)
        CommonEventTracker.track("detecting_step_change", params = payload, context = context)
    }

    fun startCaptureLoop() {
        // Cancelling first keeps only one loop subscribed at a time.
        cancelCapture()
        Log.d(logTag, "startTakingPictures")
        // A tick arrives every 500 ms. Ticks that come while downstream cannot take them are
        // dropped. Each tick starts a frame request, and flatMap lets a slow request overlap later
        // ones. A request that fails or exceeds 2000 ms is logged and ends empty, so the loop
        // keeps running.
        captureDisposable = Flowable.interval(500L, TimeUnit.MILLISECONDS)
            .onBackpressureDrop()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { _: Long ->
                // A request that never answers times out, so it cannot hold a flatMap slot.
                getCurImageSource().timeout(2000L, TimeUnit.MILLISECONDS).toFlowable()
                    .doOnError { error: Throwable -> Log.e(logTag, "getCurImage error, message:" + error.message) }
                    .onErrorResumeNext(Flowable.empty<Bitmap>())
            }
            .subscribe(viewModel::startFaceDetect) { error: Throwable ->
                Log.e(logTag, "getCurImage error, message:" + error.message)
            }
    }

    fun cancelCapture() {
        // Safe to call repeatedly. Nulling the field lets onResume and the next startCaptureLoop
        // see that no loop is running.
        captureDisposable?.dispose()
        captureDisposable = null
    }

    private fun getCurImageSource(): io.reactivex.Single<Bitmap> {
        Log.d(logTag, "getCurImage")
        // Single.create runs this block again for every subscription, so each tick makes its own
        // camera or preview request.
        return io.reactivex.Single.create<Bitmap> { emmit ->
            val useChooseFrame = AlgorithmGraphConfig.isHighResolutionCropEnabled()
            try {
                if (useChooseFrame) {
                    camera?.a(object : VECameraSettings.b {
                        override fun a(frame: VEFrame) {
                            ALog.i(logTag, "onPictureTaken, " + frame.width + " * " + frame.height)
                            // Example: a 1920 x 1080 frame gives a ratio of 0.5625, so the long
                            // side becomes 1080 / 0.75 = 1440 and the output is 1080 x 1440. A
                            // 1200 x 1280 frame gives 0.9375, so the short side becomes 960.
                            var s = Math.min(frame.width, frame.height)
                            var l = Math.max(frame.width, frame.height)
                            val shortSide = s.toFloat()
                            val longSide = l.toFloat()
                            // 裁剪为 3:4 比例
                            if (shortSide / (1.0f * longSide) > 0.75f) {
                                s = (longSide * 0.75f).toInt()
                            } else {
                                l = (shortSide / 0.75f).toInt()
                            }
                            val settings = VEGetFrameSettings.a()
                                .a(VEGetFrameSettings.VEGetFrameType.RENDER_PICTURE_MODE)
                                .a(VESize(s, l))
                                .a(VEGetFrameSettings.VEGetFrameFitMode.CENTER_CROP)
                                .a(frame.rotation)
                                .a(VEGetFrameSettings.VEGetFrameEffectType.FULL_EFFECT)
                                .a()
                            // The Single succeeds only when the render returns 0 with a frame.
                            // Otherwise it never completes on its own, and the 2000 ms timeout in
                            // the capture loop ends it.
                            recorder?.previewControl?.renderFrame(frame, settings) { frame1, ret ->
                                camera!!.c()
                                if (ret == 0 && frame1 != null) {
                                    ALog.i(logTag, "onFrameRendered, " + frame1.width + " * " + frame1.height)
                                    emmit.onSuccess(frame1.toBitmap())
                                }
                            }
                            camera!!.c()
                        }

                        override fun a(e: Exception) {
                            // A camera error fails the Single. The capture loop logs it and skips
                            // that tick.
                            emmit.onError(e)
                        }
                    })
                } else {
                    // Without the crop option, a 768 x 1024 preview frame is requested, and it is
                    // emitted only when ret is 0 and a frame is returned.
                    recorder?.previewControl?.getPreviewFrame(VEGetFrameSettings.a().a(VESize(768, 1024)).a()) { frame, ret ->
                        if (ret == 0 && frame != null) emmit.onSuccess(frame.toBitmap())
                    }
                }
            } catch (e: Exception) {
                // Exceptions thrown while issuing either request become onError instead of
                // escaping the subscriber.
                emmit.onError(e)
            }
        }
    }

    fun getViewModelValue(): FaceScanViewModel = viewModel

    fun setFaceBitmap(face: Bitmap, type: FaceType) {
        try {
            // Returns when the fragment has no context, because resources would not be available.
            if (context == null) {
                return
            }
            // Each captured side is shown in its slot and kept for the getters. Front activates
            // the right example and Right activates the left one. Left only stores and shows. Any
            // other type does nothing, and any Throwable is swallowed.
            if (type == FaceType.Front) {
                val frontPreview = BitmapDrawable(resources, face).apply { frontBitmap = this }
                frontImageView?.setImageDrawable(frontPreview)
                rightImageView?.loadLocalImage(FaceScanResources.ExampleImages.right_active)
            } else if (type == FaceType.Right) {
                val rightPreview = BitmapDrawable(resources, face).apply { rightBitmap = this }
                rightImageView?.setImageDrawable(rightPreview)
                leftImageView?.loadLocalImage(FaceScanResources.ExampleImages.left_active)
            } else if (type == FaceType.Left) {
                leftBitmap = BitmapDrawable(resources, face)
                leftImageView?.setImageDrawable(leftBitmap)
            }
        } catch (e: Throwable) {
            return
        }
    }

    fun getFrontBitmap(): BitmapDrawable? = frontBitmap
    fun getRightBitmap(): BitmapDrawable? = rightBitmap
    fun getLeftBitmap(): BitmapDrawable? = leftBitmap

    fun captureCurrentFrame(callback: (Bitmap?) -> Unit) {
        // Uses the same two frame paths as getCurImageSource, but delivers a single result to the
        // callback on the main thread instead of through a Single.
        val useChooseFrame = AlgorithmGraphConfig.isHighResolutionCropEnabled()
        try {
            if (useChooseFrame) {
                camera?.a(object : VECameraSettings.b {
                    override fun a(frame: VEFrame) {
                        var s = Math.min(frame.width, frame.height)
                        var l = Math.max(frame.width, frame.height)
                        val shortSide = s.toFloat()
                        val longSide = l.toFloat()
                        // 裁剪为 3:4 比例
                        if (shortSide / (1.0f * longSide) > 0.75f) {
                            s = (longSide * 0.75f).toInt()
                        } else {
                            l = (shortSide / 0.75f).toInt()
                        }
                        val settings = VEGetFrameSettings.a()
                            .a(VEGetFrameSettings.VEGetFrameType.RENDER_PICTURE_MODE)
                            .a(VESize(s, l))
                            .a(VEGetFrameSettings.VEGetFrameFitMode.CENTER_CROP)
                            .a(frame.rotation)
                            .a(VEGetFrameSettings.VEGetFrameEffectType.FULL_EFFECT)
                            .a()
                        recorder?.previewControl?.renderFrame(frame, settings) { frame1, ret ->
                            camera!!.c()
                            // When ret is nonzero or no frame comes back, callback is never
                            // called. It gets null when issuing the request throws or the
                            // camera reports an error.
                            if (ret == 0 && frame1 != null) {
                                val bitmap = frame1.toBitmap()
                                mainHandler.post { callback(bitmap) }
                                // The frame is also saved on the IO dispatcher, but only when the
                                // app reports isLocal and the debug preference is on.
                                val appInfoService = com.bytedance.news.common.service.manager.ext.ServiceLocator.get(AppInfoService::class)
                                if (appInfoService?.isLocal == true && saveImageEnabled) {
                                    GlobalScope.launch(Dispatchers.IO) {
                                        saveBitmapResult(bitmap)
                                    }
                                }
                            }
                        }
                        camera!!.c()
                    }

                    override fun a(e: Exception) {
                        // A camera error delivers null on the main thread.
                        mainHandler.post { callback(null) }
                    }
                })
            } else {
                recorder?.previewControl?.getPreviewFrame(VEGetFrameSettings.a().a(VESize(768, 1024)).a()) { frame, ret ->
                    if (ret == 0 && frame != null) {
                        // The preview path converts the frame once for the callback and, when
                        // saving is on, once more for the save, so the two get separate bitmaps.
                        mainHandler.post { callback(frame.toBitmap()) }
                        val appInfoService = com.bytedance.news.common.service.manager.ext.ServiceLocator.get(AppInfoService::class)
                        if (appInfoService?.isLocal == true && saveImageEnabled) {
                            GlobalScope.launch(Dispatchers.IO) {
                                saveBitmapResult(frame.toBitmap())
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A synchronous exception gives null on the calling thread, without going through
            // mainHandler.
            callback(null)
        }
    }

    private fun saveBitmapResult(bitmap: Bitmap){
        // The name is the current time in milliseconds followed by _scan_result.jpg, and the path
        // joins it to the external cache directory. It is called from IO coroutines in
        // captureCurrentFrame.
        val fileName = "${System.currentTimeMillis()}_scan_result.jpg"
        val cacheDir = ProcessContext.getAppContext().externalCacheDir?.absolutePath
        SaveImageHelper.saveBitmapToGallery(
            ProcessContext.getAppContext(),
            fileName,
            cacheDir!! + "/" + fileName,
            bitmap = bitmap
        )
    }

}
